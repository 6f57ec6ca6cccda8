/*
 * Holds three integer parts and compares them major first, then minor, then patch, so 1.10.0 sorts
 * after 1.9.5. fromString parses dotted text into the same form, and toString always prints all
 * three parts.
 */
package com.ixvevo.android.vauxhall.utils;

import java.util.Locale;

/**
 * A major.minor.patch version, ordered part by part.
 */
public class Version implements Comparable<Version>
{
	private final int _major;
	private final int _minor;
	private final int _patch;

	public Version(int major, int minor, int patch)
	{
		_major = major;
		_minor = minor;
		_patch = patch;
	}

	public Version(int major, int minor)
	{
		this(major, minor, 0);
	}

	/**
	 * Missing parts count as 0, so "1.7" equals "1.7.0". Throws NumberFormatException for parts
	 * that are not numbers.
	 */
	public static Version fromString(String version)
	{
		String[] parts = version.trim().split("\\.");
		int[] numbers = new int[3];
		for (int i = 0; i < parts.length && i < 3; i++)
		{
			numbers[i] = Integer.parseInt(parts[i]);
		}
		return new Version(numbers[0], numbers[1], numbers[2]);
	}

	@Override
	public int compareTo(Version other)
	{
		// Parts are compared rather than subtracted, so large or negative parts cannot overflow
		// the result.
		if (_major != other._major)
		{
			return _major < other._major ? -1 : 1;
		}
		if (_minor != other._minor)
		{
			return _minor < other._minor ? -1 : 1;
		}
		return _patch == other._patch ? 0 : (_patch < other._patch ? -1 : 1);
	}

	@Override
	public String toString()
	{
		// Locale.US keeps the digits ASCII whatever the device locale is.
		return String.format(Locale.US, "%d.%d.%d", _major, _minor, _patch);
	}
}
