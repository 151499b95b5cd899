/*
 * Passes the IBinder, string and int straight to H6's constructor and adds nothing else.
 */
package signin.ipc;

import android.os.IBinder;

import com.google.android.gms.internal.ads.H6;

/** @noinspection unused*/
public final class ServiceProxy extends H6 {

    public ServiceProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
