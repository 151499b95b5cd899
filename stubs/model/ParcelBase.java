// Stand-in for the sign-in library's safe-parcelable base: the Parcelable base of the IPC parcels.
package model;

import android.os.Parcelable;

public abstract class ParcelBase implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
