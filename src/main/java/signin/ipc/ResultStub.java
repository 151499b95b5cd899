/*
 * Reads incoming Binder transactions for ResultService in an abstract local stub. Codes at or
 * below 16777215 must carry this interface's descriptor, and larger codes are offered to Binder's
 * own onTransact first. Recognised codes 3, 4, 6, 7, 8 and 9 read their parcelables in the order
 * the sender wrote them; only code 8 passes its response on, posting a ResultTask to the client's
 * handler. Every recognised code ends by writing a no-exception reply and returning true.
 */
package signin.ipc;

import client.ResultClient;
import auth.AuthResult;
import reader.ParcelReader;
import widget.ResultTask;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

/**
 * Local Binder stub that reads the incoming ResultService transactions.
 * */
public abstract class ResultStub extends Binder implements ResultService, IInterface {

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int what, Parcel data, Parcel reply, int flags) throws RemoteException {
        return handleTransaction(what, data, reply, flags);
    }

    public final boolean handleTransaction(int what, Parcel data, Parcel reply, int flags) throws RemoteException {
        // A large code that Binder's own handling does not accept falls into the switch below and
        // returns false through the default branch, since no case is that large.
        if (what > 16777215) {
            if (super.onTransact(what, data, reply, flags)) {
                return true;
            }
        } else {
            // Throws if the caller's interface token does not match this stub's descriptor, so
            // mismatched callers never reach the switch.
            data.enforceInterface(this.getInterfaceDescriptor());
        }
        switch (what)
        {
            case 3:
            {
                // Parcelables must be read in the same order the caller wrote them: the AuthResult
                // first, then the activity result.
                AuthResult authResult = (AuthResult) ParcelReader.readParcelable(data, AuthResult.CREATOR);
                ActivityResultParcel activityResult = (ActivityResultParcel) ParcelReader.readParcelable(data, ActivityResultParcel.CREATOR);
                break;
            }
            case 4:
            {
                Status status = (Status) ParcelReader.readParcelable(data, Status.CREATOR);
                break;
            }
            case 6:
            {
                Status status = (Status) ParcelReader.readParcelable(data, Status.CREATOR);
                break;
            }
            case 7:
            {
                Status status = (Status) ParcelReader.readParcelable(data, Status.CREATOR);
                GoogleSignInAccount account = (GoogleSignInAccount) ParcelReader.readParcelable(data, GoogleSignInAccount.CREATOR);
                break;
            }
            case 8:
            {
                AuthResponseParcel responseParcel = (AuthResponseParcel) ParcelReader.readParcelable(data, AuthResponseParcel.CREATOR);
                // Hand the response over to the client's handler
                ResultClient client = (ResultClient) this;
                // The response is handed to the client's handler with tag 21 instead of being
                // processed on the Binder thread.
                ResultTask task = new ResultTask(client, 21, responseParcel);
                client.handler.post(task);
                break;
            }
            case 9:
            {
                final ScopeListParcel scopeList = (ScopeListParcel) ParcelReader.readParcelable(data, ScopeListParcel.CREATOR);
                break;
            }
            default:
                return false;
        }

        reply.writeNoException();
        return true;
    }

}
