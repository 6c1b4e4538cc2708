// Stand-in for com.android.volley.toolbox.StringRequest: a GET whose body is handed over as a String.
package com.android.volley.toolbox;

import p2.l_2;

public class StringRequest {
    public final String url;
    public final l_2.b_2 listener;
    public final l_2.a_2 errorListener;

    public StringRequest(String url, l_2.b_2 listener, l_2.a_2 errorListener) {
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }
}
