/*
 * Final delivery screen for one order: it collects a signature, a load size limited by the order's
 * unit of measure, and an external document number. Confirm checks the three inputs, builds a
 * FinishOrderRequestModel with the scaled size and the signature as Base64 PNG, and sends it
 * through OrdersRepository with this fragment as the callback. A valid reply shows an info alert
 * and pops back to the main screen; an invalid one shows the server's message.
 */
package com.rallevio.tms.fragments.orders;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallevio.tms.R;
import com.rallevio.tms.callbacks.BackendCallback;
import com.rallevio.tms.common.gui.DecimalDigitsInputFilter;
import com.rallevio.tms.common.gui.FieldHelpers;
import com.rallevio.tms.controls.ExtendedTextInputEditText;
import com.rallevio.tms.controls.ExtendedTextView;
import com.rallevio.tms.controls.signatures.SignaturePad;
import com.rallevio.tms.fragments.BaseChildFragment;
import com.rallevio.tms.models.RequestMetadata;
import com.rallevio.tms.models.ResponseModelBase;
import com.rallevio.tms.models.entities.orders.FinishOrderRequestModel;
import com.rallevio.tms.models.entities.orders.OrderModel;
import com.rallevio.tms.models.entities.orders.UnitOfMeasureModel;
import com.rallevio.tms.repositories.OrdersRepository;

import java.io.ByteArrayOutputStream;
import java.util.Base64;

public class ConfirmOrderFragment extends BaseChildFragment implements BackendCallback, View.OnClickListener {
    /**
     * Tag set on the finish request so onBackendSuccess can tell its reply apart.
     */
    private final int TAG_FINISH_ORDER = 50;

    private final OrderModel _order;
    private final OrdersRepository ordersRepository;

    private SignaturePad signaturePad;
    private ExtendedTextInputEditText textLoadSize;
    private ExtendedTextInputEditText textExternalDocNo;
    private ExtendedTextView labelUomSymbol;

    public ConfirmOrderFragment(OrderModel order) {
        _order = order;
        ordersRepository = new OrdersRepository();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_confirm_order, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        signaturePad = view.findViewById(R.id.signaturePad);
        textLoadSize = view.findViewById(R.id.textLoadSize);
        labelUomSymbol = view.findViewById(R.id.labelUomSymbol);
        textExternalDocNo = view.findViewById(R.id.textExternalDocNo);

        view.findViewById(R.id.buttonClear).setOnClickListener(this);
        view.findViewById(R.id.buttonClose).setOnClickListener(this);
        view.findViewById(R.id.buttonConfirm).setOnClickListener(this);

        // Views are looked up and listeners set before super, which only makes the root view
        // clickable.
        super.onViewCreated(view, savedInstanceState);

        UnitOfMeasureModel loadUnit = _order.getLoadUnitModel();
        labelUomSymbol.setText(loadUnit.getSymbol());

        int decPlaces = loadUnit.getDecimalsCount();
        // Splits the unit's digit limits, e.g. 7 max digits and 3 decimals gives the filter 4
        // integer places and 3 decimal places.
        int integerPlaces = loadUnit.getMaxDigitsCount() - decPlaces;

        InputFilter filterLoadSize = new DecimalDigitsInputFilter(integerPlaces, decPlaces);
        // Replaces any filters already on the field with this single one.
        textLoadSize.setFilters(new InputFilter[] { filterLoadSize });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.buttonClose) {
            navigateBack();
        } else if (v.getId() == R.id.buttonClear) {
            signaturePad.clear();
        } else if (v.getId() == R.id.buttonConfirm) {
            // Checks run in the order signature, load size, document number, and the first one
            // that fails shows an alert and stops. Click handlers run on the UI thread, so the
            // direct alert helper fits here.
            if (signaturePad.isEmpty()) {
                showAlertOnExistingThread(R.string.Validation, R.string.messageMissingSignature);
                return;
            }

            Double loadSize = FieldHelpers.parseDouble(textLoadSize, 0.0);

            // Zero counts as missing, and that includes the 0.0 default handed to parseDouble.
            if (loadSize == 0.0) {
                showAlertOnExistingThread(R.string.Validation, R.string.messageMissingLoadSize);
                return;
            }

            if (FieldHelpers.isEmpty(textExternalDocNo)) {
                showAlertOnExistingThread(R.string.Validation, R.string.messageMissingExternalDocNo);
                return;
            }

            RequestMetadata req = new RequestMetadata(TAG_FINISH_ORDER);
            FinishOrderRequestModel confirmDoc = new FinishOrderRequestModel();

            confirmDoc.setIdOrder(_order.getId());
            confirmDoc.setUpdateLoadSize(true);
            // The entered size is multiplied by 1000 and rounded, so 2.01 * 1000, which is
            // 2009.9999999999998, becomes 2010.
            double kiloLoad = loadSize * 1000;
            confirmDoc.setLoadSize((int) Math.round(kiloLoad));

            Bitmap sigImage = signaturePad.getSignatureBitmap();

            ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 has no effect on the output.
            sigImage.compress(Bitmap.CompressFormat.PNG, 100, byteStream);
            byte[] sigArray = byteStream.toByteArray();
            // The basic Java encoder emits a single line with no breaks.
            String base64Sig = Base64.getEncoder().encodeToString(sigArray);

            confirmDoc.setSignatureData(base64Sig);
            confirmDoc.setExternalDocNo(FieldHelpers.getTrimmedText(textExternalDocNo));

            // The reply comes back in onBackendSuccess, which goes through the safe* helpers so it
            // also works when called off the UI thread.
            ordersRepository.finishOrderStarted(req, this, confirmDoc);
        }
    }

    @Override
    public void onBackendSuccess(RequestMetadata reqMetadata, ResponseModelBase response) {
        if (response.getIsValid()) {
            // A valid reply with any other tag is ignored.
            if (reqMetadata.getTag() == TAG_FINISH_ORDER) {
                safeRunOnUiThread(() -> {
                    // This already runs on the UI thread. The alert is tied to the activity, so it
                    // stays up while navigateToMainActivity pops this fragment off the back stack.
                    showAlertOnExistingThread(R.string.titleInfo, R.string.messageOrderConfirmSuccess);
                    navigateToMainActivity();
                });
            }
        } else {
            safeShowAlertOnUiThread(R.string.Validation, response.getMessage());
        }
    }

    @Override
    protected String getCaption() {
        return getTranslation(R.string.DeliveryConfirmation);
    }
}
