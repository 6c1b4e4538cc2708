// Stand-in for com.bumptech.glide.RequestManager: starts requests for a drawable (load) or a bitmap (d).
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class RequestManager {

    public RequestBuilder<Drawable> load(String model) {
        RequestBuilder<Drawable> request = new RequestBuilder<>(false);
        request.Y = model;
        request.c0 = true;
        return request;
    }

    /** asBitmap */
    public RequestBuilder<Bitmap> d() {
        return new RequestBuilder<>(true);
    }
}
