/*
 * A compound view that inflates a fixed layout with a text input, a search button, a scan button
 * and a contact list, then wires them together. Typing enables the search button when the input is
 * non-empty and, while contacts are shown, filters the contact list. A picked contact goes to the
 * listener set through setSearchAccountNumberListener and skips filtering on the next text change.
 * Attributes must be read before initViews, because initViews branches on hint and showContacts.
 */
package com.seldelia.telecashcustomerapp.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import app.model.Contact;

import com.seldelia.telecashcustomerapp.R;

public class SearchAccountView extends LinearLayout implements ContactView.ContactSelectListener {
    public String hint;
    /**
     * Defaults to true when attributes are read; the one-argument constructor skips
     * readAttributes, so it stays false and the contact list is hidden.
     */
    public boolean showContacts;
    public EditText nameOrNumberInput;
    public ImageButton searchButton;
    public View scanQrButton;
    public ContactView contactView;
    /**
     * Set when a contact is picked; the next afterTextChanged clears it instead of filtering, but
     * only while showContacts is true.
     */
    public boolean ignoreNextTextChange;
    public SearchAccountListener listener;

    public SearchAccountView(Context context) {
        super(context);
        inflate(context, R.layout.search_account_layout, this);
        initViews();
    }

    public SearchAccountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.search_account_layout, this);
        readAttributes(attrs);
        initViews();
    }

    public SearchAccountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.search_account_layout, this);
        readAttributes(attrs);
        initViews();
    }

    public final void initViews() {
        nameOrNumberInput = findViewById(R.id.enter_name_or_number);
        searchButton = findViewById(R.id.search_account);
        scanQrButton = findViewById(R.id.scan_qr_code);
        contactView = findViewById(R.id.contact_view);
        ignoreNextTextChange = false;

        // Starts disabled; afterTextChanged enables it once the input holds at least one
        // character.
        searchButton.setEnabled(false);

        if (hint != null) {
            nameOrNumberInput.setHint(hint);
        }

        nameOrNumberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (showContacts) {
                    if (!ignoreNextTextChange) {
                        // An empty editable filters with an empty string rather than null.
                        contactView.filterContacts(TextUtils.isEmpty(editable) ? "" : editable.toString());
                    } else {
                        ignoreNextTextChange = false;
                    }
                }
                searchButton.setEnabled(!TextUtils.isEmpty(editable));
            }
        });

        if (showContacts) {
            contactView.setItemClickListener(this);
        } else {
            // Without contacts the list is removed from layout and gets no click listener, so
            // onContactSelected is never triggered from it.
            contactView.setVisibility(GONE);
        }
    }

    public final void readAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.SearchAccountView, 0, 0);

        try {
            hint = typedArray.getString(R.styleable.SearchAccountView_android_hint);
            // A missing attribute falls back to true.
            showContacts = typedArray.getBoolean(R.styleable.SearchAccountView_showContacts, true);
        } finally {
            // Recycled in finally so the array is released even if reading throws.
            typedArray.recycle();
        }
    }

    @Override
    public void onContactSelected(Contact contact) {
        ignoreNextTextChange = true;
        if (listener != null) {
            listener.onContactSelected(contact);
        }
    }

    public void setScanQrCodeListener(SearchAccountListener listener) {
        // The listener is captured only by this click lambda and is not stored in the listener
        // field.
        scanQrButton.setOnClickListener(v -> listener.onScanQr());
    }

    public void setSearchAccountNumberListener(SearchAccountListener listener) {
        this.listener = listener;
        // Passes null when the input is empty; the field assignment above also routes contact
        // selections to this same listener.
        searchButton.setOnClickListener(v -> listener.onSearch(
                TextUtils.isEmpty(nameOrNumberInput.getText()) ?
                        null : nameOrNumberInput.getText().toString()));
    }

    public interface SearchAccountListener {
        void onScanQr();
        void onSearch(String nameOrNumber);
        void onContactSelected(Contact contact);
    }
}
