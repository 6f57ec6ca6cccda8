package com.ixvevo.android.vauxhall.model.vo;

import com.ixvevo.android.vauxhall.utils.Version;

/**
 * What an article's Folio.xml says of it.
 */
public class ArticleDescriptor
{
	public Version formatVersion;
	public String title;
	public boolean trustedContent;
	public boolean rightBinding;
}
