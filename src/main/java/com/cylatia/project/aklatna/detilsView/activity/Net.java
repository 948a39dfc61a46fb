/*
 * Checks whether the device has a connected network and shows the dialog used when it has none;
 * StartAndGridTest expects a tap made offline to show a dialog and start nothing.
 */
package com.cylatia.project.aklatna.detilsView.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Net {

    public boolean isNwConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives null and counts as offline; a network that exists but is still
        // connecting also gives false.
        return networkInfo != null && networkInfo.isConnected();
    }

    public void ShowDialogNet(Context context) {
        new AlertDialog.Builder(context)
                .setTitle("لا يوجد اتصال")
                .setMessage("تأكد من اتصالك بالإنترنت ثم حاول مرة أخرى")
                .setPositiveButton("حسنا", null)
                .show();
    }
}
