// Stand-in for the ad SDK's full-screen ad, which no registry here serves. No ad service exists
// here: loadAd never loads one, so the listener is never called and show() displays nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    /**
     * No ad unit check; the SDK throws.
     */
    public void loadAd(AdRequest adRequest) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void show() {
    }
}
