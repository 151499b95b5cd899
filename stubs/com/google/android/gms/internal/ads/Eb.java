// Stand-in for the ads SDK's loaded interstitial (its implementation class): the ad and its
// client c.
package com.google.android.gms.internal.ads;

import android.app.Activity;

import client.AdClient;
import client.ContentCallbackAdapter;
import interstitial.Interstitial;

public final class Eb extends Interstitial {
    public final AdClient c;

    public Eb(AdClient client) {
        this.c = client;
    }

    @Override
    public void show(Activity activity) {
        ContentCallbackAdapter adapter = c.contentCallback;
        if (adapter != null) {
            adapter.callback.onShown();
            adapter.callback.onDismissed();
        }
    }
}
