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

/**
 * View references and the payment value for the bill info screen; subclasses implement
 * setPaymentInfo.
 */
public abstract class ActivityBillInfoBinding extends ViewDataBinding {

    public final ImageView iconView;
    public final TextView titleView;
    public final CardView balanceCard;
    public final CardView billCard;
    public final CardView paymentCard;
    public final CardView historyCard;
    public final CardView helpCard;
    public final CardView supportCard;
    public final CardView profileCard;
    public final Button payButton;

    public BaseTransaction paymentInfo;

    public abstract void setPaymentInfo(BaseTransaction model);

    public ActivityBillInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView iconView
            , TextView titleView
            , CardView balanceCard
            , CardView billCard
            , CardView paymentCard
            , CardView historyCard
            , CardView helpCard
            , CardView supportCard
            , CardView profileCard
            , Button payButton
            , LinearLayout rootLayout
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.titleView = titleView;
        this.balanceCard = balanceCard;
        this.billCard = billCard;
        this.paymentCard = paymentCard;
        this.historyCard = historyCard;
        this.helpCard = helpCard;
        this.supportCard = supportCard;
        this.profileCard = profileCard;
        this.payButton = payButton;
    }

    /**
     * The result is added to root only when attachToRoot is true. Otherwise root only supplies
     * layout parameters, as with LayoutInflater.
     */
    public static ActivityBillInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The cast relies on the binding registered for R.layout.activity_bill_info extending this
        // class.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_bill_info, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

}
