package com.adobe.reader;

import com.ixvevo.android.vauxhall.image.BitmapPool;

/**
 * The app-wide view of the viewer's bitmap pool.
 */
public class ARBitmapPool {

    private final BitmapPool _bitmapPool;

    public ARBitmapPool(BitmapPool bitmapPool) {
        _bitmapPool = bitmapPool;
    }

    public void clear() {
        _bitmapPool.clear();
    }
}
