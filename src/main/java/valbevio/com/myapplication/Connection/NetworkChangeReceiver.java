/*
 * Listens for connectivity broadcasts and tells the MainActivity passed to its constructor whether
 * the device is online.
 */
package valbevio.com.myapplication.Connection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import valbevio.com.myapplication.MainActivity;

public class NetworkChangeReceiver extends BroadcastReceiver {
    MainActivity ma;
    Context mContext;
    public NetworkChangeReceiver(MainActivity mainActivity) {

        ma=mainActivity;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        this.mContext=context;
        String status = NetworkUtil.getConnectivityStatusString(context);
        Log.e("Receiver ", status);
        // Any status string containing NOT_CONNECT counts as offline, and every other status
        // counts as connected.
        if (status.contains("NOT_CONNECT")) {
            ma.connectionCallback(false);
        } else {
            ma.connectionCallback(true);
        }

    }

}
