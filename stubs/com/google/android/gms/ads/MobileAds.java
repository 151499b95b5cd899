// Stand-in for the ads SDK's MobileAds: initialize(context, listener). The ad service is not
// rebuilt, so there is nothing to start and no status to report.
package com.google.android.gms.ads;

import android.content.Context;

import base.Listener;

public final class MobileAds {
    private MobileAds() {
    }

    public static void a(Context context, Listener listener) {
    }
}
