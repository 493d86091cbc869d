/*
 * Click listener that dismisses the CustomAlertDialog passed to its constructor on each click;
 * showForgetPinDialog attaches it to its Cancel button.
 */
package app.mirilor.util;

import android.view.View;

import com.seldelia.telecashcustomerapp.customview.CustomAlertDialog;

public final class DismissDialogListener implements View.OnClickListener {

    private final CustomAlertDialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    public DismissDialogListener(CustomAlertDialog dialog) {
        super();
        this.dialog = dialog;
    }
}
