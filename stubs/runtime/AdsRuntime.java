// Stand-in for the ads SDK's runtime: its exception reporter logs what it is given.
package runtime;

import adsutil.AdLog;

public final class AdsRuntime {
    public static final AdsRuntime instance = new AdsRuntime();

    public final ExceptionReporter exceptionReporter = new ExceptionReporter();

    private AdsRuntime() {
    }

    public static final class ExceptionReporter {
        public void report(String where, Throwable error) {
            AdLog.error(where, error);
        }
    }
}
