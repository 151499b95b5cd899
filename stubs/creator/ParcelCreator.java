// Stand-in for the sign-in library's shared safe-parcel creator: rebuilds the IPC parcel of its
// kind from the numbered fields that parcel's writeToParcel writes.
package creator;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import auth.AuthResult;
import common.Payload;
import common.ResolutionInfo;
import signin.ipc.ActivityResultParcel;
import signin.ipc.AuthResponseParcel;
import signin.ipc.ResolutionParcel;
import signin.ipc.ScopeListParcel;

import java.util.ArrayList;

@SuppressWarnings("rawtypes")
public final class ParcelCreator implements Parcelable.Creator {
    private final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        // The block's header is read and dropped without a check; Play services' SafeParcelReader
        // throws unless it holds the object-header id.
        in.readInt();
        int end = in.readInt() + in.dataPosition();
        Object[] fields = new Object[4];
        while (in.dataPosition() < end) {
            int field = in.readInt();
            int next = in.readInt() + in.dataPosition();
            if (field > 0 && field < fields.length) {
                fields[field] = readField(in, field);
            }
            in.setDataPosition(next);
        }
        // A field read past its block's end is let go here, where the library's reader throws on
        // an overread.
        in.setDataPosition(end);
        switch (kind) {
            case 15:
                return new ActivityResultParcel(toInt(fields[1]), toInt(fields[2]), (Intent) fields[3]);
            case 16:
                return new ScopeListParcel((String) fields[2], (ArrayList) fields[1]);
            case 17:
                return new ResolutionParcel(toInt(fields[1]), (ResolutionInfo) fields[2]);
            default: // 18
                return new AuthResponseParcel(toInt(fields[1]), (AuthResult) fields[2], (Payload) fields[3]);
        }
    }

    /** Reads field number field of this kind; a field this kind does not have gives null. */
    private Object readField(Parcel in, int field) {
        switch (kind * 10 + field) {
            case 151:
            case 152:
            case 171:
            case 181:
                return in.readInt();
            case 153:
                return Intent.CREATOR.createFromParcel(in);
            case 161:
                return in.readParcelableList(new ArrayList<>(), ParcelCreator.class.getClassLoader());
            case 162:
                return in.readString();
            case 172:
                return ResolutionInfo.CREATOR.createFromParcel(in);
            case 182:
                return AuthResult.CREATOR.createFromParcel(in);
            case 183:
                return Payload.CREATOR.createFromParcel(in);
            default:
                return null;
        }
    }

    private static int toInt(Object value) {
        return value == null ? 0 : (Integer) value;
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 15:
                return new ActivityResultParcel[size];
            case 16:
                return new ScopeListParcel[size];
            case 17:
                return new ResolutionParcel[size];
            default: // 18
                return new AuthResponseParcel[size];
        }
    }
}
