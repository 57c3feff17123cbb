// Stand-in for the ads SDK's banner view (com.google.android.gms.ads is not served here).
// There is no ad server, so loadAd fills nothing and the view stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    AdSize adSize;
    String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    /**
     * Here the size may be set again, while the SDK's AdView throws on a second size.
     */
    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
    }
}
