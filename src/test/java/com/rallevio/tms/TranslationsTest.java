/*
 * Checks that each of EN, SH and SR translates three things: the sign-in button, the
 * empty-user-name alert and the first menu caption. It covers a language chosen in settings and
 * one read from storage at start, and also how lines of a language file are split. The helper
 * takes a sign-in screen that should already be in the language, then checks its button, the alert
 * text after its prefix, and the first tile of a fresh MainActivity.
 */
package com.rallevio.tms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.widget.EditText;
import android.widget.GridView;

import com.rallevio.tms.activities.LoginActivity;
import com.rallevio.tms.activities.MainActivity;
import com.rallevio.tms.activities.SettingsActivity;
import com.rallevio.tms.common.CommonSettings;
import com.rallevio.tms.common.LocalizationHelpers;
import com.rallevio.tms.common.storage.StorageManager;
import com.rallevio.tms.models.gui.MainMenuItem;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class TranslationsTest extends AppTestBase {
    private void assertSignInAndMenuIn(LoginActivity login, String signIn, String enterUserName, String orders) {
        assertEquals(signIn, text(login, R.id.buttonLogin));
        ((EditText) login.findViewById(R.id.txtUsername)).setText("");
        // An empty user name is enough to raise the alert. split(": ")[1] drops the prefix and
        // keeps the message that follows it.
        assertEquals(enterUserName, awaitAlert(() -> click(login, R.id.buttonLogin)).split(": ")[1]);

        rememberUser("marko");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView menu = main.findViewById(R.id.listMainMenu);
        assertEquals(orders, ((MainMenuItem) menu.getAdapter().getItem(0)).getCaption());
    }

    @Test
    public void chosenLanguageTranslatesSignInMenuAndAlerts() {
        int[] radios = {R.id.radioEn, R.id.radioSh, R.id.radioSr};
        String[][] words = {
                {"Sign in", "Enter your user name.", "Orders"},
                {"Prijava", "Unesite korisničko ime.", "Nalozi"},
                {"Пријава", "Унесите корисничко име.", "Налози"}};

        for (int index = 0; index < radios.length; index++) {
            // Each round opens settings as if sent from sign-in (sender-activity 1), so saving
            // starts LoginActivity, and that intent builds the sign-in screen checked next.
            Intent intent = new Intent(context(), SettingsActivity.class).putExtra("sender-activity", 1);
            SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
            click(settings, radios[index]);
            click(settings, R.id.buttonSave);

            Intent back = shadowOf(settings).getNextStartedActivity();
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class, back).setup().get();
            assertSignInAndMenuIn(login, words[index][0], words[index][1], words[index][2]);
        }
    }

    @Test
    public void storedLanguageAppliesWhenTheAppStarts() {
        StorageManager.saveLanguage(context(), "SH");
        CommonSettings.setLanguage("SR");  // as in a new process

        // Only the stored SH can produce the Latin captions expected below, since the in-memory
        // language was just set to SR.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertSignInAndMenuIn(login, "Prijava", "Unesite korisničko ime.", "Nalozi");
    }

    @Test
    public void languageFileLinesSplitAtTheirFirstSeparator() {
        // The file has four lines: a plain pair, a blank line, a key with an empty value, and a
        // value that itself holds '='.
        byte[] file = "Orders=Nalozi\n\nNote=\nSum=a=b\n".getBytes(StandardCharsets.UTF_8);
        // The wrapper returns these bytes for any raw resource id, so any language file read
        // through this context comes from the string above.
        Context withFile = new ContextWrapper(context()) {
            @Override
            public Resources getResources() {
                Resources resources = super.getResources();
                return new Resources(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration()) {
                    @Override
                    public InputStream openRawResource(int id) {
                        return new ByteArrayInputStream(file);
                    }
                };
            }
        };

        // a code of its own, as a read language is kept for good; unknown codes read the sr file
        assertEquals("Nalozi", LocalizationHelpers.getTranslation(withFile, "XX", "Orders"));
        // Sum=a=b is split only at its first '=', so the value keeps its own separator.
        assertEquals("a=b", LocalizationHelpers.getTranslation(withFile, "XX", "Sum"));
    }
}
