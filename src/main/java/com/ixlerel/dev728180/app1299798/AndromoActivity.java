/*
 * Fixes one creation order for every screen: the theme, then the window, then the subclass's
 * layout, title and, when enabled, ads. Subclasses supply an ordered list of screen class names.
 * The first entry is the home screen: every other screen shows the up arrow, and tapping it
 * returns home. The nested RateDialogHelper decides from a mode string alone.
 */
package com.ixlerel.dev728180.app1299798;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * Base of the gallery's screens: applies the theme, lays out the screen, sets its title, sets up
 * the action bar and loads the ads.
 */
public abstract class AndromoActivity extends AppCompatActivity {

    /**
     * Tells whether the rate dialog is due. Mode "none" means never.
     */
    public static final class RateDialogHelper {

        public boolean shouldShow(Context context, String mode) {
            // Any mode except the exact string "none" counts as due, null included.
            return !"none".equals(mode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be in place before the window is made.
        setTheme(getActivityTheme());
        super.onCreate(savedInstanceState);
        // setupLayout runs only after super.onCreate has made the themed window, and before the
        // title and ads are set.
        setupLayout();
        setTitle(getActivityTitle());
        if (shouldShowAds())
            loadAds();
    }

    protected int getActivityTheme() {
        return R.style.DetailOverrides_UnpinnedNoImage;
    }

    /**
     * Every screen but the first of getActivityClasses() shows the up arrow, which leads back to
     * that first screen.
     */
    protected void setupNavigation() {
        ActionBar actionBar = getSupportActionBar();
        // Names are compared as fully qualified class names, so getActivityClasses must hold names
        // in the form getClass().getName() returns, and it must not be empty.
        if ((actionBar != null) && !getClass().getName().equals(getActivityClasses()[0]))
            actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            Intent intent = new Intent().setClassName(this, getActivityClasses()[0]);
            // CLEAR_TOP with SINGLE_TOP brings back an existing home screen instead of stacking a
            // new one, and finish then closes this screen as well.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void loadAds() {
    }

    public abstract String[] getActivityClasses();

    protected abstract String getScreenName();

    protected abstract String getActivityTitle();

    protected abstract boolean shouldShowRateDialog();

    protected abstract boolean shouldShowAds();

    protected abstract void setupLayout();
}
