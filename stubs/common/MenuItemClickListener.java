// Stand-in for AppCompat's ActionMenuView.OnMenuItemClickListener, the listener slot a Toolbar
// fills; the callers only pass it on.
package common;

public interface MenuItemClickListener {
}
