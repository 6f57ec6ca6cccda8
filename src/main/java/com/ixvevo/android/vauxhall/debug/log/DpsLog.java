/*
 * Static helpers over android.util.Log, one per level. Each uses the category's enum name as the
 * tag and builds the message from a format string and its arguments.
 */
package com.ixvevo.android.vauxhall.debug.log;

import android.util.Log;

import java.util.Locale;

/**
 * Logging with a category as tag and a format string for the message.
 */
public class DpsLog
{
	public static void v(DpsLogCategory category, String format, Object... args)
	{
		Log.v(category.name(), format(format, args));
	}

	public static void d(DpsLogCategory category, String format, Object... args)
	{
		Log.d(category.name(), format(format, args));
	}

	public static void i(DpsLogCategory category, String format, Object... args)
	{
		Log.i(category.name(), format(format, args));
	}

	public static void w(DpsLogCategory category, String format, Object... args)
	{
		Log.w(category.name(), format(format, args));
	}

	public static void w(DpsLogCategory category, Throwable throwable, String format, Object... args)
	{
		Log.w(category.name(), format(format, args), throwable);
	}

	public static void e(DpsLogCategory category, String format, Object... args)
	{
		Log.e(category.name(), format(format, args));
	}

	public static void e(DpsLogCategory category, Throwable throwable)
	{
		// The throwable's own message is the log message.
		Log.e(category.name(), throwable.getMessage(), throwable);
	}

	public static void e(DpsLogCategory category, Throwable throwable, String format, Object... args)
	{
		Log.e(category.name(), format(format, args), throwable);
	}

	private static String format(String format, Object... args)
	{
		// With no arguments, the format is logged as it stands, so a lone '%' in a plain message
		// is never read as a specifier. The US locale keeps numbers the same whatever the device
		// locale. For example, ("Overlay %s started", "a1") gives "Overlay a1 started".
		return args.length == 0 ? format : String.format(Locale.US, format, args);
	}
}
