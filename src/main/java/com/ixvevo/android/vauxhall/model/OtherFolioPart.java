package com.ixvevo.android.vauxhall.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Stored by the viewer; only its key is used so far.
 */
@DatabaseTable(tableName = "other_folio_part")
public class OtherFolioPart
{
	@DatabaseField(id = true)
	private String _id;
}
