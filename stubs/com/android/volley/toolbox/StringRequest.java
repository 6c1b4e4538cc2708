// Stand-in for com.android.volley.toolbox.StringRequest: a GET whose body is handed over as a String.
package com.android.volley.toolbox;

import com.android.volley.Response;

public class StringRequest {
    public final String url;
    public final Response.Listener listener;
    public final Response.ErrorListener errorListener;

    public StringRequest(String url, Response.Listener listener, Response.ErrorListener errorListener) {
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }
}
