// Stand-in for the ads SDK's query-info loader. No ads service runs here, so the load hands itself,
// with the format and request config it was given, to the callback.
package com.google.android.gms.internal.ads;

import adrequest.FormatType;

import android.content.Context;
import android.os.Bundle;

import callbacks.BannerLoadCallback;

public final class Hd {
    public final FormatType format;
    public final Bundle config;

    // context, adString and kind are unused by this stand-in.
    public Hd(Context context, FormatType format, Bundle config, String adString, int kind) {
        this.format = format;
        this.config = config;
    }

    public void k(BannerLoadCallback callback) {
        callback.onLoaded(this);
    }
}
