/*
 * A ViewPager made from layout XML through the two-argument constructor. It also carries a
 * package-visible field that holds one page fragment.
 */
package com.ixlerel.dev728180.app1299798;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The viewer's pager of photo pages.
 */
public class PhotoViewPager extends ViewPager {

    /**
     * The page fragment in front; cleared when another page is selected.
     */
    Fragment currentFragment;

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
