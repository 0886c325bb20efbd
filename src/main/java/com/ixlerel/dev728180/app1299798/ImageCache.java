/*
 * Keeps decoded asset images in one process-wide LRU cache measured in bytes, reached through a
 * lazily made singleton. A lookup either returns the cached drawable or starts a ThumbnailLoader,
 * which later fills the map on the main thread.
 */
package com.ixlerel.dev728180.app1299798;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.LruCache;

/**
 * The app's one cache of decoded asset images, keyed by asset path and bounded to an eighth of the
 * heap.
 */
public final class ImageCache {

    private static ImageCache instance = null;

    final LruCache<String, BitmapDrawable> bitmaps =
            new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String assetName, BitmapDrawable drawable) {
                    return drawable.getBitmap().getByteCount();
                }
            };

    public static synchronized ImageCache getInstance(Context context) {
        // Because getInstance is synchronized, two threads calling it at once cannot each create
        // an instance.
        if (instance == null)
            instance = new ImageCache();
        return instance;
    }

    /**
     * Returns the cached image, or starts the loader, which caches and shows it later, and returns
     * null.
     */
    public BitmapDrawable getBitmap(String assetName, ThumbnailLoader loader) {
        BitmapDrawable bitmap = bitmaps.get(assetName);
        if (bitmap == null)
            loader.start(this);
        return bitmap;
    }
}
