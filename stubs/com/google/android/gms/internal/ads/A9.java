// Stand-in for the ads SDK's flag holder: j is the background-loading flag, read from ClientConfig.
package com.google.android.gms.internal.ads;

import config.ClientConfig;

public final class A9 {
    public static final A9 j = new A9(Z8.BACKGROUND_LOADING);

    private final String key;

    private A9(String key) {
        this.key = key;
    }

    public Object k() {
        return ClientConfig.instance.flags.get(key);
    }
}
