// Stand-in for the ads SDK's binder adapter around a FullScreenContentCallback.
package client;

import callback.ContentCallback;

public final class ContentCallbackAdapter {
    public final ContentCallback callback;

    public ContentCallbackAdapter(ContentCallback callback) {
        this.callback = callback;
    }
}
