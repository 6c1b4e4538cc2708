// Stand-in for com.android.volley.Response: the listener interfaces a request reports to (a_2 ErrorListener, b_2 Listener).
package p2;

import com.android.volley.VolleyError;

public final class l_2 {

    public interface a_2 {
        void a(VolleyError error);
    }

    public interface b_2 {
        void a(Object response);
    }
}
