/*
 * Finds the activity's fully qualified class name in the activity_000_classes string array and
 * returns its position; an exact string match is needed.
 */
package com.ixlerel.dev728180.app1299798;

import android.app.Activity;

import java.util.Arrays;

public final class GalleryIndexHelper {

    /**
     * The screen's place among the gallery's screens (activity_000_classes), or -1 when it is not
     * one of them.
     */
    public static int getIndex(Activity activity) {
        String[] classes = activity.getResources().getStringArray(R.array.activity_000_classes);
        return Arrays.asList(classes).indexOf(activity.getClass().getName());
    }
}
