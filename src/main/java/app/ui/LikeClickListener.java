/*
 * Toggles the fragment's wallpaper in Favorites when the like button is tapped, saving after each
 * change, and then sets the button icon from what Favorites now holds.
 */
package app.ui;

import android.view.View;

import com.welneza.neon.App;
import com.welneza.neon.R;

import model.Wallpaper;

import storage.Favorites;

public final class LikeClickListener implements View.OnClickListener
{
    public final WallpaperFragment fragment;

    public LikeClickListener(WallpaperFragment wallpaperFragment) {
        fragment = wallpaperFragment;
    }

    @Override
    public final void onClick(View view) {
        if (Favorites.find(fragment.wallpaper) != null) {
            Wallpaper wallpaper = Favorites.find(fragment.wallpaper);
            if (wallpaper != null) {
                Favorites.items.remove(wallpaper);
                Favorites.save();
            }
        } else {
            // Only adding records an event, with code 2 and the wallpaper id as text; removing
            // records nothing.
            App app=App.instance;
            app.trackEvent(""+fragment.wallpaper.id, 2);
            Wallpaper wallpaper = fragment.wallpaper;
            if(Favorites.find(wallpaper)==null) {
                Favorites.items.add(wallpaper);
                Favorites.save();
            }

        }
        // The icon follows the stored state, not the branch taken, so it matches Favorites even
        // when no change was made.
        if (Favorites.find(fragment.wallpaper) != null) {
            fragment.likeButton.setImageResource(R.drawable.ic_like);
        } else {
            fragment.likeButton.setImageResource(R.drawable.ic_like_empty);
        }
    }
}
