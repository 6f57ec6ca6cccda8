/*
 * Tells whether the packaged assets contain the library page by trying to open it, and treats any
 * failure to open it as the page being absent.
 */
package com.ixvevo.android.vauxhall.utils;

import com.ixvevo.android.vauxhall.MainApplication;

import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AssetUtils
{
	public static final String HTML_LIBRARY_PAGE = "library/index.html";

	@Inject
	public AssetUtils()
	{
	}

	/**
	 * True when the app's assets hold the library page.
	 */
	public boolean isHtmlLibraryAvailable()
	{
		try
		{
			InputStream in = MainApplication.getAppContext().getAssets().open(HTML_LIBRARY_PAGE);
			// The stream is closed at once, because only whether the open succeeded matters.
			in.close();
			return true;
		}
		catch (IOException e)
		{
			return false;
		}
	}
}
