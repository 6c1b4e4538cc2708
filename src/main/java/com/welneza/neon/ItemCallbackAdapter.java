/*
 * Holds a WallpaperListViewer.Presenter so it can be passed wherever an ItemCallback is expected.
 */
package com.welneza.neon;

import callbacks.ItemCallback;

public final class ItemCallbackAdapter implements ItemCallback {
    public ItemCallbackAdapter (WallpaperListViewer.Presenter presenter) {
        this.viewerPresenter = presenter;
    }

    public final WallpaperListViewer.Presenter viewerPresenter;
}
