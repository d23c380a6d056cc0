/*
 * Checks the main screen that MainActivity shows once a user is remembered: its menu grid of three
 * tiles, the top bar label, and the update dialog that depends on the latest version the server
 * reports. Each test builds the activity through start(), after rememberUser("marko"), which is
 * why the top bar first reads that user name.
 */
package com.rallevio.tms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.rallevio.tms.activities.MainActivity;
import com.rallevio.tms.dialogs.UpdateDialog;
import com.rallevio.tms.fragments.orders.OrdersFragment;
import com.rallevio.tms.models.gui.MainMenuItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends AppTestBase {
    private MainActivity start() {
        rememberUser("marko");
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void menuShowsThreeTilesAndOrdersOpensInFrameMain() {
        MainActivity main = start();
        GridView menu = main.findViewById(R.id.listMainMenu);
        ListAdapter adapter = menu.getAdapter();

        String[] captions = {"Налози", "Подешавања", "Излаз"};
        int[] icons = {R.drawable.load, R.drawable.settings, R.drawable.exit};
        assertEquals(3, adapter.getCount());

        for (int index = 0; index < 3; index++) {
            assertEquals(icons[index], ((MainMenuItem) adapter.getItem(index)).getIcon());
            TextView caption = adapter.getView(index, null, menu).findViewById(R.id.itemText);
            assertEquals(captions[index], caption.getText().toString());
        }

        assertEquals("marko", text(main, R.id.labelTopBar));
        // A null view at position 0 taps the first tile, Orders. Idling the main looper then runs
        // the posted work, such as the fragment transaction, before frameMain and the top bar are
        // read.
        menu.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frameMain) instanceof OrdersFragment);
        assertEquals("Налози", text(main, R.id.labelTopBar));
    }

    @Test
    public void newerVersionShowsUpdateDialogWhoseUrlCanBeCopied() {
        start();
        // The dialog appears only after the version answer comes back, so the test waits for it
        // instead of reading the latest dialog right after start.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String url = "http://localhost:5000/files/tms-1.1.apk";
        assertEquals(url, ((TextView) dialog.findViewById(R.id.labelDownload)).getText().toString());

        dialog.findViewById(R.id.buttonCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        dialog.findViewById(R.id.buttonClose).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void noUpdateDialogWhenLatestVersionIsNotNewer() throws InterruptedException {
        // Removing index 1 of the versions array leaves no version newer than the app's, so no
        // dialog may appear.
        server.getData().getAsJsonArray("versions").remove(1);
        start();

        // When the expected result is that nothing happens, there is no event to wait for. The
        // loop gives the version check about one second (50 rounds of idling plus 20 ms sleeps)
        // before it asserts that no dialog was ever shown.
        for (int wait = 0; wait < 50; wait++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertNull(ShadowDialog.getLatestDialog());
    }
}
