/*
 * Binds each OrderListItemModel to a row of listitem_order, showing its number, status text,
 * pickup place and delivery place. The status id is turned into text on every bind, through
 * LocalizationHelpers with the current language from CommonSettings. Rows drawn after a language
 * change therefore use the new language.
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
import com.rallevio.tms.common.CommonSettings;
import com.rallevio.tms.common.LocalizationHelpers;
import com.rallevio.tms.models.entities.orders.OrderListItemModel;

import java.util.ArrayList;

public class OrdersListViewAdapter extends ArrayAdapter<OrderListItemModel> {
    public OrdersListViewAdapter(Context context, ArrayList<OrderListItemModel> orders) {
        super(context, R.layout.listitem_order, orders);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // A reused row keeps the texts of its former order until all four setText calls below
        // overwrite them, so a new field needs its own setText here.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.listitem_order, parent, false);
        OrderListItemModel order = getItem(position);
        String status = LocalizationHelpers.getOrderStatusDescription(getContext(),
                CommonSettings.getLanguageCode(), order.getStatusId());

        ((TextView) view.findViewById(R.id.listItemNo)).setText(order.getNo());
        ((TextView) view.findViewById(R.id.labelOrderStatus)).setText(status);
        ((TextView) view.findViewById(R.id.listItemTextViewPickupPlace)).setText(order.getPickupPlace());
        ((TextView) view.findViewById(R.id.listItemTextViewDeliveryPlace)).setText(order.getDeliveryPlace());

        return view;
    }
}
