package android.app.wallpaper;

/**
 * Name-only stand-in for an SDK 36 class that Robolectric 4.18.1's ShadowWallpaperManager names
 * (robolectric issue 11520): without it WallpaperManager cannot load on SDK 35.
 */
public final class WallpaperDescription {
}
