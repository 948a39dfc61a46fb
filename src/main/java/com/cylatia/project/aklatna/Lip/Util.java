/*
 * Converts dp to pixels using the display density of res; the int cast drops any fractional pixel.
 */
package com.cylatia.project.aklatna.Lip;

import android.content.res.Resources;
import android.util.TypedValue;

public class Util {
    public static int dpToPx(Resources res ,int dp){
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, res.getDisplayMetrics());
    }
}
