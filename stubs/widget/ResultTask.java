// Stand-in for the sign-in client's posted task: kind 21 hands an AuthResponseParcel to the
// client on the thread of the handler it runs on.
package widget;

import client.ResultClient;
import signin.ipc.AuthResponseParcel;

public final class ResultTask implements Runnable {
    private final ResultClient client;
    private final int kind;
    private final AuthResponseParcel response;

    public ResultTask(ResultClient client, int kind, AuthResponseParcel response) {
        this.client = client;
        this.kind = kind;
        this.response = response;
    }

    @Override
    public void run() {
        if (kind == 21) {
            client.response = response;
        }
    }
}
