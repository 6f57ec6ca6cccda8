package com.ixvevo.android.vauxhall.utils;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Injected into the classes that will use it; none of its members is called yet.
 */
@Singleton
public class RenditionUtils
{
	@Inject
	public RenditionUtils()
	{
	}
}
