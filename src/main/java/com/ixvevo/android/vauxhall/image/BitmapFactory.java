package com.ixvevo.android.vauxhall.image;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Decodes image files into mutable bitmaps, reusing a pooled bitmap of the same size.
 */
@Singleton
public class BitmapFactory
{
	private final BitmapPool _bitmapPool;

	@Inject
	public BitmapFactory(BitmapPool bitmapPool)
	{
		_bitmapPool = bitmapPool;
	}

	/**
	 * Null when the file is missing or not an image.
	 */
	public Bitmap decodeFile(File file)
	{
		android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		decode(file, options);
		if (options.outWidth <= 0 || options.outHeight <= 0)
		{
			return null;
		}
		options.inJustDecodeBounds = false;
		options.inMutable = true;
		options.inBitmap = _bitmapPool.get(options.outWidth, options.outHeight);
		return decode(file, options);
	}

	private static Bitmap decode(File file, android.graphics.BitmapFactory.Options options)
	{
		try (InputStream inputStream = new FileInputStream(file))
		{
			return android.graphics.BitmapFactory.decodeStream(inputStream, null, options);
		}
		catch (IOException e)
		{
			return null;
		}
	}
}
