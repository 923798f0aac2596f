/*
 * On creation, checks for an active network and, if one exists, shows the shared AdManager ad when
 * it has loaded, then finishes. While offline the activity is not finished and stays open.
 */
package com.Ralvevex.typing.inputmethod;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.Ralvevex.typing.inputmethod.ads.AdManager;

public class ShowAdsActivity extends AppCompatActivity {

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Any non-null active network counts as online, whether or not it is actually connected.
        return activeNetworkInfo != null;
    }

    private void showAdIfOnline() {
        if (isNetworkAvailable()) {
            if (AdManager.getInstance().getLoader().isAdLoaded()) {
                AdManager.getInstance().getLoader().showAd();
            }
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        showAdIfOnline();
    }

}
