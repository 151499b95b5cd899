// Stand-in for the ads SDK's JavaScript session: a() finishes it.
package com.google.android.gms.internal.ads;

public class yy {
    public boolean finished;

    public void a() {
        finished = true;
    }
}
