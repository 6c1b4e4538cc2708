// Host fix, tests only: Robolectric 4.18.1's WallpaperManager shadow names this API 36 class, which the SDK 35 jar
// lacks, so WallpaperManager could not load at all; this empty class lets it load.
package android.app.wallpaper;

public final class WallpaperDescription {
}
