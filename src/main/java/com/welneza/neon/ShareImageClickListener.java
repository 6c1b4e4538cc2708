/*
 * Shares the image file at path through the system chooser. The file goes as a content URI, and
 * the text is a Play Store link built from the package name; the dialog is closed afterwards.
 */
package com.welneza.neon;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

public final class ShareImageClickListener implements View.OnClickListener {
    public   final WallpaperListViewer viewer;
    public final String path;
    public final Dialog dialog;

    public ShareImageClickListener(Dialog dialog, WallpaperListViewer viewer, String path) {
        this.viewer = viewer;
        this.path = path;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        final Context w = this.viewer;

        File file = new File(path);
        // The package name serves as the FileProvider authority that maps the file to a content
        // URI.
        Uri uri = FileProvider.getPathStrategy(App.instance, w.getPackageName()).getUriForFile(file);

        final Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.putExtra(Intent.EXTRA_TEXT, viewer.getString(R.string.download_more_here) + "https://play.google.com/store/apps/details?id=" + viewer.getPackageName());
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // The chooser is started from the application context, which requires
            // FLAG_ACTIVITY_NEW_TASK on the chooser intent itself.
            Intent chosenIntent = Intent.createChooser(shareIntent, "Share Image using");
            chosenIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.instance.startActivity(chosenIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(App.instance, "No application found to open this file.", Toast.LENGTH_LONG).show();
        }
        // The dialog closes whether the chooser opened or the toast was shown instead.
        dialog.dismiss();


    }
}
