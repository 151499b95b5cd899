/*
 * Carries an activity result (request code, result code and the returned Intent) through a Parcel.
 * writeToParcel begins a header, writes the two ints as fields 1 and 2 and the Intent as field 3,
 * then ends the header at its start position.
 */
package signin.ipc;

import parcel.ParcelWriter;
import model.ParcelBase;
import creator.ParcelCreator;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable wrapper of an Activity result transmitted across the IPC boundary.
 * */
public final class ActivityResultParcel extends ParcelBase {

    /**
     * ResultStub's transaction 3 reads instances through this creator, so the field ids written
     * below must match what it reads.
     */
    public static final Parcelable.Creator<ActivityResultParcel> CREATOR = new ParcelCreator(15);

    public final int requestCode;
    public final int resultCode;
    public final Intent data;

    public ActivityResultParcel(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int headerStart = ParcelWriter.beginHeader(dest, 20293);
        // The 4 paired with field id 1 matches the four bytes that writeInt appends.
        ParcelWriter.writeHeader(dest, 1, 4);
        dest.writeInt(this.requestCode);
        ParcelWriter.writeHeader(dest, 2, 4);
        dest.writeInt(this.resultCode);
        ParcelWriter.writeParcelable(dest, 3, this.data, flags);
        ParcelWriter.endHeader(dest, headerStart);
    }
}
