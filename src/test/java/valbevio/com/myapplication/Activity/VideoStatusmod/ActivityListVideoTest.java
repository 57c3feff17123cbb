/*
 * Robolectric tests of the list screen, run against a TestServer that serves two clips. They check
 * the rows and thumbnails that load, the credentials and category the list call sends, the empty
 * list left when the call is refused, and that tapping a row starts ActivityVideoPlayer with that
 * clip. Each test opens the screen as MainActivity does, with para "sad". It then polls with
 * waitFor, because the call and the image loads finish away from the main looper.
 */
package valbevio.com.myapplication.Activity.VideoStatusmod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static valbevio.com.myapplication.TestServer.waitFor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import valbevio.com.myapplication.R;
import valbevio.com.myapplication.TestServer;

@RunWith(RobolectricTestRunner.class)
public class ActivityListVideoTest {
    TestServer server;

    @Before
    public void serve() throws Exception {
        server = new TestServer();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8 by 8 PNG made at run time serves as every thumbnail, so the image loader has real
        // bytes to decode. The three video bytes are only served, never played.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        server.serveClips(2, new byte[] {1, 2, 3}, png.toByteArray());
    }

    @After
    public void stop() {
        server.close();
    }

    static ActivityListVideo open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityListVideo.class);
        // setup takes the activity through create, start and resume before the test looks at it.
        return Robolectric.buildActivity(ActivityListVideo.class, intent.putExtra("para", "sad")).setup().get();
    }

    static ImageView thumbnail(ActivityListVideo activity, int row) {
        return activity.rv_cat_list.getChildAt(row).findViewById(R.id.img);
    }

    @Test
    public void listShowsOneRowPerClipWithItsThumbnail() throws Exception {
        ActivityListVideo activity = open();
        // Waits until both rows are laid out and both thumbnails hold a drawable, since the images
        // arrive after the rows.
        waitFor(() -> activity.rv_cat_list.getChildCount() == 2
                && thumbnail(activity, 0).getDrawable() != null && thumbnail(activity, 1).getDrawable() != null);
        for (int row = 0; row < 2; row++) {
            TextView name = activity.rv_cat_list.getChildAt(row).findViewById(R.id.tvName);
            assertEquals("clip" + row, name.getText().toString());
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());  // shown by the call, then hidden
        // The expected user and secret each carry today's date in ddMMyyyy form plus a trailing b.
        // The header is decoded with flag 0, which is Base64.DEFAULT.
        String date = new SimpleDateFormat("ddMMyyyy").format(new Date());
        String credentials = new String(Base64.decode(server.lastAuthorization.substring("Basic ".length()), 0));
        assertEquals("YOUR_AUTH_USER" + date + "b:YOUR_AUTH_SECRET" + date + "b", credentials);
        assertTrue(server.lastQuery.contains("category=sad"));
    }

    @Test
    public void refusedCallLeavesTheListEmptyAndThePopupGone() throws Exception {
        // Every path that has a body, the list call included, is now answered with 401 and no
        // body.
        server.status = 401;
        ActivityListVideo activity = open();
        // A recorded Authorization header proves the call reached the server, and the hidden popup
        // proves the app finished handling the refusal.
        waitFor(() -> server.lastAuthorization != null && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, activity.adapter.getItemCount());
    }

    @Test
    public void tappingARowOpensItsVideoAndBackLeaves() throws Exception {
        ActivityListVideo activity = open();
        waitFor(() -> activity.rv_cat_list.getChildCount() == 2);
        // rl_base is the row's tap target. Row 1 is the second clip, so the extras below name
        // clip1.
        activity.rv_cat_list.getChildAt(1).findViewById(R.id.rl_base).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityVideoPlayer.class.getName(), player.getComponent().getClassName());
        // The row index travels as a string, not an int.
        assertEquals("1", player.getStringExtra("position"));
        assertEquals(server.url("clip1.mp4"), player.getStringExtra("url"));
        assertEquals("clip1", player.getStringExtra("name"));
        // The back arrow closes the list at once.
        activity.findViewById(R.id.Imgback).performClick();
        assertTrue(activity.isFinishing());
    }
}
