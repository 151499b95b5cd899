// Stand-in for the ads SDK's event reporter: adds the event, named by "action", with its
// parameters to the sink.
package reporting;

import android.util.Pair;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class EventReporter {
    private EventReporter() {
    }

    public static void logEvent(List<Map<String, String>> sink, String action, Pair[] params) {
        Map<String, String> event = new LinkedHashMap<>();
        event.put("action", action);
        for (Pair param : params) {
            event.put((String) param.first, (String) param.second);
        }
        sink.add(event);
    }
}
