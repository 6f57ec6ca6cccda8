/*
 * Interface with three operations on a download or a folio; implementations supply the behavior.
 */
package com.ixvevo.android.vauxhall.library.operation;

import com.ixvevo.android.vauxhall.model.Folio;

public interface DownloadManager
{
	public void monitor(BaseFolioDownload<?> download);

	public void clearDownloadQueueExceptTop();

	public void informOfArchive(Folio folio);
}
