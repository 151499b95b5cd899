// Stand-in for AndroidX core's InputContentInfoCompat implementation: the accessors of an
// InputContentInfo.
package input;

import android.content.ClipDescription;
import android.net.Uri;

public interface ContentInfoAccess {
    Uri getContentUri2();

    ClipDescription getDescription();

    Uri getLinkUri2();

    Object getInputContentInfo();

    void requestPermission2();
}
