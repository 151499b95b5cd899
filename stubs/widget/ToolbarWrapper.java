// Stand-in for AppCompat's ToolbarWidgetWrapper: the bar's Toolbar, title and display options,
// which go to the framework action bar that shows the Toolbar.
package widget;

import android.app.ActionBar;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarWrapper {
    public final Toolbar toolbar;
    private final ActionBar actionBar;
    public int displayOptions;
    public boolean titleSet;
    public CharSequence title;

    public ToolbarWrapper(Toolbar toolbar, ActionBar actionBar) {
        this.toolbar = toolbar;
        this.actionBar = actionBar;
        displayOptions = actionBar.getDisplayOptions();
    }

    public void setDisplayOptions(int options) {
        displayOptions = options;
        actionBar.setDisplayOptions(options);
    }
}
