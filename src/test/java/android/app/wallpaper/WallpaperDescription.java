/*
 * Here for Robolectric 4.18.1 at sdk 35 only: its wallpaper shadow names this class, which
 * android-all 15 lacks, and every wallpaper call fails without it. It does nothing.
 */
package android.app.wallpaper;

public final class WallpaperDescription {
	private WallpaperDescription(){
	}
}
