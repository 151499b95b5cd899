// Stand-in for AppCompat's menu item data: its id and checked state.
package items;

public class ItemInfo {
    public int id;
    public boolean checked;
}
