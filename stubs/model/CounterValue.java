// Stand-in for WorkManager's Preference row: a named long.
package model;

public class CounterValue {
    public final String name;
    public final long value;

    public CounterValue(long value, String name) {
        this.value = value;
        this.name = name;
    }
}
