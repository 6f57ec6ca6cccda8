package com.ixvevo.android.vauxhall.configuration;

import com.ixvevo.android.vauxhall.MainApplication;
import com.ixvevo.android.vauxhall.debug.log.DpsLog;
import com.ixvevo.android.vauxhall.debug.log.DpsLogCategory;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The app's settings, read once from the settings file in its assets. Keys are paths such as
 * "Endpoints/DirectEntitlement"; a key that is not set gives null.
 */
@Singleton
public class SettingsService
{
	static final String SETTINGS_FILE = "settings.properties";

	private final Properties _settings = new Properties();

	@Inject
	public SettingsService()
	{
		try
		{
			InputStream in = MainApplication.getAppContext().getAssets().open(SETTINGS_FILE);
			try
			{
				_settings.load(in);
			}
			finally
			{
				in.close();
			}
		}
		catch (IOException e)
		{
			DpsLog.e(DpsLogCategory.ACTIVITY, e, "Cannot read %s", SETTINGS_FILE);
		}
	}

	public String getString(String key)
	{
		return _settings.getProperty(key);
	}

	public Boolean getBoolean(String key)
	{
		String value = getString(key);
		return value == null ? null : Boolean.valueOf(value.trim());
	}

	public Integer getInteger(String key)
	{
		String value = getString(key);
		return value == null ? null : Integer.valueOf(value.trim());
	}

	/**
	 * In content-viewer mode the library shows only the folios a reader can open.
	 */
	public boolean isAdobeContentViewer()
	{
		return Boolean.TRUE.equals(getBoolean("Library/ContentViewer"));
	}
}
