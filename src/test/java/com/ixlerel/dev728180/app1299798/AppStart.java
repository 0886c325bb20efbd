/*
 * Finds the launcher activity through the package manager instead of naming a class. It builds the
 * activity through setup, so it is created, started and resumed, then pumps the main looper so
 * thumbnails can arrive. It prints the title and the number of attached grid cells, and draws the
 * decor view into a PNG. NATIVE graphics mode makes that bitmap hold real drawn pixels.
 */
package com.ixlerel.dev728180.app1299798;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app on its host, Robolectric: the manifest's launcher activity is laid out, its title
 * and thumbnail count are printed and the screen is written to target/screen.png.
 * Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the launcher class is not an Activity.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recycler);
        // Thumbnails decode off the main thread; give them a moment to arrive.
        for (int i = 0; i < 50; i++) {
            // Up to 50 rounds of 20 ms, about one second in all; each idle runs whatever the
            // decoder threads have posted by then.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("Title: " + activity.getTitle());
        // getChildCount counts only the cells attached to the RecyclerView, which can be fewer
        // than all the photos.
        System.out.println("Thumbnails: " + grid.getChildCount());

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        OutputStream out = new FileOutputStream("target/screen.png");
        // PNG is lossless, so the quality of 100 has no effect. The target folder must already
        // exist, or FileOutputStream fails.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Screen: target/screen.png");
    }
}
