/*
 * Binds each order item (a load) to a row of the listitem_load layout, showing the load's
 * localized name and its size. The size is formatted by LocalizationHelpers.formatLoadSize for the
 * one unit passed to the constructor, and that unit's symbol is added after it.
 */
package com.rallevio.tms.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rallevio.tms.R;
import com.rallevio.tms.common.LocalizationHelpers;
import com.rallevio.tms.models.entities.orders.OrderItemModel;
import com.rallevio.tms.models.entities.orders.UnitOfMeasureModel;

import java.util.ArrayList;

public class LoadsListViewAdapter extends ArrayAdapter<OrderItemModel> {
    /**
     * One unit for every row: it sets both the decimals each size is formatted to and the symbol
     * appended to it.
     */
    private final UnitOfMeasureModel unitOfMeasure;

    public LoadsListViewAdapter(Context context, ArrayList<OrderItemModel> loads, UnitOfMeasureModel unitOfMeasure) {
        super(context, R.layout.listitem_load, loads);
        this.unitOfMeasure = unitOfMeasure;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // Reuses the row the list hands back when there is one; inflating with the parent but not
        // attaching lets the list attach it itself.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.listitem_load, parent, false);
        OrderItemModel load = getItem(position);
        // A null size becomes "-", as InputAndFormatRulesTest checks, so the row still shows the
        // unit symbol after it.
        String loadSize = LocalizationHelpers.formatLoadSize(load.getLoadSize(), unitOfMeasure);

        ((TextView) view.findViewById(R.id.textDescription)).setText(load.getLoadModel().getLocalizedName());
        ((TextView) view.findViewById(R.id.textLoadSize)).setText(loadSize + " " + unitOfMeasure.getSymbol());

        return view;
    }
}
