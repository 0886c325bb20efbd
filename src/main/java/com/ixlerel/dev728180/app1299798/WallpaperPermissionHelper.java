/*
 * Holds fixed answers about setting a wallpaper (the chooser is preferred and there is no
 * fallback), plus one action that starts ACTION_SET_WALLPAPER from the given activity.
 */
package com.ixlerel.dev728180.app1299798;

import android.app.Activity;
import android.content.Intent;

/**
 * How the screens set a wallpaper. Both screens have wallpaper switched off, so nothing calls
 * these at run time.
 */
public final class WallpaperPermissionHelper {

    /**
     * The system "set as" chooser is preferred over writing the wallpaper directly.
     */
    public static boolean isSetAsChooserPreferred() {
        return true;
    }

    /**
     * No fallback is offered when no app takes the chooser, so the screens set the wallpaper
     * straight from the asset.
     */
    public static boolean isFallbackAvailable() {
        return false;
    }

    /**
     * Opens the system's wallpaper picker.
     */
    public static void showFallback(Activity activity) {
        // The intent names no component, so the system chooses which app handles
        // ACTION_SET_WALLPAPER.
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }
}
