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
 * Abstract binding for contact selection. The constructor also accepts phoneNumberLabel,
 * phoneNumberSubtext, radioGroup, radioMain, radioRoot and senderInfo, but does not keep them.
 */
public abstract class ContactSelectionBinding extends ViewDataBinding {

    public final LinearLayout contactDetailsLayout;

    public final LinearLayout mobileNumberLayout;

    public final TextView contactNameView;

    public final TextView contactNumberView;

    public final ContactView contactView;

    public final ImageButton operatorNextButton;

    public final EditText mobileNumberInput;

    public final RadioButton mobileAirtel;

    public final RadioButton mobileBlink;

    public final RadioButton mobileGp;

    public final RadioButton mobileRobi;

    public final RadioButton mobileTeletalk;

    /**
     * Holds the view passed as senderImage.
     */
    public final ImageView operatorImage;

    public final ImageButton proceedButton;

    public String[] steps;

    public MobileRechargeModel model;

    /**
     * Arguments are matched by position. The five RadioButton parameters share a type, so swapping
     * them compiles but attaches the fields to the wrong buttons.
     */
    public ContactSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   LinearLayout nameLayout, LinearLayout phoneLayout, TextView nameLabel, TextView phoneLabel, ContactView
                                           contactView, ImageButton pickContactButton, TextView phoneNumberLabel, TextView phoneNumberSubtext,
                                   EditText phoneInput, RadioGroup radioGroup, CardView radioMain, CardView radioRoot, RadioButton radioMobile
            , RadioButton radioEmail, RadioButton radioBank, RadioButton radioCash, RadioButton radioOther, ImageView senderImage,
                                   CardView senderInfo, ImageButton clearButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contactDetailsLayout = nameLayout;
        this.mobileNumberLayout = phoneLayout;
        this.contactNameView = nameLabel;
        this.contactNumberView = phoneLabel;
        this.contactView = contactView;
        this.operatorNextButton = pickContactButton;
        this.mobileNumberInput = phoneInput;
        this.mobileAirtel = radioMobile;
        this.mobileBlink = radioEmail;
        this.mobileGp = radioBank;
        this.mobileRobi = radioCash;
        this.mobileTeletalk = radioOther;
        // Field and parameter names differ here; the field is operatorImage and the argument is
        // senderImage.
        this.operatorImage = senderImage;
        this.proceedButton = clearButton;
    }

    public abstract void setContactTypes(String[] ContactTypes);

    public abstract void setContactModel(MobileRechargeModel ContactModel);


}
