/*
 * Checks the sign-in IPC layer under Robolectric: that each Parcelable reads back through its
 * CREATOR, and that ResultClient dispatches binder calls. roundTrip serialises a value and reads
 * it back. call builds the request parcel that transact reads: the interface token first, then
 * each argument. The dispatch tests then check three things: which codes are accepted, that every
 * argument is consumed, and that the response only appears once the main looper has run the
 * client's handler.
 */
package signin.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;

import auth.AuthResult;
import client.ResultClient;
import common.Payload;
import common.ResolutionInfo;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SignInIpcTest {

    /**
     * Writes the value, rewinds and reads a copy through the creator. The dataAvail check fails if
     * the creator reads fewer bytes than writeToParcel wrote, so a skipped or extra field shows up
     * here rather than as corrupt later fields.
     */
    private static <T> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // Without rewinding, the creator would start reading at the end of what was just written.
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        assertEquals(0, parcel.dataAvail());
        parcel.recycle();
        return copy;
    }

    /** Writes a binder call's arguments: the interface token, then each Parcelable behind a 1. */
    private static Parcel call(String descriptor, Parcelable... args) {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        for (Parcelable arg : args) {
            // The leading 1 is the non-null marker that AIDL-style readers check before reading a
            // Parcelable. These tests never send a null argument, which would be a 0.
            data.writeInt(1);
            arg.writeToParcel(data, 0);
        }
        return data;
    }

    @Test
    public void parcelsReadBackThroughTheirCreators() {
        ActivityResultParcel activity = roundTrip(
                new ActivityResultParcel(7, -1, new Intent("signin.DONE")), ActivityResultParcel.CREATOR);
        assertEquals(7, activity.requestCode);
        assertEquals(-1, activity.resultCode);
        assertEquals("signin.DONE", activity.data.getAction());

        ArrayList<Status> scopes = new ArrayList<>();
        scopes.add(new Status(1, "email"));
        scopes.add(new Status(2, "profile"));
        ScopeListParcel scopeList = roundTrip(new ScopeListParcel("ann@example.org", scopes), ScopeListParcel.CREATOR);
        assertEquals("ann@example.org", scopeList.accountName);
        assertEquals(2, scopeList.scopes.size());
        assertEquals("profile", ((Status) scopeList.scopes.get(1)).statusMessage);

        // ResolutionParcel nests a ResolutionInfo, so this round trip checks both the outer status
        // code and the nested fields.
        ResolutionParcel resolution = roundTrip(
                new ResolutionParcel(4, new ResolutionInfo(6, "resolve")), ResolutionParcel.CREATOR);
        assertEquals(4, resolution.statusCode);
        assertEquals(6, resolution.resolution.errorCode);
        assertEquals("resolve", resolution.resolution.message);

        AuthResponseParcel response = roundTrip(
                new AuthResponseParcel(3, new AuthResult(9), new Payload("token")), AuthResponseParcel.CREATOR);
        assertEquals(3, response.version);
        assertEquals(9, response.clientInfo.code);
        assertEquals("token", response.payload.text);

        // A missing nested object stays missing and the fields after it still read right.
        ActivityResultParcel noData = roundTrip(new ActivityResultParcel(1, 2, null), ActivityResultParcel.CREATOR);
        assertEquals(2, noData.resultCode);
        assertNull(noData.data);
    }

    @Test
    public void responseCodeReachesClientThroughItsHandler() throws Exception {
        ResultClient client = new ResultClient(new Handler(Looper.getMainLooper()));
        Parcel data = call(ResultService.DESCRIPTOR,
                new AuthResponseParcel(2, new AuthResult(5), new Payload("granted")));
        Parcel reply = Parcel.obtain();

        // transact accepts code 8 but does not set response yet. The assertNull shows the result
        // is posted to the client's Handler and only lands once the main looper is idled.
        assertTrue(client.transact(8, data, reply, 0));
        assertNull(client.response);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, client.response.version);
        assertEquals(5, client.response.clientInfo.code);
        assertEquals("granted", client.response.payload.text);
        // Throws only if the reply holds a written exception, so this checks that the call did not
        // fail.
        reply.readException();
    }

    @Test
    public void otherCodesReadTheirArgumentsAndReply() throws Exception {
        ResultClient client = new ResultClient(new Handler(Looper.getMainLooper()));
        Status status = new Status(0, "ok");
        ArrayList<Status> scopes = new ArrayList<>();
        scopes.add(status);
        // Each row holds a transaction code followed by its arguments, in the order they are
        // written. For example, code 3 sends an AuthResult and then an ActivityResultParcel.
        Object[][] calls = {
            {3, new AuthResult(1), new ActivityResultParcel(1, 0, null)},
            {4, status},
            {6, status},
            {7, status, new GoogleSignInAccount("42", "ann@example.org")},
            {9, new ScopeListParcel("ann@example.org", scopes)},
        };
        for (Object[] c : calls) {
            // Drops element 0, the code, leaving only the Parcelable arguments for call.
            Parcelable[] args = new Parcelable[c.length - 1];
            System.arraycopy(c, 1, args, 0, args.length);
            Parcel data = call(ResultService.DESCRIPTOR, args);
            Parcel reply = Parcel.obtain();
            assertTrue(client.transact((Integer) c[0], data, reply, 0));
            // Zero bytes left means the handler for this code read every argument it was sent.
            assertEquals("code " + c[0] + " reads all its arguments", 0, data.dataAvail());
            reply.readException();
        }

        Parcel unknownReply = Parcel.obtain();
        // Code 5 is not handled: transact returns false and writes nothing to the reply, so its
        // size stays 0.
        assertFalse(client.transact(5, call(ResultService.DESCRIPTOR), unknownReply, 0));
        assertEquals(0, unknownReply.dataSize());

        // Binder hands the refusal back to the caller in the reply.
        Parcel refused = Parcel.obtain();
        // The interface token does not match ResultService.DESCRIPTOR. The return value is not
        // checked here; what matters is that the SecurityException is written into the reply, and
        // readException rethrows it.
        client.transact(4, call("other.Service", status), refused, 0);
        assertThrows(SecurityException.class, refused::readException);
        shadowOf(Looper.getMainLooper()).idle();
        // Idling the looper after the refused call still leaves response null, so nothing was
        // posted to the handler.
        assertNull(client.response);
    }

    @Test
    public void serviceProxyKeepsBinderAndDescriptor() {
        Binder binder = new Binder();
        // The test checks only that the binder and descriptor are kept; the third argument is not
        // asserted.
        ServiceProxy proxy = new ServiceProxy(binder, ResultService.DESCRIPTOR, 1);
        assertSame(binder, proxy.binder);
        assertEquals(ResultService.DESCRIPTOR, proxy.descriptor);
    }
}
