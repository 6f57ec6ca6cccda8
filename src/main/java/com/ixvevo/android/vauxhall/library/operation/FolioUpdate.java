package com.ixvevo.android.vauxhall.library.operation;

import com.j256.ormlite.table.DatabaseTable;

/**
 * An update of a downloaded folio's content, stored under its key so it can be resumed. Folio content
 * delivery is not part of this build, so running it fails.
 */
@DatabaseTable(tableName = "folio_update")
public class FolioUpdate extends Operation<Void>
{
	public FolioUpdate()
	{
		super(true);
	}

	@Override
	public void doWork()
	{
		throw new UnsupportedOperationException("Folio content delivery is not part of this build");
	}
}
