// Stand-in for an ads SDK event passed to listeners.
package com.google.android.gms.internal.ads;

public class r4 {
}
