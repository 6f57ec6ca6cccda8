package com.ixvevo.android.vauxhall.library.operation;

import com.j256.ormlite.table.DatabaseTable;

/**
 * A download of a folio's content, stored under its key so it can be resumed. Folio content
 * delivery is not part of this build, so running it fails.
 */
@DatabaseTable(tableName = "folio_download")
public class FolioDownload extends BaseFolioDownload<FolioDownloadProgress>
{
	@Override
	public void doWork()
	{
		throw new UnsupportedOperationException("Folio content delivery is not part of this build");
	}
}
