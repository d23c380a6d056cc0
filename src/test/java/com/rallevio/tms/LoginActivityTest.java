/*
 * Drives LoginActivity against the local server: the launcher intent must open it, a remembered
 * user prefills the form, and sign-in results are read from the alert shown or the activity
 * started. signIn fills the form, waits for an alert and asserts that nothing was started, so each
 * failing case stays on the screen.
 */
package com.rallevio.tms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.rallevio.tms.activities.LoginActivity;
import com.rallevio.tms.activities.MainActivity;
import com.rallevio.tms.common.CommonSettings;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginActivityTest extends AppTestBase {
    private LoginActivity launch() {
        Intent intent = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        // Confirms that the launcher entry points at this activity before building it from that
        // intent.
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    private String signIn(String userName, String password) {
        LoginActivity activity = launch();
        ((android.widget.EditText) activity.findViewById(R.id.txtUsername)).setText(userName);
        ((android.widget.EditText) activity.findViewById(R.id.txtPassword)).setText(password);
        String alert = awaitAlert(() -> click(activity, R.id.buttonLogin));
        // peek leaves the started-activity queue as it is; a failed sign-in must not start
        // anything.
        assertNull(shadowOf(activity).peekNextStartedActivity());
        return alert;
    }

    @Test
    public void startScreenShowsVersionAndRememberedUser() {
        rememberUser("marko");
        LoginActivity activity = launch();

        // The remembered user's name and password are filled in at start, and the button caption
        // is in the SR language that AppTestBase sets.
        assertEquals("v_1.0", text(activity, R.id.labelAppVersion));
        assertEquals("marko", text(activity, R.id.txtUsername));
        assertEquals("vozac1", text(activity, R.id.txtPassword));
        assertEquals("Пријава", text(activity, R.id.buttonLogin));
    }

    @Test
    public void emptyUserNameShowsTranslatedValidationAlert() {
        assertEquals("Провера: Унесите корисничко име.", signIn("", "x"));
    }

    @Test
    public void userWithVehicleSignsInAndMainMenuShowsHisName() {
        LoginActivity activity = launch();
        ((android.widget.EditText) activity.findViewById(R.id.txtUsername)).setText("ana maria");
        ((android.widget.EditText) activity.findViewById(R.id.txtPassword)).setText("vozac3");
        click(activity, R.id.buttonLogin);

        // The main screen is started from the backend's answer on another thread, so the test
        // polls instead of checking right after the click.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The login screen finishes itself once the main screen is started.
        assertTrue(activity.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // A user name containing a space signs in and is shown unchanged in the top bar.
        assertEquals("ana maria", text(main, R.id.labelTopBar));
    }

    @Test
    public void failedSignInsShowTheirAlertAndStay() {
        assertEquals("Провера: Корисничко име или лозинка нису исправни.", signIn("marko", "wrong"));
        // The password check is case sensitive: only the case differs from the right password
        // here, and the alert matches that of an unknown user.
        assertEquals("Провера: Корисничко име или лозинка нису исправни.", signIn("marko", "VOZAC1"));
        assertEquals("Провера: Корисничко име или лозинка нису исправни.", signIn("nobody", "x"));
        // A valid user without a vehicle gets a different alert and also stays on the login
        // screen.
        assertEquals("Провера: Није вам додељено возило.", signIn("jovan", "vozac2"));

        // Backend errors reach the same alert: an unserved path gives the HTTP status text built
        // in BackendRepository.
        CommonSettings.setWebApiRoot(serverRoot + "api/");  // a root the server doesn't serve
        assertTrue(signIn("marko", "vozac1").startsWith("Провера: HTTP 404"));

        // With the server stopped the connection fails, and the exception's message, which
        // mentions connecting, becomes the alert text.
        server.stop();
        String failure = signIn("marko", "vozac1");
        assertTrue(failure.matches("Провера: .*[Cc]onnect.*"));
    }
}
