// Stand-in for the WebView support library's WebMessageCompat: data of type 0 (String) or 1
// (array buffer), and its ports.
package messaging;

import ports.PortAdapter;

public class PortMessage {
    public final Object data;
    public final int dataType;
    public final PortAdapter[] ports;

    public PortMessage(String data, PortAdapter[] ports) {
        this.data = data;
        this.dataType = 0;
        this.ports = ports;
    }

    public PortMessage(byte[] data, PortAdapter[] ports) {
        this.data = data;
        this.dataType = 1;
        this.ports = ports;
    }
}
