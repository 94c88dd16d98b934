/*
 * Holds one process-wide cache that init creates once and getBitmap and putBitmap then share. init
 * must run before either of them, because they use the field directly.
 */
package com.LanreRix.PhotoMaker;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * In-memory LRU cache of decoded bitmaps, an eighth of the app's memory class in size.
 */
class BitmapCache {

    private static LruCache<String, Bitmap> cache;

    static void init(Context context) {
        if (cache == null) {
            int memoryClass = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
            // The limit is in bytes. For example, a memory class of 64 MB gives 64*1024*1024/8 =
            // 8,388,608 bytes.
            cache = new LruCache<String, Bitmap>(memoryClass * 1024 * 1024 / 8) {
                @Override
                protected int sizeOf(String key, Bitmap bitmap) {
                    // Counts bytes to match the limit: row bytes times height is the pixel buffer
                    // size. A 100x100 ARGB_8888 bitmap is 400*100 = 40,000 bytes.
                    return bitmap.getRowBytes() * bitmap.getHeight();
                }
            };
        }
    }

    static Bitmap getBitmap(String key) {
        return cache.get(key);
    }

    static void putBitmap(String key, Bitmap bitmap) {
        cache.put(key, bitmap);
    }
}
