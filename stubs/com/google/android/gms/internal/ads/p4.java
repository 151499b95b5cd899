// Stand-in for the ads SDK's future callback: e on success, y on failure.
package com.google.android.gms.internal.ads;

public interface p4 {
    void e(Object result);

    void y(Throwable error);
}
