/*
 * Holds a list of scopes and an account name and writes them to a Parcel as typed-list field 1 and
 * string field 2 inside a single header.
 */
package signin.ipc;

import parcel.ParcelWriter;
import model.ParcelBase;
import creator.ParcelCreator;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcelable holding a list of scopes plus an account name.
 * */
public final class ScopeListParcel extends ParcelBase {

    /**
     * ResultStub's transaction 9 reads instances through this creator.
     */
    public static final Parcelable.Creator<ScopeListParcel> CREATOR = new ParcelCreator(16);

    public final List scopes;
    public final String accountName;

    /**
     * The constructor takes the account name first, while writeToParcel emits the scopes first as
     * field 1.
     */
    public ScopeListParcel(String accountName, ArrayList scopes) {
        this.scopes = scopes;
        this.accountName = accountName;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int headerStart = ParcelWriter.beginHeader(dest, 20293);
        ParcelWriter.writeTypedList(dest, 1, this.scopes);
        ParcelWriter.writeString(dest, 2, this.accountName);
        ParcelWriter.endHeader(dest, headerStart);
    }
}
