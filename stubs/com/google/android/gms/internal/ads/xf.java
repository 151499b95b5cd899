// Stand-in for the ads SDK's event receiver that a listener forwards to.
package com.google.android.gms.internal.ads;

public interface xf {
    void c(r4 event);
}
