/*
 * Shows the cash-in, cash-out and send-money limits through data binding. onCreate reads the limit
 * type and a HashMap of TransactionLimit from the arguments. onCreateView then hands three entries
 * of that map to the binding, so the map must be set by that point.
 */
package app.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.model.TransactionLimit;
import app.ui.binding.FragmentTransactionLimitBinding;

import com.seldelia.telecashcustomerapp.R;

import java.util.HashMap;

public class TransactionLimitFragment extends Fragment {


    /**
     * Public, so a caller can also set these fields directly instead of through arguments.
     */
    public String limitType;
    public HashMap<String, TransactionLimit> limits;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        FragmentTransactionLimitBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_transaction_limit,
                container, false);
        binding.setType(this.limitType);
        // A key missing from the map yields null, which the binding receives as is.
        binding.setCashInLimit(this.limits.get("cash_in"));
        binding.setCashOutLimit(this.limits.get("cash_out"));
        binding.setSendMoneyLimit(this.limits.get("send_money"));

        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if( getArguments() != null){
            this.limitType = getArguments().getString("transaction_limit_type");
            // instanceof only confirms a HashMap. The cast to a String-to-TransactionLimit map is
            // unchecked, so values of a wrong type fail later, when read.
            if(getArguments().getSerializable("transaction_limit") instanceof HashMap){
                this.limits = (HashMap<String, TransactionLimit>) getArguments().getSerializable("transaction_limit");
            }
        }
    }
}
