package com.ixvevo.android.vauxhall.library.operation;

import com.j256.ormlite.table.DatabaseTable;

/**
 * The removal of a folio's downloaded content, stored under its key so it can be resumed. Folio content
 * delivery is not part of this build, so running it fails.
 */
@DatabaseTable(tableName = "folio_archive")
public class FolioArchive extends Operation<Void>
{
	public FolioArchive()
	{
		super(true);
	}

	@Override
	public void doWork()
	{
		throw new UnsupportedOperationException("Folio content delivery is not part of this build");
	}
}
