// Stand-in for the ad SDK's listener, which no registry here serves. Nothing calls it, since no ad
// ever loads here.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
