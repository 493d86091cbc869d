/*
 * Forwards an amount submitted from an EnterAmountView to the mobile-recharge model held by the
 * owning binding, together with that binding's context.
 */
package app.ui.listeners;

import app.model.MobileRechargeModel;
import app.ui.binding.ActivityMobileRechargeBindingImpl;

import com.seldelia.telecashcustomerapp.customview.EnterAmountView;

public final class AmountListener implements EnterAmountView.AmountSubmitListener {
    public final AmountHost owner;
    public final int position;

    public AmountListener(AmountHost owner, int position){
        this.owner = owner; this.position = position;
    }

    @Override
    public void onAmountSubmitted(String amountText) {
        // The owner must be an ActivityMobileRechargeBindingImpl; any other AmountHost throws
        // ClassCastException here.
        ActivityMobileRechargeBindingImpl binding = (ActivityMobileRechargeBindingImpl) owner;
        MobileRechargeModel model = binding.model;
        // If no model is bound yet, the submitted amount is dropped.
        if (model != null) {
            model.onSubmitAmount(amountText, binding.getRoot().getContext());
        }
    }

    /**
     * Marker interface with no methods; it only types the owner.
     */
    public interface AmountHost{

    }
}
