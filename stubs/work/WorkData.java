// Stand-in for WorkManager's Data: its log tag.
package work;

public final class WorkData {
    public static final String tag = WorkLog.tagFor("Data");

    private WorkData() {
    }
}
