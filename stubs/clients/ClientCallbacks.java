// Stand-in for Play services' client progress callbacks.
package clients;

public interface ClientCallbacks {
    void onProgress(int progress);

    void onFinish();
}
