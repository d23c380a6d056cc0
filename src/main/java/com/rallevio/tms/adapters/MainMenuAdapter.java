/*
 * Fills each row of the listitem_menu layout with a MainMenuItem's icon and caption; rows the list
 * hands back for reuse are bound again rather than inflated again.
 */
package com.rallevio.tms.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rallevio.tms.R;
import com.rallevio.tms.models.gui.MainMenuItem;

import java.util.List;

public class MainMenuAdapter extends ArrayAdapter<MainMenuItem> {
    public MainMenuAdapter(Context context, List<MainMenuItem> items) {
        super(context, R.layout.listitem_menu, items);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.listitem_menu, parent, false);
        MainMenuItem item = getItem(position);

        ((ImageView) view.findViewById(R.id.itemImage)).setImageResource(item.getIcon());
        ((TextView) view.findViewById(R.id.itemText)).setText(item.getCaption());

        return view;
    }
}
