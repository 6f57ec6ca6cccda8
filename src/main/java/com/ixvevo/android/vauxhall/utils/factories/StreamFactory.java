/*
 * Opens a file for reading and throws FileNotFoundException when it is missing or cannot be read;
 * the caller must close the stream.
 */
package com.ixvevo.android.vauxhall.utils.factories;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class StreamFactory
{
	@Inject
	public StreamFactory()
	{
	}

	public FileInputStream createFileInputStream(File file) throws FileNotFoundException
	{
		return new FileInputStream(file);
	}
}
