/*
 * Declares the bill form binding: it holds the account chooser view plus the bill model and
 * chooser listener variables, which the subclass setters assign before scheduling a rebind.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.model.DhakaWasaBillModel;

import com.seldelia.telecashcustomerapp.customview.AccountChooserView;

public abstract class DhakaWasaBillBinding extends ViewDataBinding {

    public final AccountChooserView accountChooser;

    /**
     * Read by executeBindings and the inverse listeners; set it through the setters so that dirty
     * bits are raised.
     */
    public DhakaWasaBillModel dhakaWasaBill;
    public AccountChooserView.OnChooseAccountListener listener;

    public DhakaWasaBillBinding(Object bindingComponent, View root, int localFieldCount,
            AccountChooserView accountChooser) {
            super(bindingComponent, root, localFieldCount);
        this.accountChooser = accountChooser;
    }

    public abstract void setDhakaWasaBill(DhakaWasaBillModel dhakaWasaBill);

    public abstract void setListener(AccountChooserView.OnChooseAccountListener listener);
}
