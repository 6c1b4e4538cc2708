/*
 * Copies the body at a URL into a local file on an AsyncTask and reports the result to a
 * DownloadListener on the main thread. download first calls ApplicationReceiverDispatcher.init
 * with the context, then runs the task with the URL and path as its two params. Only an HTTP 200
 * response copied without an IOException counts as success; any other status or an IOException
 * reports failure.
 */
package com.welneza.neon;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import dispatch.ApplicationReceiverDispatcher;

public final class FileDownloader {

    public static void download(Context context, final String fileUrl, final String filePath, DownloadListener listener) {
        ApplicationReceiverDispatcher.init(context);
        new AsyncTask<String, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(String[] params) {
                HttpURLConnection urlConnection = null;
                try {
                    // params[0] is the URL and params[1] the target path, in the order they are
                    // passed to execute.
                    URL url = new URL(params[0]);
                    urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.connect();
    
                    // Any other status, for example a 404, skips the copy and falls through to
                    // return false without opening the file.
                    if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        // Both streams are closed also when a read or write fails.
                        try (InputStream inputStream = urlConnection.getInputStream();
                             OutputStream outputStream = new FileOutputStream(new File(params[1]))) {
                            byte[] buffer = new byte[1024];
                            int bytesRead;
                            // Copies 1024-byte chunks until read returns -1 at end of stream. Only
                            // bytesRead bytes of each chunk are written, so a short final read
                            // adds no stale bytes.
                            while ((bytesRead = inputStream.read(buffer)) != -1) {
                                outputStream.write(buffer, 0, bytesRead);
                            }
                        }
                        return true; // success
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // The finally block runs on every path, including after return true, so the
                    // connection is always released.
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                }
                return false;
            }
    
            @Override
            protected void onPostExecute(Boolean success) {
                // onPostExecute runs on the main thread, so listeners may touch views directly.
                if (success) {
                    listener.onDownloadSucceeded();
                } else {
                    listener.onDownloadFailed();
                }
            }
        }.execute(fileUrl, filePath);
    }
    /**
     * Each download calls exactly one of these two methods.
     */
    public interface DownloadListener {
        void onDownloadSucceeded();
        void onDownloadFailed();
    }
}
