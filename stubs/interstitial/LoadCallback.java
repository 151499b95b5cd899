// Stand-in for the ads SDK's InterstitialAdLoadCallback.
package interstitial;

import shared.AdLoadError;

public abstract class LoadCallback {
    public abstract void onLoadFailed(AdLoadError error);

    public abstract void onLoaded(Object ad);
}
