/*
 * Declares the views of the mobile-recharge confirmation dialog and the MobileRechargeModel that
 * dialog shows. Views come in through the constructor, and a concrete subclass implements
 * setRecharge() to supply the model.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.model.MobileRechargeModel;

import com.seldelia.telecashcustomerapp.R;

public abstract class MobileRechargeConfirmDialogBinding extends ViewDataBinding {
    public final LinearLayout contactLayout;
    public final LinearLayout mobileNumberLayout;
    /**
     * The PIN entry is exposed as a public final view so callers can read or watch its text.
     */
    public final EditText pinInput;
    public final ImageView iconImage;
    public final TextView contactNameText;
    public final TextView contactNumberText;

    public MobileRechargeModel mRecharge;

    /**
     * levelFor2 is not kept. Subclasses pass views by position in this argument order,
     * not field order.
     */
    public MobileRechargeConfirmDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout contactLayout, LinearLayout mobileNumberLayout, TextView contactNameText, TextView contactNumberText, TextView levelFor2, ImageView iconImage, EditText pinInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contactLayout = contactLayout;
        this.mobileNumberLayout = mobileNumberLayout;
        this.pinInput = pinInput;
        this.iconImage = iconImage;
        this.contactNameText = contactNameText;
        this.contactNumberText = contactNumberText;
    }

    public abstract void setRecharge(MobileRechargeModel recharge);

    /**
     * No parent is passed and attachToRoot is false, so the caller must attach the returned root
     * view itself.
     */
    public static MobileRechargeConfirmDialogBinding inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.mobile_recharge_confirm_dialog,
                null, false, DataBindingUtil.getDefaultComponent());
    }

}
