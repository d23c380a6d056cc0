/*
 * Checks SettingsActivity as reached from sign-in and from the main menu. Saving stores a server
 * root and a language that the next sign-in uses, while closing drops the edits. The next helper
 * checks the intent an activity started when it left, including its sender-activity extra, and
 * builds the started activity from that intent.
 */
package com.rallevio.tms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;

import com.rallevio.tms.activities.LoginActivity;
import com.rallevio.tms.activities.MainActivity;
import com.rallevio.tms.activities.SettingsActivity;
import com.rallevio.tms.common.CommonSettings;
import com.rallevio.tms.common.storage.StorageManager;
import com.rallevio.tms.stubs.TmsServerStub;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.nio.file.Path;

public class SettingsActivityTest extends AppTestBase {
    /**
     * The sender-activity extra is 1 when leaving LoginActivity for settings and 2 when leaving
     * MainActivity. Intents from SettingsActivity back are expected to carry 0, which is also what
     * an absent extra reads as.
     */
    private static <T extends Activity> T next(Activity from, Class<T> expected, int senderActivity) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        assertEquals(senderActivity, intent.getIntExtra("sender-activity", 0));
        assertTrue(from.isFinishing());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    @Test
    public void saveFromSignInStoresServerAndLanguageUsedByTheNextCall() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.buttonSettings);
        SettingsActivity settings = next(login, SettingsActivity.class, 1);
        assertEquals(serverRoot, text(settings, R.id.txtBackendRootUrl));
        assertTrue(((RadioButton) settings.findViewById(R.id.radioSr)).isChecked());

        // A second server on a free loopback port gives a root that differs from the current one.
        // Because the first server is then stopped, the sign-in below can succeed only if the
        // saved root is used.
        TmsServerStub other = new TmsServerStub(Path.of("stubs/seed.json"));
        String otherRoot = "http://127.0.0.1:" + other.start(0) + "/";
        server.stop();

        try {
            ((EditText) settings.findViewById(R.id.txtBackendRootUrl)).setText(otherRoot);
            click(settings, R.id.radioEn);
            click(settings, R.id.buttonSave);
            assertEquals("EN", StorageManager.getLanguage(context()));

            LoginActivity again = next(settings, LoginActivity.class, 0);
            // The English caption on the newly started sign-in screen shows that the saved
            // language is applied to it.
            assertEquals("Sign in", text(again, R.id.buttonLogin));
            ((EditText) again.findViewById(R.id.txtUsername)).setText("marko");
            ((EditText) again.findViewById(R.id.txtPassword)).setText("vozac1");
            click(again, R.id.buttonLogin);
            waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
            assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        } finally {
            other.stop();
        }
    }

    @Test
    public void closeFromMainMenuReturnsWithoutSaving() {
        rememberUser("marko");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView menu = main.findViewById(R.id.listMainMenu);
        // Position 1 of the menu grid is the Settings tile.
        menu.performItemClick(null, 1, 1);
        SettingsActivity settings = next(main, SettingsActivity.class, 2);

        ((EditText) settings.findViewById(R.id.txtBackendRootUrl)).setText("http://127.0.0.1:9/");
        click(settings, R.id.radioSh);
        click(settings, R.id.buttonClose);

        next(settings, MainActivity.class, 0);
        // Closing leaves the root at the test server's address and the language at SR, even though
        // the field and the SH radio had been changed.
        assertEquals(serverRoot, CommonSettings.getWebApiRoot());
        assertEquals("SR", CommonSettings.getLanguageCode());
    }
}
