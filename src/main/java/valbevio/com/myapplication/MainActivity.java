/*
 * Shows a centred status text and registers a NetworkChangeReceiver for connectivity broadcasts,
 * and that receiver reports back through connectionCallback. When connected, it starts
 * ActivityListVideo with para "sad" and finishes, so pressing back does not return here. When not
 * connected, it shows the no-internet text and keeps waiting for the next broadcast.
 */
package valbevio.com.myapplication;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.widget.TextView;

import valbevio.com.myapplication.Activity.VideoStatusmod.ActivityListVideo;
import valbevio.com.myapplication.Connection.NetworkChangeReceiver;

/**
 * The app's start. It waits for a connection, then opens the video list.
 */
public class MainActivity extends AppCompatActivity {
    NetworkChangeReceiver receiver;
    TextView TvStatus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TvStatus = new TextView(this);
        TvStatus.setGravity(Gravity.CENTER);
        setContentView(TvStatus);
        receiver = new NetworkChangeReceiver(this);
        // The receiver stays registered for the activity's whole life and is removed in onDestroy.
        registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void connectionCallback(boolean connected) {
        if (connected) {
            Intent intent = new Intent(MainActivity.this, ActivityListVideo.class);
            // The list screen sends this value as its category query; ActivityListVideoTest checks
            // for category=sad.
            intent.putExtra("para", "sad");
            startActivity(intent);
            finish();
        } else {
            TvStatus.setText(R.string.no_internet);
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
