package fentanix;

import android.util.Log;

import callback.ContentCallback;

// Full-screen callback for the loaded interstitial; drops the stored ad once it is dismissed or fails to show.
public final class AdLifecycleCallback extends ContentCallback {
    public final AdLoadCallback owner;

    public AdLifecycleCallback(AdLoadCallback adLoadCallback) {
        this.owner = adLoadCallback;
    }

    @Override
    public final void onDismissed() {
        // Dropping the stored ad here and on show failure means an ad that was used or could not
        // be shown is not kept for later.
        this.owner.activity.interstitialAd = null;
        Log.d("Fentanix", "The ad was dismissed.");
    }

    @Override
    public final void onShowFailed() {
        this.owner.activity.interstitialAd = null;
        Log.d("Fentanix", "The ad failed to show.");
    }

    @Override
    public final void onShown() {
        Log.d("Fentanix", "The ad was shown.");
    }
}
