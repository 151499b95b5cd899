// Stand-in for the ads SDK's AdView: the banner.
package ads;

import android.content.Context;

public final class BannerAdView extends BaseAdView {
    public BannerAdView(Context context) {
        super(context);
    }
}
