// Stand-in for the WebView support library's BoundaryInterfaceReflectionUtil: views an invocation
// handler as a boundary interface through a dynamic proxy.
package boundary;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public final class BoundaryCaster {
    private BoundaryCaster() {
    }

    public static Object cast(Class<?> type, InvocationHandler handler) {
        if (handler == null) {
            return null;
        }
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler);
    }
}
