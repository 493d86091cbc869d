/*
 * Declares the views and variables of a contact list row: name and phone text views, a round photo
 * image, a selection listener and the contact model. Subclasses implement the two setters, which
 * decide how the model and listener reach those views. inflate builds the row from
 * contact_list_adapter_layout using the default binding component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.model.Contact;

import com.seldelia.telecashcustomerapp.R;
import com.seldelia.telecashcustomerapp.customview.ContactView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ContactListItemBinding extends ViewDataBinding {
    // views
    public final TextView nameText;
    public final TextView phoneText;
    public final CircleImageView photoImage;
    // variables
    public ContactView.ContactSelectListener contactListener;
    public Contact contactModel;

    public ContactListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView nameText, TextView phoneText, CircleImageView photoImage
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.phoneText = phoneText;
        this.photoImage = photoImage;
    }
    public abstract void setContactListener(ContactView.ContactSelectListener contactListener);
    public abstract void setContactModel(Contact contactModel);

    /**
     * With attachToRoot false the row is not added to root, which then only supplies layout
     * parameters.
     */
    public static ContactListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.contact_list_adapter_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
