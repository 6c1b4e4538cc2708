/*
 * Opens the full image viewer for the fragment's wallpaper when its image is tapped. The wallpaper
 * is handed over through the static ActivityImageViewer.wallpaper field. On Android 5.0 and later,
 * the host's header view and the fragment's image animate into the viewer as shared elements named
 * "header" and "image".
 */
package app.ui;

import android.content.Intent;
import android.os.Build;
import android.util.Pair;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.welneza.neon.ActivityImageViewer;
import com.welneza.neon.WallpaperListViewer;

import androidx.core.app.ActivityOptionsCompat;

public final class ImageClickListener implements View.OnClickListener
{
    public final WallpaperFragment fragment;

    public ImageClickListener(WallpaperFragment wallpaperFragment) {
        fragment = wallpaperFragment;
    }

    @Override
    public final void onClick(View view) {
        // Set before the activity starts, since the intent carries no extras.
        ActivityImageViewer.wallpaper = fragment.wallpaper;
        Intent intent = new Intent(fragment.getActivity(), ActivityImageViewer.class);

        // The cast requires the fragment's host to be a WallpaperListViewer; any other host throws
        // ClassCastException.
        View header = ((WallpaperListViewer) fragment.getActivity()).header;


        androidx.core.util.Pair pair = new androidx.core.util.Pair<>(header, "header");
        androidx.core.util.Pair pair2 = new androidx.core.util.Pair<>(fragment.imageView, "image");
        FragmentActivity activity = fragment.getActivity();
        androidx.core.util.Pair[] sharedElements = {pair, pair2};

        ActivityOptionsCompat activityOptions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // shared element transition for the header and the image
            Pair[] pairs = new Pair[sharedElements.length];
            for (int i = 0; i < sharedElements.length; i++) {
                androidx.core.util.Pair element = sharedElements[i];
                // The framework call takes android.util.Pair, so each androidx pair is rebuilt as
                // one.
                pairs[i] = Pair.create((View) element.first, (String) element.second);
            }
            activityOptions = new ActivityOptionsCompat.ActivityOptionsCompatImpl(ActivityOptionsCompat.Api21Impl.makeSceneTransitionAnimation(activity, pairs));
        } else {
            // Below API 21 the options carry no transition.
            activityOptions = new ActivityOptionsCompat();
        }
        // Started from the activity, so request code 1 comes back to the activity's
        // onActivityResult, not the fragment's.
        fragment.getActivity().startActivityForResult(intent, 1, activityOptions.toBundle());
    }
}
