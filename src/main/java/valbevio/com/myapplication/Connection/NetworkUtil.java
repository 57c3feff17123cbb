/*
 * Reads the active network from the system ConnectivityManager and turns it into one fixed status
 * string. It returns NOT_CONNECT when there is no active network or it is not connected, a Wi-Fi
 * or mobile-data message by the network's type, and Connected otherwise.
 */
package valbevio.com.myapplication.Connection;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Names the kind of the active connection, or NOT_CONNECT when there is none.
 */
public class NetworkUtil {
    public static String getConnectivityStatusString(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork == null || !activeNetwork.isConnected()) {
            return "NOT_CONNECT";
        }
        if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
            return "Wifi enabled";
        }
        if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
            return "Mobile data enabled";
        }
        // Any other connected type, such as TYPE_ETHERNET, ends up here.
        return "Connected";
    }
}
