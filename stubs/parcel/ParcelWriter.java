// Stand-in for the sign-in library's safe-parcel writer: each field goes under its number with
// a header of field number and size, so a reader can skip the fields it does not know.
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class ParcelWriter {
    private ParcelWriter() {
    }

    /** Opens a block under the given number; returns the offset endHeader needs. */
    public static int beginHeader(Parcel dest, int number) {
        writeHeader(dest, number, 0);
        return dest.dataPosition();
    }

    /** Fills in the size of the block opened at start. */
    public static void endHeader(Parcel dest, int start) {
        int end = dest.dataPosition();
        dest.setDataPosition(start - 4);
        dest.writeInt(end - start);
        dest.setDataPosition(end);
    }

    public static void writeHeader(Parcel dest, int field, int size) {
        dest.writeInt(field);
        dest.writeInt(size);
    }

    public static void writeParcelable(Parcel dest, int field, Parcelable value, int flags) {
        if (value == null) {
            return;
        }
        int start = beginHeader(dest, field);
        value.writeToParcel(dest, flags);
        endHeader(dest, start);
    }

    public static void writeTypedList(Parcel dest, int field, List<? extends Parcelable> list) {
        if (list == null) {
            return;
        }
        int start = beginHeader(dest, field);
        dest.writeParcelableList(list, 0);
        endHeader(dest, start);
    }

    public static void writeString(Parcel dest, int field, String value) {
        if (value == null) {
            return;
        }
        int start = beginHeader(dest, field);
        dest.writeString(value);
        endHeader(dest, start);
    }
}
