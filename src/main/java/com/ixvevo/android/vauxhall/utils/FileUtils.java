/*
 * Turns a path string into a File object without touching the disk.
 */
package com.ixvevo.android.vauxhall.utils;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FileUtils
{
	@Inject
	public FileUtils()
	{
	}

	public File createFile(String path)
	{
		return new File(path);
	}
}
