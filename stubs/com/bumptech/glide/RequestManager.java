// Stand-in for com.bumptech.glide.RequestManager: starts requests for a drawable (load) or a bitmap (asBitmap).
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class RequestManager {

    public RequestBuilder<Drawable> load(String model) {
        RequestBuilder<Drawable> request = new RequestBuilder<>(false);
        request.model = model;
        request.isModelSet = true;
        return request;
    }

    public RequestBuilder<Bitmap> asBitmap() {
        return new RequestBuilder<>(true);
    }
}
