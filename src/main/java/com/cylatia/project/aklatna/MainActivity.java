/*
 * Builds the start screen: a ViewPager whose adapter makes one ViewPagerFragment per cuisine
 * position, and a search field whose search key opens ListSerch with the typed text under the
 * extra "se". It also creates an InterstitialAd and keeps it in a public static field that other
 * classes can read while the app runs, though no ad is requested here.
 */
package com.cylatia.project.aklatna;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.cylatia.project.aklatna.detilsView.activity.ListSerch;

/**
 * Start screen: one pager page per cuisine, and a search box whose search action opens ListSerch.
 */
public class MainActivity extends AppCompatActivity {
    public static InterstitialAd minterstitialAd;
    /**
     * Page count returned by getCount, so getItem is asked only for positions 0 to 12.
     */
    private static final int CUISINES = 13;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Only the object is made here; no ad unit is set and nothing is loaded.
        minterstitialAd = new InterstitialAd(this);

        ViewPager viewPager = findViewById(R.id.pager);
        // A state pager drops fragments of pages far from the current one and keeps only their
        // saved state, so getItem must be able to rebuild any page from its position alone.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return ViewPagerFragment.getInstance(position, "GE_SS_Two_Medium");
            }

            @Override
            public int getCount() {
                return CUISINES;
            }
        });

        final EditText editText = findViewById(R.id.text_search);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Other actions, such as done or next, return false so the default editor handling
                // still runs.
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    return false;
                }
                Intent intent = new Intent(MainActivity.this, ListSerch.class);
                // The text is read when the key is pressed, so it is whatever the box holds then;
                // an empty box sends an empty string.
                intent.putExtra("se", editText.getText().toString());
                startActivity(intent);
                return true;
            }
        });
    }
}
