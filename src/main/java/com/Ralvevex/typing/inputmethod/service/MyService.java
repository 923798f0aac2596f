/*
 * Polls on the main thread with a Runnable that posts itself again on a Handler. onStartCommand
 * starts this chain and onDestroy cuts it. The check itself ends the service through stopSelf once
 * InputMethodUtils reports the keyboard enabled.
 */
package com.Ralvevex.typing.inputmethod.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;

import com.Ralvevex.typing.inputmethod.MainActivity;
import com.Ralvevex.typing.inputmethod.utils.InputMethodUtils;

/**
 * Started at setup step 1. Checks every second whether the keyboard is enabled; once it is, it
 * replaces the setup screen with a fresh one and stops.
 */
public class MyService extends Service {
    private static final long CHECK_INTERVAL_MILLIS = 1000;
    /**
     * Bound to the main looper, so each check, and any activity start it triggers, runs on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (InputMethodUtils.isKeyboardEnabled(MyService.this, inputMethodManager)) {
                MainActivity.closeMainActivity();
                // A Service has no task of its own, so FLAG_ACTIVITY_NEW_TASK is needed to start
                // an activity from it; SetupScreenTest expects exactly this flag.
                startActivity(new Intent(MyService.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                stopSelf();
            } else {
                // Not enabled yet, so it runs again one interval later; the chain ends only on
                // success or in onDestroy.
                handler.postDelayed(this, CHECK_INTERVAL_MILLIS);
            }
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Any pending check is cleared first, so repeated start commands keep one chain instead of
        // several.
        handler.removeCallbacks(check);
        handler.postDelayed(check, CHECK_INTERVAL_MILLIS);
        // If the process is killed, the system does not recreate the service by itself.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(check);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
