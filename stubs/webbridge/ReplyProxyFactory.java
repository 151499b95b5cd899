// Stand-in for the WebView support library's factory that makes a reply proxy's adapter peer.
package webbridge;

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface;

import java.util.concurrent.Callable;

public final class ReplyProxyFactory implements Callable<Object> {
    private final IsomorphicObjectBoundaryInterface boundary;

    // kind is the shrinker's merged-class selector; this class has one kind.
    public ReplyProxyFactory(int kind, IsomorphicObjectBoundaryInterface boundary) {
        this.boundary = boundary;
    }

    @Override
    public Object call() {
        return new ReplyProxy(boundary);
    }
}
