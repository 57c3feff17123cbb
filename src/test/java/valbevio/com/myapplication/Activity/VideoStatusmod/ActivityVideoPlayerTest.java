/*
 * Robolectric tests of the player screen. They cover playing the given url, downloading the clip
 * from a TestServer into external storage, reporting a broken download, sharing the saved file by
 * a content uri, and closing on back. Every test points external storage at
 * target/external-storage and deletes clip.mp4 first, so each starts with nothing downloaded.
 * Downloads finish away from the main looper. For that reason, downloadThrough checks that the
 * sharingpopup overlay appears and then polls until it goes.
 */
package valbevio.com.myapplication.Activity.VideoStatusmod;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static valbevio.com.myapplication.TestServer.waitFor;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.VideoView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import valbevio.com.myapplication.R;
import valbevio.com.myapplication.TestServer;

@RunWith(RobolectricTestRunner.class)
public class ActivityVideoPlayerTest {
    /**
     * The array is 5000 bytes, all set to 7, so a body cut halfway (2500 bytes) can never equal
     * the full one when compared byte for byte.
     */
    static final byte[] VIDEO = new byte[5000];

    static {
        Arrays.fill(VIDEO, (byte) 7);
    }

    TestServer server;
    ActivityController<ActivityVideoPlayer> controller;

    @Before
    public void serve() throws Exception {
        // FileProvider keeps the storage root it first saw for the whole run, as a phone's stays.
        File storage = new File("target/external-storage").getAbsoluteFile();
        storage.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        // The directory outlives each test, and a leftover file would turn the next download into
        // "Already downloaded".
        saved().delete();
        server = new TestServer();
        // Served at the path that open passes as the url extra.
        server.files.put("/clip.mp4", VIDEO);
    }

    @After
    public void stop() {
        server.close();
    }

    /** Starts the player as the list does. */
    ActivityVideoPlayer open() {
        // Gives the same extras that ActivityListVideoTest sees the list send: position, url and
        // name.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityVideoPlayer.class)
                .putExtra("position", "0").putExtra("url", server.url("clip.mp4")).putExtra("name", "clip");
        controller = Robolectric.buildActivity(ActivityVideoPlayer.class, intent).setup();
        return controller.get();
    }

    static File saved() {
        // Where the tests expect the player to save the clip.
        return new File(Environment.getExternalStorageDirectory(), "clip.mp4");
    }

    /** Taps a control that downloads first, and waits for the download's overlay to go. */
    static void downloadThrough(ActivityVideoPlayer activity, int control) throws Exception {
        activity.findViewById(control).performClick();
        // Checked right after the tap: the overlay shows at once, while the download runs on.
        assertEquals(View.VISIBLE, activity.sharingpopup.getVisibility());
        waitFor(() -> activity.sharingpopup.getVisibility() == View.GONE);
    }

    static void click(ActivityVideoPlayer activity, int control) {
        // Runs the queued main-looper work first, so ButterKnife's click debounce has reset and
        // this tap is not dropped.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(control).performClick();
    }

    @Test
    public void watchPlaysTheGivenUrlAndFollowsTheScreen() {
        ActivityVideoPlayer activity = open();
        // The player view's first child is its VideoView.
        ShadowVideoView video = shadowOf((VideoView) activity.bvp.getChildAt(0));
        assertEquals(server.url("clip.mp4"), video.getVideoURIString());
        assertEquals("clip", activity.tv_currentplay.getText().toString().trim());
        controller.pause();
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
        // No media really loads here, so the prepared listener is fired by hand. Playback then
        // starting shows that autoplay is on.
        video.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        controller.pause().resume();
        // START with PAUSE just before it means resume restarts playback after the pause.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals(ShadowVideoView.PAUSE, video.getPrevVideoState());
    }

    @Test
    public void downloadSavesTheServedBytesOnce() throws Exception {
        ActivityVideoPlayer activity = open();
        downloadThrough(activity, R.id.Sldownload);
        assertArrayEquals(VIDEO, Files.readAllBytes(saved().toPath()));
        // A complete download leaves the progress arc at 100.
        assertEquals(100, activity.arc_progress.getProgress());
        assertEquals("Download Complete", ShadowToast.getTextOfLatestToast());
        // With the file already saved, a second tap downloads nothing.
        click(activity, R.id.Sldownload);
        assertEquals("Already downloaded", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCutOffDownloadIsReportedKeepsNoFileAndIsTakenAgain() throws Exception {
        // The server now sends 2500 of the 5000 bytes and then drops the connection.
        server.cut = true;
        ActivityVideoPlayer activity = open();
        // Going through share shows that a failed download also stops the share: no chooser is
        // started.
        downloadThrough(activity, R.id.Slshare);
        assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
        assertFalse(saved().exists());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.issingle);
        server.cut = false;
        // The next tap downloads again in full, so the failure left nothing behind that blocks it.
        downloadThrough(activity, R.id.Sldownload);
        assertArrayEquals(VIDEO, Files.readAllBytes(saved().toPath()));
    }

    @Test
    public void shareDownloadsThenOpensTheChooser() throws Exception {
        ActivityVideoPlayer activity = open();
        downloadThrough(activity, R.id.Slshare);
        assertTrue(saved().exists());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/mp4", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("valbevio.com.myapplication.provider", stream.getAuthority());
    }

    @Test
    public void namedAppGetsTheVideoOrItsAbsenceIsTold() throws Exception {
        ActivityVideoPlayer activity = open();
        // With activity checking on, startActivity fails for intents that no installed app
        // resolves. The Facebook and Instagram intents therefore fail, and the screen answers with
        // a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Only this first control downloads; the later ones find the file already saved.
        downloadThrough(activity, R.id.Slfb);
        assertEquals("Facebook App not found.Please intsall it", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.Slinsta);
        assertEquals("Instagram App not found.Please intsall it", ShadowToast.getTextOfLatestToast());

        // With checking off, every intent is accepted, so the WhatsApp intent is recorded as
        // started.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        click(activity, R.id.Slwhtsup);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals("content", ((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }

    @Test
    public void leavingClosesAtOnceOrAfterTheInterstitialOnceSaved() throws Exception {
        // Nothing is saved yet, so back closes at once without waiting for an ad.
        ActivityVideoPlayer first = open();
        click(first, R.id.Imgback);
        assertTrue(first.isFinishing());

        // Writing the file directly makes the second player find the clip already saved, and the
        // tap confirms this.
        Files.write(saved().toPath(), VIDEO);
        ActivityVideoPlayer second = open();
        click(second, R.id.Sldownload);
        assertEquals("Already downloaded", ShadowToast.getTextOfLatestToast());
        // Once the clip is saved, back waits for the interstitial. The failed ad load is posted to
        // the main looper, so the screen only closes when the looper runs and loadintertialads
        // calls back.
        second.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(second.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(second.isFinishing());
    }
}
