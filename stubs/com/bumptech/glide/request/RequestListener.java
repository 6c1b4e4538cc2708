// Stand-in for com.bumptech.glide.request.RequestListener: told on the main thread how a load ended.
package com.bumptech.glide.request;

import com.bumptech.glide.load.engine.GlideException;

public interface RequestListener<T> {
    void onResourceReady(Object resource);

    void onLoadFailed(GlideException e);
}
