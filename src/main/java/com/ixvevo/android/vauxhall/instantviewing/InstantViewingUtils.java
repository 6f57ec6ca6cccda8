package com.ixvevo.android.vauxhall.instantviewing;

import com.ixvevo.android.vauxhall.MainApplication;
import com.ixvevo.android.vauxhall.debug.log.DpsLog;
import com.ixvevo.android.vauxhall.debug.log.DpsLogCategory;
import com.ixvevo.android.vauxhall.model.Folio;
import com.ixvevo.android.vauxhall.utils.UriUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Fetches the assets of a folio that is read while it downloads.
 */
@Singleton
public class InstantViewingUtils
{
	@Inject
	public InstantViewingUtils()
	{
	}

	/**
	 * The folder in the app's files that holds the folio's fetched assets.
	 */
	public File getFolioFolder(Folio folio)
	{
		return new File(new File(MainApplication.getAppContext().getFilesDir(), "folios"), folio.getId());
	}

	/**
	 * Copies the asset at the path below the folio's asset base into the folio's folder, at the
	 * same path. Gives the bytes written, or -1 when the asset cannot be fetched.
	 */
	public long backgroundDownloadAsset(Folio folio, String path)
	{
		File target = new File(getFolioFolder(folio), path);
		try
		{
			URL url = new URL(UriUtils.combinePathParts(folio.getAssetBase(), path));
			target.getParentFile().mkdirs();
			InputStream in = url.openStream();
			try
			{
				return Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
			finally
			{
				in.close();
			}
		}
		catch (IOException e)
		{
			DpsLog.w(DpsLogCategory.FOLIO_PROCESSING, e, "Cannot fetch %s of folio %s", path, folio.getId());
			return -1;
		}
	}
}
