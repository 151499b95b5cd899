// Stand-in for the sign-in client's result callback: the ResultStub that receives the service's
// replies, the handler they are posted to, and the last response it was handed.
package client;

import android.os.Handler;

import signin.ipc.AuthResponseParcel;
import signin.ipc.ResultStub;

public class ResultClient extends ResultStub {
    public final Handler handler;
    public AuthResponseParcel response;

    public ResultClient(Handler handler) {
        this.handler = handler;
        attachInterface(this, DESCRIPTOR);
    }
}
