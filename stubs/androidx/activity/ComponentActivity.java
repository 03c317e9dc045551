// Stand-in for androidx.activity.ComponentActivity of the AndroidX Activity library, which is
// served only as an AAR together with many other libraries. The browser screens extend it and
// use nothing beyond a plain Activity, so a plain Activity subclass stands in for it.
package androidx.activity;

import android.app.Activity;

public class ComponentActivity extends Activity {
}
