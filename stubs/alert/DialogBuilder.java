// Stand-in for AppCompat's AlertDialog.Builder: build() makes a framework AlertDialog from the
// params.
package alert;

import android.app.AlertDialog;
import android.content.Context;

public final class DialogBuilder {
    public final DialogParams params;

    public DialogBuilder(Context context) {
        params = new DialogParams(context);
    }

    // A button with no text is left out.
    public AlertDialog build() {
        return new AlertDialog.Builder(params.context)
                .setCustomTitle(params.titleView)
                .setView(params.contentView)
                .setPositiveButton(params.positiveText, params.positiveListener)
                .setNegativeButton(params.negativeText, params.negativeListener)
                .create();
    }
}
