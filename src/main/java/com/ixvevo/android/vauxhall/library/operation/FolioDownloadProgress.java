/*
 * Download progress for a whole folio, with its total bytes set once.
 */
package com.ixvevo.android.vauxhall.library.operation;

public class FolioDownloadProgress extends DownloadProgress
{
	public FolioDownloadProgress(long totalBytes)
	{
		super(totalBytes);
	}
}
