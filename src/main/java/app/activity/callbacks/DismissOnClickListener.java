/*
 * Stateless dialog button listener that only dismisses the dialog; callers share the single
 * instance, since the constructor is private.
 */
package app.activity.callbacks;

import android.content.DialogInterface;

public final class DismissOnClickListener implements DialogInterface.OnClickListener {
    public static final DismissOnClickListener instance = new DismissOnClickListener();

    private DismissOnClickListener() {

    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
