/*
 * Hands the intent straight to the activity's startActivity, adding nothing.
 */
package com.ixlerel.dev728180.app1299798;

import android.app.Activity;
import android.content.Intent;

public final class ActivityStarter {

    public static void start(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }
}
