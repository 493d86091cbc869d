/*
 * Holds the two views of the bill-pay layout, an organization type view and a frame container, and
 * inflates that layout into a concrete binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.seldelia.telecashcustomerapp.R;
import com.seldelia.telecashcustomerapp.customview.OrganizationTypeView;

public abstract class BillPayBinding extends ViewDataBinding {
    // views
    public final OrganizationTypeView organizationTypeView;
    public final FrameLayout container;

    public BillPayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , OrganizationTypeView organizationTypeView, FrameLayout container
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.organizationTypeView = organizationTypeView;
        this.container = container;
    }

    /**
     * Inflates activity_bill_pay through the default binding component; the returned object is the
     * subclass bound to that layout.
     */
    public static BillPayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_bill_pay, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
