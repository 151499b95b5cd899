// Stand-in for the ads SDK's event listener interface.
package com.google.android.gms.internal.ads;

public interface pD {
    void j(r4 event);
}
