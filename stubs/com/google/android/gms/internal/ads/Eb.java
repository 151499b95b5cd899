// Stand-in for the ads SDK's loaded interstitial (its implementation class): the ad and its
// client c.
package com.google.android.gms.internal.ads;

import client.AdClient;
import interstitial.Interstitial;

public final class Eb extends Interstitial {
    public final AdClient c;

    public Eb(AdClient client) {
        this.c = client;
    }
}
