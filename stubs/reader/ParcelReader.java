// Stand-in for the sign-in library's binder argument reader: a Parcelable argument is a flag
// (0 for null) followed by the object.
package reader;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelReader {
    private ParcelReader() {
    }

    public static <T> T readParcelable(Parcel data, Parcelable.Creator<T> creator) {
        return data.readInt() == 0 ? null : creator.createFromParcel(data);
    }
}
