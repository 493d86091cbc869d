/*
 * Lists DashboardItem entries as organization rows with an icon and a display name, and reports
 * the tapped row's item to a listener. The listener is a public field set after construction, and
 * taps made while it is null are ignored.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model.DashboardItem;

import com.seldelia.telecashcustomerapp.R;

import java.util.List;

public class BillOrganizationAdapter extends RecyclerView.Adapter {
    public List<DashboardItem> organizations;
    public OrganizationSelectListener listener;
    public BillOrganizationAdapter(List<DashboardItem> organizations){
        this.organizations = organizations;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BillOrganizationViewHolder(LayoutInflater.from(parent.getContext()).inflate( R.layout.bill_organization_adapter_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BillOrganizationViewHolder vh = (BillOrganizationViewHolder) holder;
        // The click lambda captures this item, so the callback reports the item bound at this
        // position, not one looked up at click time.
        final DashboardItem org = organizations.get(position);
        vh.icon.setImageResource(org.getIconDrawable());
        vh.name.setText(org.getDisplayName());
        vh.root.setOnClickListener(v->{
            if(listener != null){
                listener.onOrganizationSelected(org);
            }
        });
    }

    @Override
    public int getItemCount() {
        return organizations.size();
    }



    /**
     * Looks up the icon and name views once per holder so that each bind only sets their content.
     */
    public class BillOrganizationViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;
        public View root;
        public BillOrganizationViewHolder(@NonNull View itemView) {
            super(itemView);
            this.root = itemView;
            icon = itemView.findViewById(R.id.organization_icon);
            name  = itemView.findViewById(R.id.organization_name);
        }
    }
    /**
     * Callback receiving the DashboardItem of the tapped row.
     */
    public interface OrganizationSelectListener{
        void onOrganizationSelected( DashboardItem organization);
    }
}
