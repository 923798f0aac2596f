/* Stand-in for AndroidX AppCompat's AppCompatActivity, which comes only as an AAR: the platform Activity does the work. */
package androidx.appcompat.app;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

public class AppCompatActivity extends Activity {
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}
