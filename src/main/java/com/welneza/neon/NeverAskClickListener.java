/*
 * Handles the never-ask checkbox of the download-first prompt. It records the choice and then
 * accepts the download.
 */
package com.welneza.neon;

import android.app.Dialog;
import android.view.View;

import callbacks.ResultCallback2;

import wallpaper.Prefs;

public final class NeverAskClickListener implements View.OnClickListener {
    public   final ResultCallback2 callback;
    public final Dialog dialog;

    public NeverAskClickListener(ResultCallback2 callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        // showDownloadFirstDialog reads this key with Prefs.getInt and skips the prompt entirely
        // when it equals 1.
        Prefs.putString("NeverAskToDownload", "1");
        callback.onSuccess(null);
        this.dialog.dismiss();
    }
}
