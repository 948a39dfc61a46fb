/*
 * Loads an interstitial ad into the shared MainActivity.minterstitialAd and shows it once loading
 * finishes. The listener it sets replaces any earlier listener on that shared object.
 */
package com.cylatia.project.aklatna.detilsView.activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.cylatia.project.aklatna.MainActivity;

public class Ads {

    public static void showAD(){
        AdRequest adRequest = new AdRequest.Builder().build();
        MainActivity.minterstitialAd.loadAd(adRequest);
        MainActivity.minterstitialAd.setAdListener(new AdListener(){
            public void onAdLoaded() {
                MainActivity.minterstitialAd.show();
            }
        });


    }

}
