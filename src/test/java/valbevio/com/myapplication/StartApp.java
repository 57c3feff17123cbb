/*
 * Drives the app's real path from start to list. MainActivity gets a connectivity broadcast and
 * starts the list. The test builds ActivityListVideo from that very intent, waits for the popup to
 * close and every visible thumbnail to load, then prints the titles and draws the window into a
 * PNG. No TestServer is made here, so the list call goes to ApiClient's default BASE_URL.
 */
package valbevio.com.myapplication;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static valbevio.com.myapplication.TestServer.waitFor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.OutputStream;

import valbevio.com.myapplication.Activity.VideoStatusmod.ActivityListVideo;

/**
 * Runs the app as a phone would, against the stand-in server on this machine (see README): prints
 * the titles that the list screen shows and writes its picture to target/list.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robolectric starts with a connected network, so this broadcast leads MainActivity to
        // start the list.
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        // Robolectric only records a started activity, so the test builds it by hand from the
        // recorded intent.
        ActivityListVideo list = Robolectric.buildActivity(ActivityListVideo.class, next).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_cat_list);
        // The popup closes whether the call succeeded or failed, so the assertion after it gives
        // the clear message instead of a timeout.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue("The list is empty: is the stand-in server running?", rows.getAdapter().getItemCount() > 0);
        // Requires at least one row, because an empty RecyclerView would pass the loop at once
        // with nothing loaded.
        waitFor(() -> {
            for (int i = 0; i < rows.getChildCount(); i++) {
                if (((ImageView) rows.getChildAt(i).findViewById(R.id.img)).getDrawable() == null) {
                    return false;
                }
            }
            return rows.getChildCount() > 0;
        });
        System.out.println("Titles on the screen:");
        for (int i = 0; i < rows.getChildCount(); i++) {
            System.out.println("  " + ((TextView) rows.getChildAt(i).findViewById(R.id.tvName)).getText());
        }
        View screen = list.getWindow().getDecorView();
        // In NATIVE graphics mode draw paints real pixels, and the bitmap takes the decor view's
        // laid-out size.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The path is relative to the directory the tests run in.
        try (OutputStream out = new FileOutputStream("target/list.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the screen: target/list.png");
    }
}
