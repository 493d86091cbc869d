/*
 * Binds a mobile recharge confirmation dialog to one MobileRechargeModel and to the contact nested
 * inside it. The recharge is observed as local field 0 and its contact as local field 1, and each
 * property change sets its own dirty bit. executeBindings() snapshots the bits, reads only the
 * properties whose masks are hit, and writes texts, visibilities, the operator icon and the PIN.
 * Two radio buttons route clicks through onItemClick, which sets the recharge type. An inverse
 * listener copies PIN edits back into the model.
 */
package app.ui.binding;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.seldelia.telecashcustomerapp.R;
import com.seldelia.telecashcustomerapp.enumm.MobileRechargeOperatorEnum;

import de.hdodenhof.circleimageview.CircleImageView;

import app.model.AccountInfo;
import app.model.BaseTransaction;
import app.model.Contact;
import app.model.MobileRechargeModel;
import app.model.ViewUtils;
import app.ui.listeners.ItemClickListener;

/**
 * Bits 0x1–0x80 track the recharge and its properties, 0x100–0x400 the nested contact, and 0x800
 * is the full refresh. Bits from 0x1000 up are set only inside executeBindings(), to record which side of a test
 * was taken.
 */
public class MobileRechargeConfirmDialogBindingImpl extends MobileRechargeConfirmDialogBinding implements ItemClickListener.ItemClickHandler {

    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray sViewsWithIds;
    static {
        includes = null;
        sViewsWithIds = new SparseIntArray();
        // The one view with an id but no binding goes to slot 14, which the superclass receives as
        // a TextView.
        sViewsWithIds.put(R.id.level_for2, 14);
    }
    // views
    public final LinearLayout containerLayout;
    public final RadioButton prepaidRadio;
    public final RadioButton postpaidRadio;
    public final TextView balanceText;
    public final CircleImageView profileImage;
    public final TextView mobileNumberText;
    public final TextView amountText;
    public final TextView fromAccountText;
    // listeners
    public final View.OnClickListener mCallback58;
    public final View.OnClickListener mCallback59;
    // writes the PIN field's text back into recharge.pin
    public InverseBindingListener mPinCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the field's current text on each edit.
            String pin = TextViewBindingAdapter.getTextString(MobileRechargeConfirmDialogBindingImpl.this.pinInput);
            BaseTransaction recharge = MobileRechargeConfirmDialogBindingImpl.this.mRecharge;
            // With no recharge set, nothing is written, and typed digits stay only in the view.
            if (recharge != null) {
                recharge.setPin(pin);
            }
        }
    };

    public MobileRechargeConfirmDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 15 binding slots, numbered 0 through 14.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, includes, sViewsWithIds));
    }

    private MobileRechargeConfirmDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: 0 is the recharge, and 1 is its contact, registered later inside
        // executeBindings().
        super(bindingComponent, root, 2
        , (LinearLayout) bindings[1], (LinearLayout) bindings[5]
        , (TextView) bindings[3], (TextView) bindings[4]
        , (TextView) bindings[14], (ImageView) bindings[7]
        , (EditText) bindings[13]);
        this.contactLayout.setTag(null);
        this.mobileNumberLayout.setTag(null);
        this.contactNameText.setTag(null);
        this.contactNumberText.setTag(null);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.prepaidRadio = (RadioButton) bindings[10];
        this.prepaidRadio.setTag(null);
        this.postpaidRadio = (RadioButton) bindings[11];
        this.postpaidRadio.setTag(null);
        this.balanceText = (TextView) bindings[12];
        this.balanceText.setTag(null);
        this.profileImage = (CircleImageView) bindings[2];
        this.profileImage.setTag(null);
        this.mobileNumberText = (TextView) bindings[6];
        this.mobileNumberText.setTag(null);
        this.amountText = (TextView) bindings[8];
        this.amountText.setTag(null);
        this.fromAccountText = (TextView) bindings[9];
        this.fromAccountText.setTag(null);
        this.iconImage.setTag(null);
        this.pinInput.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Source ids tell onItemClick which radio fired: 1 is attached to the prepaid radio and 2
        // to the postpaid radio.
        mCallback58 = new ItemClickListener(this, 1);
        mCallback59 = new ItemClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x800 is the full-refresh bit. Nearly every mask in executeBindings() includes it, and it
                // alone gates attaching the radio listeners and the PIN watcher.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setRecharge(MobileRechargeModel Recharge) {
        // Registers the recharge as local field 0, so its property notifications go to
        // onChangeRecharge.
        updateRegistration(0, Recharge);
        this.mRecharge = Recharge;
        synchronized(this) {
            // Bit 0x1 is in nearly every mask, so a new recharge refreshes every view except the
            // listener setup.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId , View view) {
        boolean recharge_1JavaLangObjectNull = false;
        MobileRechargeModel recharge = mRecharge;
        // Source id 1 sets the type to "prepaid" and id 2 to "postpaid". Any other id, or a null
        // recharge, changes nothing, and the clicked view is not read.
        if(!(sourceId == 1)) {
            if(!(sourceId == 2)) {
            }
            else {
                recharge_1JavaLangObjectNull = (recharge) != (null);
                if (recharge_1JavaLangObjectNull) {
                    recharge.setType("postpaid");
                }
            }
        }
        else {
            recharge_1JavaLangObjectNull = (recharge) != (null);
            if (recharge_1JavaLangObjectNull) {
                recharge.setType("prepaid");
            }
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                MobileRechargeModel recharge = (MobileRechargeModel) object;
                return onChangeRecharge(fieldId);
            case 1 :
                Contact contact = (Contact) object;
                // Local field 1 is the contact passed with index 1 in executeBindings(), so its own property
                // changes arrive here, not in onChangeRecharge.
                return onChangeRechargeContactModel(fieldId);
        }
        return false;
    }

    /**
     * Maps each recharge property id to its own bit. For example, an amount change (105) sets
     * 0x10, which with 0x1 and 0x800 forms the 0x811 mask that guards only amountText. Unknown ids
     * return false and trigger no rebind.
     */
    public final boolean onChangeRecharge(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // contactModel
        else if (fieldId == 91) {
            // A new contactModel uses 0x2, the same bit that a whole-contact change sets in
            // onChangeRechargeContactModel.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // mobileNumber
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // mobileOperator
        else if (fieldId == 54) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // amount
        else if (fieldId == 105) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // fromAccount
        else if (fieldId == 32) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // accountModel
        else if (fieldId == 113) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // pin
        else if (fieldId == 72) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bits 0x100, 0x200 and 0x400 cover the image, name and number. For example, a name change
     * (0x200) hits only the 0xa03 write test, so only the name text is reset.
     */
    public final boolean onChangeRechargeContactModel(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // profileImage
        else if (fieldId == 66) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // name
        else if (fieldId == 86) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // number
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshots and clears the bits under the lock, so bits set during this pass wait for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MobileRechargeModel recharge = mRecharge;
        boolean isGp;
        Contact contactModel;
        boolean hasContact;
        int contactVisibility;
        boolean noContact;
        String stringFormatAmount;
        String stringFormatBalance;
        String fromAccount;
        String pin;
        MobileRechargeOperatorEnum mobileOperator;
        String mobileNumber;
        // 0xfff covers every input bit. When none is set, all values take their defaults and no
        // recharge property is read.
        if ((dirtyFlags & 0xfffL) != 0) {
            // Formats with two decimals, so an amount of 50.0 gives "50.00".
            stringFormatAmount = (dirtyFlags & 0x811L) != 0
                    ? String.format("%.2f", recharge != null ? recharge.getAmount() : null) : null;
            // The number is read here only under 0x805. Otherwise it stays null unless the later
            // no-contact branch reads it.
            mobileNumber = (dirtyFlags & 0x805L) != 0 && recharge != null ? recharge.getMobileNumber() : null;
            if ((dirtyFlags & 0x841L) != 0) {
                AccountInfo accountModel;
                if (recharge != null) {
                    accountModel = recharge.getAccountModel();
                } else {
                    accountModel = null;
                }
                // A missing recharge or account formats as 0.0, giving "0.00". The balance is
                // recomputed when the recharge or its accountModel (0x40) changes.
                stringFormatBalance = String.format("%.2f",
                        Double.valueOf(accountModel != null ? accountModel.getAccountBalance() : 0.0));
            } else {
                stringFormatBalance = null;
            }
            // 0x809 combines the recharge, operator and full-refresh bits. The result bit,
            // 0x2000000 for a match with the first operator tested and 0x1000000 for a miss,
            // drives the later chain of operator checks.
            long operatorFlags = dirtyFlags & 0x809L;
            if (operatorFlags != 0) {
                if (recharge != null) {
                    mobileOperator = recharge.getMobileOperator();
                } else {
                    mobileOperator = null;
                }
                isGp = mobileOperator == MobileRechargeOperatorEnum.GP;
                if (operatorFlags != 0) {
                    if (isGp) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
            } else {
                mobileOperator = null;
                isGp = false;
            }
            // 0xf07 adds the contact and mobile number bits. The contact is read and registered as
            // local field 1 so changes inside it are observed, and null is passed when it is
            // absent.
            if ((dirtyFlags & 0xf07L) != 0) {
                if (recharge != null) {
                    contactModel = recharge.getContactModel();
                } else {
                    contactModel = null;
                }
                updateRegistration(1, contactModel);
                if ((dirtyFlags & 0xf03L) != 0) {
                    hasContact = contactModel != null;
                    // Each pair of bits records a side of the contact test for one view:
                    // 0x8000/0x4000 for visibility, 0x20000/0x10000 for the number,
                    // 0x80000/0x40000 for the image and 0x200000/0x100000 for the name. Only the
                    // "present" bits are read later, to decide whether to fetch the name, number
                    // and image.
                    if ((dirtyFlags & 0x803L) != 0) {
                        dirtyFlags |= hasContact ? 32768L : 16384L;
                    }
                    if ((dirtyFlags & 0xc03L) != 0) {
                        dirtyFlags |= hasContact ? 131072L : 65536L;
                    }
                    if ((dirtyFlags & 0x903L) != 0) {
                        dirtyFlags |= hasContact ? 524288L : 262144L;
                    }
                    if ((dirtyFlags & 0xa03L) != 0) {
                        if (hasContact) {
                            dirtyFlags |= 0x200000L;
                        } else {
                            dirtyFlags |= 0x100000L;
                        }
                    }
                    // The content block hides when no contact is picked.
                    if ((dirtyFlags & 0x803L) != 0 && !hasContact) {
                        contactVisibility = View.GONE;
                    } else {
                        contactVisibility = View.VISIBLE;
                    }
                } else {
                    hasContact = false;
                    contactVisibility = View.VISIBLE;
                }
                // The 0x807 mask also drives the button row. A null contact sets 0x2000 and a
                // present one sets 0x1000. Only 0x2000 is tested later, to trigger the mobile
                // number check.
                long noContactFlags = dirtyFlags & 0x807L;
                if (noContactFlags != 0) {
                    noContact = contactModel == null;
                    if (noContactFlags != 0) {
                        dirtyFlags |= noContact ? 8192L : 4096L;
                    }
                } else {
                    noContact = false;
                }
            } else {
                contactModel = null;
                contactVisibility = View.VISIBLE;
                hasContact = false;
                noContact = false;
            }
            fromAccount = (dirtyFlags & 0x821L) != 0 && recharge != null ? recharge.getFromAccount() : null;
            pin = (dirtyFlags & 0x881L) != 0 && recharge != null ? recharge.getPin() : null;
        } else {
            mobileNumber = null;
            mobileOperator = null;
            stringFormatBalance = null;
            isGp = false;
            contactModel = null;
            contactVisibility = View.VISIBLE;
            hasContact = false;
            noContact = false;
            stringFormatAmount = null;
            fromAccount = null;
            pin = null;
        }
        // The image is fetched only when 0x80000 marked a present contact.
        Bitmap contactModelProfileImage = (0x80000L & dirtyFlags) != 0 && contactModel != null
                ? contactModel.getProfileImage() : null;
        boolean hasMobileNumber;
        boolean isBlink;
        // 0x1002000 joins "no contact" (0x2000) with "not the first operator" (0x1000000), and
        // each part computes its own value.
        if ((dirtyFlags & 0x1002000L) != 0) {
            if ((dirtyFlags & 0x2000L) != 0) {
                if (recharge != null) {
                    // Re-read because mobileNumber may still be null here. For example, a pass
                    // started only by a contact change (0x2) misses 0x805, yet a null contact
                    // still sets 0x2000.
                    mobileNumber = recharge.getMobileNumber();
                }
                hasMobileNumber = mobileNumber != null;
            } else {
                hasMobileNumber = false;
            }
            long blinkFlags = dirtyFlags & 0x1000000L;
            // The second operator check runs only after the first missed. A match sets 0x8000000,
            // and a miss sets 0x4000000 and passes on to the third check.
            if (blinkFlags != 0) {
                if (recharge != null) {
                    mobileOperator = recharge.getMobileOperator();
                }
                isBlink = mobileOperator == MobileRechargeOperatorEnum.BLINK;
                if (blinkFlags != 0) {
                    if (isBlink) {
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                    }
                }
            } else {
                isBlink = false;
            }
        } else {
            hasMobileNumber = false;
            isBlink = false;
        }
        String contactModelName = (dirtyFlags & 0x200000L) != 0 && contactModel != null ? contactModel.getName() : null;
        String contactModelNumber = (dirtyFlags & 0x20000L) != 0 && contactModel != null ? contactModel.getNumber() : null;
        long buttonFlags = dirtyFlags & 0x807L;
        int buttonVisibility;
        // For example, with a null contact and a number set, 0x2000 was set, hasMobileNumber is
        // true and the row is VISIBLE. With a contact present, hasMobileNumber is forced false and
        // the row is GONE.
        if (buttonFlags != 0) {
            // the button row shows only for a typed number without a picked contact
            if (!noContact) {
                hasMobileNumber = false;
            }
            if (buttonFlags != 0) {
                dirtyFlags |= hasMobileNumber ? 536870912L : 268435456L;
            }
            buttonVisibility = hasMobileNumber ? View.VISIBLE : View.GONE;
        } else {
            buttonVisibility = View.VISIBLE;
        }
        // Without a contact, the number and name texts become empty strings instead of null.
        // Outside their masks they stay null and are not written.
        if ((dirtyFlags & 0xc03L) != 0) {
            if (!hasContact) {
                contactModelNumber = "";
            }
        } else {
            contactModelNumber = null;
        }
        // The bitmap is dropped unless its mask hit and a contact exists, so null goes to
        // setImageSrcBitmap together with the placeholder drawable.
        if ((dirtyFlags & 0x903L) == 0 || !hasContact) {
            contactModelProfileImage = null;
        }
        if ((dirtyFlags & 0xa03L) != 0) {
            if (!hasContact) {
                contactModelName = "";
            }
        } else {
            contactModelName = null;
        }
        // The third check, reached only after the first two operator constants missed.
        long airtelFlags = dirtyFlags & 0x4000000L;
        boolean isAirtel;
        if (airtelFlags != 0) {
            if (recharge != null) {
                mobileOperator = recharge.getMobileOperator();
            }
            isAirtel = mobileOperator == MobileRechargeOperatorEnum.AIRTEL;
            if (airtelFlags != 0) {
                dirtyFlags |= isAirtel ? 8388608L : 4194304L;
            }
        } else {
            isAirtel = false;
        }
        // The fourth check picks between two drawables. An operator that matches none of the four,
        // including a null one, gets the last fallback drawable.
        long robiFlags = dirtyFlags & 0x400000L;
        Drawable robiOrTeletalkDrawable;
        if (robiFlags != 0) {
            boolean isRobi = mobileOperator == MobileRechargeOperatorEnum.ROBI;
            if (robiFlags != 0) {
                dirtyFlags = (isRobi ? 2147483648L : 1073741824L) | dirtyFlags;
            }
            robiOrTeletalkDrawable = ViewDataBinding.getDrawableFromResource(iconImage, isRobi ? R.drawable.robi_radio : R.drawable.teletalk_radio);
        } else {
            robiOrTeletalkDrawable = null;
        }
        // The icon is then assembled back up the chain, and each earlier match overrides later
        // results. For the second operator, 0x4000000 is unset, so this gives null and the next
        // block supplies its drawable.
        Drawable operatorDrawable = (dirtyFlags & 0x4000000L) != 0
                ? isAirtel ? ViewDataBinding.getDrawableFromResource(iconImage, R.drawable.airtel_radio) : robiOrTeletalkDrawable
                : null;
        if ((dirtyFlags & 0x1000000L) != 0) {
            if (isBlink) {
                operatorDrawable = ViewDataBinding.getDrawableFromResource(iconImage, R.drawable.blink_radio);
            }
        } else {
            operatorDrawable = null;
        }
        long operatorIconFlags = dirtyFlags & 0x809L;
        if (operatorIconFlags != 0) {
            if (isGp) {
                operatorDrawable = ViewDataBinding.getDrawableFromResource(iconImage, R.drawable.gp_radio);
            }
        } else {
            operatorDrawable = null;
        }
        // Each write is guarded by the mask used to compute its value, so a view is touched only
        // when one of its inputs changed.
        if ((dirtyFlags & 0x803L) != 0) {
            this.contactLayout.setVisibility(contactVisibility);
        }
        if ((dirtyFlags & 0x807L) != 0) {
            this.mobileNumberLayout.setVisibility(buttonVisibility);
        }
        if ((dirtyFlags & 0xa03L) != 0) {
            TextViewBindingAdapter.setText(this.contactNameText, contactModelName);
        }
        if ((dirtyFlags & 0xc03L) != 0) {
            TextViewBindingAdapter.setText(this.contactNumberText, contactModelNumber);
        }
        if ((dirtyFlags & 0x800L) != 0) {
            this.prepaidRadio.setOnClickListener(mCallback58);
            this.postpaidRadio.setOnClickListener(mCallback59);
            // The watcher calls mPinCallback after each text change, so edits flow back into the
            // recharge's pin.
            TextViewBindingAdapter.setTextWatcher(this.pinInput, null, null, null, mPinCallback);
        }
        if ((dirtyFlags & 0x841L) != 0) {
            // balanceText shows the formatted account balance, and fromAccountText below shows
            // fromAccount.
            TextViewBindingAdapter.setText(this.balanceText, stringFormatBalance);
        }
        if ((dirtyFlags & 0x903L) != 0) {
            ViewUtils.setImageSrcBitmap(this.profileImage, contactModelProfileImage, ViewDataBinding.getDrawableFromResource(profileImage, R.drawable.user_profile_icon));
        }
        if ((dirtyFlags & 0x805L) != 0) {
            TextViewBindingAdapter.setText(this.mobileNumberText, mobileNumber);
        }
        if ((dirtyFlags & 0x811L) != 0) {
            TextViewBindingAdapter.setText(this.amountText, stringFormatAmount);
        }
        if ((dirtyFlags & 0x821L) != 0) {
            TextViewBindingAdapter.setText(this.fromAccountText, fromAccount);
        }
        // Uses the 0x809 mask from before the chain, so the icon is set only when the recharge,
        // operator or full-refresh bit was dirty.
        if (operatorIconFlags != 0) {
            this.iconImage.setImageDrawable(operatorDrawable);
        }
        // 0x881 refreshes the field when the pin property (0x80) is reported changed, the recharge
        // is replaced, or on a full refresh.
        if ((dirtyFlags & 0x881L) != 0) {
            TextViewBindingAdapter.setText(this.pinInput, pin);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
