// Stand-in for the ads SDK's URL pinger interface.
package adsutil;

public interface UrlPinger {
    PingResult startWorker(String url);
}
