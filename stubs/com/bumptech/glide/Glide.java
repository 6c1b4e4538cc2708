// Stand-in for com.bumptech.glide.Glide: hands out request managers (with, or getRetriever(ctx).get(activity) with Glide standing in for the RequestManagerRetriever).
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;

public class Glide {

    public static RequestManager with(Context context) {
        return new RequestManager();
    }

    /** Stands in for the request manager retriever as well. */
    public static Glide getRetriever(Context context) {
        return new Glide();
    }

    public RequestManager get(Activity activity) {
        return new RequestManager();
    }
}
