/*
 * A Volley image cache backed by a BitmapLruCache. Every lookup and store uses
 * MainActivity.bannerImageKey instead of the key Volley passes, and each stored bitmap is also
 * handed to IoUtils.saveBitmap under that same key.
 */
package com.ralvaro.magic_hair.activity;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;
import com.ralvaro.magic_hair.util.IoUtils;

public class BitmapMemoryCache implements ImageLoader.ImageCache {
    private LruCache<String, Bitmap> lruCache;
    final MainActivity activity;

    public BitmapMemoryCache(MainActivity activity) {
        this.activity = activity;
        // 8 MiB budget, measured in bytes by BitmapLruCache.
        lruCache = new BitmapLruCache(this, 8 * 1024 * 1024, this.activity);
    }

    @Override
    public Bitmap getBitmap(String key) {
        // Whatever key Volley asks for, the banner entry is returned, or null if nothing is stored
        // under it.
        return this.lruCache.get(MainActivity.bannerImageKey);
    }

    @Override
    public void putBitmap(String key, Bitmap bitmap) {
        this.lruCache.put(MainActivity.bannerImageKey, bitmap);
        // Runs on the calling thread, after the in-memory put.
        IoUtils.saveBitmap(bitmap, MainActivity.bannerImageKey, this.activity);
    }
}
