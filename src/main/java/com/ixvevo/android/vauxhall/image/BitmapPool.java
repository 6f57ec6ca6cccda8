package com.ixvevo.android.vauxhall.image;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Bitmaps no longer shown, kept so a new bitmap of the same size can reuse their memory.
 */
@Singleton
public class BitmapPool
{
	private final List<Bitmap> _bitmaps = new ArrayList<Bitmap>();

	@Inject
	public BitmapPool()
	{
	}

	public synchronized void put(Bitmap bitmap)
	{
		if (bitmap.isMutable() && !bitmap.isRecycled())
		{
			_bitmaps.add(bitmap);
		}
	}

	/**
	 * Takes a pooled bitmap of the size, or gives null when there is none.
	 */
	public synchronized Bitmap get(int width, int height)
	{
		for (Iterator<Bitmap> iterator = _bitmaps.iterator(); iterator.hasNext();)
		{
			Bitmap bitmap = iterator.next();
			if (bitmap.getWidth() == width && bitmap.getHeight() == height)
			{
				iterator.remove();
				return bitmap;
			}
		}
		return null;
	}

	public synchronized void clear()
	{
		for (Bitmap bitmap : _bitmaps)
		{
			bitmap.recycle();
		}
		_bitmaps.clear();
	}
}
