// Stand-in for the sign-in service's resolution (connection result): a Parcelable holding its
// error code and message.
package common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes the error code, then the message; createFromParcel must read them back in that order.
 */
public final class ResolutionInfo implements Parcelable {
    public static final Parcelable.Creator<ResolutionInfo> CREATOR = new Parcelable.Creator<ResolutionInfo>() {
        @Override
        public ResolutionInfo createFromParcel(Parcel in) {
            return new ResolutionInfo(in.readInt(), in.readString());
        }

        @Override
        public ResolutionInfo[] newArray(int size) {
            return new ResolutionInfo[size];
        }
    };

    public final int errorCode;
    public final String message;

    public ResolutionInfo(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(errorCode);
        dest.writeString(message);
    }
}
