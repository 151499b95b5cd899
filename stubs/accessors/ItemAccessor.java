// Stand-in for AppCompat's menu item accessor: reads an item's id and checked state.
package accessors;

public interface ItemAccessor {
    int getItemId(Object item);

    boolean isItemChecked(Object item);
}
