/*
 * Binds a Contact to a list row: a name text, a number text, a circular photo and a click handler
 * on the row. setContactModel() registers the contact as observed slot 0. A property change on the
 * contact then reaches onFieldChange(), which turns field ids 66, 86 and 7 into dirty bits, and
 * executeBindings() refreshes only the views those bits cover. A click on the row goes through an
 * ItemClickListener back to onItemClick(), which hands the current contact listener to the
 * contact.
 */
package app.ui.binding;

import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model.Contact;
import app.model.ViewUtils;
import app.ui.listeners.ItemClickListener;

import com.seldelia.telecashcustomerapp.R;
import com.seldelia.telecashcustomerapp.customview.ContactView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ContactItemBinding extends ContactListItemBinding implements ItemClickListener.ItemClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS = null;
    // views
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final View.OnClickListener clickListener;
    /**
     * Bits: 0x1 is a new model, 0x2 the listener, and 0x4, 0x8 and 0x10 are model field ids 66, 86
     * and 7. 0x20 is the one-time click binding. Starting at -1 sets every bit until invalidateAll() replaces
     * the value.
     */
    public long dirtyFlags = -1;

    /**
     * mapBindings collects four views. Index 0 is the row layout, 1 the photo, 2 the name text and
     * 3 the number text, matching the casts in the private constructor.
     */
    public ContactItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4,
                INCLUDES, VIEWS_WITH_IDS));
    }

    private ContactItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 1 reserves one observed slot, which setContactModel() uses as local field 0.
        super(bindingComponent, root, 1,
                (TextView) bindings[2],
                (TextView) bindings[3],
                (CircleImageView) bindings[1]);
        this.nameText.setTag(null);
        this.phoneText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.photoImage.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        // Built once and reused across rebinds. It is attached to the row only in a pass where
        // 0x20 is set.
        clickListener = new ItemClickListener(this, 1);


        invalidateAll();
    }

    @Override
    public final void onItemClick(int position, View view) {
        // Reads the fields at click time, so it uses whichever contact and listener are current. A
        // click while no contact is set does nothing.
        ContactView.ContactSelectListener listener = contactListener;
        Contact model = this.contactModel;
        final boolean has_model = model != null;
        if (has_model) {
            model.onItemClick(listener);
        }

    }

    @Override
    public void setContactModel(@Nullable Contact contactModel) {
        // updateRegistration swaps the object observed in slot 0, so changes on a previous contact
        // no longer mark this row dirty.
        updateRegistration(0, contactModel);
        this.contactModel = contactModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }

    @Override
    public void setContactListener(@Nullable ContactView.ContactSelectListener contactListener) {
        this.contactListener = contactListener;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                Contact contactModel = (Contact) object;
                // The cast value is not used; only fieldId decides which bit is set.
                return onFieldChangeContactModel(fieldId);
        }
        return false;
    }

    public final boolean onFieldChangeContactModel(int fieldId) {
        // Field id 0 is the data-binding id for all properties, so it marks the whole model dirty,
        // as a new contact does. An unknown id returns false and triggers no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 66) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 86) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 7) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final Contact contactModel = this.contactModel;
        // Each value is read only when one of its bits is set, and is null when there is no
        // contact, which clears the text. Example: a change with field id 86 sets 0x8, which
        // matches 0x29 only, so just the name is read and written.
        final String contactNumber = ((dirtyFlags & 0x31L) != 0) ? ((contactModel != null) ? contactModel.getNumber() : null) : null;
        final Bitmap contactImage = ((dirtyFlags & 0x25L) != 0) ? ((contactModel != null) ? contactModel.getProfileImage() : null) : null;
        final String contactName = ((dirtyFlags & 0x29L) != 0) ? ((contactModel != null) ? contactModel.getName() : null) : null;

        if ((dirtyFlags & 0x29L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, contactName);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.phoneText, contactNumber);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            this.rootLayout.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            // Passes the contact's bitmap together with the contact_profile_icon drawable, which
            // is looked up again on each image update.
            ViewUtils.setImageSrcBitmap(this.photoImage, contactImage, ViewDataBinding.getDrawableFromResource(this.photoImage, R.drawable.contact_profile_icon));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Before invalidateAll() runs, the starting value -1 also counts as pending.
            return dirtyFlags != 0;
        }
    }

    /**
     * Every mask in executeBindings() includes 0x20, so resetting to that single bit makes the next pass rebind
     * all views.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 marks the one-time click listener binding
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }
}
