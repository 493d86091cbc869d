/*
 * Turns DrawerItem entries into icon-and-title rows for a list widget, inflating adapter_drawer
 * for new rows and rebinding recycled ones. Each row is tagged with its DrawerItem.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.model.DrawerItem;

import com.seldelia.telecashcustomerapp.R;

import java.util.ArrayList;

public class DrawerAdapter extends ArrayAdapter {
    public Context context;
    public ArrayList<DrawerItem> drawerItems;


    public DrawerAdapter(Context context, ArrayList<DrawerItem> drawerItems) {
        // Resource id 0 is passed because getView inflates its own layout; the list is also given
        // to the base class, so both sides see the same items.
        super(context, 0, drawerItems);
        this.context = context;
        this.drawerItems = drawerItems;
    }

    @Override
    public int getCount() {
        return drawerItems.size();
    }


    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_drawer, parent, false);
        }
        DrawerItem item = drawerItems.get(position);
        ImageView icon = convertView.findViewById(R.id.icon_placeholder);
        TextView title = convertView.findViewById(R.id.title);

        icon.setImageResource(item.getIcon());
        title.setText(item.getTitle());

        // The tag lets an item-click handler take the DrawerItem straight from the clicked view.
        convertView.setTag(item);

        return convertView;
    }
}
