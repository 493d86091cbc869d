/*
 * Binds the mobile recharge screen's views to a MobileRechargeModel and an array of step names,
 * and passes user input back to the model. Setters and observable change callbacks set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits, reads only
 * the model values the bits touch, and pushes visibility, text, checked state, images and
 * listeners to the views. Clicks, contact picks, account choice and typed text come back through
 * listener objects built with source ids and reach onItemClick, onContactSelected,
 * AccountChooserHandler or the inverse text listener, each of which calls the model only when one
 * is set.
 */
package app.ui.binding;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.seldelia.telecashcustomerapp.customview.AccountChooserView;
import com.seldelia.telecashcustomerapp.customview.ContactView;
import com.seldelia.telecashcustomerapp.customview.EnterAmountView;
import com.seldelia.telecashcustomerapp.enumm.MobileRechargeOperatorEnum;

import de.hdodenhof.circleimageview.CircleImageView;

import app.model.AccountInfo;
import app.model.Contact;
import app.model.MobileRechargeModel;
import app.model.ViewUtils;
import app.ui.listeners.AmountListener;
import app.ui.listeners.ContactSelectListener;
import app.ui.listeners.ItemClickListener;
import app.ui.listeners.RowListener;

public class ActivityMobileRechargeBindingImpl extends ActivityMobileRechargeBinding implements ItemClickListener.ItemClickHandler, RowListener.RowHost, AmountListener.AmountHost, ContactSelectListener.ContactHost {
    /**
     * Describes the single included layout found while mapping the 30 bound views. It is filled in
     * by the static block below before any instance maps its views.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(30);
    /**
     * Maps resource ids of views that have ids but no bound expressions to their slots 24–29 in
     * the bindings array. This lets mapBindings find them by id instead of by tag.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Cached once and reused on every rebind. executeBindings only changes its model field, so the
     * account chooser keeps the same listener object.
     */
    public AccountChooserHandler accountChooserHandler;
    /**
     * Two-way binding for the number field. Each text change is read back from the EditText and
     * stored with setMobileNumber. When no model is set, typed text is dropped. The model can then
     * report a field change that sets bit 0x20, and the next pass writes the same number back into
     * the input.
     */
    public InverseBindingListener mobileNumberInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String mobileNumber = TextViewBindingAdapter.getTextString(ActivityMobileRechargeBindingImpl.this.mobileNumberInput);
            MobileRechargeModel model = ActivityMobileRechargeBindingImpl.this.model;
            if (model != null) {
                model.setMobileNumber(mobileNumber);
            }
        }
    };
    /**
     * Starts with every bit set. The constructor's invalidateAll replaces this with 0x1000 before
     * any pass runs.
     */
    public long mDirtyFlags = -1L;
    /**
     * Views that the base class has no named field for, kept here as final references taken from
     * the bindings array.
     */
    public final FrameLayout mboundView0;
    public final ConstraintLayout mboundView1;
    public final AccountChooserView mboundView12;
    public final ConstraintLayout mboundView14;
    public final CircleImageView mboundView16;
    public final TextView mboundView20;
    public final EnterAmountView mboundView22;
    public final LinearLayout mboundView4;
    public final ContactListItemBinding mboundView23;
    public final CardView mboundView6;
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback9;
    public final TextViewBindingAdapter.OnTextChanged mCallback1;
    public final View.OnClickListener mCallback8;
    public final View.OnClickListener mCallback7;
    public final EnterAmountView.AmountSubmitListener mCallback11;
    public final View.OnClickListener mCallback6;
    public final View.OnClickListener mCallback5;
    public final ContactView.ContactSelectListener mCallback4;
    public final View.OnClickListener mCallback10;
    public final ContactView.ContactSelectListener mCallback3;

    static {
        // The contact list item layout is included inside the view at slot 4. Its binding is
        // stored at slot 23, which becomes mboundView23.
        sIncludes.setIncludes(4, new String[]{"contact_list_adapter_layout"}, new int[]{23},
                new int[]{com.seldelia.telecashcustomerapp.R.layout.contact_list_adapter_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.seldelia.telecashcustomerapp.R.id.name_or_number_container, 24);
        sViewsWithIds.put(com.seldelia.telecashcustomerapp.R.id.level_for, 25);
        sViewsWithIds.put(com.seldelia.telecashcustomerapp.R.id.own_number_container, 26);
        sViewsWithIds.put(com.seldelia.telecashcustomerapp.R.id.mobile_operator_group, 27);
        sViewsWithIds.put(com.seldelia.telecashcustomerapp.R.id.name_or_number_container2, 28);
        sViewsWithIds.put(com.seldelia.telecashcustomerapp.R.id.level_for2, 29);
    }

    public ActivityMobileRechargeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and fills a 30-entry array indexed by binding
        // slot. The private constructor then reads views from that array by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    private ActivityMobileRechargeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots this binding listens on. Slot 0 is the model,
        // slot 1 the chosen contact and slot 2 the own contact, matching the updateRegistration
        // calls and onFieldChange.
        super(bindingComponent, root, 3
                , (LinearLayout) bindings[15]
                , (LinearLayout) bindings[19]
                , (TextView) bindings[17]
                , (TextView) bindings[18]
                , (ContactView) bindings[5]
                , (ImageButton) bindings[13]
                , (TextView) bindings[25]
                , (TextView) bindings[29]
                , (EditText) bindings[2]
                , (RadioGroup) bindings[27]
                , (CardView) bindings[24]
                , (CardView) bindings[28]
                , (RadioButton) bindings[9]
                , (RadioButton) bindings[8]
                , (RadioButton) bindings[7]
                , (RadioButton) bindings[10]
                , (RadioButton) bindings[11]
                , (ImageView) bindings[21]
                , (CardView) bindings[26]
                , (ImageButton) bindings[3]
        );
        // Clears the tags that mapBindings used to locate these views, so the views no longer
        // carry binding markers.
        this.contactDetailsLayout.setTag(null);
        this.mobileNumberLayout.setTag(null);
        this.contactNameView.setTag(null);
        this.contactNumberView.setTag(null);
        this.contactView.setTag(null);
        this.operatorNextButton.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView12 = (AccountChooserView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (ConstraintLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView16 = (CircleImageView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView20 = (TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView22 = (EnterAmountView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView23 = (ContactListItemBinding) bindings[23];
        // Registers the included binding as a child, so its pending work is tied to this binding's
        // lifecycle.
        setContainedBinding(this.mboundView23);
        this.mboundView6 = (CardView) bindings[6];
        this.mboundView6.setTag(null);
        this.mobileNumberInput.setTag(null);
        this.mobileAirtel.setTag(null);
        this.mobileBlink.setTag(null);
        this.mobileGp.setTag(null);
        this.mobileRobi.setTag(null);
        this.mobileTeletalk.setTag(null);
        this.operatorImage.setTag(null);
        this.proceedButton.setTag(null);
        // Stores this binding on the root view under the data binding id, so the binding can later
        // be looked up from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Each listener is built with this binding and a source id. The ids match the cases in
        // onItemClick (2, 5–10) and onContactSelected (3, 4), which tell the sources apart.
        mCallback2 = new ItemClickListener(this, 2);
        mCallback9 = new ItemClickListener(this, 9);
        mCallback1 = new RowListener(this, 1);
        mCallback8 = new ItemClickListener(this, 8);
        mCallback7 = new ItemClickListener(this, 7);
        mCallback11 = new AmountListener(this, 11);
        mCallback6 = new ItemClickListener(this, 6);
        mCallback5 = new ItemClickListener(this, 5);
        mCallback4 = new ContactSelectListener(this, 4);
        mCallback10 = new ItemClickListener(this, 10);
        mCallback3 = new ContactSelectListener(this, 3);
        // Sets bit 0x1000, which is part of every mask in executeBindings. The first pass
        // therefore computes everything and attaches all listeners.
        invalidateAll();
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        MobileRechargeModel model;
        switch (sourceId) {
            case 2:
            case 10:
                model = this.model;
                if (model != null) {
                    model.onForwardToProceedClick(mRoot.getContext());
                }
                return;
            case 5:
                model = this.model;
                if (model != null) {
                    model.setMobileOperator(MobileRechargeOperatorEnum.GP);
                }
                return;
            case 6:
                model = this.model;
                if (model != null) {
                    model.setMobileOperator(MobileRechargeOperatorEnum.BLINK);
                }
                return;
            case 7:
                model = this.model;
                if (model != null) {
                    model.setMobileOperator(MobileRechargeOperatorEnum.AIRTEL);
                }
                return;
            case 8:
                model = this.model;
                if (model != null) {
                    model.setMobileOperator(MobileRechargeOperatorEnum.ROBI);
                }
                return;
            case 9:
                model = this.model;
                if (model != null) {
                    model.setMobileOperator(MobileRechargeOperatorEnum.TELETALK);
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Takes the pending bits and zeroes them under the lock. A change that arrives during this
        // pass sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        MobileRechargeModel model = this.model;
        String[] steps = this.steps;
        int currentStep;
        MobileRechargeOperatorEnum mobileOperator;
        boolean operatorGp;
        boolean operatorBlink;
        boolean hasOperator;
        AccountChooserHandler accountChooser;
        AccountInfo accountModel;
        boolean hasAccount;
        Contact contactModel;
        boolean hasContact;
        boolean noContact;
        int contactVisibility;
        boolean enableForwardButton;
        boolean operatorTeletalk;
        Contact ownContactModel;
        boolean operatorRobi;
        boolean operatorAirtel;
        String mobileNumber;
        // 0x1fff covers the thirteen input bits, from 0x1 to 0x1000. If none of them is pending,
        // the else branch gives defaults and no model getter is called. Each inner mask pairs a
        // value with the bits that can change it. For example, 0x1021 reads the number only on a
        // model change (0x1), a number change (0x20) or a full refresh (0x1000).
        if ((dirtyFlags & 0x1fffL) != 0L) {
            if ((dirtyFlags & 0x1021L) != 0L && model != null) {
                mobileNumber = model.getMobileNumber();
            } else {
                mobileNumber = null;
            }
            if ((dirtyFlags & 0x1019L) != 0L && model != null) {
                currentStep = model.getCurrentStep();
            } else {
                currentStep = 0;
            }
            // Bit 0x100 is in 0x1181 but not in 0x1081. An account change therefore refreshes
            // hasOperator for the next button without recomputing the radio flags.
            if ((dirtyFlags & 0x1181L) != 0L) {
                if (model != null) {
                    mobileOperator = model.getMobileOperator();
                } else {
                    mobileOperator = null;
                }
                if ((dirtyFlags & 0x1081L) != 0L) {
                    operatorRobi = mobileOperator == MobileRechargeOperatorEnum.ROBI;
                    operatorAirtel = mobileOperator == MobileRechargeOperatorEnum.AIRTEL;
                    operatorGp = mobileOperator == MobileRechargeOperatorEnum.GP;
                    operatorTeletalk = mobileOperator == MobileRechargeOperatorEnum.TELETALK;
                    operatorBlink = mobileOperator == MobileRechargeOperatorEnum.BLINK;
                    // Bits above 0x1000 are never inputs. They are set here as markers for which
                    // branch later code must evaluate. Not GP sets 2^27, which asks whether it is
                    // Blink. Not Blink sets 2^41, which asks whether it is Airtel. Not Airtel sets
                    // 2^39, which asks whether it is Robi.
                    if ((dirtyFlags & 0x8000000000L) != 0L) {
                        dirtyFlags |= operatorRobi ? 281474976710656L : 140737488355328L;
                    }
                    if ((dirtyFlags & 0x20000000000L) != 0L) {
                        if (operatorAirtel) {
                            dirtyFlags |= 0x10000000000L;
                        } else {
                            dirtyFlags |= 0x8000000000L;
                        }
                    }
                    if ((dirtyFlags & 0x1081L) != 0L) {
                        dirtyFlags |= operatorGp ? 268435456L : 134217728L;
                    }
                    if ((dirtyFlags & 0x8000000L) != 0L) {
                        if (operatorBlink) {
                            dirtyFlags |= 0x40000000000L;
                        } else {
                            dirtyFlags |= 0x20000000000L;
                        }
                    }
                } else {
                    operatorRobi = false;
                    operatorAirtel = false;
                    operatorGp = false;
                    operatorTeletalk = false;
                    operatorBlink = false;
                }
                hasOperator = mobileOperator != null;
                if ((dirtyFlags & 0x1181L) != 0L) {
                    // An operator being present sets 2^36. Later that bit forces the account to be
                    // read again, so the next button can check both conditions even when only the
                    // operator changed.
                    dirtyFlags |= hasOperator ? 68719476736L : 34359738368L;
                }
            } else {
                operatorRobi = false;
                mobileOperator = null;
                operatorAirtel = false;
                operatorGp = false;
                operatorTeletalk = false;
                operatorBlink = false;
                hasOperator = false;
            }
            // The handler is created only on the first pass that needs it and gets the current
            // model each time. With no model, the chooser's listener is set to null further down,
            // so onAccountChosen never runs without a model.
            if ((dirtyFlags & 0x1001L) != 0L && model != null) {
                accountChooser = this.accountChooserHandler;
                if (accountChooser == null) {
                    accountChooser = new AccountChooserHandler();
                    this.accountChooserHandler = accountChooser;
                }
                accountChooser.model = model;
            } else {
                accountChooser = null;
            }
            if ((dirtyFlags & 0x1041L) != 0L && model != null) {
                enableForwardButton = model.isEnableForwardButton();
            } else {
                enableForwardButton = false;
            }
            long accountFlags = dirtyFlags & 0x1101L;
            if (accountFlags != 0L) {
                if (model != null) {
                    accountModel = model.getAccountModel();
                } else {
                    accountModel = null;
                }
                hasAccount = accountModel != null;
                if (accountFlags != 0L) {
                    // Having an account sets 2^30, which later allows the balance to be read.
                    // Having no account sets 2^29 and leads to the "0.0" default.
                    dirtyFlags |= hasAccount ? 1073741824L : 536870912L;
                }
            } else {
                accountModel = null;
                hasAccount = false;
            }
            // 0x1e23 includes the number bit 0x20 because number visibility depends on whether a
            // contact is chosen. A change to either one must recompute noContact.
            if ((dirtyFlags & 0x1e23L) != 0L) {
                if (model != null) {
                    contactModel = model.getContactModel();
                } else {
                    contactModel = null;
                }
                // Moves the slot-1 listener onto the contact currently returned by the model.
                // After this, property changes on a newly chosen contact reach
                // onChangeContactModel, and changes on the old contact do not.
                updateRegistration(1, (Observable) contactModel);
                if ((dirtyFlags & 0x1e03L) != 0L) {
                    hasContact = contactModel != null;
                    if ((dirtyFlags & 0x1803L) != 0L) {
                        // Each pair of bits records whether to read the contact's number (2^22),
                        // image (2^24), visibility state (2^34) or name (2^38). Those fields are
                        // only read further down when a contact exists.
                        dirtyFlags |= hasContact ? 4194304L : 2097152L;
                    }
                    if ((dirtyFlags & 0x1203L) != 0L) {
                        dirtyFlags |= hasContact ? 16777216L : 8388608L;
                    }
                    if ((dirtyFlags & 0x1003L) != 0L) {
                        dirtyFlags |= hasContact ? 17179869184L : 8589934592L;
                    }
                    if ((dirtyFlags & 0x1403L) != 0L) {
                        dirtyFlags |= hasContact ? 274877906944L : 137438953472L;
                    }
                    // The contact details panel is hidden when no contact is chosen.
                    if ((dirtyFlags & 0x1003L) != 0L && !hasContact) {
                        contactVisibility = View.GONE;
                    } else {
                        contactVisibility = View.VISIBLE;
                    }
                } else {
                    hasContact = false;
                    contactVisibility = View.VISIBLE;
                }
                long contactFlags = dirtyFlags & 0x1023L;
                if (contactFlags != 0L) {
                    noContact = contactModel == null;
                    // No contact sets 2^20. Only then is the typed mobile number read again to
                    // decide whether its row shows.
                    dirtyFlags = contactFlags != 0L ? dirtyFlags | (noContact ? 1048576L : 524288L) : dirtyFlags;
                } else {
                    noContact = false;
                }
            } else {
                contactModel = null;
                contactVisibility = View.VISIBLE;
                hasContact = false;
                noContact = false;
            }
            if ((dirtyFlags & 0x1005L) != 0L) {
                if (model != null) {
                    ownContactModel = model.getOwnContactModel();
                } else {
                    ownContactModel = null;
                }
                // Moves the slot-2 listener to the own contact object so its changes set bit 0x4.
                // That bit is also set by model field 112.
                updateRegistration(2, (Observable) ownContactModel);
            } else {
                ownContactModel = null;
            }
        } else {
            enableForwardButton = false;
            contactVisibility = View.VISIBLE;
            contactModel = null;
            ownContactModel = null;
            mobileNumber = null;
            currentStep = 0;
            operatorRobi = false;
            mobileOperator = null;
            operatorAirtel = false;
            operatorGp = false;
            operatorTeletalk = false;
            operatorBlink = false;
            accountChooser = null;
            hasOperator = false;
            accountModel = null;
            hasAccount = false;
            noContact = false;
            hasContact = false;
        }
        long stepFlags = dirtyFlags & 0x1019L;
        boolean stepInRange;
        if (stepFlags != 0L) {
            // The step index is valid only if it is below the array length. A null array counts as
            // length 0. Example: with three steps and currentStep 3, stepInRange is false. Without
            // this guard, getFromArray would be asked for an index past the end.
            stepInRange = currentStep < (steps != null ? steps.length : 0);
            if (stepFlags != 0L) {
                long stepBits;
                long extraBits;
                if (stepInRange) {
                    // When in range, bits 0x10000, 0x4000000 and 2^44 switch on the three
                    // step-name comparisons below. When out of range, their paired bits are set
                    // instead, so no name is looked up.
                    stepBits = dirtyFlags | 0x10000L | 0x4000000L;
                    extraBits = 17592186044416L;
                } else {
                    stepBits = dirtyFlags | 0x8000L | 0x2000000L;
                    extraBits = 8796093022208L;
                }
                dirtyFlags = stepBits | extraBits;
            }
        } else {
            stepInRange = false;
        }
        boolean isSelectOperator;
        boolean isSelectNumber;
        boolean isSelectAmount;
        if ((dirtyFlags & 0x100004010000L) != 0L) {
            String stepName;
            if (steps != null) {
                // Example: steps {"select_operator","select_number","select_amount"} and
                // currentStep 1 give "select_number". Only the number panel then becomes visible.
                stepName = ViewDataBinding.getFromArray(steps, currentStep);
            } else {
                stepName = null;
            }
            isSelectOperator = (dirtyFlags & 0x10000L) != 0L && "select_operator".equals(stepName);
            isSelectNumber = (dirtyFlags & 0x100000000000L) != 0L && "select_number".equals(stepName);
            isSelectAmount = (dirtyFlags & 0x4000000L) != 0L && "select_amount".equals(stepName);
        } else {
            isSelectAmount = false;
            isSelectOperator = false;
            isSelectNumber = false;
        }
        boolean hasMobileNumber;
        // The mask joins three triggers: no contact (2^20), not Blink (2^41) and operator present
        // (2^36). Each one needs a model value that the first block may have skipped reading.
        if ((dirtyFlags & 0x21000100000L) != 0L) {
            if ((dirtyFlags & 0x100000L) != 0L) {
                if (model != null) {
                    mobileNumber = model.getMobileNumber();
                }
                hasMobileNumber = mobileNumber != null;
            } else {
                hasMobileNumber = false;
            }
            long airtelFlags = dirtyFlags & 0x20000000000L;
            if (airtelFlags != 0L) {
                if (model != null) {
                    mobileOperator = model.getMobileOperator();
                }
                operatorAirtel = mobileOperator == MobileRechargeOperatorEnum.AIRTEL;
                if (airtelFlags != 0L) {
                    if (operatorAirtel) {
                        dirtyFlags |= 0x10000000000L;
                    } else {
                        dirtyFlags |= 0x8000000000L;
                    }
                }
            }
            // The account is read again here because an operator-only change (bit 0x80) skipped
            // the account block. Without this read, hasAccount would stay false and the next
            // button would be disabled.
            if ((dirtyFlags & 0x1000000000L) != 0L) {
                if (model != null) {
                    accountModel = model.getAccountModel();
                }
                hasAccount = accountModel != null;
                if ((dirtyFlags & 0x1101L) != 0L) {
                    dirtyFlags |= hasAccount ? 1073741824L : 536870912L;
                }
            }
        } else {
            hasMobileNumber = false;
        }
        // Each contact field is read only when its marker bit shows a contact exists, so no getter
        // runs on a null contact.
        Bitmap profileImage = (dirtyFlags & 0x1000000L) != 0L && contactModel != null ? contactModel.getProfileImage() : null;
        String contactName = (dirtyFlags & 0x4000000000L) != 0L && contactModel != null ? contactModel.getName() : null;
        String contactNumber;
        if ((dirtyFlags & 0x400000L) != 0L && contactModel != null) {
            contactNumber = contactModel.getNumber();
        } else {
            contactNumber = null;
        }
        long visibilityFlags = dirtyFlags & 0x1019L;
        int numberStepVisibility;
        int amountStepVisibility;
        int operatorStepVisibility;
        if (visibilityFlags != 0L) {
            // An out-of-range step hides all three panels. Their visibility bits are still
            // recorded.
            if (!stepInRange) {
                isSelectOperator = false;
            }
            if (!stepInRange) {
                isSelectAmount = false;
            }
            if (!stepInRange) {
                isSelectNumber = false;
            }
            if (visibilityFlags != 0L) {
                dirtyFlags |= isSelectOperator ? 4294967296L : 2147483648L;
            }
            if ((dirtyFlags & 0x1019L) != 0L) {
                dirtyFlags |= isSelectAmount ? 262144L : 131072L;
            }
            if ((dirtyFlags & 0x1019L) != 0L) {
                dirtyFlags |= isSelectNumber ? 16384L : 8192L;
            }
            // Only the panel whose step name matches is VISIBLE. The other two are GONE. An
            // unknown step name hides all three.
            operatorStepVisibility = isSelectOperator ? View.VISIBLE : View.GONE;
            amountStepVisibility = isSelectAmount ? View.VISIBLE : View.GONE;
            if (isSelectNumber) {
                numberStepVisibility = View.VISIBLE;
            } else {
                numberStepVisibility = View.GONE;
            }
        } else {
            numberStepVisibility = View.VISIBLE;
            amountStepVisibility = View.VISIBLE;
            operatorStepVisibility = View.VISIBLE;
        }
        long numberFlags = dirtyFlags & 0x1023L;
        int mobileNumberVisibility;
        if (numberFlags != 0L) {
            // the typed number is shown only while no contact is chosen
            if (!noContact) {
                // Example: when no contact is chosen and the number is "" (empty but not null),
                // the row shows. When a contact is chosen, the row is GONE whatever was typed.
                hasMobileNumber = false;
            }
            if (numberFlags != 0L) {
                dirtyFlags |= hasMobileNumber ? 70368744177664L : 35184372088832L;
            }
            mobileNumberVisibility = hasMobileNumber ? View.VISIBLE : View.GONE;
        } else {
            mobileNumberVisibility = View.VISIBLE;
        }
        // With no contact, the number field gets an empty string rather than a stale number. null
        // is only the unused value for passes where this view is not updated.
        String displayNumber = (dirtyFlags & 0x1803L) != 0L ? hasContact ? contactNumber : "" : null;
        Bitmap displayImage;
        if ((dirtyFlags & 0x1203L) != 0L) {
            // With no contact, the image is null. The profile setter below is then given the
            // user_profile_icon drawable as its alternative.
            displayImage = !hasContact ? null : profileImage;
        } else {
            displayImage = null;
        }
        boolean operatorNextEnabled;
        if ((dirtyFlags & 0x1181L) != 0L) {
            // The operator next button is enabled only when both an operator and an account are
            // chosen. Example: GP chosen but no account gives false.
            operatorNextEnabled = hasOperator ? hasAccount : false;
        } else {
            operatorNextEnabled = false;
        }
        String displayName;
        if ((dirtyFlags & 0x1403L) != 0L) {
            displayName = !hasContact ? "" : contactName;
        } else {
            displayName = null;
        }
        // operator icon: gp, else blink, else airtel, else robi, else teletalk
        long robiFlags = dirtyFlags & 0x8000000000L;
        Drawable operatorDrawable;
        if (robiFlags != 0L) {
            operatorRobi = mobileOperator == MobileRechargeOperatorEnum.ROBI;
            if (robiFlags != 0L) {
                dirtyFlags |= operatorRobi ? 281474976710656L : 140737488355328L;
            }
            operatorDrawable = ViewDataBinding.getDrawableFromResource(operatorImage,
                    operatorRobi ? com.seldelia.telecashcustomerapp.R.drawable.robi_radio
                    : com.seldelia.telecashcustomerapp.R.drawable.teletalk_radio);
        } else {
            operatorDrawable = null;
        }
        String availableBalance;
        if ((dirtyFlags & 0x40000000L) != 0L) {
            // Example: an account balance of 250.5 gives "250.5". The 0.0 fallback is only reached
            // if the account was null, which the marker bit 2^30 rules out.
            availableBalance = "" + (accountModel != null ? accountModel.getAccountBalance() : 0.0);
        } else {
            availableBalance = null;
        }
        long balanceFlags = dirtyFlags & 0x1101L;
        if (balanceFlags != 0L) {
            if (!hasAccount) {
                availableBalance = "0.0";
            }
        } else {
            availableBalance = null;
        }
        // When the chain did not reach Airtel, the drawable is reset to null here. The Blink or GP
        // stage then supplies the image. When Airtel does not match, the Robi/Teletalk image
        // chosen above is kept.
        if ((dirtyFlags & 0x20000000000L) != 0L) {
            if (operatorAirtel) {
                operatorDrawable = ViewDataBinding.getDrawableFromResource(operatorImage, com.seldelia.telecashcustomerapp.R.drawable.airtel_radio);
            }
        } else {
            operatorDrawable = null;
        }
        if ((dirtyFlags & 0x8000000L) != 0L) {
            if (operatorBlink) {
                operatorDrawable = ViewDataBinding.getDrawableFromResource(operatorImage, com.seldelia.telecashcustomerapp.R.drawable.blink_radio);
            }
        } else {
            operatorDrawable = null;
        }
        // GP is checked last but wins, because a GP match never set the lower chain's bits.
        // Earlier stages therefore left the drawable null for this stage to fill.
        long operatorFlags = dirtyFlags & 0x1081L;
        if (operatorFlags != 0L) {
            if (operatorGp) {
                operatorDrawable = ViewDataBinding.getDrawableFromResource(operatorImage, com.seldelia.telecashcustomerapp.R.drawable.gp_radio);
            }
        } else {
            operatorDrawable = null;
        }
        if ((dirtyFlags & 0x1003L) != 0L) {
            this.contactDetailsLayout.setVisibility(contactVisibility);
        }
        if ((dirtyFlags & 0x1023L) != 0L) {
            this.mobileNumberLayout.setVisibility(mobileNumberVisibility);
        }
        if ((dirtyFlags & 0x1403L) != 0L) {
            TextViewBindingAdapter.setText(this.contactNameView, displayName);
        }
        if ((dirtyFlags & 0x1803L) != 0L) {
            TextViewBindingAdapter.setText(this.contactNumberView, displayNumber);
        }
        // Listeners are attached only on a full refresh. In practice that is the first pass after
        // construction, because only invalidateAll sets 0x1000.
        if ((dirtyFlags & 0x1000L) != 0L) {
            this.contactView.setItemClickListener(mCallback4);
            this.operatorNextButton.setOnClickListener(mCallback10);
            this.mboundView22.setAmountSubmitListener(mCallback11);
            this.mboundView23.setContactListener(mCallback3);
            // The text watcher sends each change both to the row listener mCallback1 and to the
            // two-way listener that writes into the model.
            TextViewBindingAdapter.setTextWatcher(this.mobileNumberInput, null, mCallback1, null, mobileNumberInputandroidTextAttrChanged);
            this.mobileAirtel.setOnClickListener(mCallback7);
            this.mobileBlink.setOnClickListener(mCallback6);
            this.mobileGp.setOnClickListener(mCallback5);
            this.mobileRobi.setOnClickListener(mCallback8);
            this.mobileTeletalk.setOnClickListener(mCallback9);
            this.proceedButton.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x1181L) != 0L) {
            this.operatorNextButton.setEnabled(operatorNextEnabled);
        }
        if ((dirtyFlags & 0x1019L) != 0L) {
            this.mboundView1.setVisibility(numberStepVisibility);
            this.mboundView14.setVisibility(amountStepVisibility);
            this.mboundView6.setVisibility(operatorStepVisibility);
        }
        if ((dirtyFlags & 0x1001L) != 0L) {
            this.mboundView12.setOnChooseAccountListener(accountChooser);
        }
        if ((dirtyFlags & 0x1203L) != 0L) {
            CircleImageView profileView = this.mboundView16;
            ViewUtils.setImageSrcBitmap(profileView, displayImage,
                    ViewDataBinding.getDrawableFromResource(profileView, com.seldelia.telecashcustomerapp.R.drawable.user_profile_icon));
        }
        if ((dirtyFlags & 0x1021L) != 0L) {
            // The same number goes to both the summary text and the input. A change typed by the
            // user and echoed by the model is written back into the field it came from.
            TextViewBindingAdapter.setText(this.mboundView20, mobileNumber);
            TextViewBindingAdapter.setText(this.mobileNumberInput, mobileNumber);
        }
        if (balanceFlags != 0L) {
            this.mboundView22.setAvailableBalance(availableBalance);
        }
        if ((dirtyFlags & 0x1005L) != 0L) {
            this.mboundView23.setContactModel(ownContactModel);
        }
        if (operatorFlags != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.mobileAirtel, operatorAirtel);
            CompoundButtonBindingAdapter.setChecked(this.mobileBlink, operatorBlink);
            CompoundButtonBindingAdapter.setChecked(this.mobileGp, operatorGp);
            CompoundButtonBindingAdapter.setChecked(this.mobileRobi, operatorRobi);
            CompoundButtonBindingAdapter.setChecked(this.mobileTeletalk, operatorTeletalk);
            this.operatorImage.setImageDrawable(operatorDrawable);
        }
        if ((dirtyFlags & 0x1041L) != 0L) {
            this.proceedButton.setEnabled(enableForwardButton);
        }
        // Flushes the included contact item in the same pass, so its own contact data is shown
        // together with this layout.
        this.mboundView23.executePendingBindings();
    }

    /**
     * Ids 3 (included contact list item) and 4 (contactView) both store the picked contact on the
     * model, along with the root view's context. Other ids and a missing model are ignored.
     */
    public final void onContactSelected(int sourceId, Contact contact) {
        MobileRechargeModel model;
        switch (sourceId) {
            case 3:
            case 4:
                model = this.model;
                if (model != null) {
                    model.setContactModel(contact, mRoot.getContext());
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void setContactModel(MobileRechargeModel model) {
        // Moves the slot-0 listener to the new model before storing it. Bit 0x1 is in every model
        // mask, so the next pass reads every model value again.
        updateRegistration(0, model);
        this.model = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setContactTypes(String[] steps) {
        // Bit 0x8 appears only in the 0x1019 mask. A new step array therefore refreshes just the
        // step range check and the three panel visibilities.
        this.steps = steps;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel(fieldId);
            case 1:
                return onChangeContactModel(fieldId);
            case 2:
                return onChangeOwnContactModel(fieldId);
        }
        return false;
    }

    /**
     * Field id 0 means the whole model changed and sets bit 0x1. Every other id sets only the bit
     * that gates its dependent views: 17 sets 0x10 (steps), 4 sets 0x20 (number), 117 sets 0x40
     * (proceed button), 54 sets 0x80 (operator), 113 sets 0x100 (account), 91 sets 0x2 (contact)
     * and 112 sets 0x4 (own contact).
     */
    public final boolean onChangeModel(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 17) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 4) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 117) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 112) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 54) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 113) {
            synchronized (this) {
                this.mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 91) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * A change to the chosen contact itself sets 0x2. Ids 66, 86 and 7 set 0x200, 0x400 and 0x800,
     * which gate the profile image, the name and the number views respectively.
     */
    public final boolean onChangeContactModel(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 66) {
            synchronized (this) {
                this.mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 86) {
            synchronized (this) {
                this.mDirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == 7) {
            synchronized (this) {
                this.mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only a whole-object change (field id 0) on the own contact is tracked. It sets 0x4, which
     * refreshes the included contact item.
     */
    public final boolean onChangeOwnContactModel(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work in the included contact item also counts, so a caller waiting for a clean
        // state will flush both bindings.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (mboundView23.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x1000 is in every mask, so discarding other pending bits
            // loses nothing. The included binding is invalidated too, so both are fully redrawn.
            mDirtyFlags = 0x1000L;
        }
        mboundView23.invalidateAll();
        requestRebind();
    }

    /**
     * Forwards an account chosen in the chooser view to the model's onSelectAccount.
     * executeBindings sets the model before attaching this handler.
     */
    public static class AccountChooserHandler implements AccountChooserView.OnChooseAccountListener {
        public MobileRechargeModel model;

        @Override
        public void onAccountChosen(AccountInfo accountModel) {
            model.onSelectAccount(accountModel);
        }
    }
}
