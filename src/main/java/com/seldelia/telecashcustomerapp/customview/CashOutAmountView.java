/*
 * Cash-out amount entry built on an inflated CashOutAmountBinding. It shows a title and hint from
 * XML and an agent area with either a picked Contact or a typed number. An amount input receives
 * the submit listener and the available balance. Attributes are read before binding, so bindViews
 * can copy title and hint straight into the views.
 */
package com.seldelia.telecashcustomerapp.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.seldelia.telecashcustomerapp.R;
import app.model.AccountInfo;
import app.model.Contact;
import app.ui.binding.CashOutAmountBinding;

public class CashOutAmountView extends LinearLayout {

    public String title;
    public String hint;
    public CashOutAmountBinding binding;
    /**
     * Holds either a Contact or a String number. setAgentInfoOrNumber treats anything that is not
     * a Contact as a String.
     */
    public Object agentInfo;

    // Setter
    public void setAgentInfoOrNumber(Object agentInfo) {

        Log.d("SET_AGENT", "called");
        this.agentInfo = agentInfo;
        // Both containers are hidden first. A null argument then leaves neither shown, and
        // switching between contact and number never leaves the old one visible.
        binding.agentInfoContainer.setVisibility(GONE);
        binding.agentNumberContainer.setVisibility(GONE);

        if (agentInfo != null) {
            if (agentInfo instanceof Contact) {

                Contact contact = (Contact) agentInfo;
                binding.setContact(contact);
                binding.agentNumberContainer.setVisibility(VISIBLE);


            } else {
                binding.agentInfoContainer.setVisibility(VISIBLE);
                // Any value that is not a Contact is cast to String, so another type throws
                // ClassCastException here.
                binding.placeholderFormToNumber.setText((String) agentInfo);
            }
        }
    }

    /**
     * Every constructor creates binding. Without attributes the title and hint stay empty.
     */
    public CashOutAmountView(Context context) {
        super(context);
        bindViews();
    }

    public CashOutAmountView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Must come before bindViews, which copies title and hint into the views only once. Later
        // changes to these fields are not shown.
        readAttributes(attrs);
        bindViews();
    }

    public CashOutAmountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        readAttributes(attrs);
        bindViews();
    }

    public final void bindViews() {

        // With attachToParent true, the inflated layout becomes this view's child.
        binding = CashOutAmountBinding.inflate(LayoutInflater.from(getContext()), this, true);

        binding.placeholderFormToInfo.setText(title);
        binding.agentNumber.setText(hint);
    }

    public final void readAttributes(AttributeSet attrs) {

        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.CashOutAmountView, 0, 0);

        try {
            // title comes from android:title and hint from android:hint.
            title = typedArray.getString(R.styleable.CashOutAmountView_android_title);
            hint = typedArray.getString(R.styleable.CashOutAmountView_android_hint);
        } finally {
            typedArray.recycle();
        }


    }

    public void setAmountSubmitListener(EnterAmountView.AmountSubmitListener listener) {

        // A null listener is ignored, so any listener set earlier stays in place.
        if (listener != null)
            binding.amountInput.setAmountSubmitListener(listener);
    }

    public void setAvailableBalance(AccountInfo accountInfo) {

        if (accountInfo != null) {
            // Formats the balance with two decimals, so 1234.5 becomes "1234.50". The decimal
            // separator follows the default locale, and a null account leaves the input unchanged.
            binding.amountInput.setAvailableBalance(String.format("%.2f", accountInfo.getAccountBalance()));
        }
    }
}
