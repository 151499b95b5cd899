// Stand-in for the ads SDK's FullScreenContentCallback.
package callback;

public abstract class ContentCallback {
    public abstract void onDismissed();

    public abstract void onShowFailed();

    public abstract void onShown();
}
