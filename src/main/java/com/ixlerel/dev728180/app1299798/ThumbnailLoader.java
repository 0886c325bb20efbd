/*
 * Runs on a shared pool of two threads. start records the cache and queues the job; run opens and
 * decodes the asset, then posts the result to the main thread. This class writes to the cache and
 * to the view only from that posted step, on the main thread. The view's tag decides whether the
 * image still belongs on it.
 */
package com.ixlerel.dev728180.app1299798;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Decodes one asset image off the main thread, puts it in the ImageCache and shows it on the view
 * if the view's tag still names that asset; a view rebound to another asset meanwhile is left
 * alone.
 */
public final class ThumbnailLoader implements Runnable {

    private static final Executor EXECUTOR = Executors.newFixedThreadPool(2);

    private final ImageView view;
    private final String assetName;
    /**
     * Resources are taken from the view in the constructor, so the worker thread never calls into
     * the view.
     */
    private final Resources resources;
    private ImageCache cache;

    public ThumbnailLoader(ImageView view, String assetName) {
        this.view = view;
        this.assetName = assetName;
        this.resources = view.getResources();
    }

    void start(ImageCache cache) {
        // The cache must be set before the job is queued, because run's posted step writes to it.
        this.cache = cache;
        EXECUTOR.execute(this);
    }

    @Override
    public void run() {
        final BitmapDrawable bitmap;
        try {
            InputStream in = resources.getAssets().open(assetName);
            try {
                bitmap = new BitmapDrawable(resources, BitmapFactory.decodeStream(in));
            } finally {
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                cache.bitmaps.put(assetName, bitmap);
                if (assetName.equals(view.getTag())) {
                    view.setImageDrawable(bitmap);
                    view.setTag(null);
                }
            }
        });
    }
}
