// Stand-in for the ads SDK's flag definitions: the keys of the flags in ClientConfig.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class Z8 {
    public static final String BACKGROUND_LOADING = "background_loading";
    public static final String ib = "banner_query_in_background";
    public static final String K9 = "signal_webview_retry";
    public static final String L9 = "signal_webview_retry_limit";

    private Z8() {
    }

    // The SDK loads its flags from the context here; the stand-in's flags live in ClientConfig.
    public static void a(Context context) {
    }
}
