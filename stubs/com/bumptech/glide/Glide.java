// Stand-in for com.bumptech.glide.Glide: hands out request managers (with / c(ctx).d(activity) / .b(activity)).
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;

public class Glide {

    public static RequestManager with(Context context) {
        return new RequestManager();
    }

    /** Stands in for the request manager retriever as well. */
    public static Glide c(Context context) {
        return new Glide();
    }

    public RequestManager d(Activity activity) {
        return new RequestManager();
    }

    public RequestManager b(Activity activity) {
        return new RequestManager();
    }
}
