/*
 * An LRU cache of bitmaps that counts their size in bytes, so the maxSize given to the constructor
 * is a byte budget rather than an entry count.
 */
package com.ralvaro.magic_hair.activity;

import android.graphics.Bitmap;
import android.util.LruCache;

class BitmapLruCache extends LruCache<String, Bitmap> {
    final MainActivity activity;
    final BitmapMemoryCache owner;

    BitmapLruCache(BitmapMemoryCache owner, int maxSize, MainActivity activity) {
        super(maxSize);
        this.owner = owner;
        this.activity = activity;
    }

    protected int bitmapSize(String key, Bitmap value) {
        // Bytes per row times the number of rows. A 100x100 ARGB_8888 bitmap has 400-byte rows, so
        // it counts as 40000.
        return value.getRowBytes() * value.getHeight();
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return this.bitmapSize(key, value);
    }
}
