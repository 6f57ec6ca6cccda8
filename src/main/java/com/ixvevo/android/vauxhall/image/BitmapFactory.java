package com.ixvevo.android.vauxhall.image;

import android.graphics.Bitmap;

import java.io.File;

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
		android.graphics.BitmapFactory.decodeFile(file.getPath(), options);
		if (options.outWidth <= 0 || options.outHeight <= 0)
		{
			return null;
		}
		options.inJustDecodeBounds = false;
		options.inMutable = true;
		options.inBitmap = _bitmapPool.get(options.outWidth, options.outHeight);
		return android.graphics.BitmapFactory.decodeFile(file.getPath(), options);
	}
}
