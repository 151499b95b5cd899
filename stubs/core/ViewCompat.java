// Stand-in for AndroidX Core's ViewCompat: the accessibility pane title of a view.
package core;

import android.os.Build;
import android.view.View;

public final class ViewCompat {
    private ViewCompat() {
    }

    public static void setPaneTitle(View view, CharSequence title) {
        if (Build.VERSION.SDK_INT >= 28) {
            view.setAccessibilityPaneTitle(title);
        }
    }
}
