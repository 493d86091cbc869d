/*
 * Binds TransactionItem entries into StatementAdapterBinding rows, either as summary rows or, when
 * showDetails is true, as expanded rows. In summary mode each item's destination account code is
 * replaced with a display name. The current profile is passed along as statement data. label goes
 * to every row as its date text.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model.TransactionItem;
import app.ui.binding.StatementAdapterBinding;

import com.seldelia.telecashcustomerapp.MainApplication;

import java.util.List;

public class PaymentAdapter extends RecyclerView.Adapter {
    public List<TransactionItem> payments;
    public Context context;
    public boolean showDetails = false;
    public String label;
    public PaymentAdapter(List<TransactionItem> payments, Context context, boolean showDetails, String label){
        this.payments = payments;
        this.context = context;
        this.showDetails = showDetails;
        this.label = label;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        StatementAdapterBinding binding = StatementAdapterBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
        );
        return new PaymentViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        PaymentViewHolder viewHolder = (PaymentViewHolder) holder;
        // In details mode neither the item nor the statement data is set here; the row only gets
        // the expanded flag and the date text.
        if(!showDetails){
            TransactionItem item = payments.get(position);
            // setToAccount rewrites the item in the shared list, so later binds see the display
            // name, match no case and keep it; codes not listed stay as they are. For example,
            // "DESCO-POST001" becomes "DESCO".
            switch (item.getToAccount()) {
                case "90303160984":
                    item.setToAccount("BGDCL");
                    break;
                case "90303160989":
                    item.setToAccount("Chapai Wasa");
                    break;
                case "11100000133":
                    item.setToAccount("PCV");
                    break;
                case "DESCO-POST001":
                    item.setToAccount("DESCO");
                    break;
                case "DPDC-POST001":
                    item.setToAccount("DPDC");
                    break;
                case "DHKWASA-001":
                    item.setToAccount("Dhaka Wasa");
                    break;
                case "KGDCL-001":
                    item.setToAccount("KGDCL");
                    break;
                case "NESCO-POST001":
                    item.setToAccount("NESCO");
                    break;
            }
            viewHolder.binding.setStatementData(MainApplication.getInstance().getProfileOrPromptLogin());
            viewHolder.binding.setItem(payments.get(position));
        }
        viewHolder.binding.setExpanded(showDetails);
        viewHolder.binding.setDateText(label);
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row, so 0 payments give a count of 1 and 3 payments give
        // 3.
        return payments.size() == 0 ? 1 : payments.size();
    }
    public class PaymentViewHolder extends RecyclerView.ViewHolder{

        public StatementAdapterBinding binding;
        public PaymentViewHolder(StatementAdapterBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
