// Stand-in for the WebView support library's feature table: whether the WebView delivers message
// payloads (set by the caller, since no WebView provider reports it here).
package webbridge;

public final class WebFeatures {
    public static final WebFeatures messagePayload = new WebFeatures();

    public volatile boolean supported;

    public boolean isSupported() {
        return supported;
    }
}
