/*
 * Runs a BackgroundJob as soon as it is constructed: run() executes on a background thread and its
 * return value goes to onResult() on the main thread.
 */
package wallpaper;

import android.os.AsyncTask;

import callbacks.BackgroundJob;

public final class CallbackTask extends AsyncTask {
    public final BackgroundJob callback;

    public CallbackTask(BackgroundJob callback) {
        this.callback = callback;
        execute();
    }

    @Override
    public final void onPostExecute(final Object o) {
        super.onPostExecute(o);
        callback.onResult(o);

    }

    @Override
    public final Object doInBackground(Object[] objects) {
        return callback.run();
    }
}
