// Stand-in for the ads SDK's JavaScript session service; l holds its sessions.
package com.google.android.gms.internal.ads;

public class vw {
    public final Dy l = new Dy();
}
