// Stand-in for the ads SDK's query-info callback: told the load that ran.
package callbacks;

import com.google.android.gms.internal.ads.Hd;

public interface BannerLoadCallback {
    void onLoaded(Hd load);
}
