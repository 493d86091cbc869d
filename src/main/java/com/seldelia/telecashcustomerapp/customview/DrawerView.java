/*
 * Builds the navigation drawer panel: a profile header above a list of four fixed menu entries.
 * The header is filled from the profile that MainApplication returns, and keeps the layout's
 * defaults when none is returned. Tapping an entry first closes the enclosing DrawerLayout. It
 * then opens the statement or limit screen, requests help-line permissions, or starts logout
 * behind a loading dialog. The view must sit directly inside a DrawerLayout, and logout needs an
 * Activity context.
 */
package com.seldelia.telecashcustomerapp.customview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.ui.adapter.DrawerAdapter;
import app.ui.util.LoadingDialog;
import app.model.DrawerItem;
import app.model.UserAccount;
import app.mirilor.util.AppUtils;
import app.mobile.client.util.HelpLinePermissions;
import app.mobile.client.util.HelpLineCallListener;
import app.activity.callbacks.LogoutCallback;

import com.seldelia.telecashcustomerapp.MainApplication;
import com.seldelia.telecashcustomerapp.R;
import com.seldelia.telecashcustomerapp.activity.TransactionLimitActivity;
import com.seldelia.telecashcustomerapp.activity.TransactionStatementActivity;
import com.seldelia.telecashcustomerapp.enumm.DrawerMenuType;

import app.network.ApiClient;

import java.util.ArrayList;

public class DrawerView extends LinearLayoutCompat {
    public ImageView profileImage;
    public TextView profileName;
    public TextView accountNumber;
    public ListView drawerListView;

    /**
     * Each constructor inflates the layout into this view before initViews, which finds the
     * children by id.
     */
    public DrawerView(Context context) {
        super(context);
        inflate(context, R.layout.drawer_layout, this);
        initViews();
    }

    public DrawerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.drawer_layout, this);
        initViews();
    }

    public DrawerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.drawer_layout, this);
        initViews();
    }

    /**
     * The order here is the display order, and each item's type selects its branch in the click
     * handler.
     */
    private ArrayList<DrawerItem> getItemList() {
        ArrayList<DrawerItem> itemList = new ArrayList<>();
        itemList.add(new DrawerItem(R.drawable.statements_icon, getResources().getString(R.string.title_statements), DrawerMenuType.TYPE_STATEMENT));
        itemList.add(new DrawerItem(R.drawable.ic_drawer_limit, getResources().getString(R.string.title_limit), DrawerMenuType.TYPE_LIMIT));
        itemList.add(new DrawerItem(R.drawable.support_icon, getResources().getString(R.string.title_support), DrawerMenuType.TYPE_SUPPORT));
        itemList.add(new DrawerItem(R.drawable.logout_icon, getResources().getString(R.string.title_log_out), DrawerMenuType.TYPE_LOGOUT));
        return itemList;
    }

    public final void initViews() {
        profileImage = findViewById(R.id.user_profile_image);
        profileName = findViewById(R.id.user_profile_name);
        accountNumber = findViewById(R.id.user_account_number);
        drawerListView = findViewById(R.id.drawer_list_view);
        DrawerAdapter adapter = new DrawerAdapter(getContext(), getItemList());
        this.drawerListView.setAdapter(adapter);

        // A null profile leaves the image, name and account number as the layout defines them.
        UserAccount profile = MainApplication.getInstance().getProfileOrPromptLogin();
        if (profile != null) {
            // The image is held as a Base64 string; a null string or a failed decode keeps the
            // layout's default image.
            if (profile.getImage() != null) {
                Bitmap bitmap = AppUtils.decodeBase64Image(profile.getImage());
                if (bitmap != null) {
                    this.profileImage.setImageBitmap(bitmap);
                }
            }
            this.profileName.setText(profile.getName());
            this.accountNumber.setText(profile.getAccountNumber());
        }
        this.drawerListView.setOnItemClickListener((parent, view, position, id) -> {
            ((DrawerLayout) getParent()).closeDrawer(DrawerView.this);
            Intent intent = null;

            // The type is read from the clicked row's tag, which the adapter must set to that
            // row's DrawerItem.
            switch (((DrawerItem) view.getTag()).getType()) {
                case TYPE_STATEMENT:
                    intent = new Intent(getContext(), TransactionStatementActivity.class);
                    break;
                case TYPE_SUPPORT:
                    Context context =getContext();
                    // Support starts no activity. It asks ApiClient to request permissions, and
                    // HelpLineCallListener receives the outcome.
                    ApiClient.requestPermissions(context, new HelpLinePermissions(), new HelpLineCallListener(context));
                    break;
                case TYPE_LOGOUT:
                    context =getContext();
                    LoadingDialog dialog = new LoadingDialog(context);
                    dialog.show();
                    dialog.messageText.setText("Logging out...");
                    // The context is cast to Activity for LogoutCallback, so a non-Activity
                    // context throws here; the callback also receives the dialog.
                    ApiClient.logout(new LogoutCallback((Activity) context, dialog));
                    break;
                case TYPE_LIMIT:
                    intent = new Intent(getContext(), TransactionLimitActivity.class);
                    break;
            }

            // Only the statement and limit branches set an intent; support and logout leave it
            // null.
            if (intent != null) {
                getContext().startActivity(intent);
            }
        });
    }
}
