// Stand-in for AndroidX AppCompat's Toolbar: the framework's Toolbar plus the list of menu
// providers that MessageBridge reads.
package androidx.appcompat.widget;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArrayList;

public class Toolbar extends android.widget.Toolbar {
    public final MenuProviders Q = new MenuProviders();

    public Toolbar(Context context) {
        super(context);
    }

    public static final class MenuProviders {
        public final CopyOnWriteArrayList<Object> m = new CopyOnWriteArrayList<>();
    }
}
