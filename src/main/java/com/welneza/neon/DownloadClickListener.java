/*
 * Handles the download button of the download-first prompt: it reports success with a null result,
 * then closes the prompt.
 */
package com.welneza.neon;

import android.app.Dialog;
import android.view.View;

import callbacks.ResultCallback2;

public final class DownloadClickListener implements View.OnClickListener {
    public    final ResultCallback2 callback;
    public final Dialog dialog;

    public DownloadClickListener(ResultCallback2 callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        // The callback runs before dismiss, while the prompt is still on screen.
        callback.onSuccess(null);
        this.dialog.dismiss();
    }
}
