/*
 * Base of the mobile recharge screen binding. It keeps typed references to the views that
 * ActivityMobileRechargeBindingImpl reads and writes, plus the steps array and model. From these
 * the subclass derives panel visibility, the checked operator and button states, and it fills the
 * fields from mapBindings slots.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.seldelia.telecashcustomerapp.customview.ContactView;

import app.model.MobileRechargeModel;

/**
 * Abstract binding for the mobile recharge screen. The constructor also accepts levelFor,
 * levelFor2, mobileOperatorGroup, nameOrNumberContainer, nameOrNumberContainer2 and ownNumberContainer, but does not keep them.
 */
public abstract class ActivityMobileRechargeBinding extends ViewDataBinding {

    /**
     * The subclass sets this GONE while the model has no contact.
     */
    public final LinearLayout contactDetailsLayout;

    /**
     * Shown only while no contact is chosen and a mobile number is set.
     */
    public final LinearLayout mobileNumberLayout;

    /**
     * Shows the contact's name, or an empty string with no contact. contactNumberView does the
     * same with the number.
     */
    public final TextView contactNameView;

    public final TextView contactNumberView;

    public final ContactView contactView;

    /**
     * Enabled only when both an operator and an account are chosen. A click goes to the model's
     * proceed handler.
     */
    public final ImageButton operatorNextButton;

    public final EditText mobileNumberInput;

    /**
     * Each radio button sets its own operator on click, and is checked when the model's operator
     * matches it.
     */
    public final RadioButton mobileAirtel;

    public final RadioButton mobileBlink;

    public final RadioButton mobileGp;

    public final RadioButton mobileRobi;

    public final RadioButton mobileTeletalk;

    public final ImageView operatorImage;

    public final ImageButton proceedButton;

    /**
     * Indexed by the model's current step. The names select_operator, select_number and
     * select_amount pick the visible panel, and an index past the end hides all three.
     */
    public String[] steps;

    /**
     * While null, clicks, edits and contact picks are dropped.
     */
    public MobileRechargeModel model;

    /**
     * Arguments are matched by position. The five RadioButton parameters share a type, so swapping
     * them compiles but attaches the fields to the wrong buttons.
     */
    public ActivityMobileRechargeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   LinearLayout contactDetailsLayout, LinearLayout mobileNumberLayout, TextView contactNameView, TextView contactNumberView, ContactView
                                           contactView, ImageButton operatorNextButton, TextView levelFor, TextView levelFor2,
                                   EditText mobileNumberInput, RadioGroup mobileOperatorGroup, CardView nameOrNumberContainer, CardView nameOrNumberContainer2, RadioButton mobileAirtel
            , RadioButton mobileBlink, RadioButton mobileGp, RadioButton mobileRobi, RadioButton mobileTeletalk, ImageView operatorImage,
                                   CardView ownNumberContainer, ImageButton proceedButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contactDetailsLayout = contactDetailsLayout;
        this.mobileNumberLayout = mobileNumberLayout;
        this.contactNameView = contactNameView;
        this.contactNumberView = contactNumberView;
        this.contactView = contactView;
        this.operatorNextButton = operatorNextButton;
        this.mobileNumberInput = mobileNumberInput;
        this.mobileAirtel = mobileAirtel;
        this.mobileBlink = mobileBlink;
        this.mobileGp = mobileGp;
        this.mobileRobi = mobileRobi;
        this.mobileTeletalk = mobileTeletalk;
        this.operatorImage = operatorImage;
        this.proceedButton = proceedButton;
    }

    public abstract void setContactTypes(String[] ContactTypes);

    public abstract void setContactModel(MobileRechargeModel ContactModel);


}
