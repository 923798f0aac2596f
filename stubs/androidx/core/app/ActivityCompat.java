/* Stand-in for AndroidX Core's ActivityCompat, which comes only as an AAR: the platform Activity does the work. */
package androidx.core.app;

import android.app.Activity;

public class ActivityCompat {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Needs API 23, unlike AndroidX's.
        activity.requestPermissions(permissions, requestCode);
    }
}
