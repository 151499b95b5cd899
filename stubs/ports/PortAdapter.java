// Stand-in for the WebView support library's WebMessagePort adapter over a port's invocation
// handler.
package ports;

import java.lang.reflect.InvocationHandler;

public class PortAdapter {
    public final InvocationHandler handler;

    public PortAdapter(InvocationHandler handler) {
        this.handler = handler;
    }
}
