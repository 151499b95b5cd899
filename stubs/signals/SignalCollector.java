// Stand-in for the ads SDK's signal generator: its event sink, the count of WebView initialization
// attempts, whether the WebView is ready, and the initializations started. No SDKCore WebView is
// loaded here, so initializeWebView only counts.
package signals;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class SignalCollector {
    public final List<Map<String, String>> eventSink = new ArrayList<>();
    public final AtomicInteger initAttempts = new AtomicInteger();
    public final AtomicBoolean webViewReady = new AtomicBoolean();
    public int initializations;

    public void initializeWebView() {
        initializations++;
    }
}
