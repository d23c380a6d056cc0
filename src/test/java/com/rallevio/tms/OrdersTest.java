/*
 * Walks the Orders screens of MainActivity under Robolectric: the driver's order list, an order's
 * details with its loads and map links, and the delivery confirmation with its signature pad. The
 * helpers keep one MainActivity in main, take the fragment currently in frameMain and read views
 * from it, waiting with waitFor wherever a screen changes asynchronously. Tests also read and edit
 * the server's order data through serverOrder, either to check what the app sent or to set up a
 * state the app meets later. Native graphics mode lets the signature be drawn and decoded as a
 * real bitmap with real pixels.
 */
package com.rallevio.tms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.rallevio.tms.activities.MainActivity;
import com.rallevio.tms.common.CommonSettings;
import com.rallevio.tms.controls.signatures.SignaturePad;
import com.rallevio.tms.fragments.orders.ConfirmOrderFragment;
import com.rallevio.tms.fragments.orders.OrderDetailsFragment;
import com.rallevio.tms.fragments.orders.OrdersFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.util.Base64;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrdersTest extends AppTestBase {
    private MainActivity main;

    /** Signs marko (vehicle 7) in and taps the Orders tile of the main menu. */
    private ListView openOrders() {
        server.getData().getAsJsonArray("versions").remove(1);  // no update dialog over the screens
        rememberUser("marko");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((GridView) main.findViewById(R.id.listMainMenu)).performItemClick(null, 0, 0);
        // The orders load asynchronously. Waiting for the adapter makes sure the rows come from
        // the server answer before any test counts or reads them.
        ListView list = view(R.id.listItems);
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    private Fragment current() {
        return main.getSupportFragmentManager().findFragmentById(R.id.frameMain);
    }

    /**
     * Waits first for the fragment's view, since a fragment just added may not have created it
     * yet. current() must not be null here, so this works only while some fragment is in
     * frameMain.
     */
    private <T extends View> T view(int id) {
        waitFor(() -> current().getView() != null);
        return current().getView().findViewById(id);
    }

    private String label(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void press(int id) {
        view(id).performClick();
        // A condition that is always true gives waitFor nothing to wait for. The call serves only
        // to let the work posted by the click run before the caller continues.
        waitFor(() -> true);
    }

    private void openOrder(ListView list, int position, String caption) {
        // A row view built from the adapter is passed, with position as both position and id, so
        // the list's item click listener receives what a real tap would give it.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        waitFor(() -> current() instanceof OrderDetailsFragment);
        assertEquals(caption, text(main, R.id.labelTopBar));
    }

    /**
     * Builds a fresh row view from the adapter instead of reading a visible child, so rows can be
     * checked whether or not the list has laid them out.
     */
    private static String row(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsVehicleOrdersAndOpensDetailsByTapOrConfirm() {
        ListView list = openOrders();
        assertEquals("Налози", text(main, R.id.labelTopBar));
        assertEquals(3, list.getCount());  // the finished order 104 is not listed
        assertEquals("N-2026-101", row(list, 0, R.id.listItemNo));
        assertEquals("Додељен", row(list, 0, R.id.labelOrderStatus));
        assertEquals("Novi Sad, Industrijska 4", row(list, 0, R.id.listItemTextViewPickupPlace));
        assertEquals("Beograd, Luka 12", row(list, 0, R.id.listItemTextViewDeliveryPlace));
        assertEquals("Започет", row(list, 2, R.id.labelOrderStatus));
        press(R.id.buttonConfirm);  // no row chosen yet
        // Confirm with no checked row leaves the list in place instead of opening any details.
        assertTrue(current() instanceof OrdersFragment);

        openOrder(list, 0, "Број налога: N-2026-101");
        waitFor(() -> label(R.id.labelStatus).equals("Започет"));  // marked started and reloaded
        press(R.id.buttonClose);
        assertTrue(current() instanceof OrdersFragment);

        // Confirm opens the checked row, here position 1, and leads to the same details screen as
        // tapping it.
        list.setItemChecked(1, true);
        press(R.id.buttonConfirm);
        waitFor(() -> current() instanceof OrderDetailsFragment);
        assertEquals("Број налога: N-2026-102", text(main, R.id.labelTopBar));
        waitFor(() -> label(R.id.labelStatus).equals("Започет"));

        // The first close returns from details to the list. The second closes the list, which
        // leaves frameMain empty and the user name back in the top bar.
        press(R.id.buttonClose);
        press(R.id.buttonClose);
        assertNull(current());
        assertEquals("marko", text(main, R.id.labelTopBar));
    }

    @Test
    public void detailsShowOrderAndLoadsMarkItStartedAndOpenMaps() {
        // The language set here holds for the rest of the test, so labels, status names and the
        // top bar caption are expected in English.
        CommonSettings.setLanguage("EN");
        ListView list = openOrders();
        openOrder(list, 0, "Order no.: N-2026-101");

        assertEquals("Shipping bill", label(R.id.labelOrderType));
        assertEquals("Novi Sad, Industrijska 4", label(R.id.labelPickupPlace));
        assertEquals("Beograd, Luka 12", label(R.id.labelDeliveryPlace));
        assertEquals("Agro Bačka", label(R.id.labelSupplier));
        assertEquals("Luka Beograd", label(R.id.labelRecipient));
        assertEquals("Agro Bačka", label(R.id.labelPayer));
        assertEquals("Pazi na rampu", label(R.id.labelNote));
        ListView loads = view(R.id.listItems);
        assertEquals("Wheat", row(loads, 0, R.id.textDescription));
        assertEquals("20.25 t", row(loads, 0, R.id.textLoadSize));
        assertEquals("Corn", row(loads, 1, R.id.textDescription));

        waitFor(() -> label(R.id.labelStatus).equals("Started"));
        // Opening the details made the app mark order 101 started, and the server's copy now holds
        // status 3. The status label above is awaited because it changes only after the reload.
        assertEquals(3, serverOrder(101).get("statusId").getAsInt());

        press(R.id.buttonOpenMapsPickup);
        // getNextStartedActivity hands back the intent the pickup button started: ACTION_VIEW on
        // the order's pickup location URL.
        Intent map = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        assertEquals("https://maps.example.org/?q=45.25,19.84", map.getDataString());

        press(R.id.buttonClose);
        serverOrder(102).addProperty("deliveryLocationUrl", "https://maps.example.org/?q=43.32,21.90");  // after the list
        openOrder(list, 1, "Order no.: N-2026-102");
        waitFor(() -> label(R.id.labelStatus).equals("Started"));
        // Pickup is disabled while delivery is enabled. This shows that the details screen uses
        // the delivery URL set on the server after the list was loaded, not the list row's data.
        assertFalse(view(R.id.buttonOpenMapsPickup).isEnabled());
        assertTrue(view(R.id.buttonOpenMapsDelivery).isEnabled());
        press(R.id.buttonOpenMapsDelivery);
        assertEquals("https://maps.example.org/?q=43.32,21.90", shadowOf(main).getNextStartedActivity().getDataString());
        ListView flour = view(R.id.listItems);
        assertEquals("40 kom", row(flour, 0, R.id.textLoadSize));
    }

    @Test
    public void detailsClosedBeforeTheirReloadArrivesStayClosed() throws Exception {
        ListView list = openOrders();
        JsonObject data = server.getData();

        synchronized (data) {  // the stand-in answers only while the test waits on its data
            // While the test holds the lock on the server data, server calls that synchronize on
            // it stay blocked.
            list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
            shadowOf(Looper.getMainLooper()).idle();

            // The main looper counts as idle until a background answer posts work to it. Each
            // data.wait releases the lock for up to 5 ms, so the server can answer one more
            // request in the meantime.
            while (shadowOf(Looper.getMainLooper()).isIdle()) {
                data.wait(5);  // until the loads are in and the details wait to be shown
            }

            // Running the posted work shows OrderDetailsFragment. Everything that follows until
            // the block ends happens before the server can answer the mark-started call.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(current() instanceof OrderDetailsFragment);
            current().requireView().findViewById(R.id.buttonClose).performClick();  // the pop waits in the queue
        }

        // Once the lock is released, the server handles mark-started for order 101. Status 3 shows
        // that the call has gone through, so its reload can follow.
        while (serverOrder(101).get("statusId").getAsInt() != 3) {
            Thread.sleep(5);
        }

        Thread.sleep(300);  // the reload is posted behind the pop
        waitFor(() -> true);
        // The late reload must not bring the details back: OrdersFragment stays current.
        assertTrue(current() instanceof OrdersFragment);
    }

    /**
     * Appends one character at a time, so an input filter judges each key against the text typed
     * so far, as it does for real typing, and drops only the keys it rejects.
     */
    private static void type(EditText field, String keys) {
        for (char key : keys.toCharArray()) {
            field.getText().append(key);
        }
    }

    /**
     * Feeds the pad a synthetic stroke that starts with a down at (20, 20). Ten moves follow, 15
     * px apart in x, with y raised by 12, 24 or 0 through step % 3. The stroke ends with an up at
     * (170, 30). The ink therefore starts at pixel (20, 20), which the saved bitmap is later
     * checked for.
     */
    private static void sign(SignaturePad pad) {
        long time = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 20, 20, 0));

        for (int step = 1; step <= 10; step++) {
            pad.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 15, MotionEvent.ACTION_MOVE,
                    20 + step * 15, 20 + step % 3 * 12, 0));
        }

        pad.dispatchTouchEvent(MotionEvent.obtain(time, time + 170, MotionEvent.ACTION_UP, 170, 30, 0));
    }

    /** Opens the delivery confirmation of order 103 (started, unit t) and returns its pad, laid out. */
    private SignaturePad openConfirmation() {
        ListView list = openOrders();
        openOrder(list, 2, "Број налога: N-2026-103");
        press(R.id.buttonConfirm);
        waitFor(() -> current() instanceof ConfirmOrderFragment);
        SignaturePad pad = view(R.id.signaturePad);
        // The pad's width is zero until layout, and the decoded signature is compared against it,
        // so the test waits for layout first.
        waitFor(() -> pad.getWidth() > 0);
        return pad;
    }

    @Test
    public void confirmationChecksInputsAndFinishesTheOrderWithSignature() {
        SignaturePad pad = openConfirmation();
        assertEquals("Потврда испоруке", text(main, R.id.labelTopBar));
        assertEquals("t", label(R.id.labelUomSymbol));

        // The alerts show the checks in turn: signature first, then load size, then document
        // number. Each missing input is reported only once the earlier ones are filled.
        assertEquals("Провера: Недостаје потпис.", awaitAlert(() -> press(R.id.buttonConfirm)));
        sign(pad);
        assertFalse(pad.isEmpty());
        // Clear empties the pad, so it has to be signed again before the load size check can be
        // reached.
        press(R.id.buttonClear);
        assertTrue(pad.isEmpty());
        sign(pad);
        assertEquals("Провера: Унесите количину терета.", awaitAlert(() -> press(R.id.buttonConfirm)));

        EditText loadSize = view(R.id.textLoadSize);
        type(loadSize, "1234.567");  // the unit t allows 5 digits, 2 of them decimals
        // Tracing 1234.567 with 3 whole digits and 2 decimals allowed: 1, 2 and 3 are kept, and 4
        // would be a fourth whole digit, so it is dropped. The point, 5 and 6 are kept, and 7
        // would be a third decimal, so it is dropped, which leaves 123.56.
        assertEquals("123.56", loadSize.getText().toString());
        loadSize.setText("");
        type(loadSize, "2.01");
        assertEquals("Провера: Унесите број документа.", awaitAlert(() -> press(R.id.buttonConfirm)));

        ((EditText) view(R.id.textExternalDocNo)).setText("OT-77");
        // A confirmed finish closes the screens back to the main menu: frameMain is empty and the
        // top bar shows the user name again.
        assertEquals("Информација: Налог је потврђен.", awaitAlert(() -> press(R.id.buttonConfirm)));
        assertNull(current());
        assertEquals("marko", text(main, R.id.labelTopBar));

        JsonObject order = serverOrder(103);
        assertEquals(4, order.get("statusId").getAsInt());
        // The 2.01 typed reaches the server as 2010, which is a factor of 1000 from the entered
        // value.
        assertEquals(2010, order.get("loadSize").getAsInt());
        assertEquals("OT-77", order.get("externalDocumentNo").getAsString());
        // The signature travels as Base64 PNG. Decoded, it keeps the pad's width, has a white
        // background near the bottom-left corner and ink at (20, 20), where the stroke began.
        byte[] png = Base64.getDecoder().decode(order.get("signatureData").getAsString());
        Bitmap signature = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertEquals(pad.getWidth(), signature.getWidth());
        assertEquals(Color.WHITE, signature.getPixel(1, signature.getHeight() - 2));
        assertTrue(signature.getPixel(20, 20) != Color.WHITE);
    }

    @Test
    public void refusedFinishShowsServerMessageAndStays() {
        sign(openConfirmation());
        ((EditText) view(R.id.textLoadSize)).setText("3");
        ((EditText) view(R.id.textExternalDocNo)).setText("OT-78");
        serverOrder(103).addProperty("statusId", 4);  // finished meanwhile

        // The server's refusal text is shown after the check prefix, and the confirmation screen
        // stays current instead of closing.
        assertEquals("Провера: Order N-2026-103 is already finished.", awaitAlert(() -> press(R.id.buttonConfirm)));
        assertTrue(current() instanceof ConfirmOrderFragment);
    }
}
