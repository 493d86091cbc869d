/*
 * Lists Organization models as icon-and-name rows, reusing the bill organization row layout, and
 * reports taps to OrganizationTypeView's listener. The listener is a public field assigned by the
 * caller after construction; taps made while it is null do nothing.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Organization;

import com.seldelia.telecashcustomerapp.R;
import com.seldelia.telecashcustomerapp.customview.OrganizationTypeView;

import java.util.ArrayList;

public class OrganizationAdapter extends RecyclerView.Adapter {
    public ArrayList<Organization> organizations;
    /**
     * Left null by the constructor; the caller must assign it for taps to have any effect.
     */
    public OrganizationTypeView.OnOrganizationSelectListener listener;
    public OrganizationAdapter(ArrayList<Organization> organizations){
        this.organizations = organizations;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OrganizationViewHolder(LayoutInflater.from(parent.getContext()).inflate( R.layout.bill_organization_adapter_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        OrganizationViewHolder vh = (OrganizationViewHolder) holder;
        // The item is captured at bind time, so the click reports the organization shown in the
        // row.
        final Organization org = organizations.get(position);
        vh.icon.setImageResource(org.getOrganizationIcon());
        vh.name.setText(org.getOrganizationName());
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
     * Holds the icon, name and root views; ids match the shared row layout, so both organization
     * adapters bind the same widgets.
     */
    public class OrganizationViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;
        public View root;
        public OrganizationViewHolder(@NonNull View itemView) {
            super(itemView);
            this.root = itemView;
            icon = itemView.findViewById(R.id.organization_icon);
            name  = itemView.findViewById(R.id.organization_name);
        }
    }
}
