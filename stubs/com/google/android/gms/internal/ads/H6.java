// Stand-in for Google Play services' binder proxy base: keeps the remote binder, the interface
// descriptor and the code it is given.
package com.google.android.gms.internal.ads;

import android.os.IBinder;

public class H6 {
    public final IBinder binder;
    public final String descriptor;
    public final int code;

    public H6(IBinder binder, String descriptor, int code) {
        this.binder = binder;
        this.descriptor = descriptor;
        this.code = code;
    }
}
