/*
 * Shows one order's header data and its load items, and lets the driver open the pickup or
 * delivery location or go on to confirm delivery. The order and loads come from the screen that
 * opens this one. For orders in status 1 or 2, view creation starts a two-step exchange: a start
 * request, then, on success, a fetch of the full details. The details reply replaces _order on the
 * UI thread and redraws the header labels and map buttons, while the loads list keeps the data it
 * was given. Confirm passes whichever _order is current to ConfirmOrderFragment.
 */
package com.rallevio.tms.fragments.orders;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallevio.tms.R;
import com.rallevio.tms.adapters.LoadsListViewAdapter;
import com.rallevio.tms.callbacks.BackendCallback;
import com.rallevio.tms.common.CommonSettings;
import com.rallevio.tms.common.DataHelpers;
import com.rallevio.tms.common.LocalizationHelpers;
import com.rallevio.tms.controls.ExtendedTextView;
import com.rallevio.tms.fragments.BaseChildFragment;
import com.rallevio.tms.models.RequestMetadata;
import com.rallevio.tms.models.ResponseModelBase;
import com.rallevio.tms.models.entities.orders.OrderDetailsModel;
import com.rallevio.tms.models.entities.orders.OrderItemModel;
import com.rallevio.tms.models.entities.orders.OrderModel;
import com.rallevio.tms.repositories.OrdersRepository;

import java.util.ArrayList;

public class OrderDetailsFragment extends BaseChildFragment implements BackendCallback, View.OnClickListener {
    /**
     * Tags route the replies in onBackendSuccess; a valid TAG_START_ORDER reply triggers the
     * TAG_ORDER_DETAILS request.
     */
    private final int TAG_START_ORDER = 60;
    private final int TAG_ORDER_DETAILS = 61;

    private final OrdersRepository ordersRepository;
    /**
     * Shown once in showAllOrderData and not refreshed by the details reload.
     */
    private final ArrayList<OrderItemModel> _loads;

    /**
     * Not final, because the details reply swaps in an OrderDetailsModel.
     */
    private OrderModel _order;

    private ListView listItems;
    private ExtendedTextView labelPayer;
    private ExtendedTextView labelRecipient;
    private ExtendedTextView labelSupplier;
    private ExtendedTextView labelDeliveryPlace;
    private ExtendedTextView labelPickupPlace;
    private ExtendedTextView labelOrderType;
    private ExtendedTextView labelStatus;
    private ExtendedTextView labelNote;
    private View buttonOpenMapsPickup;
    private View buttonOpenMapsDelivery;

    public OrderDetailsFragment(OrderModel order, ArrayList<OrderItemModel> loads) {
        _order = order;
        _loads = loads;
        ordersRepository = new OrdersRepository();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_details, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        listItems = view.findViewById(R.id.listItems);
        labelPayer = view.findViewById(R.id.labelPayer);
        labelRecipient = view.findViewById(R.id.labelRecipient);
        labelSupplier = view.findViewById(R.id.labelSupplier);
        labelDeliveryPlace = view.findViewById(R.id.labelDeliveryPlace);
        labelPickupPlace = view.findViewById(R.id.labelPickupPlace);
        labelOrderType = view.findViewById(R.id.labelOrderType);
        labelStatus = view.findViewById(R.id.labelStatus);
        labelNote = view.findViewById(R.id.labelNote);

        view.findViewById(R.id.buttonClose).setOnClickListener(this);

        buttonOpenMapsPickup = view.findViewById(R.id.buttonOpenMapsPickup);
        buttonOpenMapsDelivery = view.findViewById(R.id.buttonOpenMapsDelivery);

        buttonOpenMapsPickup.setOnClickListener(this);
        buttonOpenMapsDelivery.setOnClickListener(this);

        view.findViewById(R.id.buttonConfirm).setOnClickListener(this);

        // The data passed in is shown at once, so the screen is filled while any start request
        // runs.
        showAllOrderData();

        // For orders in status 2 or 1, notify the server that the order is started and then reload its details
        if (_order.getStatusId() == 2 ||
            _order.getStatusId() == 1) {

            // Orders in other statuses send no request and keep the data passed in.
            RequestMetadata req = new RequestMetadata(TAG_START_ORDER);
            ordersRepository.markOrderAsStarted(req, this, _order.getId());
        }
    }

    private void showAllOrderData() {
        showOrderData();

        // The adapter gets the load unit of the order as it is now; a later reload does not
        // rebuild it.
        LoadsListViewAdapter adapter = new LoadsListViewAdapter(getContext(), _loads, _order.getLoadUnitModel());
        listItems.setAdapter(adapter);
    }

    private void showOrderData() {
        String langCode = CommonSettings.getLanguageCode();
        // Status and order type ids are turned into text in the app's chosen language.
        String status = LocalizationHelpers.getOrderStatusDescription(getContext(), langCode, _order.getStatusId());
        labelStatus.setText(status);

        String orderType = LocalizationHelpers.getOrderTypeDescription(getContext(), langCode, _order.getOrderTypeId());
        labelOrderType.setText(orderType);

        labelPickupPlace.setText(_order.getPickupPlace());
        labelDeliveryPlace.setText(_order.getDeliveryPlace());

        labelSupplier.setText(_order.getSupplier());
        labelRecipient.setText(_order.getRecipient());
        labelPayer.setText(_order.getPayer());
        labelNote.setText(_order.getNote());

        // A map button is enabled only while its URL is set, so a reload that supplies one turns
        // it on.
        buttonOpenMapsPickup.setEnabled(!DataHelpers.isNullOrEmpty(_order.getPickupLocationUrl()));
        buttonOpenMapsDelivery.setEnabled(!DataHelpers.isNullOrEmpty(_order.getDeliveryLocationUrl()));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.buttonClose) {
            navigateBack();

        } else if (v.getId() == R.id.buttonConfirm) {
            // Passes the order current at click time, which is the reloaded details if they have
            // arrived.
            showNextFragment(new ConfirmOrderFragment(_order));

        } else if (v.getId() == R.id.buttonOpenMapsPickup) {
            // Reached only when the button is enabled, that is, when the URL is non-empty.
            Uri uri = Uri.parse(_order.getPickupLocationUrl());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);

            startActivity(intent);
        } else if (v.getId() == R.id.buttonOpenMapsDelivery) {
            Uri uri = Uri.parse(_order.getDeliveryLocationUrl());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);

            startActivity(intent);
        }
    }

    @Override
    protected String getCaption() {
        // For example, the translated label, then ": ", then the order number.
        return getTranslation(R.string.OrderNo) + ": " + _order.getNo();
    }

    @Override
    public void onBackendSuccess(RequestMetadata reqMetadata, ResponseModelBase response) {
        if (response.getIsValid()) {
            if (reqMetadata.getTag() == TAG_START_ORDER) {
                RequestMetadata req = new RequestMetadata(TAG_ORDER_DETAILS);
                ordersRepository.getOrder(req, this, _order.getId());

                // Stops the start reply from reaching the details check below.
                return;
            }

            if (reqMetadata.getTag() == TAG_ORDER_DETAILS) {
                // The payload is read as OrderDetailsModel and stored in the OrderModel field, so
                // details are a kind of order.
                OrderDetailsModel orderDetails = DataHelpers.safePayload(response);

                // The field swap and redraw run together on the UI thread and are dropped if the
                // fragment has left by then.
                safeRunOnUiThread(() -> {
                    _order = orderDetails;
                    showOrderData();
                });
            }
        } else {
            // A failed start request shows its message, and no reload follows.
            safeShowAlertOnUiThread(R.string.Validation, response.getMessage());
        }
    }
}
