package com.ixvevo.android.vauxhall.foliomodel;

import android.net.Uri;

/**
 * One page of a PDF file.
 */
public class PdfAsset extends Asset
{
	public int pageIndex;

	public PdfAsset(Uri uri, int pageIndex)
	{
		super(uri);
		this.pageIndex = pageIndex;
	}
}
