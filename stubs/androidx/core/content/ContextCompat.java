/* Stand-in for AndroidX Core's ContextCompat, which comes only as an AAR: the platform Context does the work. */
package androidx.core.content;

import android.content.Context;

public class ContextCompat {
    public static int checkSelfPermission(Context context, String permission) {
        // Needs API 23, unlike AndroidX's.
        return context.checkSelfPermission(permission);
    }
}
