/*
 * Activity that shows the about layout; its rate button opens a RateDialog over this screen.
 */
package com.Ralvevex.typing.inputmethod;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's name, a short about text and a rate button; here the dialog's buttons only dismiss it.
 */
public class AboutUsScreen extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        findViewById(R.id.rate_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click builds a fresh RateDialog bound to this activity, so no dialog state
                // is kept between clicks.
                new RateDialog(AboutUsScreen.this).showDialog(false);
            }
        });
    }
}
