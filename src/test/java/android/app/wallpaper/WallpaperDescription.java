package android.app.wallpaper;

/**
 * Stand-in for an API 36 class that Robolectric 4.18.1's wallpaper shadow names and that the
 * SDK 35 runtime lacks; without it WallpaperManager can't load in the tests.
 */
public final class WallpaperDescription {
}
