/*
 * Wires the prompt's cancel button to the callback that hears the answer and to the dialog it
 * closes.
 */
package com.welneza.neon;

import android.app.Dialog;
import android.view.View;

import callbacks.ResultCallback2;

/**
 * Declines the prompt: calls onError with 1, then closes it.
 */
public final class CancelClickListener implements View.OnClickListener {
    public final ResultCallback2 callback;
    public final Dialog dialog;

    public CancelClickListener(ResultCallback2 callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        // The callback receives the error while the dialog is still showing.
        callback.onError(1);
        this.dialog.dismiss();
    }
}
