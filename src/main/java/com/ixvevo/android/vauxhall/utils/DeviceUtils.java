package com.ixvevo.android.vauxhall.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.ixvevo.android.vauxhall.MainApplication;
import com.ixvevo.android.vauxhall.debug.log.DpsLog;
import com.ixvevo.android.vauxhall.debug.log.DpsLogCategory;
import com.ixvevo.android.vauxhall.foliomodel.Dimension;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DeviceUtils
{
	@Inject
	public DeviceUtils()
	{
	}

	private Context getContext()
	{
		return MainApplication.getAppContext();
	}

	public String getApplicationId()
	{
		return getContext().getPackageName();
	}

	/**
	 * The version name of the app's package, or null when the package manager does not know it.
	 */
	public String getMarketingVersion()
	{
		try
		{
			return getContext().getPackageManager().getPackageInfo(getApplicationId(), 0).versionName;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			DpsLog.e(DpsLogCategory.ACTIVITY, e);
			return null;
		}
	}

	public String getDeviceId()
	{
		return Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public String getDeviceName()
	{
		return Build.MANUFACTURER + " " + Build.MODEL;
	}

	/**
	 * The display's size in pixels, without the parts the system keeps for itself.
	 */
	public Dimension getUsableScreenDimensions()
	{
		DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
		return new Dimension(metrics.widthPixels, metrics.heightPixels);
	}

	/**
	 * Applies the orientation that the manifest locks the activity to, if it locks one.
	 */
	public void setOrientationFromManifestLock(Activity activity)
	{
		try
		{
			ActivityInfo info = activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0);
			if (info.screenOrientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
			{
				activity.setRequestedOrientation(info.screenOrientation);
			}
		}
		catch (PackageManager.NameNotFoundException e)
		{
			DpsLog.e(DpsLogCategory.ACTIVITY, e);
		}
	}
}
