/*
 * Packs a version number, an AuthResult and a Payload into a Parcel: the version goes out as int
 * field 1, and the two parcelables go out as fields 2 and 3 inside one header.
 */
package signin.ipc;

import parcel.ParcelWriter;
import auth.AuthResult;
import common.Payload;
import model.ParcelBase;
import creator.ParcelCreator;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable wrapper of an AuthResponse transmitted across the IPC boundary.
 * */
public final class AuthResponseParcel extends ParcelBase {

    /**
     * ResultStub's transaction 8 reads through this creator, then forwards the result to the
     * client handler.
     */
    public static final Parcelable.Creator<AuthResponseParcel> CREATOR = new ParcelCreator(18);

    public final int version;
    public final AuthResult clientInfo;
    public final Payload payload;

    public AuthResponseParcel(int version, AuthResult clientInfo, Payload payload) {
        this.version = version;
        this.clientInfo = clientInfo;
        this.payload = payload;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int headerStart = ParcelWriter.beginHeader(dest, 20293);
        ParcelWriter.writeHeader(dest, 1, 4);
        // Field 1 is written as a 4-byte int header followed by the value.
        dest.writeInt(this.version);
        ParcelWriter.writeParcelable(dest, 2, this.clientInfo, flags);
        ParcelWriter.writeParcelable(dest, 3, this.payload, flags);
        ParcelWriter.endHeader(dest, headerStart);
    }
}
