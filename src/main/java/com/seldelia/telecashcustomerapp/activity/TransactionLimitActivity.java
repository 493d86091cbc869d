/*
 * Shows the logged-in account's transaction limits in two tabs, daily and monthly. onCreate shows
 * a loading dialog and sends three limit requests that differ only in transactionTypeId 1, 2 and
 * 3. Each callback sets its own loaded flag, and each success also stores the parsed
 * TransactionLimit in one shared map under cash_in, cash_out or send_money. A Handler poll waits
 * for all three flags and then calls setupTabs, which gives that same map to both fragments. The
 * flags are the only link between the callbacks and the poll, so each request must end in one of
 * its callbacks for the tabs to appear.
 */
package com.seldelia.telecashcustomerapp.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.model.TransactionLimit;
import app.model.UserAccount;
import app.network.ResponseListener;
import app.ui.adapter.HomePagerAdapter;
import app.ui.fragments.TransactionLimitFragment;
import app.ui.util.LoadingDialog;

import app.network.ApiClient;

import com.seldelia.telecashcustomerapp.MainApplication;
import com.seldelia.telecashcustomerapp.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

public class TransactionLimitActivity extends BaseActivity {

    public TabLayout tabLayout;
    public ViewPager2 viewPager;

    /**
     * One completion flag per limit request. Each callback sets its flag whether the request
     * succeeds or fails, and the poll in onCreate reads all three.
     */
    public boolean cashInLoaded, cashOutLoaded = false, sendMoneyLoaded = false;

    @Override
    public String getScreenTitle() {

        return getResources().getString(R.string.title_transaction_limit);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Attaches the screen layout to the content frame. The findViewById lookups below depend
        // on this, because they return null until the layout is inflated.
        getLayoutInflater().inflate(R.layout.activity_transaction_limit,binding.contentFrame,true);


        tabLayout = findViewById(R.id.trans_tab);
        viewPager = findViewById(R.id.tran_viewpager);

        // Filled only by the success callbacks and read by setupTabs. A failed request leaves its
        // key absent, so setupTabs can get anything from three entries down to an empty map.
        final HashMap<String, TransactionLimit> limits = new HashMap<>();

        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        loadingDialog.messageText.setText("Please wait...");

        // Supplies the account number that all three requests send as fromAccount.
        UserAccount userAccount = MainApplication.getInstance().getProfileOrPromptLogin();
        // All three flags start false here. Only the callbacks below turn them true.
        cashInLoaded = false;
        cashOutLoaded = false;
        sendMoneyLoaded = false;

        // Polls until all three limit requests have answered, then builds the tabs
        Handler handler = new Handler();
        // The poll checks every 300 ms and stops rescheduling when all three flags are true or the
        // screen is gone. It then builds the tabs once and dismisses the dialog.
        handler.postDelayed(new Runnable() {
            public void run() {
                // Ends the poll once the activity is destroyed, so setupTabs never runs against
                // views of a finished screen.
                if (isDestroyed()) return;
                if(cashInLoaded && cashOutLoaded && sendMoneyLoaded){
                    // Drops any pending copy of this Runnable. This branch also does not repost,
                    // so the poll ends here.
                    handler.removeCallbacks(this);

                    setupTabs(limits);
                    loadingDialog.dismiss();
                }else{
                    Log.d("isCashInLoadingFinshed", String.valueOf(cashInLoaded));
                    handler.postDelayed(this, 300);
                }
            }
        }, 300);


        // Double-brace map, an anonymous HashMap subclass whose initializer adds both request
        // fields. transactionTypeId 1 is the request whose result is stored under cash_in.
        HashMap<String,String> params = new HashMap<String, String>() {{
            put("fromAccount", userAccount.getAccountNumber());
            put("transactionTypeId", "1");

        }};
        ApiClient.fetchTransactionLimit(params, new ResponseListener() {

            @Override
            public void onSuccess(String data) {

                // onSuccess carries the payload that is parsed into a TransactionLimit. The flag is
                // set before parsing, so the poll still ends if fromJson throws, but the key is
                // then missing.
                cashInLoaded = true;
                Log.d("isCashInLoadingFinshed", String.valueOf(cashInLoaded));

                Log.d("data", data);

                Gson gson = new Gson();
                TransactionLimit cashIn = gson.fromJson(data,TransactionLimit.class);

                limits.put("cash_in", cashIn);


            }

            @Override
            public void onFailure(int code, final Object error) {


                // onFailure stores nothing, so "cash_in" has no entry in limits when the request
                // ends this way.
                cashInLoaded = true;

                // The poll keeps running after this dismiss. It still builds the tabs once the
                // other two flags are set and then calls dismiss again.
                loadingDialog.dismiss();
                Log.d("isCashInLoading_error", String.valueOf(cashInLoaded));

            }
        });



        // Reassigning params is allowed because the initializer reads userAccount, not params. The
        // type 2 result is stored under cash_out.
        params = new HashMap<String, String>() {{
            put("fromAccount", userAccount.getAccountNumber());
            put("transactionTypeId", "2");

        }};
        ApiClient.fetchTransactionLimit(params, new ResponseListener() {

            @Override
            public void onSuccess(String data) {
                cashOutLoaded = true;
                Gson gson = new Gson();
                TransactionLimit cashOut = gson.fromJson(data, TransactionLimit.class);

                limits.put("cash_out", cashOut);
            }

            @Override
            public void onFailure(int code, final Object error) {
                // Unlike the cash_in failure path, this one only sets the flag and leaves the
                // dialog to the poll.
                cashOutLoaded = true;
            }
        });



         // The type 3 result is stored under send_money.
         params = new HashMap<String, String>() {{
            put("fromAccount", userAccount.getAccountNumber());
            put("transactionTypeId", "3");

        }};
        ApiClient.fetchTransactionLimit(params, new ResponseListener() {

            @Override
            public void onSuccess(String data) {

                sendMoneyLoaded = true;
                Gson gson = new Gson();
                TransactionLimit sendMoney = gson.fromJson(data, TransactionLimit.class);

                limits.put("send_money", sendMoney);

            }

            @Override
            public void onFailure(int code, final Object error) {

                sendMoneyLoaded = true;
            }
        });

    }
    /**
     *
     * make transaction tab layout here for user
     *
     * **/

