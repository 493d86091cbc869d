/*
 * Builds an amount-entry card with preset amount buttons, a text field, a balance label and a
 * submit button. Presets and a mode come from XML attributes. When presets exist, picking a button
 * writes its amount into the field. A text watcher normalizes typed text, checks the matching
 * preset, and enables submit only when the amount does not exceed the shown balance. Submitting
 * passes the text, or null when it is empty, to the registered AmountSubmitListener.
 */
package com.seldelia.telecashcustomerapp.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;


import com.seldelia.telecashcustomerapp.R;

import androidx.core.content.res.ResourcesCompat;

import java.util.Arrays;

public class EnterAmountView extends CardView {
    public TextView availableBalance;
    public RadioGroup amountContainer;
    public ImageButton submitButton;
    public EditText amountInput;
    public CharSequence[] amounts;
    public int amountMode;
    public AmountSubmitListener submitListener;

    /**
     * This constructor reads no attributes, so amounts stays null and setupViews adds no preset
     * buttons, watcher or focus handling.
     */
    public EnterAmountView(Context context) {
        super(context);
        inflate(context, R.layout.enter_amount_layout, this);
        setupViews();
    }

    public EnterAmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.enter_amount_layout, this);
        // Attributes are read before setupViews, because setupViews builds the buttons from
        // amounts.
        readAttributes(attrs);
        setupViews();
    }

    public EnterAmountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.enter_amount_layout, this);
        readAttributes(attrs);
        setupViews();
    }

    /**
     * amounts holds the preset amounts and amountMode holds the mode. The mode defaults to 1; 0 keeps
     * whole numbers only, and any other value keeps decimals.
     */
    public final void readAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.EnterAmountView, 0, 0);
        try {
            amounts = typedArray.getTextArray(R.styleable.EnterAmountView_amounts);
            amountMode = typedArray.getInt(R.styleable.EnterAmountView_amountMode, 1);
        }finally {
            // Recycled in finally so the TypedArray is released even if reading an attribute
            // throws.
            typedArray.recycle();
        }
    }

    public final void setupViews(){
        availableBalance = findViewById(R.id.available_balance);
        amountContainer = findViewById(R.id.amount_container);
        submitButton = findViewById(R.id.submit_amount);
        amountInput = findViewById(R.id.amount);
        // The listener is looked up at click time, so setAmountSubmitListener may be called after
        // setup.
        submitButton.setOnClickListener(v -> {
            if(submitListener != null){
                submitListener.onAmountSubmitted(TextUtils.isEmpty(amountInput.getText()) ? null : amountInput.getText().toString());
            }
        });

        if(amounts != null){
            for(CharSequence amount: amounts){
                RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                // Every button except the last gets a right margin of 10, which spaces the row
                // without trailing space.
                if(Arrays.asList(amounts).indexOf(amount) < amounts.length - 1){
                    params.rightMargin = 10;
                }
                RadioButton radioButton = new RadioButton(getContext());
                radioButton.setLayoutParams(params);
                radioButton.setButtonDrawable(null);
                radioButton.setPadding(10, 5, 10, 5);
                radioButton.setTypeface(ResourcesCompat.getFont(getContext(), R.font.roboto_regular));
                radioButton.setTextSize(12);
                radioButton.setTextColor(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? getResources().getColorStateList(R.color.amount_radio_button_state_color, getContext().getTheme()) : getResources().getColorStateList(R.color.amount_radio_button_state_color));
                radioButton.setBackgroundResource(R.drawable.amount_radio_button_state_drawable);

                radioButton.setText(amount + "৳");
                radioButton.setTag(amount);
                // Each preset must be an integer string, because its value also becomes the button
                // id. That lets the watcher check a button by amount: presets "50" and "100" get
                // ids 50 and 100.
                radioButton.setId(Integer.valueOf(amount.toString()));
                amountContainer.addView(radioButton);
            }
            RadioGroup.OnCheckedChangeListener checkedChangeListener = (group, checkedId) -> {
                // clearCheck reports an id of -1, which finds no view, so nothing is written to
                // the field.
                RadioButton radioButton = findViewById(checkedId);
                if (radioButton != null) {
                    final CharSequence amount = (CharSequence) radioButton.getTag();
                    // Setting the text runs the watcher, which checks this same button again and
                    // updates the submit state; clearFocus then takes focus off the field.
                    amountInput.setText(amount);
                    amountInput.clearFocus();
                }
            };
            amountContainer.setOnCheckedChangeListener(checkedChangeListener);

            // Focusing an empty field writes "0" and moves the caret to the end; the watcher then
            // runs on that text.
            amountInput.setOnFocusChangeListener((view, hasFocus) -> {
                if(hasFocus){
                    String currentAmount = TextUtils.isEmpty(amountInput.getText()) ? "0" : amountInput.getText().toString();
                    amountInput.setText(currentAmount);
                    amountInput.setSelection(currentAmount.length());
                }
            });

            amountInput.setOnClickListener(v -> {
                String currentAmount = TextUtils.isEmpty(amountInput.getText()) ? "0" : amountInput.getText().toString() ;
                amountInput.setText(currentAmount);
                amountInput.setSelection(currentAmount.length());
            });

            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    Log.d("CHANGED_TEXT", charSequence.toString());
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Both listeners are detached here because setText would re-enter this
                    // watcher, and check would fire the checked listener, which sets the text
                    // again. Both are re-attached at the end of the method.
                    amountInput.removeTextChangedListener(this);
                    amountContainer.setOnCheckedChangeListener(null);

                    // A cleared field becomes "0" with the caret after it, no preset checked and
                    // submit disabled.
                    if(TextUtils.isEmpty(editable)){
                        amountInput.setText("0");
                        amountInput.setSelection(1);
                        amountContainer.clearCheck();
                        submitButton.setEnabled(false);
                    }else{
                        // For example, "12.75" floors to 12. Mode 0 shows "12"; other modes show
                        // "12.75" as typed, with leading zeros dropped, so "012" becomes "12".
                        // Button 12 is checked when one exists; otherwise the previous selection
                        // is cleared.
                        int floor = (int) Math.floor(Double.parseDouble(editable.toString()));
                        String value = "";
                        if(amountMode == 0){
                            value = String.valueOf(floor);
                        }else{
                            value = editable.toString().replaceFirst("^0+(?=\\d)", "");
                        }

                        amountInput.setText(value);
                        amountInput.setSelection(value.length());
                        amountContainer.check(floor);

                        // With a balance of "500", a value of "450" keeps the normal colour and
                        // enables submit, while "600" turns the text red and disables it. An empty
                        // balance label allows any amount.
                        if(TextUtils.isEmpty(availableBalance.getText()) || !(Double.parseDouble(value) > Double.parseDouble(availableBalance.getText().toString()))){
                            amountInput.setTextColor(Color.parseColor("#E0A1A1A1"));
                            submitButton.setEnabled(true);
                        }else{
                            amountInput.setTextColor(Color.RED);
                            submitButton.setEnabled(false);
                        }
                    }

                    amountInput.addTextChangedListener(this);
                    amountContainer.setOnCheckedChangeListener(checkedChangeListener);
                }
            };

            // Stays disabled until an amount is typed (an empty submit would reach the listener as
            // null); the watcher keeps it in step.
            submitButton.setEnabled(false);
            amountInput.addTextChangedListener(textWatcher);
        }
    }

    /**
     * Replaces any earlier listener; with null, submit clicks do nothing.
     */
    public void setAmountSubmitListener(AmountSubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    /**
     * Only replaces the stored presets; radio buttons are created in setupViews from the array
     * present at that time.
     */
    public void setAmounts(CharSequence[] amounts) {
        this.amounts = amounts;
        invalidate();
        requestLayout();
    }

    /**
     * A non-empty balance must parse as a double, because the watcher compares the amount against
     * it on every edit.
     */
    public void setAvailableBalance(String availableBalance) {
        this.availableBalance.setText(availableBalance);
    }

    public interface AmountSubmitListener {
        void onAmountSubmitted(String amount);
    }
}
