// Stand-in for the ads SDK's InterstitialAd: load() answers on the main looper with a loaded ad
// (an Eb) or, for an empty unit id, a load error. No ad service is asked; show() reports the ad
// shown and then closed.
package interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ads.AdRequest;
import client.AdClient;
import com.google.android.gms.internal.ads.Eb;
import shared.AdLoadError;

public abstract class Interstitial {
    public static void load(Context context, String adUnitId, AdRequest request, LoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId.isEmpty()) {
                callback.onLoadFailed(new AdLoadError("Invalid ad unit id."));
            } else {
                callback.onLoaded(new Eb(new AdClient()));
            }
        });
    }

    /** Shows the ad on the activity; the person closes it at once. */
    public abstract void show(Activity activity);
}
