// Stand-in for AppCompat's ToolbarActionBar: the activity's bar, reached through its wrapper.
package app;

import widget.ToolbarWrapper;

public final class ActionBarHost {
    public final ToolbarWrapper wrapper;

    public ActionBarHost(ToolbarWrapper wrapper) {
        this.wrapper = wrapper;
    }
}
