/*
 * Flattens a status code and its ResolutionInfo into a Parcel. The code goes out as int field 1
 * and the resolution as parcelable field 2, both inside a header that starts at headerStart and is
 * ended there once both fields are written.
 */
package signin.ipc;

import parcel.ParcelWriter;
import common.ResolutionInfo;
import model.ParcelBase;
import creator.ParcelCreator;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable wrapper of a Resolution transmitted across the IPC boundary.
 * */
public final class ResolutionParcel extends ParcelBase {

    public static final Parcelable.Creator<ResolutionParcel> CREATOR = new ParcelCreator(17);

    public final int statusCode;
    public final ResolutionInfo resolution;

    public ResolutionParcel(int statusCode, ResolutionInfo resolution) {
        this.statusCode = statusCode;
        this.resolution = resolution;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int headerStart = ParcelWriter.beginHeader(dest, 20293);
        ParcelWriter.writeHeader(dest, 1, 4);
        dest.writeInt(this.statusCode);
        ParcelWriter.writeParcelable(dest, 2, this.resolution, flags);
        ParcelWriter.endHeader(dest, headerStart);
    }
}
