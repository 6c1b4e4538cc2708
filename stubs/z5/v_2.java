// Stand-in for the UMP component holder: b() the consent information, c() the form manager.
package z5;

import android.content.Context;

public final class v_2 {
    private final Context context;

    private v_2(Context context) {
        this.context = context;
    }

    public static v_2 a(Context context) {
        return new v_2(context.getApplicationContext());
    }

    public h1_2 b() {
        return new h1_2(context);
    }

    public n_2 c() {
        return new n_2();
    }
}
