// Stand-in for the ads SDK's ping thread: sends a GET to the URL it is given.
package ping;

import adsutil.AdLog;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public final class PingThread extends Thread {
    private final String url;

    // kind is the shrinker's merged-class selector; this class has one kind.
    public PingThread(int kind, String url) {
        this.url = url;
    }

    @Override
    public void run() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                connection.getResponseCode();
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            AdLog.error("Ping failed: " + url, e);
        }
    }
}
