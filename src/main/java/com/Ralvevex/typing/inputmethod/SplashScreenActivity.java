/*
 * Shows a splash screen with a native ad and a progress bar that is swapped for a get-started card
 * after splashDelayMillis. Tapping the card starts MainActivity and then shows the shared
 * AdManager ad if one has loaded; the splash activity itself is not finished. onCreate also
 * requests the Firebase instance id and logs a fixed message on success.
 */
package com.Ralvevex.typing.inputmethod;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.Ralvevex.typing.inputmethod.ads.AdManager;
import com.Ralvevex.typing.inputmethod.ads.NativeAdHelper;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

public class SplashScreenActivity extends AppCompatActivity {
    private static int splashDelayMillis = 5000;
    private ConstraintLayout nativeAdLayout;
    private CardView getStartedCard;
    private ProgressBar progressBar;

    public void setupViews() {
        nativeAdLayout = findViewById(R.id.nativeAd);
        getStartedCard = findViewById(R.id.getStarted);
        progressBar = findViewById(R.id.progressBar);
        // The no-argument Handler binds to the calling thread's looper, here the main thread, so
        // the runnable may touch views. Nothing removes it, so it still runs 5000 ms later even if
        // the user has moved on.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
                getStartedCard.setVisibility(View.VISIBLE);
            }
        }, splashDelayMillis);
        getStartedCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mainActivityIntent = new Intent(SplashScreenActivity.this, MainActivity.class);
                startActivity(mainActivityIntent);
                showAdIfLoaded();
            }
        });
        new NativeAdHelper().loadSplashAd(this, nativeAdLayout);
    }

    void showAdIfLoaded() {
            if (AdManager.getInstance().getLoader().isAdLoaded()) {
                AdManager.getInstance().getLoader().showAd();
            }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        setupViews();
        // Registering the listener with this activity scopes it to the activity, so it is dropped
        // when the activity stops.
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(this, new OnSuccessListener<InstanceIdResult>() {
            @Override
            public void onSuccess(InstanceIdResult instanceIdResult) {
                // The token itself is not written to the log
                Log.e("newToken", "instance id token received");
            }
        });
    }
}
