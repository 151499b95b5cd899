// Stand-in for the ads SDK's remote interstitial client: it keeps the full-screen content
// callback the ad reports to.
package client;

import android.os.RemoteException;

public final class AdClient {
    public ContentCallbackAdapter contentCallback;

    public void setContentCallback(ContentCallbackAdapter adapter) throws RemoteException {
        contentCallback = adapter;
    }
}
