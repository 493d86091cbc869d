/*
 * Adapts a list of AccountInfo for a spinner or a list, choosing layouts by comparing layoutStyle
 * with "spinner". In spinner style the closed spinner shows only the account name, and each
 * drop-down row shows the name and a "BDT"-prefixed balance. Any other style uses one list row
 * with name and plain balance, and drop-down rows fall back to ArrayAdapter's default. Every view
 * built here is tagged with its AccountInfo, so click handlers can read the account from the view.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.model.AccountInfo;

import com.seldelia.telecashcustomerapp.R;

import java.util.List;
import java.util.Locale;

public class AccountChooserAdapter extends ArrayAdapter {
    public List<AccountInfo> accounts;
    public Context context;
    public String layoutStyle;



    public AccountChooserAdapter(Context context, List<AccountInfo> accounts, String layoutStyle){
        // The list is not handed to the base class, so the base class keeps its own empty list;
        // the getCount and getItem overrides below are what expose the accounts.
        super(context, android.R.layout.simple_spinner_item);
        this.accounts = accounts;
        this.context = context;
        this.layoutStyle = layoutStyle;
    }

    @Override
    public int getCount() {
        return accounts.size();
    }

    @Override
    public Object getItem(int position) {
        return accounts.get(position);
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        // Non-spinner styles fall through to ArrayAdapter's drop-down row, which gets its item
        // through the overridden getItem.
        if(TextUtils.equals(layoutStyle, "spinner")){
            if(convertView == null){
                convertView = LayoutInflater.from(context).inflate(R.layout.account_chooser_dropdown_item_layout, parent, false);
            }
            AccountInfo account = accounts.get(position);

            TextView accountName = convertView.findViewById(R.id.account_name);
            TextView accountBalance = convertView.findViewById(R.id.account_balance);
            accountName.setText(account.getAccountName());
            // Formats with the default locale, so the decimal separator follows the device; for
            // example 1234.5 becomes "BDT  1234.50", with two spaces after the prefix.
            accountBalance.setText(String.format("BDT  %.2f", account.getAccountBalance()));
            convertView.setTag(account);

            return convertView;
        }else{
            return  super.getDropDownView(position, convertView, parent);
        }
    }

    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // The style decides which layout a new row is inflated from; recycled rows are reused as
        // they are and only rebound below.
        if(convertView == null){
            if(TextUtils.equals(layoutStyle, "spinner")){
                convertView = LayoutInflater.from(context).inflate(R.layout.account_chooser_selected_item_layout, parent, false);
            }else{
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_account_chooser_list_view, parent, false);
            }
        }
        AccountInfo account = accounts.get(position);

        // The selected-item layout is only given the name; the balance appears in the drop-down
        // rows instead.
        if(TextUtils.equals(layoutStyle, "spinner")){
            TextView accountName = convertView.findViewById(R.id.account_name);
            accountName.setText(account.getAccountName());
        }else{

            TextView accountBalance = convertView.findViewById(R.id.account_balance);
            TextView accountName = convertView.findViewById(R.id.account_name);
            // Locale.US pins the separator to a dot whatever the device locale, so 1234.5 always
            // shows as "1234.50".
            accountBalance.setText(String.format(Locale.US, "%.2f", account.getAccountBalance()));
            accountName.setText(account.getAccountName());
        }

        convertView.setTag(account);

        return convertView;
    }


}
