package com.ixvevo.android.vauxhall.model;

import com.ixvevo.android.vauxhall.model.vo.ArticleDescriptor;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.File;

/**
 * An article of a folio, with its content in a folder of its own.
 */
@DatabaseTable(tableName = "article")
public class Article
{
	@DatabaseField(id = true)
	private String _id;
	@DatabaseField(foreign = true)
	private Folio _folio;
	@DatabaseField
	private String _rootPath;
	@DatabaseField
	private String _title;
	@DatabaseField
	private boolean _trustedContent;
	@DatabaseField
	private boolean _rightBinding;

	private String _namedAnchor = null;

	Article()
	{
	}

	public Article(String id, Folio folio, File root)
	{
		_id = id;
		_folio = folio;
		_rootPath = root.getAbsolutePath();
	}

	/**
	 * Takes what the article's Folio.xml says. The key is that of the operation making the change.
	 */
	public synchronized void updateWith(Object key, ArticleDescriptor descriptor)
	{
		_title = descriptor.title;
		_trustedContent = descriptor.trustedContent;
		_rightBinding = descriptor.rightBinding;
	}

	public String getId()
	{
		return _id;
	}

	public Folio getFolio()
	{
		return _folio;
	}

	public File getRoot()
	{
		return new File(_rootPath);
	}

	public synchronized String getTitle()
	{
		return _title;
	}

	public synchronized boolean isTrustedContent()
	{
		return _trustedContent;
	}

	/**
	 * The anchor to open the article at; the next call gives null until one is set again.
	 */
	public synchronized String getAndResetNamedAnchor()
	{
		String namedAnchor = _namedAnchor;
		_namedAnchor = null;
		return namedAnchor;
	}

	public synchronized void setNamedAnchor(String namedAnchor)
	{
		_namedAnchor = namedAnchor;
	}
}
