/*
 * Loads the current account's transaction list from a report endpoint and shows it in a
 * RecyclerView. onCreateView inflates the layout and shows a loading dialog. It then starts a GET
 * request with the account number as a query parameter and a bearer token header, and returns the
 * view without waiting for the reply. The listener dismisses the dialog on success or failure and
 * installs a PaymentAdapter. That adapter holds either the parsed items or an empty list with a
 * message.
 */
package app.ui.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.PaymentAdapter;
import app.ui.util.LoadingDialog;
import app.model.TransactionItem;
import app.network.ResponseListener;
import app.network.HttpRequestTask;

import com.seldelia.telecashcustomerapp.MainApplication;
import com.seldelia.telecashcustomerapp.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TransactionHistoryFragment extends Fragment {

    public TransactionHistoryFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_transaction_history, container, false);
        final RecyclerView recyclerView = view.findViewById(R.id.tran_statement);

        final LoadingDialog dialog = new LoadingDialog(getContext());
        dialog.show();
        dialog.messageText.setText("Please wait...");

        // A RecyclerView needs a layout manager before the adapter set later can lay out rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false));

        // Account number from the stored profile; it becomes the accountNumber query parameter
        // below.
        final String accountNumber = MainApplication.getInstance().getProfileOrPromptLogin().getAccountNumber();
        ResponseListener listener = new ResponseListener() {
            // On success the errorString parameter carries the response body, parsed as a JSON
            // array of TransactionItem.
            @Override
            public void onSuccess(String errorString) {
                Gson gson = new Gson();
                List<TransactionItem> data = gson.fromJson(errorString, new TypeToken<List<TransactionItem>>(){}.getType());
                // Gson returns null for empty input, so an empty body falls back to an empty list
                // instead of failing on data.size().
                if (data == null) {
                    data = new ArrayList<>();
                }
                // An empty list sets the adapter's empty flag and passes a message. A non-empty
                // list passes false and an empty string.
                PaymentAdapter adapter = new PaymentAdapter(data, getContext(), data.size()==0, data.size()==0?"Opps!!! no data available":"");
                recyclerView.setAdapter(adapter);
                dialog.dismiss();
            }

            @Override
            public void onFailure(int resultCode, Object result) {
                // Dismissed first, so the dialog closes even if logging or building the adapter
                // below throws.
                dialog.dismiss();
                Log.d("HISTORY",resultCode + result.toString());
                // Failure reuses the adapter's empty state, showing the result text over an empty
                // item list.
                PaymentAdapter adapter = new PaymentAdapter(new ArrayList<TransactionItem>(), getContext(), true, result.toString());
                recyclerView.setAdapter(adapter);
            }
        };
        String urlBody=null;
        try {
            // URL-encodes the number so characters such as + survive in the query; for example,
            // +8801 becomes %2B8801.
            urlBody = String.format("accountNumber=%s",URLEncoder.encode(accountNumber,"utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HashMap<String,String> header = new HashMap<>();
        // Sends the session's access token as a bearer credential.
        header.put("Authorization", "Bearer "+ MainApplication.getInstance().getSession().getAccess_token());
        String url = "https://api.example:9091/report/transactionList?" + urlBody;
        // Results come back only through the listener above, which updates the dialog and the
        // list.
        new HttpRequestTask(url, "GET", "", header, listener).execute();

        return view;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
