/*
 * Abstract data-binding class for the bill information screen. It holds final references to the
 * organization logo and name, seven per-organization CardView panels and a pay button. It also
 * holds a BaseTransaction model that a subclass receives through setPaymentInfo. The constructor
 * hands the binding component, root view and local field count to ViewDataBinding and stores each
 * view. inflate builds the activity_bill_info layout with the default binding component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.model.BaseTransaction;
import com.seldelia.telecashcustomerapp.R;

public abstract class ActivityBillInfoBinding extends ViewDataBinding {

    public final ImageView billOrganizationLogo;
    public final TextView billOrganizationName;
    public final CardView chapaiBillInfoView;
    public final CardView descoBillInfoView;
    public final CardView dhakaWasaBillInfoView;
    public final CardView dpdcBillInfoView;
    public final CardView kgdclBgdclBillInfoView;
    public final CardView nescoBillInfoView;
    public final CardView pcvBillInfoView;
    public final Button payButton;

    /**
     * The constructor never assigns this model, so it stays null after construction until
     * setPaymentInfo supplies one.
     */
    public BaseTransaction paymentInfo;

    public abstract void setPaymentInfo(BaseTransaction model);

    public ActivityBillInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView billOrganizationLogo
            , TextView billOrganizationName
            , CardView chapaiBillInfoView
            , CardView descoBillInfoView
            , CardView dhakaWasaBillInfoView
            , CardView dpdcBillInfoView
            , CardView kgdclBgdclBillInfoView
            , CardView nescoBillInfoView
            , CardView pcvBillInfoView
            , Button payButton
            , LinearLayout viewContainer
            ) {
        // ViewDataBinding uses the local field count to size the slots that observe models for
        // change callbacks.
        super(_bindingComponent, _root, _localFieldCount);
        this.billOrganizationLogo = billOrganizationLogo;
        this.billOrganizationName = billOrganizationName;
        this.chapaiBillInfoView = chapaiBillInfoView;
        this.descoBillInfoView = descoBillInfoView;
        this.dhakaWasaBillInfoView = dhakaWasaBillInfoView;
        this.dpdcBillInfoView = dpdcBillInfoView;
        this.kgdclBgdclBillInfoView = kgdclBgdclBillInfoView;
        this.nescoBillInfoView = nescoBillInfoView;
        this.pcvBillInfoView = pcvBillInfoView;
        this.payButton = payButton;
    }

    /**
     * Follows LayoutInflater rules: when attachToRoot is true the new layout is added to root;
     * otherwise root only supplies layout parameters.
     */
    public static ActivityBillInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_bill_info, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

}
