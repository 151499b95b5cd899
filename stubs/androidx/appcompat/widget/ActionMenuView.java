// Stand-in for AppCompat's ActionMenuView: its menu callback (F) and item click listener (K).
package androidx.appcompat.widget;

import common.MenuItemClickListener;
import menu.MenuCallback;

public class ActionMenuView {
    public MenuCallback F;
    public MenuItemClickListener K;
}
