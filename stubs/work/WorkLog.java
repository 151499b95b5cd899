// Stand-in for WorkManager's Logger: prefixed tags and debug lines to android.util.Log.
package work;

import android.util.Log;

public class WorkLog {
    private static final WorkLog instance = new WorkLog();

    public static String tagFor(String name) {
        String tag = "WM-" + name;
        return tag.length() > 23 ? tag.substring(0, 23) : tag;
    }

    public static WorkLog get() {
        return instance;
    }

    /**
     * Always logs, unlike WorkManager's Logger, which drops lines below its minimum level.
     */
    public void debug(String tag, String message, Throwable... errors) {
        if (errors.length > 0) {
            Log.d(tag, message, errors[0]);
        } else {
            Log.d(tag, message);
        }
    }
}
