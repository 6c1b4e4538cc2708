/*
 * Click listener that only dismisses its dialog; the clicked view is ignored, as in the other
 * dismiss listeners in this package.
 */
package app.wallpaper;

import android.app.Dialog;
import android.view.View;

import com.welneza.neon.WallpaperListViewer;

import model.Wallpaper;

import java.util.List;

public final class CloseDialogClickListener implements View.OnClickListener {
	public final Dialog dialog;

	public CloseDialogClickListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
