/*
 * Binds each Contact to a data-binding row, handing the binding both the contact and the shared
 * ContactSelectListener. What the row displays, and how it uses the listener, come from the
 * binding's layout rather than from code here.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Contact;
import app.ui.binding.ContactListItemBinding;

import com.seldelia.telecashcustomerapp.customview.ContactView;

import java.util.ArrayList;

public class ContactAdapter extends RecyclerView.Adapter {
    public ArrayList<Contact> contacts;
    public ContactView.ContactSelectListener listener;

    public ContactAdapter(ContactView.ContactSelectListener listener, ArrayList<Contact> contacts){
        this.listener = listener;
        this.contacts = contacts;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The generated binding inflates the row layout; its root becomes the holder's item view.
        return new ContactViewHolder(ContactListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ContactViewHolder viewHolder = (ContactViewHolder) holder;

        viewHolder.binding.setContactModel(contacts.get(position));
        // All rows get the same listener instance, so the listener has to tell contacts apart from
        // what the row gives it.
        viewHolder.binding.setContactListener(listener);
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    /**
     * Keeps the binding so recycled rows can have new variables set on each bind.
     */
    public class ContactViewHolder extends RecyclerView.ViewHolder{
        public ContactListItemBinding binding;
        public ContactViewHolder(ContactListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
