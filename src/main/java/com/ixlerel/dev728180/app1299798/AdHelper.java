/*
 * Builds a 50dp dark grey bar with centred white text and makes it the layout's sole child, so the
 * layout holds exactly one banner afterwards.
 */
package com.ixlerel.dev728180.app1299798;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the ad network, which is not rebuilt here: it puts one plain placeholder banner, a
 * solid bar with the word "Ad", into the screen's ad area, however often it is called.
 */
public final class AdHelper {

    public static void showAd(Activity activity, LinearLayout layout, AdConfig.AdPlacements placement) {
        TextView banner = new TextView(activity);
        banner.setText("Ad");
        banner.setGravity(Gravity.CENTER);
        banner.setTextColor(Color.WHITE);
        banner.setBackgroundColor(Color.DKGRAY);
        // The height is given in dp and converted to pixels through the display density, e.g. 50dp
        // at density 2.0 gives 100 pixels.
        banner.setHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                activity.getResources().getDisplayMetrics()));
        layout.removeAllViews();
        layout.addView(banner);
    }
}
