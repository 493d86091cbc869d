/*
 * Renders one statement row from a TransactionItem, the viewing UserAccount, a date string and an
 * expanded flag. The account (slot 0) and the item (slot 1) are observed, and their property ids
 * map to dirty bits. setDateText() and setExpanded() set their bits directly. executeBindings()
 * compares item.toAccount with the account's number to pick the sign and colour of the amount. It
 * also switches between the collapsed right container and the expanded date line. Bits above 0x800
 * are set only in the local copy during a pass, to record which way a condition went.
 */
package app.ui.binding;

import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.seldelia.telecashcustomerapp.R;

import app.model.TransactionItem;
import app.model.UserAccount;
import app.model.ViewUtils;
import app.text.TextHelper;

public class TransactionItemBinding extends StatementAdapterBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is found by id. All nine slots come from the binding tags in the layout.
     */
    public static final SparseIntArray sViewsWithIds = null;
    // views
    public final LinearLayout containerLeft;
    public final LinearLayout containerRight;
    public final ImageView avatarImage;
    public final TextView dateTextView;

    public TransactionItemBinding(final DataBindingComponent bindingComponent, final View root) {
        // 9 slots: 0 is containerLeft, 1 is containerRight, 2 is avatarImage, 8 is dateTextView,
        // and 3 to 7 go to the base class's five text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9,
                sIncludes, sViewsWithIds));
    }
    private TransactionItemBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Local field count 2: slot 0 holds the UserAccount and slot 1 the TransactionItem,
        // matching the cases in onFieldChange().
        super(bindingComponent, root, 2
                , (TextView) bindings[7]
                , (TextView) bindings[4]
                , (TextView) bindings[6]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
        );
        this.containerLeft = (LinearLayout) bindings[0];
        this.containerLeft.setTag(null);
        this.containerRight = (LinearLayout) bindings[1];
        this.containerRight.setTag(null);
        this.avatarImage = (ImageView) bindings[2];
        this.avatarImage.setTag(null);
        this.dateTextView = (TextView) bindings[8];
        this.dateTextView.setTag(null);
        this.amountView.setTag(null);
        this.transactionDateView.setTag(null);
        this.transactionCodeView.setTag(null);
        this.transactionTypeView.setTag(null);
        this.toAccountView.setTag(null);
        // Lets the library find this binding again from the row's root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x800 is the full-rebind bit, and every view mask in executeBindings() contains it.
            mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                UserAccount account = (UserAccount) object;
                return updateAccountRegistration(fieldId);
            case 1 :
                TransactionItem item = (TransactionItem) object;
                return updateTransactionRegistration(fieldId);
        }
        return false;
    }

    /**
     * Maps TransactionItem ids to bits 0x20 to 0x400. fieldId 0 (the whole item) sets 0x2, which
     * is in every item-derived mask. Unlisted ids return false.
     */
    public final boolean updateTransactionRegistration(final int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // bitmap
        else if (fieldId == 9) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // transactionTypeName
        else if (fieldId == 56) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // transactionDate
        else if (fieldId == 110) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // toAccount
        else if (fieldId == 61) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // transactionCode
        else if (fieldId == 78) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // amount
        else if (fieldId == 105) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * The account matters only through its number. Bits 0x1 and 0x10 both feed masks 0x913 and
     * 0xd13, which drive the direction and the amount text.
     */
    public final boolean updateAccountRegistration(final int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // accountNumber
        else if (fieldId == 55) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each input is read from its field once per pass. A setter called during the pass takes
        // effect on the next pass, through the bit it sets.
        java.lang.String dateText = this.mDateText;
        UserAccount account = this.mStatementData;
        boolean isExpanded = this.mExpanded;
        java.lang.String transactionDate = null;
        java.lang.String transactionCode = null;
        boolean hasAmount = false;
        java.lang.String transactionTypeName = null;
        java.lang.String amount = null;
        java.lang.String accountAccountNumber = null;
        boolean transactionItemExists = false;
        String toAccount = null;
        int containerRightVisibility = View.VISIBLE;
        Bitmap imageBitmap = null;
        boolean isLeft = false;
        java.lang.String textColor = null;
        int dateTextVisibility = View.VISIBLE;
        java.lang.String transactionCodeText = null;
        java.lang.String formattedAmountFormat = null;

        TransactionItem item = this.mItem;

        // 0x913 combines full rebind 0x800, toAccount 0x100, accountNumber 0x10, item 0x2 and
        // account 0x1, which is everything that can change the direction of the transfer.
        if ((dirtyFlags & 0x913L) != 0) {
            if (account != null) {
                // read account.accountNumber
                accountAccountNumber = account.getAccountNumber();
            }
        }
        // Expanded hides containerRight and shows dateTextView; collapsed does the reverse.
        if ((dirtyFlags & 0x808L) != 0) {
                if(isExpanded) {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                }

                // read isExpanded ? View.GONE : View.VISIBLE
                containerRightVisibility = ((isExpanded) ? (View.GONE) : (View.VISIBLE));

                // read isExpanded ? View.VISIBLE : View.GONE
                dateTextVisibility = ((isExpanded) ? (View.VISIBLE) : (View.GONE));
        }

        // 0xff3 holds every item and account bit plus full rebind. It leaves out dateText 0x4 and
        // expanded 0x8, which need no item data.
        if ((dirtyFlags & 0xff3L) != 0) {
                if ((dirtyFlags & 0x842L) != 0) {
                    if (item != null) {
                        // read item.transactionTypeName
                        transactionTypeName = item.getTransactionTypeName();
                    }
                }
                if ((dirtyFlags & 0x822L) != 0) {
                    if (item != null) {
                        // read item.bitmap
                        imageBitmap = item.getBitmap();
                    }
                }
                if ((dirtyFlags & 0x913L) != 0) {
                    if (item != null) {
                        // read item.toAccount
                        toAccount = item.getToAccount();
                    }
                    // A null toAccount leaves isLeft false, so the row counts as outgoing. A null
                    // account makes equals compare against null, which is also false.
                    if (toAccount != null) {
                        // read item.toAccount.equals(account.accountNumber)
                        isLeft = toAccount.equals(accountAccountNumber);
                    }
                    if(isLeft) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                    if((dirtyFlags & 0x200000L) != 0) {
                        if(isLeft) {
                                dirtyFlags |= 0x800000L;
                        }
                        else {
                                dirtyFlags |= 0x400000L;
                        }
                    }

                    // incoming transfers are shown green, outgoing ones red
                    textColor = ((isLeft) ? ("#009688") : ("#FF0303"));
                }
                if ((dirtyFlags & 0x882L) != 0) {
                    if (item != null) {
                        // read item.transactionDate
                        transactionDate = item.getTransactionDate();
                    }
                }
                if ((dirtyFlags & 0xa02L) != 0) {
                    if (item != null) {
                        // read item.transactionCode
                        transactionCode = item.getTransactionCode();
                    }

                    // read ('Trans. code: ') + (item.transactionCode)
                    transactionCodeText = TextHelper.concat("Trans. code: ", transactionCode);
                }
                // 0xd13 adds the amount bit 0x400 to the direction mask, because the amount text
                // depends on both the amount and the direction.
                if ((dirtyFlags & 0xd13L) != 0) {
                            // read item != null
                            transactionItemExists = (item) != (null);
                            if(transactionItemExists) {
                                    dirtyFlags |= 0x2000L;
                            }
                            else {
                                    dirtyFlags |= 0x1000L;
                            }
                }
        }
        // 0x2000 is set only when the item exists, so amount is read only from a non-null item.
        if ((dirtyFlags & 0x2000L) != 0) {
                if (item != null) {
                    // read item.amount
                    amount = item.getAmount();
                }

                // read item.amount != null
                hasAmount = (amount) != (null);
        }
        // Example: a null item gives transactionItemExists false. hasAmount is then false and
        // 0x100000 is set instead of 0x200000, so the amount text becomes "".
        if ((dirtyFlags & 0xd13L) != 0) {
                // read item != null ? (item.amount != null) : false
                hasAmount = transactionItemExists ? hasAmount : false;
            if(hasAmount) {
                    dirtyFlags |= 0x200000L;
            }
            else {
                    dirtyFlags |= 0x100000L;
            }
        }
        else {
            hasAmount = false;
        }
        // Entered only for a non-null item with a non-null amount. toAccount and the account
        // number are re-read here so that isLeft is correct even when 0x913 missed, for example
        // when only the amount bit 0x400 changed.
        if ((dirtyFlags & 0x200000L) != 0) {

                if (item != null) {
                    // read item.amount
                    amount = item.getAmount();
                    // read item.toAccount
                    toAccount = item.getToAccount();
                }
                // The amount text must parse as a number, because Double.valueOf throws
                // NumberFormatException otherwise.
                final Double amountValue = Double.valueOf(amount);
                if (account != null) {
                    accountAccountNumber = account.getAccountNumber();
                }
                if (toAccount != null) {
                    isLeft = toAccount.equals(accountAccountNumber);
                }
                if((dirtyFlags & 0x913L) != 0) {
                    if(isLeft) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                if((dirtyFlags & 0x200000L) != 0) {
                    if(isLeft) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                // read ((isLeft ? "+" : "-") + '৳%.2f')
                formattedAmountFormat = String.format("%s৳%.2f", ((isLeft) ? ("+") : ("-")), amountValue);
        }
        // Outside these bits the text is null, but amountView is not written then either.
        long amountDirtyFlags = dirtyFlags & 0xd13L;
        if (amountDirtyFlags != 0) {
                    // read hasAmount ? ((isLeft ? "+" : "-") + '৳%.2f') : ""
                    if (!hasAmount) {
                        formattedAmountFormat = "";
                    }
        }
        else {
            formattedAmountFormat = null;
        }
        if ((dirtyFlags & 0x808L) != 0) {
            this.containerRight.setVisibility(containerRightVisibility);
            this.dateTextView.setVisibility(dateTextVisibility);
        }
        if ((dirtyFlags & 0x822L) != 0) {
            // Passes the item's bitmap together with the contact_profile_icon drawable. A null
            // item passes a null bitmap.
            ViewUtils.setImageSrcBitmap(this.avatarImage, imageBitmap, getDrawableFromResource(this.avatarImage, R.drawable.contact_profile_icon));
        }
        if ((dirtyFlags & 0x804L) != 0) {
            TextViewBindingAdapter.setText(this.dateTextView, dateText);
        }
        if (amountDirtyFlags != 0) {
            TextViewBindingAdapter.setText(this.amountView, formattedAmountFormat);
        }
        // textColor comes from the 0x913 block, so the colour is written whenever the direction
        // can change, using the same isLeft as the sign.
        if ((dirtyFlags & 0x913L) != 0) {
            ViewUtils.setTextColor(this.amountView, textColor);
        }
        if ((dirtyFlags & 0x882L) != 0) {
            ViewUtils.setFormattedDate(this.transactionDateView, transactionDate);
        }
        if ((dirtyFlags & 0xa02L) != 0) {
            TextViewBindingAdapter.setText(this.transactionCodeView, transactionCodeText);
        }
        if ((dirtyFlags & 0x842L) != 0) {
            TextViewBindingAdapter.setText(this.transactionTypeView, transactionTypeName);
        }
        // 0x902 leaves out the account bits, because toAccountView shows item.toAccount as it is,
        // whatever the viewer's number.
        if ((dirtyFlags & 0x902L) != 0) {
            TextViewBindingAdapter.setText(this.toAccountView, toAccount);
        }
    }
    @Override
    public void setStatementData(final UserAccount statementData) {
        // Moves observation in slot 0 to this account. Bit 0x1 re-runs the direction, colour and
        // amount steps.
        updateRegistration(0, statementData);
        this.mStatementData = statementData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }
    @Override
    public void setItem(final TransactionItem item) {
        // Moves observation in slot 1 to this item. Bit 0x2 is in every item mask, so the whole
        // row refreshes except the date text and the visibilities.
        updateRegistration(1, item);
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    /**
     * A plain value that is not observed, so there is no slot call. Bit 0x4 reaches only
     * dateTextView (mask 0x804).
     */
    @Override
    public void setDateText(final String dateText) {
        this.mDateText = dateText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    @Override
    public void setExpanded(final boolean expanded) {
        // Not observed. Bit 0x8 reaches only the two visibility writes under mask 0x808.
        this.mExpanded = expanded;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    // dirty flag
    public long mDirtyFlags = -1L;
}
