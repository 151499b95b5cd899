// Stand-in for the ads SDK's executors: background runs tasks off the calling thread.
package adsutil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AdExecutors {
    public static final ExecutorService background = Executors.newCachedThreadPool();

    private AdExecutors() {
    }
}
