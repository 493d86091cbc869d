/*
 * Declares the view fields of the bill-organization layout (an organization type view, a text
 * input and a container) and inflates that layout into a concrete binding. The constructor only
 * stores the views it receives; the subclass decides which inflated view fills each field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.seldelia.telecashcustomerapp.R;
import com.seldelia.telecashcustomerapp.customview.OrganizationTypeView;

public abstract class BillOrganizationBinding extends ViewDataBinding {
    // views
    public final OrganizationTypeView organizationTypeView;
    public final EditText editText;
    public final LinearLayout container;

    public BillOrganizationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , OrganizationTypeView organizationTypeView, EditText editText, LinearLayout container
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.organizationTypeView = organizationTypeView;
        this.editText = editText;
        this.container = container;
    }

    /**
     * Inflates activity_bill_organization with the default binding component; with attachToRoot
     * false, root only supplies layout parameters.
     */
    public static BillOrganizationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_bill_organization, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
