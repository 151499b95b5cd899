// Stand-in for AppCompat's MenuBuilder.Callback: hears menu changes and item selections.
package menu;

import android.view.MenuItem;

public interface MenuCallback {
    void onMenuChanged(OptionsMenu menu);

    boolean onMenuItemSelected(OptionsMenu menu, MenuItem item);
}
