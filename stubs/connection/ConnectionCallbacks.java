// Stand-in for Play services' connection progress callbacks that a bridge passes on.
package connection;

public interface ConnectionCallbacks {
    void onProgress(int progress);

    void onFinish();
}
