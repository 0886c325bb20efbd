/*
 * Drives the viewer activity under Robolectric, opened as a tap on position 2 would open it. The
 * controller is kept so that tests can recreate the activity. Pages are read through the adapter's
 * fragmentRefs, so only pages the pager has built can be checked. The tests cover page content,
 * the captions toggle across pages and recreation, Share from both menus including a failing copy,
 * and leaving by up or back.
 */
package com.ixlerel.dev728180.app1299798;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class PhotoViewerTest {

    /**
     * Kept so that a test can call recreate, which rebuilds the activity and its fragments as a
     * configuration change does.
     */
    private ActivityController<Photogallery_1618843714_f5e48e9990_Content> controller;
    private Photogallery_1618843714_f5e48e9990_Content viewer;

    /** Opens the viewer as a tap on the third thumbnail does. */
    @Before
    public void openThirdPhoto() {
        Intent intent = new Intent().putExtra("index_position", 2);
        controller = Robolectric.buildActivity(Photogallery_1618843714_f5e48e9990_Content.class, intent).setup();
        viewer = controller.get();
    }

    private View page(int position) {
        // Looks up the fragment the adapter keeps for that position and returns its root view;
        // only pages the pager has built, the current one and its neighbours, can be read this
        // way.
        return viewer.adapter.fragmentRefs.get(position).get().getView();
    }

    @Test
    public void pageShowsThePhotoWithTitleAndCaption() throws Exception {
        // The index_position extra of 2 opens the viewer on the third page.
        assertEquals(2, viewer.viewPager.getCurrentItem());
        View page = page(2);
        assertEquals("Blue", ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals("A blue placeholder photo.", ((TextView) page.findViewById(R.id.caption)).getText().toString());
        // The photo may still be decoding, so the test waits for the drawable instead of reading
        // it at once.
        assertNotNull(GalleryTest.awaitImage((ImageView) page.findViewById(R.id.photo)));
    }

    @Test
    public void captionsToggleOnEveryPageAndOutlivesRecreation() {
        shadowOf(viewer).clickMenuItem(R.id.captions);
        assertEquals(View.GONE, page(2).findViewById(R.id.caption).getVisibility());
        // Page 1, a neighbour the pager keeps built, changes as well, so the toggle reaches every
        // built page and not only the current one.
        assertEquals(View.GONE, page(1).findViewById(R.id.title).getVisibility());

        // After recreate, the pages are rebuilt from their arguments without a handed-in cache,
        // yet the captions must still be hidden.
        viewer = controller.recreate().get();
        assertEquals(View.GONE, page(2).findViewById(R.id.title).getVisibility());
        assertEquals(View.GONE, page(2).findViewById(R.id.caption).getVisibility());

        shadowOf(viewer).clickMenuItem(R.id.captions);
        assertEquals(View.VISIBLE, page(2).findViewById(R.id.caption).getVisibility());
    }

    @Test
    public void shareFromActionBarAndLongPressStreamsThePhoto() throws Exception {
        byte[] photo = GalleryTest.read(viewer.getAssets().open(GalleryTest.ASSETS + "blue.jpg"));

        RoboMenu menu = new RoboMenu(viewer);
        viewer.onCreateOptionsMenu(menu);
        assertNull(menu.findItem(R.id.set_as_wallpaper));
        assertTrue(viewer.onOptionsItemSelected(menu.findItem(R.id.share)));
        assertArrayEquals(photo, GalleryTest.sharedBytes(viewer, shadowOf(viewer).getNextStartedActivity()));

        ContextMenuBuilder contextMenu = new ContextMenuBuilder(viewer);
        page(2).findViewById(R.id.photo).createContextMenu(contextMenu);
        MenuItem share = contextMenu.getItem(0);
        assertEquals(3, share.getGroupId());
        assertTrue(viewer.onContextItemSelected(share));
        assertArrayEquals(photo, GalleryTest.sharedBytes(viewer, shadowOf(viewer).getNextStartedActivity()));

        // A plain file where the files folder belongs makes the copy fail: nothing is shared.
        File files = viewer.getFilesDir();
        // getFilesDir creates the folder if needed, so listFiles sees whatever the shares above
        // wrote there.
        for (File copy : files.listFiles()) {
            assertTrue(copy.delete());
        }
        // delete succeeds only on an empty folder, hence the loop above; createNewFile then puts a
        // plain file in the folder's place.
        assertTrue(files.delete() && files.createNewFile());
        assertTrue(viewer.onOptionsItemSelected(menu.findItem(R.id.share)));
        // The item is still handled and returns true, but a null here shows that no chooser was
        // started after the failed copy.
        assertNull(shadowOf(viewer).getNextStartedActivity());
    }

    @Test
    public void upArrowAndBackReturnToTheGallery() {
        shadowOf(viewer).clickMenuItem(android.R.id.home);
        Intent started = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Photogallery_1618843714_f5e48e9990.class.getName(), started.getComponent().getClassName());
        // isFinishing confirms that the viewer called finish after starting the gallery.
        assertTrue(viewer.isFinishing());

        Photogallery_1618843714_f5e48e9990_Content other =
                Robolectric.buildActivity(Photogallery_1618843714_f5e48e9990_Content.class).setup().get();
        // This viewer was built without extras; pressing back finishes it, and no gallery launch
        // is checked.
        other.onBackPressed();
        assertTrue(other.isFinishing());
    }
}
