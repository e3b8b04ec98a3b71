/*
 * Downloads bitmaps on a fixed-size pool and shows them in ImageViews, through one shared
 * instance. displayImage tags the view with its URL and then either shows a cached bitmap at once
 * or queues a download. The worker caches the result and posts it to the main thread. The main
 * thread shows it only if the view still carries that URL.
 */
package com.dordavex.blend.api.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Loads images from URLs into ImageViews on a small thread pool, newest or oldest request first,
 * and keeps the loaded bitmaps in memory.
 */
public class ImageLoader {

    /**
     * Created by the first getInstance call; later calls return it whatever thread count or queue
     * order they pass.
     */
    private static ImageLoader instance;

    /**
     * LruCache counts entries here, not bytes, so at most 32 bitmaps stay and the least recently
     * used one is dropped first.
     */
    private final LruCache<String, Bitmap> cache = new LruCache<>(32);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ThreadPoolExecutor executor;

    private ImageLoader(int threads, final QueueType type) {
        LinkedBlockingDeque<Runnable> deque = new LinkedBlockingDeque<Runnable>() {
            @Override
            public boolean offer(Runnable r) {
                // The pool hands each task that finds every thread busy to offer, and workers take
                // from the head, so LIFO puts the newest request at the head and it runs next.
                return type == QueueType.LIFO ? offerFirst(r) : offerLast(r);
            }
        };
        // Core and maximum size are equal and the queue has no bound, so at most threads workers
        // run and further requests wait in the deque.
        executor = new ThreadPoolExecutor(threads, threads, 30, TimeUnit.SECONDS, deque);
    }

    public static synchronized ImageLoader getInstance(int threads, QueueType type) {
        if (instance == null) {
            instance = new ImageLoader(threads, type);
        }
        return instance;
    }

    /** Shows the image of url in view; with useCache a bitmap loaded before is shown at once. */
    public void displayImage(final String url, final ImageView view, boolean useCache) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The tag records the URL this view wants now; a later call for another URL replaces it,
        // so an older download that finishes afterwards is not shown here.
        view.setTag(url);
        Bitmap cached = useCache ? cache.get(url) : null;
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = download(url);
                // Null when the request fails or the data is not a decodable image; the view keeps
                // whatever it shows.
                if (bitmap == null) {
                    return;
                }
                cache.put(url, bitmap);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (url.equals(view.getTag())) {
                            view.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    public void loadImage(String url, ImageView view, boolean useCache) {
        displayImage(url, view, useCache);
    }

    private static Bitmap download(String url) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            InputStream in = conn.getInputStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
                conn.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
