// Stand-in for the ads SDK's ad size (com.google.android.gms.ads is not served here).
package com.google.android.gms.ads;

/**
 * This BANNER has no width or height, while the SDK's BANNER is 320 by 50.
 */
public final class AdSize {
    public static final AdSize BANNER = new AdSize();
}
