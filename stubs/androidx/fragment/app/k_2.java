// Stand-in for AndroidX's DialogFragment, on the framework's DialogFragment: E() builds the
// dialog, m() runs when it starts, p holds the arguments, i() is the activity, D() dismisses.
package androidx.fragment.app;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

public abstract class k_2 extends DialogFragment {
    public Bundle p;
    // The shown dialog.
    public Dialog k0;
    // Set by m(), as Fragment.onStart marks that the start went through.
    public boolean M;

    public abstract Dialog E();

    public abstract void m();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        p = getArguments();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        k0 = E();
        return k0;
    }

    @Override
    public final void onStart() {
        super.onStart();
        M = false;
        m();
        if (!M) {
            throw new IllegalStateException("m() did not mark the start");
        }
    }

    public final Activity i() {
        return getActivity();
    }

    // fromOnDismiss: the framework's dismiss covers the dialog and the fragment either way.
    public final void D(boolean allowStateLoss, boolean fromOnDismiss) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }
}
