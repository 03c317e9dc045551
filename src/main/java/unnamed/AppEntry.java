/*
 * Mutable holder for one launchable app: package, class, label, icon and last-used value.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class AppEntry {
    
    public String packageName;
    public String className;
    public String label;
    public Drawable icon;
    public long lastUsed;

}
