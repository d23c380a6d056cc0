/*
 * Lists the orders of the cached user's vehicle and opens the details of one of them. The list is
 * requested when the view is created. Picking an order, by tapping a row or by pressing Confirm
 * with a row selected, requests that order's load items and carries the order in the request
 * metadata. The loads reply reads the order back from that metadata and pushes an
 * OrderDetailsFragment with it and the loads.
 */
package com.rallevio.tms.fragments.orders;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallevio.tms.R;
import com.rallevio.tms.adapters.OrdersListViewAdapter;
import com.rallevio.tms.callbacks.BackendCallback;
import com.rallevio.tms.common.DataHelpers;
import com.rallevio.tms.common.gui.ListViewHelpers;
import com.rallevio.tms.common.storage.StorageManager;
import com.rallevio.tms.fragments.BaseChildFragment;
import com.rallevio.tms.models.RequestMetadata;
import com.rallevio.tms.models.ResponseModelBase;
import com.rallevio.tms.models.entities.accounts.WebUser;
import com.rallevio.tms.models.entities.orders.OrderItemModel;
import com.rallevio.tms.models.entities.orders.OrderListItemModel;
import com.rallevio.tms.repositories.OrdersRepository;

import java.util.ArrayList;

public class OrdersFragment extends BaseChildFragment implements BackendCallback, View.OnClickListener,
        AdapterView.OnItemClickListener {

    /**
     * Tags tell the list reply apart from the loads reply in onBackendSuccess.
     */
    private final int TAG_ORDERS_LIST = 1;
    private final int TAG_ORDER_LOADS = 2;

    private final OrdersRepository ordersRepository;

    private ListView listItems;
    /**
     * Starts empty and is replaced whole, on the UI thread, by each list reply.
     */
    private ArrayList<OrderListItemModel> orders;

    public OrdersFragment() {
        ordersRepository = new OrdersRepository();
        orders = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_orders, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        listItems = view.findViewById(R.id.listItems);
        listItems.setOnItemClickListener(this);
        view.findViewById(R.id.buttonClose).setOnClickListener(this);
        view.findViewById(R.id.buttonConfirm).setOnClickListener(this);

        WebUser user = StorageManager.getCachedUserData(getContext());
        RequestMetadata req = new RequestMetadata(TAG_ORDERS_LIST);

        // Runs each time the view is created, using the vehicle id of the user in cached storage.
        ordersRepository.getDriverOrders(req, this, user.getIdVehicle());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.buttonClose) {
            // Close pops the whole back stack, not one entry, and resets the caption.
            navigateToMainActivity();

        } else if (v.getId() == R.id.buttonConfirm) {
            // Confirm uses the list's selected item and takes the same path as tapping a row. With
            // no row chosen it does nothing.
            OrderListItemModel selectedOrder = ListViewHelpers.getSelectedItemModel(listItems);
            if (selectedOrder == null) {
                return;
            }

            // The order travels as the request parameter, so the reply handler can use it without
            // a field.
            RequestMetadata req = new RequestMetadata(TAG_ORDER_LOADS, selectedOrder);
            ordersRepository.getOrderItems(req, this, selectedOrder.getId());
        }
    }

    @Override
    public void onBackendSuccess(RequestMetadata reqMetadata, ResponseModelBase response) {
        if (response.getIsValid()) {
            if (reqMetadata.getTag() == TAG_ORDERS_LIST) {
                // The list is read here, then stored and shown on the UI thread, where the view is
                // touched.
                ArrayList<OrderListItemModel> retOrders = DataHelpers.safeListPayload(response);

                safeRunOnUiThread(() -> {
                    this.orders = retOrders;
                    showDocItems();
                });
                return;
            }

            if (reqMetadata.getTag() == TAG_ORDER_LOADS) {
                ArrayList<OrderItemModel> retLoads = DataHelpers.safeListPayload(response);
                // Cast back from the parameter set in onClick or onItemClick. OrderDetailsFragment
                // takes it as an OrderModel, so the list item is one.
                OrderListItemModel selectedOrder = (OrderListItemModel)reqMetadata.getParameter();

                safeRunOnUiThread(() -> {
                    // Each loads reply pushes a new details screen on top of this one.
                    showNextFragment(new OrderDetailsFragment(selectedOrder, retLoads));
                });
            }
        } else {
            safeShowAlertOnUiThread(R.string.Validation, response.getMessage());
        }
    }

    private void showDocItems() {
        OrdersListViewAdapter adapter = new OrdersListViewAdapter(getContext(), this.orders);
        listItems.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's model comes from the adapter set in showDocItems.
        OrderListItemModel selectedOrder = (OrderListItemModel) parent.getItemAtPosition(position);
        RequestMetadata req = new RequestMetadata(TAG_ORDER_LOADS, selectedOrder);
        ordersRepository.getOrderItems(req, this, selectedOrder.getId());
    }

    @Override
    protected String getCaption() {
        return getTranslation(R.string.Orders);
    }
}
