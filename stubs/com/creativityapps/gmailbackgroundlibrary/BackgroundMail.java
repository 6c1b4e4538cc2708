// Stand-in for the Gmail BackgroundMail: no SMTP here; the send task appends the message to outbox.txt in the files dir.
package com.creativityapps.gmailbackgroundlibrary;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public final class BackgroundMail {
    public final String username, password, mailto, subject, body;

    public final Context context;

    public BackgroundMail(Builder builder) {
        username = builder.username;
        password = builder.password;
        mailto = builder.mailto;
        subject = builder.subject;
        body = builder.body;
        context = builder.context;
    }

    public final class SendEmailTask extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... params) {
            File outbox = new File(context.getFilesDir(), "outbox.txt");
            try (FileWriter out = new FileWriter(outbox, true)) {
                out.write("To: " + mailto + "\nSubject: " + subject + "\n\n" + body + "\n\n");
                Log.i("BackgroundMail", "no SMTP here: message to " + mailto + " written to " + outbox);
            } catch (IOException ex) {
                Log.e("BackgroundMail", "could not write " + outbox, ex);
            }
            // No result reaches the Builder's onSuccessCallback or onFailCallback, unlike the
            // library, which calls one of them after the send.
            return null;
        }
    }

    public static final class Builder {
        final Context context;

        public String username, password, mailto, subject, body, type;

        public OnSuccessCallback onSuccessCallback;

        public OnFailCallback onFailCallback;

        public Builder(Context context) {
            this.context = context;
        }
    }

    public interface OnFailCallback {
    }

    public interface OnSuccessCallback {
    }
}
