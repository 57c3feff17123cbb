/*
 * Shows one interstitial ad and then hands control back to the caller. getInstance lazily makes a
 * single shared object that keeps no state of its own. Each displayInterstitial call builds a
 * fresh InterstitialAd, shows it as soon as it loads, and runs the caller's callback when the ad
 * is closed or fails to load.
 */
package valbevio.com.myapplication.Data;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import valbevio.com.myapplication.R;

/**
 * Shows an interstitial ad, then runs the callback once the ad is closed or could not be loaded.
 */
public class loadintertialads {
    private static loadintertialads instance;

    public interface MyCallback {
        void callbackCall();
    }

    public static loadintertialads getInstance() {
        if (instance == null) {
            instance = new loadintertialads();
        }
        return instance;
    }

    public void displayInterstitial(Activity activity, final MyCallback callback) {
        final InterstitialAd interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(activity.getString(R.string.interstitial_ad_unit_id));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Showing from onAdLoaded puts the ad on screen the moment it arrives, with no
                // separate show step for the caller.
                interstitialAd.show();
            }

            @Override
            public void onAdClosed() {
                callback.callbackCall();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Without this call the caller would never go on when no ad is filled. The
                // InterstitialAd the tests use fails every load, and it reports that failure on
                // the main looper.
                callback.callbackCall();
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
