package com.ixvevo.android.vauxhall.persistence;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ixvevo.android.vauxhall.MainApplication;
import com.ixvevo.android.vauxhall.R;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.j256.ormlite.table.DatabaseTableConfigLoader;
import com.j256.ormlite.table.TableUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.SQLException;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The viewer's ORMLite database. Its table configs come from res/raw/ormlite_config.txt, which
 * ViewerDatabaseConfigUtil writes.
 */
@Singleton
public class PersistenceManager
{
	static final String DATABASE_NAME = "viewer.db";
	static final int DATABASE_VERSION = 1;

	private final OpenHelper _helper;

	@Inject
	public PersistenceManager()
	{
		_helper = new OpenHelper(MainApplication.getAppContext());
	}

	public <D extends Dao<T, ?>, T> D getDao(Class<T> persistedClass) throws SQLException
	{
		return _helper.getDao(persistedClass);
	}

	/**
	 * Creates the table of each class in the table config that does not have one yet.
	 */
	public void createTables() throws SQLException, IOException
	{
		BufferedReader reader = new BufferedReader(new InputStreamReader(MainApplication.getAppContext().getResources().openRawResource(R.raw.ormlite_config)));
		try
		{
			for (DatabaseTableConfig<?> tableConfig : DatabaseTableConfigLoader.loadDatabaseConfigFromReader(reader))
			{
				TableUtils.createTableIfNotExists(_helper.getConnectionSource(), tableConfig);
			}
		}
		finally
		{
			reader.close();
		}
	}

	static class OpenHelper extends OrmLiteSqliteOpenHelper
	{
		OpenHelper(Context context)
		{
			super(context, DATABASE_NAME, null, DATABASE_VERSION, R.raw.ormlite_config);
		}

		/**
		 * The tables are made by UpgradeHelper, for a new install and after an upgrade alike.
		 */
		@Override
		public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource)
		{
		}

		@Override
		public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion)
		{
		}
	}
}
