package com.ixvevo.android.vauxhall.library.operation;

import com.j256.ormlite.table.DatabaseTable;

/**
 * A download of one section of a folio, stored under its key so it can be resumed. Folio content
 * delivery is not part of this build, so running it fails.
 */
@DatabaseTable(tableName = "section_download")
public class SectionDownload extends Operation<Void>
{
	public SectionDownload()
	{
		super(true);
	}

	@Override
	public void doWork()
	{
		throw new UnsupportedOperationException("Folio content delivery is not part of this build");
	}
}
