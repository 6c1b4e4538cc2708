/*
 * Click listener that dismisses the dialog passed to its constructor, ignoring which view was
 * clicked.
 */
package app.wallpaper;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogClickListener implements View.OnClickListener {
	public final Dialog dialog;

	public DismissDialogClickListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
