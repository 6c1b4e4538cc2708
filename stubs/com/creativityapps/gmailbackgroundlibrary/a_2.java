// Stand-in for the Gmail BackgroundMail: no SMTP here; the send task appends the message to outbox.txt in the files dir.
package com.creativityapps.gmailbackgroundlibrary;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public final class a_2 {
    public final String a, b, c, d, e;

    public final Context l;

    public a_2(a_3 builder) {
        a = builder.b;
        b = builder.c;
        c = builder.d;
        d = builder.e;
        e = builder.f;
        l = builder.a;
    }

    public final class d_2 extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... params) {
            File outbox = new File(l.getFilesDir(), "outbox.txt");
            try (FileWriter out = new FileWriter(outbox, true)) {
                out.write("To: " + c + "\nSubject: " + d + "\n\n" + e + "\n\n");
                Log.i("BackgroundMail", "no SMTP here: message to " + c + " written to " + outbox);
            } catch (IOException ex) {
                Log.e("BackgroundMail", "could not write " + outbox, ex);
            }
            return null;
        }
    }

    public static final class a_3 {
        final Context a;

        public String b, c, d, e, f, g;

        public c_2 m;

        public b_2 n;

        public a_3(Context context) {
            a = context;
        }
    }

    public interface b_2 {
    }

    public interface c_2 {
    }
}
