// Stand-in for com.bumptech.glide.RequestBuilder: fetches an http(s) URL or decodes a file off the main thread, transforms it, delivers on the main thread.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.GlideException;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestFutureTarget;

public class RequestBuilder<T> {
    static final ExecutorService LOADERS = Executors.newFixedThreadPool(4, r -> {
        Thread thread = new Thread(r, "glide-loader");
        thread.setDaemon(true);
        return thread;
    });
    /** The request each view shows last (main thread only): a recycled view drops older results. */
    static final Map<ImageView, RequestBuilder<?>> VIEWS = new WeakHashMap<>();

    public Object model;
    public boolean isModelSet;
    public List<RequestListener> requestListeners;
    /** The thumbnail request (not loaded separately). */
    public RequestBuilder<T> thumbnailBuilder;
    final boolean asBitmap;
    int placeholder;
    Transformation[] transformations = {};

    RequestBuilder(boolean asBitmap) {
        this.asBitmap = asBitmap;
    }

    public RequestBuilder<T> placeholder(int placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    /** an option without effect here */
    public RequestBuilder<T> dontAnimate() {
        return this;
    }

    public RequestBuilder<T> transform(Transformation... transformations) {
        this.transformations = transformations;
        return this;
    }

    public RequestBuilder<T> addListener(RequestListener<T> listener) {
        if (requestListeners == null) {
            requestListeners = new ArrayList<>();
        }
        requestListeners.add(listener);
        return this;
    }

    public void into(ImageView view) {
        VIEWS.put(view, this);
        if (placeholder != 0) {
            view.setImageResource(placeholder);
        }
        // Unlike Glide, this takes no crop or fit transformation from the view's scale type; only
        // those given to transform are applied.
        start(view, Runnable::run, null);
    }

    /** submit(): loads without a view; the main thread hands the result to the executor. */
    public void into(RequestFutureTarget target, RequestListener targetListener, RequestBuilder options, Executor executor) {
        if (!isModelSet) {
            throw new IllegalArgumentException("You must call #load() before calling #into()");
        }
        start(null, executor, targetListener);
    }

    void start(final ImageView view, final Executor executor, final RequestListener target) {
        final Object model = this.model;
        // Each load fetches or decodes afresh. Glide would look in its memory and disk caches
        // first.
        LOADERS.execute(() -> {
            Object result;
            try {
                // The image is decoded at full size, and a view's size only reaches the
                // transformations. Glide downsamples toward the target size while decoding.
                Bitmap bitmap = decode(model == null ? "" : model.toString());
                int width = view != null && view.getWidth() > 0 ? view.getWidth() : bitmap.getWidth();
                int height = view != null && view.getHeight() > 0 ? view.getHeight() : bitmap.getHeight();
                for (Transformation t : transformations) {
                    bitmap = t.transform(bitmap, width, height);
                }
                result = asBitmap ? bitmap : new BitmapDrawable(view == null ? null : view.getResources(), bitmap);
            } catch (Exception e) {
                result = e instanceof GlideException ? e : new GlideException("Failed to load " + model, e);
            }
            final Object done = result;
            new Handler(Looper.getMainLooper()).post(() -> executor.execute(() -> deliver(view, done, target)));
        });
    }

    static Bitmap decode(String model) throws Exception {
        Bitmap bitmap = null;
        if (model.startsWith("http://") || model.startsWith("https://")) {
            HttpURLConnection connection = (HttpURLConnection) new URL(model).openConnection();
            // Glide's own HTTP fetcher defaults to 2.5-second timeouts.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try {
                if (connection.getResponseCode() / 100 != 2) {
                    throw new GlideException("HTTP " + connection.getResponseCode() + " for " + model, null);
                }
                try (InputStream in = connection.getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            } finally {
                connection.disconnect();
            }
        } else if (!model.isEmpty()) {
            bitmap = BitmapFactory.decodeFile(model.startsWith("file://") ? model.substring(7) : model);
        }
        if (bitmap == null) {
            throw new GlideException("Cannot decode '" + model + "'", null);
        }
        return bitmap;
    }

    void deliver(ImageView view, Object result, RequestListener target) {
        if (view != null) {
            if (VIEWS.get(view) != this) {
                return;
            }
            VIEWS.remove(view);
            if (result instanceof Bitmap) {
                view.setImageBitmap((Bitmap) result);
            } else if (result instanceof BitmapDrawable) {
                view.setImageDrawable((BitmapDrawable) result);
            }
        }
        List<RequestListener> listeners = requestListeners == null ? new ArrayList<>() : new ArrayList<>(requestListeners);
        if (target != null) {
            listeners.add(target);
        }
        for (RequestListener listener : listeners) {
            if (result instanceof GlideException) {
                listener.onLoadFailed((GlideException) result);
            } else {
                listener.onResourceReady(result);
            }
        }
    }
}
