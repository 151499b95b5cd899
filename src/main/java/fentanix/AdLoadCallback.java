/*
 * Receives interstitial load results for MainActivity. On failure it logs the error message and
 * clears activity.interstitialAd. On success it stores the ad on both the activity and the game
 * view, then registers an AdLifecycleCallback through the ad's client, so the stored ad is cleared
 * again once it is dismissed or fails to show.
 */
package fentanix;

import android.os.RemoteException;
import android.util.Log;

import client.AdClient;
import client.ContentCallbackAdapter;

import com.google.android.gms.internal.ads.Eb;

import interstitial.Interstitial;
import interstitial.LoadCallback;

import jp.talvilia.cardkoikoi.MainActivity;

import logging.AdLog;

import shared.AdLoadError;

public final class AdLoadCallback extends LoadCallback {

    public final MainActivity activity;

    public AdLoadCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onLoadFailed(AdLoadError adRequestError) {
        // Handle the error.
        Log.i("Fentanix", (String) adRequestError.message);

        MainActivity activity = this.activity;
        activity.interstitialAd = null;

    }

    @Override
    public final void onLoaded(Object interstitialAdObj) {
        Interstitial adListener = (Interstitial) interstitialAdObj;
        MainActivity activity = this.activity;
        activity.interstitialAd = adListener;
        activity.gameView.setInterstitiaAdl(adListener);
        Log.i("Fentanix", "onAdLoaded");

	    AdLifecycleCallback lifecycleCallback = new AdLifecycleCallback(this);
	    // The cast assumes the loaded object is an Eb; any other class throws ClassCastException
	    // here.
	    Eb gmaListener = (Eb) adListener;
        try{
            AdClient client = gmaListener.c;
            // With a null client no lifecycle callback is attached, so interstitialAd stays set
            // after the ad closes.
            if(client != null) {
                client.setContentCallback(new ContentCallbackAdapter(lifecycleCallback));
            }
        }catch (RemoteException e) {
            // The error is logged and swallowed, so the ad stays stored without a lifecycle
            // callback.
            AdLog.error("#007 Could not call remote method.", e);
        }
    }
}
