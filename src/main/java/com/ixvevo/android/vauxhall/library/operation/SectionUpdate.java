package com.ixvevo.android.vauxhall.library.operation;

import com.j256.ormlite.table.DatabaseTable;

/**
 * An update of a downloaded section, stored under its key so it can be resumed. Folio content
 * delivery is not part of this build, so running it fails.
 */
@DatabaseTable(tableName = "section_update")
public class SectionUpdate extends Operation<Void>
{
	public SectionUpdate()
	{
		super(true);
	}

	@Override
	public void doWork()
	{
		throw new UnsupportedOperationException("Folio content delivery is not part of this build");
	}
}
