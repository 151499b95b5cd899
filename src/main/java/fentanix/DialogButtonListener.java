/*
 * Handles a MessageDialogFragment button press. A buttonType of 0 reports "OK" and any other value
 * reports "CANCEL" to the game view's onActivityResult, together with the request code read from
 * the dialog's p under "MYREQCODE". It then calls D(false, false) on the dialog.
 */
package fentanix;

import android.content.DialogInterface;
import android.content.Intent;

import jp.talvilia.cardkoikoi.MainActivity;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final MessageDialogFragment dialog;
    public final int buttonType;

    public DialogButtonListener(MessageDialogFragment dialog, int buttonType) {
        this.buttonType = buttonType;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i2) {
        switch (buttonType) {
        case 0: {
            int requestCode = dialog.p.getInt("MYREQCODE");
            Intent result = new Intent();
            result.putExtra("BUTTON", "OK");
            ((MainActivity) dialog.i()).gameView.onActivityResult(requestCode, result);
            dialog.D(false, false);
            break;
        }
        default: {
            int requestCode = dialog.p.getInt("MYREQCODE");
            Intent result = new Intent();
            result.putExtra("BUTTON", "CANCEL");
            ((MainActivity) dialog.i()).gameView.onActivityResult(requestCode, result);
            dialog.D(false, false);
            break;
        }
        }
    }
}
