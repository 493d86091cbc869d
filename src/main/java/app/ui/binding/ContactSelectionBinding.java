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

    public final LinearLayout nameLayout;

    public final LinearLayout phoneLayout;

    public final TextView nameLabel;

    public final TextView phoneLabel;

    public final ContactView contactView;

    public final ImageButton pickContactButton;

    public final EditText phoneInput;

    public final RadioButton radioMobile;

    public final RadioButton radioEmail;

    public final RadioButton radioBank;

    public final RadioButton radioCash;

    public final RadioButton radioOther;

    /**
     * Holds the view passed as senderImage.
     */
    public final ImageView contactIcon;

    public final ImageButton clearButton;

    public String[] mContactTypes;

    public MobileRechargeModel mContactModel;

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
        this.nameLayout = nameLayout;
        this.phoneLayout = phoneLayout;
        this.nameLabel = nameLabel;
        this.phoneLabel = phoneLabel;
        this.contactView = contactView;
        this.pickContactButton = pickContactButton;
        this.phoneInput = phoneInput;
        this.radioMobile = radioMobile;
        this.radioEmail = radioEmail;
        this.radioBank = radioBank;
        this.radioCash = radioCash;
        this.radioOther = radioOther;
        // Field and parameter names differ here; the field is contactIcon and the argument is
        // senderImage.
        this.contactIcon = senderImage;
        this.clearButton = clearButton;
    }

    public abstract void setContactTypes(String[] ContactTypes);

    public abstract void setContactModel(MobileRechargeModel ContactModel);


}
