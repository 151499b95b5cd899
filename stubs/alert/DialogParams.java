// Stand-in for AppCompat's AlertController.AlertParams: what the alert dialog is built from.
package alert;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Unlike AppCompat's AlertParams, this stub has no title text, message, icon, items or neutral
 * button.
 */
public final class DialogParams {
    public final Context context;
    public View titleView;
    public View contentView;
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public CharSequence negativeText;
    public DialogInterface.OnClickListener negativeListener;

    public DialogParams(Context context) {
        this.context = context;
    }
}
