/*
 * Lets the user pick one of their accounts from either a list or a spinner, chosen by the
 * displayMode attribute. Construction inflates the layout and, when attributes are given, reads
 * displayMode. initViews then shows one of the two widgets and binds it to an adapter over a new,
 * empty accounts list. setOnChooseAccountListener wires a listener to whichever widget initViews
 * made visible. Each time the view becomes visible it asks for the balance and passes itself to
 * BalanceResponseHandler.
 */
package com.seldelia.telecashcustomerapp.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatSpinner;

import app.model.AccountInfo;
import app.model.UserAccount;
import app.ui.adapter.AccountChooserAdapter;
import app.ui.util.BalanceResponseHandler;
import app.ui.util.LoadingDialog;

import app.network.ApiClient;

import com.seldelia.telecashcustomerapp.MainApplication;
import com.seldelia.telecashcustomerapp.R;

import java.util.ArrayList;

public class AccountChooserView extends LinearLayout {

    public interface OnChooseAccountListener {
        void onAccountChosen(AccountInfo account);
    }

    public ListView listView;
    public AppCompatSpinner spinner;
    public ArrayList<AccountInfo> accounts;
    public AccountChooserAdapter adapter;
    /**
     * 1 means list and every other value means spinner. Without attributes it keeps Java's default
     * of 0, so the one-argument constructor gives a spinner.
     */
    public int displayMode;

    public AccountChooserView(Context context) {
        super(context);

        inflate(context, R.layout.account_chooser,this);

        initViews();
    }

    public AccountChooserView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.account_chooser,this);

        // Must run before initViews, because initViews picks the widget from displayMode.
        readAttributes(attrs);
        initViews();
    }

    public AccountChooserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.account_chooser,this);

        readAttributes(attrs);
        initViews();
    }

    public final void initViews() {

        listView = findViewById(R.id.account_chooser_list_view);
        spinner =  findViewById(R.id.account_chooser_spinner_view);

        listView.setVisibility(GONE);
        spinner.setVisibility(GONE);

        accounts = new ArrayList<>();
        // The adapter gets a mode string: displayMode 0 gives "spinner" and any other value gives
        // "list".
        adapter = new AccountChooserAdapter(getContext(), accounts, displayMode == 0 ? "spinner":"list");

        // Only the value 1 selects the list. Every other value shows the spinner.
        if (displayMode == 1) {
            listView.setVisibility(VISIBLE);
            listView.setAdapter(adapter);
        } else {
            spinner.setVisibility(VISIBLE);
            spinner.setAdapter(adapter);
        }
    }

    public final void readAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.AccountChooserView,0,0);

        try {
            // Reads the displayMode attribute. When the attribute is absent it falls back to
            // 1, the list.
            displayMode = typedArray.getInt(R.styleable.AccountChooserView_displayMode,1);
        } finally {
            // Recycling in finally returns the TypedArray even if reading the attribute throws.
            typedArray.recycle();
        }
    }

    public void setOnChooseAccountListener(OnChooseAccountListener listener) {

        // Checks the same displayMode test as initViews, so the listener goes on the visible
        // widget. The chosen AccountInfo comes from the row view's tag, not from accounts by
        // position, so the adapter has to tag each row.
        if (displayMode == 1)
        {
            listView.setOnItemClickListener((parent, view, position, id) -> {

                AccountInfo info = (AccountInfo) view.getTag();

                if (listener != null)
                    listener.onAccountChosen(info);
            });
        }
        else {
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // A spinner also fires onItemSelected for its first selection, so the listener
                    // can be called without any user action.
                    if (listener != null)
                        listener.onAccountChosen((AccountInfo) view.getTag());
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // Each time this view becomes visible it shows a non-cancelable dialog. It then passes the
        // logged-in account number to ApiClient.fetchBalance with a BalanceResponseHandler that holds this view and
        // the dialog.
        if (visibility == VISIBLE)
        {
            LoadingDialog loadingDialog = new LoadingDialog(getContext());
            loadingDialog.setCancelable(false);

            loadingDialog.show();
            loadingDialog.messageText.setText("Please wait...");

            UserAccount userAccount = MainApplication.getInstance().getProfileOrPromptLogin();

            ApiClient.fetchBalance(userAccount.getAccountNumber(), new BalanceResponseHandler(this,loadingDialog));
        }
    }
}
