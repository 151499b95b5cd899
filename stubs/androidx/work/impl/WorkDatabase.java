// Stand-in for WorkManager's WorkDatabase: named longs in a transaction. c() begins, h() marks it
// successful, f() ends it and drops its writes unless it was marked.
package androidx.work.impl;

import java.util.HashMap;

import model.CounterValue;

public class WorkDatabase {
    private final Counters counters = new Counters();
    private HashMap<String, Long> saved;
    private boolean successful;

    public void c() {
        saved = new HashMap<>(counters.values);
        successful = false;
    }

    public void h() {
        successful = true;
    }

    public void f() {
        if (!successful) {
            counters.values.clear();
            counters.values.putAll(saved);
        }
        saved = null;
    }

    public Counters j() {
        return counters;
    }

    public static final class Counters {
        private final HashMap<String, Long> values = new HashMap<>();

        public Long b(String name) {
            return values.get(name);
        }

        public void e(CounterValue row) {
            values.put(row.name, row.value);
        }
    }
}
