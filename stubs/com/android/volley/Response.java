// Stand-in for com.android.volley.Response: the listener interfaces a request reports to (ErrorListener, Listener).
package com.android.volley;

public final class Response {

    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }

    public interface Listener {
        void onResponse(Object response);
    }
}
