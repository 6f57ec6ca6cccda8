package com.ixvevo.android.vauxhall.library.preview;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Stored by the viewer; only its key is used so far.
 */
@DatabaseTable(tableName = "folio_preview_record")
public class FolioPreviewRecord
{
	@DatabaseField(id = true)
	private String _id;
}
