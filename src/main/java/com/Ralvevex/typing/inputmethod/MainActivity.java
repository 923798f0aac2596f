/*
 * Drives a three-step keyboard setup screen. setupStep is 1 while the keyboard is not enabled, 2
 * once it is enabled but not the default input method, and 3 once it is the default. onResume
 * recomputes the step from system state and redraws. A broadcast receiver registered in onCreate
 * and unregistered in onDestroy updates the step whenever the input method changes. The settings
 * button acts on the current step, and the screen also loads a banner ad and a native ad.
 */
package com.Ralvevex.typing.inputmethod;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.Ralvevex.typing.inputmethod.ads.AdSizeHelper;
import com.Ralvevex.typing.inputmethod.ads.NativeAdHelper;
import com.Ralvevex.typing.inputmethod.utils.InputMethodUtils;
import com.Ralvevex.typing.inputmethod.ime.MalayalamIME;
import com.Ralvevex.typing.inputmethod.service.MyService;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {
    ImageView menuButton;
    RelativeLayout settingButton;
    RelativeLayout finishButton;
    private FrameLayout mainFrame;
    private AdSizeHelper adSizeHelper;
    private FrameLayout adContainer;
    @SuppressLint("StaticFieldLeak")
    private static Activity activeActivity;
    private InputMethodManager inputMethodManager;
    int setupStep = 1;
    private InputMethodChangeReceiver inputMethodReceiver;
    private ConstraintLayout nativeAdLayout;
    private AdView adView;

    /**
     * The ad size is set before loadAd, since AdView needs both unit id and size before a request.
     * mainFrame and adContainer must already be bound, which onCreate does first.
     */
    private void setupAds() {
        mainFrame.setVisibility(View.VISIBLE);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_id));
        adContainer.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.setAdSize(adSizeHelper.getAdSize());
        adView.loadAd(adRequest);
    }

    /**
     * Collects only the storage permissions not yet granted and asks for them in one request with
     * code 18. Returns true only when both are already granted, and false when a request was made.
     */
    private boolean requestStoragePermissions() {
        int writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        List<String> permission = new ArrayList<>();
        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            permission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (readPermission != PackageManager.PERMISSION_GRANTED) {
            permission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (!permission.isEmpty()) {
            ActivityCompat.requestPermissions(this, permission.toArray(new String[permission.size()]), 18);
            return false;
        }
        return true;
    }

    /**
     * Step 2 is kept when the keyboard is enabled but isImeDefault is false; the early return
     * skips promoting it to 3.
     */
    private void updateSetupState() {
        if (!InputMethodUtils.isKeyboardEnabled(MainActivity.this, inputMethodManager)) {
            setupStep = 1;
        } else {
            setupStep = 2;
            if (!isImeDefault()) {
                return;
            }
            setupStep = 3;
        }
    }

    public static void closeMainActivity() {
        activeActivity.finish();
    }

    private void updateStepView() {
        // Only 1, 2 and 3 are drawn; any other value leaves the views as they are.
        switch (setupStep) {
            case 1:
                showStep1();
                break;
            case 2:
                showStep2();
                break;
            case 3:
                showStep3();
                break;
        }
    }

    private void showStep1() {
        (findViewById(R.id.step_1)).setBackground(getResources().getDrawable(R.drawable.selected_page_drawable));
        (findViewById(R.id.step_2)).setBackground(getResources().getDrawable(R.drawable.unseleted_page_drawable));
        (findViewById(R.id.step_3)).setBackground(getResources().getDrawable(R.drawable.unseleted_page_drawable));
        ((TextView) findViewById(R.id.instructions_text_top)).setText(R.string.step_1_instructions);
        ((TextView) findViewById(R.id.setting_button_text)).setText("Settings");
        findViewById(R.id.instructions_text_bottom).setVisibility(View.GONE);
        finishButton.setVisibility(View.GONE);
    }

    private void showStep2() {
        (findViewById(R.id.step_1)).setBackground(getResources().getDrawable(R.drawable.unseleted_page_drawable));
        (findViewById(R.id.step_2)).setBackground(getResources().getDrawable(R.drawable.selected_page_drawable));
        (findViewById(R.id.step_3)).setBackground(getResources().getDrawable(R.drawable.unseleted_page_drawable));
        ((TextView) findViewById(R.id.instructions_text_top)).setText(R.string.step_2_instructions);
        ((TextView) findViewById(R.id.setting_button_text)).setText("Enable Malayalam Keyboard");
        findViewById(R.id.instructions_text_bottom).setVisibility(View.GONE);
        finishButton.setVisibility(View.GONE);

    }

    private void showStep3() {
        (findViewById(R.id.step_1)).setBackground(getResources().getDrawable(R.drawable.unseleted_page_drawable));
        (findViewById(R.id.step_2)).setBackground(getResources().getDrawable(R.drawable.unseleted_page_drawable));
        (findViewById(R.id.step_3)).setBackground(getResources().getDrawable(R.drawable.selected_page_drawable));
        ((TextView) findViewById(R.id.instructions_text_top)).setText(R.string.disable_message);
        ((TextView) findViewById(R.id.setting_button_text)).setText("Disable Malayalam Keyboard");
        findViewById(R.id.instructions_text_bottom).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.instructions_text_bottom)).setText(R.string.step_3_instructions);
        // The finish button is visible only at step 3, once the keyboard is the default.
        finishButton.setVisibility(View.VISIBLE);
    }

    /**
     * The secure setting holds the default input method as a flattened component name. It is
     * compared with MalayalamIME's component, and equals against an unparsable, null result gives
     * false.
     */
    public boolean isImeDefault() {
        ComponentName defaultImeName = ComponentName.unflattenFromString(
                Settings.Secure.getString(getContentResolver(),
                        Settings.Secure.DEFAULT_INPUT_METHOD));
        ComponentName currentImeName = new ComponentName(this, MalayalamIME.class);
        return currentImeName.equals(defaultImeName);
    }

    public void openInputSettings() {
        // The step is refreshed by onResume when the user returns from the settings screen.
        startActivityForResult(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS), 0);
    }

    @Override
    public void onBackPressed() {
        RateDialog rateDialog=new RateDialog(this);
        rateDialog.showDialog(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        requestStoragePermissions();
        inputMethodReceiver = new InputMethodChangeReceiver();
        IntentFilter filter = new IntentFilter(Intent.ACTION_INPUT_METHOD_CHANGED);
        // Paired with unregisterReceiver in onDestroy, so the receiver lives exactly as long as
        // this activity.
        registerReceiver(inputMethodReceiver, filter);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSharedPreferences("marathikeyboard", Context.MODE_PRIVATE);
        activeActivity = this;
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        settingButton = findViewById(R.id.setting_button);
        finishButton = findViewById(R.id.finish_button);
        mainFrame = findViewById(R.id.mainFrame);
        adSizeHelper = new AdSizeHelper(this);
        adContainer = findViewById(R.id.adContainerView);
        // setupAds relies on mainFrame, adSizeHelper and adContainer, so it must run after they
        // are looked up above.
        setupAds();
        settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At step 1 the user must enable the keyboard in system settings, and MyService is
                // started alongside. At steps 2 and 3 the system picker is shown to switch the
                // default keyboard.
                if (setupStep == 1) {
                    openInputSettings();
                    Intent intent = new Intent(MainActivity.this, MyService.class);
                    startService(intent);
                } else {
                    inputMethodManager.showInputMethodPicker();
                }
            }
        });
        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        menuButton=findViewById(R.id.menu_btn);
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this,AboutUsScreen.class));
            }
        });
        nativeAdLayout=findViewById(R.id.nativeAd);
        new NativeAdHelper().loadMediumAd(MainActivity.this,nativeAdLayout);
    }

    protected void onDestroy() {
        unregisterReceiver(inputMethodReceiver);
        super.onDestroy();
    }

    protected void onResume() {
        super.onResume();
        findViewById(R.id.menu_btn).setVisibility(View.VISIBLE);
        // Runs on first show and after returning from settings or the picker, so the step reflects
        // current system state before redrawing.
        updateSetupState();
        updateStepView();
        ((TextView) findViewById(R.id.toolBar_title)).setText(getResources().getString(R.string.app_name));
    }

    public class InputMethodChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Chooses only between steps 2 and 3 from isImeDefault; a return to step 1 is detected
            // only by updateSetupState in onResume.
            if (action.equals(Intent.ACTION_INPUT_METHOD_CHANGED)) {
                if (isImeDefault()) {
                    setupStep = 3;
                } else {
                    setupStep = 2;
                }
                updateStepView();
            }
        }
    }
}
