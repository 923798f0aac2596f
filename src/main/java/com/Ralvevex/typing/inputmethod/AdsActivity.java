/*
 * Forwards straight to ShowAdsActivity in a new, cleared task and finishes at once, so it never
 * shows anything itself.
 */
package com.Ralvevex.typing.inputmethod;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class AdsActivity extends Activity {

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Intent showAdsIntent = new Intent(this, ShowAdsActivity.class);
        showAdsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(showAdsIntent);

        finish();

    }
}