    public final void setupTabs(HashMap<String, TransactionLimit> limits) {


        // Both pages are TransactionLimitFragment and get the same limits map, told apart only by
        // transaction_limit_type DAILY or MONTHLY. putSerializable accepts the map because HashMap
        // implements Serializable.
        ArrayList<Fragment> fragments = new ArrayList<Fragment>(){{

            Fragment dailyFragment = new TransactionLimitFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("transaction_limit", limits);
            bundle.putString("transaction_limit_type", "DAILY");
            dailyFragment.setArguments(bundle);
            add(dailyFragment);

            Fragment monthlyFragment = new TransactionLimitFragment();
            // A new Bundle keeps the monthly arguments from overwriting the daily fragment's type
            // string.
            bundle = new Bundle();
            bundle.putSerializable("transaction_limit", limits);
            bundle.putString("transaction_limit_type", "MONTHLY");
            monthlyFragment.setArguments(bundle);
            add(monthlyFragment);
        }};

        HomePagerAdapter homePagerAdapter =  new HomePagerAdapter(getSupportFragmentManager(), getLifecycle(), fragments);
        viewPager.setAdapter(homePagerAdapter);

        // The tab position indexes this array directly, so its order must match the fragment list:
        // 0 is daily and 1 is monthly.
        final String[] titles = {"Daily Limit","Monthly Limit"};

        // attach links the tabs to the pager. The mediator then calls this lambda for each adapter
        // position to set that tab's text.
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {

            Log.d("POSITION", position + "");
            tab.setText(titles[position]);
        }).attach();
    }
}
