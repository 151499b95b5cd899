/*
 * Implements Listener with an empty constructor and no members of its own.
 */
package fentanix;

import base.Listener;

public final class PlaceholderListener implements Listener {
    public PlaceholderListener() {
    }
}
