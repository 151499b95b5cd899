// Stand-in for the ads SDK's JavaScript session store: the open sessions by id.
package com.google.android.gms.internal.ads;

import java.util.HashMap;

public class Dy {
    public final HashMap<String, yy> d = new HashMap<>();

    public static void a(Dy store, String sessionId) {
        store.d.put(sessionId, new yy());
    }
}
