/*
 * Shows ServiceType entries as icon-and-title tiles and, when one is tapped, starts the screen
 * matching its type. Most types go straight through openActivity. The banking type first checks
 * the logged-in profile's account number and shows an error dialog when it fails. The "all" type
 * opens GeneralActivity with a layout id and a title passed as extras. A type with no case does
 * nothing on tap.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model.UserAccount;
import app.model.ServiceType;
import app.mirilor.util.AppUtils;

import com.seldelia.telecashcustomerapp.MainApplication;
import com.seldelia.telecashcustomerapp.R;
import com.seldelia.telecashcustomerapp.activity.ATMCashOutActivity;
import com.seldelia.telecashcustomerapp.activity.BankingServiceActivity;
import com.seldelia.telecashcustomerapp.activity.BillPayActivity;
import com.seldelia.telecashcustomerapp.activity.CashOutActivity;
import com.seldelia.telecashcustomerapp.activity.GeneralActivity;
import com.seldelia.telecashcustomerapp.activity.MobileRechargeActivity;
import com.seldelia.telecashcustomerapp.activity.SendMoneyActivity;
import com.seldelia.telecashcustomerapp.customview.CustomAlertDialog;

import java.util.ArrayList;

public class BasicServiceAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<ServiceType> services;
    public BasicServiceAdapter(Context context, ArrayList<ServiceType> services){
        this.context = context;
        this.services = services;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed only so layout params resolve; attach is false because RecyclerView
        // adds the view itself.
        return new BasicServiceViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_basic_service, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BasicServiceViewHolder vh =  (BasicServiceViewHolder) holder;
        ServiceType service = services.get(position);
        vh.icon.setImageResource(service.getIcon());
        vh.title.setText(service.getTitle());
        // A fresh listener is set on every bind, so a recycled tile always acts for the service
        // now bound to it.
        vh.root.setOnClickListener(v->{
            switch(service.getType()){
                case ServiceType.TYPE_BILL_PAY:
                    openActivity(BillPayActivity.class);
                    break;
                case ServiceType.TYPE_CASH_OUT:
                    openActivity(CashOutActivity.class);
                    break;
                case ServiceType.TYPE_BANKING_SERVICE:
                    // The banking screen opens only when the profile's account number is non-empty
                    // and at least 11 characters long; for example a 10-character number shows the
                    // error dialog instead.
                    UserAccount userAccount = MainApplication.getInstance().getProfileOrPromptLogin();
                    if(!TextUtils.isEmpty(userAccount.getCBSCDAccountNumber()) && userAccount.getCBSCDAccountNumber().length() >= 11){
                        openActivity(BankingServiceActivity.class);
                    }else{
                        //Show error
                        AppUtils.showAlertDialog(
                                context,
                                "ERROR!!!",
                                "Invalid or no account available",
                                CustomAlertDialog.DialogType.DIALOG_ERROR,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                true,
                                null
                        );
                    }


                    break;
                case ServiceType.TYPE_ALL:
                    // GeneralActivity gets its content from extras rather than its own class, so
                    // this case builds the Intent by hand instead of using openActivity.
                    Intent intent = new Intent(context, GeneralActivity.class);
                    Bundle extras = new Bundle();
                    extras.putInt("layout_id", R.layout.all_basic_service_layout);
                    // TextUtils.isEmpty treats null and "" alike, so a service with no action bar
                    // title falls back to its tile title.
                    extras.putString("activity_title", TextUtils.isEmpty(service.getActionBarTitle()) ? service.getTitle() : service.getActionBarTitle() );
                    intent.putExtras(extras);
                    context.startActivity(intent);
                    break;
                case ServiceType.TYPE_MOBILE_RECHARGE:
                    openActivity(MobileRechargeActivity.class);
                    break;
                case ServiceType.TYPE_SEND_MONEY:
                    openActivity(SendMoneyActivity.class);
                    break;
                case ServiceType.TYPE_CASH_OUT_ATM:
                    openActivity(ATMCashOutActivity.class);
                    break;

            }
        });
    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    /**
     * Starts the given activity from the adapter's context with no extras and no flags, so the
     * constructor's context should be one that can start activities directly, such as an Activity.
     */
    public final void openActivity(Class activityClass){
        context.startActivity(new Intent(context, activityClass));
    }

    /**
     * Caches the icon and title views so binds skip findViewById; root is the whole item view,
     * which receives the click.
     */
    public class BasicServiceViewHolder extends RecyclerView.ViewHolder{
        public ImageView icon;
        public TextView title;
        public View root;
        public BasicServiceViewHolder(@NonNull View itemView) {
            super(itemView);
            this.root = itemView;
            icon = itemView.findViewById(R.id.icon_placeholder);
            title = itemView.findViewById(R.id.title);
        }
    }
}
