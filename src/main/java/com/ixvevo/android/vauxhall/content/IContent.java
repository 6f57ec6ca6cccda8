package com.ixvevo.android.vauxhall.content;

import com.ixvevo.android.vauxhall.content.delegates.IContentLifecycle;

/**
 * Content of a folio view, which loads and tells when it can be shown.
 */
public interface IContent
{
	public IContentLifecycle getLifecycleDelegate();
}
