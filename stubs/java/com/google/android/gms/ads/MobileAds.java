// Stand-in for AdMob (an ad service, not rebuilt): nothing is initialized and no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationId) {
    }
}
