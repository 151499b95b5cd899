// Stand-in for the ads SDK's flag store: flag values by key, which a caller can set.
package config;

import com.google.android.gms.internal.ads.Z8;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ClientConfig {
    public static final ClientConfig instance = new ClientConfig();

    public final Map<String, Object> flags = new ConcurrentHashMap<>();

    private ClientConfig() {
        flags.put(Z8.BACKGROUND_LOADING, Boolean.FALSE);
        flags.put(Z8.ib, Boolean.FALSE);
        flags.put(Z8.K9, Boolean.TRUE);
        flags.put(Z8.L9, 3);
    }
}
