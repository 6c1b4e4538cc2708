// Stand-in for com.bumptech.glide.request.RequestFutureTarget: a view-less target; the listener beside it gets the result.
package com.bumptech.glide.request;

import com.bumptech.glide.load.engine.GlideException;

public class RequestFutureTarget<R> implements RequestListener<R> {

    public void onResourceReady(Object resource) {
    }

    public void onLoadFailed(GlideException e) {
    }
}
