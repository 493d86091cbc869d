/*
 * A LinearLayout that inflates contact_list_layout and, each time it becomes visible, asks for
 * READ_CONTACTS through ApiClient.requestPermissions and, once granted, reloads the device
 * contacts sorted by display name. The contacts cursor is queried on the main thread and walked in
 * ContactLoadTask, which makes one Contact per non-empty phone number and then shows at most 50 of
 * them. Three lists are shared: loadedContacts holds every entry, matchedContacts those passing
 * the current filter, and displayedContacts the slice the adapter renders. The list, error and
 * progress cards are switched so that one of them shows at a time.
 */
package com.seldelia.telecashcustomerapp.customview;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.DividerItemDecoration;
import app.network.ApiClient;

import app.ui.adapter.ContactAdapter;
import app.ui.util.ContactListScrollListener;
import app.model.Contact;
import app.model.PermissionItem;
import app.mirilor.util.PermissionResultCallback;

import com.seldelia.telecashcustomerapp.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class ContactView extends LinearLayout
{

    /**
     * Cached in initViews; ContactLoadTask uses it to get the content resolver for the per-contact
     * phone queries.
     */
    public Context context;
    public CardView contactListContainer;
    public CardView errorContainer;
    public CardView progressContainer;
    public RecyclerView contactListView;
    public TextView errorMessage;
    public ProgressBar progressBar;
    public ContactAdapter contactAdapter;
    public ContactSelectListener itemClickListener;
    /**
     * All three are replaced with new lists on each granted load, and the adapter holds
     * displayedContacts, so these lists must be changed in place and never reassigned elsewhere.
     */
    public ArrayList<Contact> displayedContacts, loadedContacts, matchedContacts;
    /**
     * Set when permission is granted; the background task uses it to decode contact thumbnails.
     */
    public ContentResolver contentResolver;

    public ContactView(Context context)
    {
        super(context);
        // Inflates into this view itself, so initViews can find the layout's children with
        // findViewById.
        inflate(context, R.layout.contact_list_layout, this);
        initViews();
    }

    public ContactView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        inflate(context, R.layout.contact_list_layout, this);
        initViews();
    }

    public ContactView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.contact_list_layout, this);
        initViews();
    }

    // Initialize Views
    public final void initViews()
    {
        contactListView = findViewById(R.id.contact_list_view);
        contactListContainer = findViewById(R.id.contact_list_container);
        errorContainer = findViewById(R.id.error_container);
        progressContainer = findViewById(R.id.progress_bar_container);
        errorMessage = findViewById(R.id.error_message);
        progressBar = findViewById(R.id.progress_bar);
        // Set progress bar color
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        // Set last, after the child views are bound; it holds the same value getContext() returns.
        context = getContext();
    }

    /**
     * Runs on every change to VISIBLE, including visibility changes of ancestors, so each showing
     * repeats the permission request and a full reload.
     */
    @Override
    public void onVisibilityChanged(View changedView, int visibility)
    {
        super.onVisibilityChanged(changedView, visibility);

        if(visibility == View.VISIBLE)
        {
            ApiClient.requestPermissions(getContext(), new ArrayList<PermissionItem>()
            {
                {
                    add(new PermissionItem("Read Contact", Manifest.permission.READ_CONTACTS));
                }
            }, new PermissionResultCallback()
            {
                @Override
                public void onPermissionsGranted(String[] permissions)
                {
                    // Only the first entry is checked, which matches the single permission
                    // requested above.
                    if(permissions.length > 0 && TextUtils.equals(permissions[0], Manifest.permission.READ_CONTACTS))
                    {
                        // Fresh lists on every load, so a reload starts empty rather than
                        // appending to earlier results.
                        displayedContacts = new ArrayList<>();
                        loadedContacts = new ArrayList<>();
                        matchedContacts = new ArrayList<>();
                        Uri uri;
                        Cursor cursor;

                        contentResolver = getContext().getContentResolver();

                        // Initialize contact adapter
                        contactAdapter = new ContactAdapter(itemClickListener, displayedContacts);

                        // Setup the layout manager for contact view
                        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
                        // One divider, however often the view is shown again.
                        if (contactListView.getItemDecorationCount() == 0) contactListView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
                        // A new adapter replaces any earlier one, so it picks up the
                        // itemClickListener current at this moment.
                        contactListView.setAdapter(contactAdapter);
                        contactListView.setLayoutManager(layoutManager);

                        // Showing the progress card also marks the load as in progress, which
                        // makes filterContacts return early.
                        contactListContainer.setVisibility(View.GONE);
                        errorContainer.setVisibility(View.GONE);
                        progressContainer.setVisibility(View.VISIBLE);

                        uri = ContactsContract.Contacts.CONTENT_URI;
                        // The cursor may be null; ContactLoadTask then adds nothing, and the user
                        // sees the "no contact" error.
                        cursor = getContext().getContentResolver().query(uri, null, null, null, ContactsContract.Contacts.DISPLAY_NAME + " ASC");

                        // The task takes ownership of the cursor and closes it after reading.
                        new ContactLoadTask(cursor).execute();
                    }
                    else
                    {
                        // Reached when the granted array is empty or does not start with
                        // READ_CONTACTS.
                        showError(ContactView.this, "Can not show contact list due to insufficient permission");
                    }

                }

                @Override
                public void onPermissionsDenied(String[] permissions)
                {

                    Log.d("CONTACT_PERMISSION", Arrays.toString(permissions));

                    // An empty denied array leaves the cards as they are.
                    if(permissions.length > 0)
                    {
                        if(TextUtils.equals(permissions[0], Manifest.permission.READ_CONTACTS))
                        {
                            showError(ContactView.this, "Can not show contact list due to insufficient permission");
                        }
                    }
                }
            });
        }

    }

    /**
     * Must be called before the view becomes visible, because the listener is passed to the
     * adapter only when a load starts.
     */
    public void setItemClickListener(ContactSelectListener listener)
    {
        this.itemClickListener = listener;
    }

    // Show error message
    public static void showError(ContactView view, String message)
    {
        // Static and taking the view explicitly, so the inner callbacks and ContactLoadTask can
        // call it with ContactView.this.
        view.errorMessage.setText(message);
        view.contactListContainer.setVisibility(View.GONE);
        view.errorContainer.setVisibility(View.VISIBLE);
        view.progressContainer.setVisibility(View.GONE);
    }

    // Filter contacts based on search keyword
    public void filterContacts(CharSequence keyword)
    {
        // keyword must not be null, since toString is called on it before any check.
        String filter = keyword.toString();

        // While ContactLoadTask fills the lists off the main thread (the progress card shows),
        // they are not read here.
        if(displayedContacts == null || loadedContacts == null || progressContainer.getVisibility() == View.VISIBLE) return;

        displayedContacts.clear();
        matchedContacts.clear();

        // Collect all contacts which match the search filter
        for(Contact contact: loadedContacts)
        {
            // Matching is a case-insensitive substring test on the name or the number, and an
            // empty filter matches every contact. For example, the filter "Ab" matches the name
            // "Rabia", because "ab" occurs in "rabia".
            String name = TextUtils.isEmpty(contact.getName()) ? "": contact.getName().toLowerCase();
            String number = TextUtils.isEmpty(contact.getNumber()) ? "": contact.getNumber().toLowerCase();

            if(TextUtils.isEmpty(filter) || name.contains(filter.toLowerCase()) || number.contains(filter.toLowerCase()))
            {
                matchedContacts.add(contact);
            }
        }

        // Refresh contact list according to the search filter
        if(contactAdapter != null && matchedContacts.size() > 0)
        {
            // Only the first 50 matches are shown: 120 matches give 50 rows and 30 matches give
            // 30.
            displayedContacts.addAll(matchedContacts.subList(0, matchedContacts.size() <= 50? matchedContacts.size(): 50));
            contactAdapter.notifyDataSetChanged();
        }
        else if(contactAdapter != null)
        {
            // No match: the emptied list is shown.
            contactAdapter.notifyDataSetChanged();
        }

    }

    /**
     * An inner class, so it reads and fills the outer view's lists and cards directly.
     */
    public class ContactLoadTask extends AsyncTask<Void, Void, Void>
    {

        public Cursor cursor;

        public ContactLoadTask(Cursor cursor)
        {
            this.cursor = cursor;
        }

        @Override
        public Void doInBackground(Void... voids)
        {
            // Clear all contact list
            displayedContacts.clear();
            // Clears the lists in the background while the progress card is showing, which is why
            // filterContacts skips them during a load.
            loadedContacts.clear();

            if(cursor != null)
            {
                Log.d("TOTAL_CONTACT", cursor.getCount()+"");

                // A contact ID that appears again in the cursor is skipped, so each contact is
                // expanded only once.
                Set<String> contactIdSet = new HashSet<>();

                while(cursor.moveToNext())
                {
                    // The ID is concatenated into the phone query's selection below.
                    String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));

                    if(contactIdSet.add(id))
                    {
                        String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                        String image = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.PHOTO_THUMBNAIL_URI));

                        // One phone query per contact. Every non-empty number becomes its own
                        // Contact, so a contact with two numbers produces two list entries that
                        // share a name and an image.
                        Cursor phoneCursor = context.getContentResolver().query(
                                                                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                                                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + id
                                                                                , null, null);


                        if(phoneCursor!=null)
                        {
                            if(phoneCursor.getCount() > 0)
                            {
                                while(phoneCursor.moveToNext())
                                {

                                    String number = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

                                    if(!TextUtils.isEmpty(number))
                                    {
                                        // Strips whitespace, hyphens and a leading "88" with an
                                        // optional "+". For example, "+880 1712-345678" becomes
                                        // "01712345678".
                                        Contact contact = new Contact(name, number.replaceAll("\\s+|(^\\+?88)|-", ""));

                                        if(image != null)
                                        {
                                            try
                                            {
                                                // The full thumbnail is decoded for every number. On
                                                // an IOException the error is printed and the
                                                // contact is still added, without an image.
                                                contact.setProfileImage(MediaStore.Images.Media.getBitmap(contentResolver, Uri.parse(image)));
                                            }
                                            catch(IOException e)
                                            {
                                                e.printStackTrace();
                                            }
                                        }
                                        loadedContacts.add(contact);
                                    }
                                }

                            }
                            // Closed for each contact before the outer cursor moves on.
                            phoneCursor.close();

                        }

                    }

                }

                // Closes the cursor that was handed in by onVisibilityChanged.
                cursor.close();
            }

            return null;
        }

        @Override
        public void onPostExecute(Void v)
        {
            // If no contact was loaded
            if(loadedContacts.size() == 0)
            {
                // Also shown when the cursor was null or no contact had a non-empty number.
                showError(ContactView.this, "Can not show contact list because you have no contact");
            }
            else
            {
                // Add all loaded contacts to matched contact list
                matchedContacts.addAll(loadedContacts);

                // Hiding the progress card here is what lets filterContacts run again.
                contactListContainer.setVisibility(View.VISIBLE);
                errorContainer.setVisibility(View.GONE);
                progressContainer.setVisibility(View.GONE);

                // Add matched contact to display contacts
                displayedContacts.addAll(matchedContacts.subList(0, matchedContacts.size() <= 50? matchedContacts.size(): 50));
                // The adapter shares displayedContacts, so this notification is all it needs to
                // redraw.
                contactAdapter.notifyDataSetChanged();

                // Replaces the listener an earlier load added.
                contactListView.clearOnScrollListeners();
                // Receives this view, so it can reach its lists and adapter.
                contactListView.addOnScrollListener(new ContactListScrollListener(ContactView.this));
            }

        }
    }

    /**
     * Passed to ContactAdapter at load time to report the chosen Contact.
     */
    public interface ContactSelectListener
    {
        void onContactSelected(Contact contact);
    }

}
