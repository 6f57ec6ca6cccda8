package com.ixvevo.android.vauxhall.library.operation;

/**
 * A download of folio content, reporting progress of type P.
 */
public abstract class BaseFolioDownload<P extends DownloadProgress> extends Operation<P>
{
	public BaseFolioDownload()
	{
		super(true);
	}
}
