// Stand-in for the ads service's AdSize (not served here): the banner size in dp.
package com.google.android.gms.ads;

public class AdSize {

    /**
     * This carries no size, unlike the library's BANNER, which is 320 by 50 dp.
     */
    public static final AdSize BANNER = new AdSize();
}
