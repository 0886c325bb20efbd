/*
 * Checks the gallery screen under Robolectric: the launcher and title, the grid and its spacing,
 * tap navigation, long-press Share through the content resolver, provider errors and the ad
 * banners. Each test builds a fresh gallery activity in @Before. The helpers are static so that
 * PhotoViewerTest can reuse them for image waits and byte comparisons.
 */
package com.ixlerel.dev728180.app1299798;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.internal.view.menu.ContextMenuBuilder;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {

    /**
     * Asset folder of the test photos, which PhotoViewerTest also uses to read the expected bytes.
     */
    static final String ASSETS = "Photogallery_1618843714_f5e48e9990/gallery_0/";

    private Photogallery_1618843714_f5e48e9990 gallery;
    private RecyclerView grid;

    @Before
    public void openApp() {
        gallery = Robolectric.buildActivity(Photogallery_1618843714_f5e48e9990.class).setup().get();
        grid = (RecyclerView) gallery.findViewById(R.id.recycler);
    }

    /** Runs the main looper until the view shows an image, which is decoded off the main thread. */
    static BitmapDrawable awaitImage(ImageView view) throws InterruptedException {
        // Up to 200 rounds of 10 ms, about two seconds. It returns null if no image arrives; the
        // cast fails if the drawable is not a BitmapDrawable.
        for (int i = 0; i < 200 && view.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return (BitmapDrawable) view.getDrawable();
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // read returns -1 only at the end of the stream, and each pass writes just the n bytes
        // actually read.
        for (int n; (n = in.read(buffer)) != -1; )
            out.write(buffer, 0, n);
        // Closes the stream it was given, so callers hand over ownership.
        in.close();
        return out.toByteArray();
    }

    /** Reads the stream of the share that the chooser carries, as the receiving app would. */
    static byte[] sharedBytes(Context context, Intent chooser) throws IOException {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT, and that intent carries
        // the content as a URI in EXTRA_STREAM.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // Opening the URI through the content resolver reads it the way another app would, not
        // straight from the assets.
        return read(context.getContentResolver().openInputStream(stream));
    }

    @Test
    public void launcherOpensTheGalleryWithItsTitle() {
        Intent launch = gallery.getPackageManager().getLaunchIntentForPackage(gallery.getPackageName());
        // Class names are compared, so the manifest's launcher must be exactly this activity
        // class.
        assertEquals(Photogallery_1618843714_f5e48e9990.class.getName(), launch.getComponent().getClassName());
        ActionBar actionBar = gallery.getSupportActionBar();
        assertEquals("Photo Gallery", actionBar.getTitle().toString());
        // The first of the gallery's screens has no up arrow.
        assertEquals(0, actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
    }

    @Test
    public void gridShowsEachPhotoInItsOwnCellWithSpacing() throws Exception {
        assertTrue(grid.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(4, grid.getChildCount());
        Set<Integer> colours = new HashSet<Integer>();
        for (int i = 0; i < 4; i++) {
            Bitmap bitmap = awaitImage((ImageView) grid.getChildAt(i).findViewById(R.id.thumbnail)).getBitmap();
            // Centre pixels of four different colours show that each cell got a different photo,
            // not one image repeated.
            colours.add(bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));
        }
        assertEquals(4, colours.size());
        // A gap between cell 0's right edge and cell 1's left edge shows that spacing is applied
        // between neighbours.
        assertTrue(grid.getChildAt(1).getLeft() > grid.getChildAt(0).getRight());
    }

    @Test
    public void tapOpensTheViewerOnThatPhoto() {
        grid.getChildAt(2).performClick();
        // getNextStartedActivity returns the intent Robolectric recorded instead of launching it,
        // or null when none was started.
        Intent started = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Photogallery_1618843714_f5e48e9990_Content.class.getName(), started.getComponent().getClassName());
        // The tapped position travels as the int extra index_position; the default of -1 would
        // show the extra was missing.
        assertEquals(2, started.getIntExtra("index_position", -1));
    }

    @Test
    public void longPressShareStreamsThePhotoToAnyApp() throws Exception {
        ContextMenuBuilder menu = new ContextMenuBuilder(gallery);
        // Building the context menu on cell 1 asks for its entries just as a long press does.
        grid.getChildAt(1).createContextMenu(menu);
        // Wallpaper is switched off: Share is the only entry.
        assertEquals(1, menu.size());
        MenuItem share = menu.getItem(0);
        assertTrue(gallery.onContextItemSelected(share));

        byte[] shared = sharedBytes(gallery, shadowOf(gallery).getNextStartedActivity());
        // Cell 1 must stream green.jpg byte for byte, so the grid's order must put that photo
        // second.
        assertArrayEquals(read(gallery.getAssets().open(ASSETS + "green.jpg")), shared);
        // The intent grants nothing, so the provider itself must be open to other apps.
        assertTrue(gallery.getPackageManager().resolveContentProvider(
                "com.ixlerel.dev728180.app1299798.provider.FileAssetProvider", 0).exported);
    }

    @Test
    public void assetProviderRefusesAnUnknownPath() {
        final Uri unknown = Uri.parse("content://com.ixlerel.dev728180.app1299798.provider.FileAssetProvider/"
                + ASSETS + "missing.jpg");
        // The missing asset reaches the caller as a FileNotFoundException from openInputStream,
        // the exception openAssetFile throws.
        assertThrows(FileNotFoundException.class, () -> gallery.getContentResolver().openInputStream(unknown));
    }

    @Test
    public void eachScreenShowsOneAdBanner() {
        Photogallery_1618843714_f5e48e9990_Content viewer =
                Robolectric.buildActivity(Photogallery_1618843714_f5e48e9990_Content.class).setup().get();
        // Each screen's contentAdLayout must hold exactly one child after setup.
        for (View ads : new View[] { gallery.findViewById(R.id.contentAdLayout), viewer.findViewById(R.id.contentAdLayout) })
            assertEquals(1, ((LinearLayout) ads).getChildCount());
    }
}
