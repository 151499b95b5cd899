// Stand-in for the shrinker's check on a value that cannot occur: it fails naming the value.
package helpers;

public final class Checks {
    private Checks() {
    }

    public static void unexpected(Object value) {
        throw new IllegalStateException("Unexpected " + value);
    }
}
