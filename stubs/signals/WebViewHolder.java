// Stand-in for the ads SDK's initialized SDKCore WebView result.
package signals;

public class WebViewHolder {
}
