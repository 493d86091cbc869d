/*
 * Declares the login screen binding: of the views passed to its constructor it keeps only the root
 * ConstraintLayout and the version text, plus the version string that the subclass turns into that
 * text.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class LoginBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final TextView versionText;

    /**
     * Set through setVersion so that a rebind is scheduled; assigning the field directly updates
     * nothing.
     */
    public String version;

    public LoginBinding(Object bindingComponent, View root, int localFieldCount,
            EditText accountNumber, EditText accountPin,
            RelativeLayout accountPinLayout, ImageButton login,
            TextView loginTitle, FrameLayout lowerPart,
            ConstraintLayout middlePart, ConstraintLayout rootLayout,
            ConstraintLayout upperPart, TextView versionText) {
            super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.versionText = versionText;
    }

    public abstract void setVersion(String version);
}
