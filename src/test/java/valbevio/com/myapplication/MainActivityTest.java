/*
 * Checks MainActivity's two outcomes after a connectivity broadcast. Online, it starts
 * ActivityListVideo with para "sad" and finishes; offline, it stays and shows the no_internet
 * text. start leaves Robolectric's default connected network in place when online and clears it
 * when not. It then sends CONNECTIVITY_ACTION and idles the main looper so the registered receiver
 * runs.
 */
package valbevio.com.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import valbevio.com.myapplication.Activity.VideoStatusmod.ActivityListVideo;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    MainActivity start(boolean online) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!online) {
            // With no active network, the connectivity check finds nothing connected.
            shadowOf(cm).setActiveNetworkInfo(null);
        }
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Broadcasts are delivered through the main looper, so nothing happens until it is idled.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void connectedOpensTheList() {
        MainActivity activity = start(true);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityListVideo.class.getName(), next.getComponent().getClassName());
        // The same value ActivityListVideo later sends as its category.
        assertEquals("sad", next.getStringExtra("para"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offlineStaysAndSaysSo() {
        MainActivity activity = start(false);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.no_internet), activity.TvStatus.getText().toString());
    }
}
