/*
 * Base for Robolectric tests that drive the app against a local TmsServerStub loaded from
 * stubs/seed.json. Before each test it starts the server on a free port, points the app's API root
 * at it and resets the language and the stored user; after each test it stops the server. The
 * helpers pump the main looper until a background answer arrives, find the newest alert, click and
 * read views, and look up users and orders in the server's data.
 */
package com.rallevio.tms;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.rallevio.tms.common.CommonSettings;
import com.rallevio.tms.common.storage.StorageManager;
import com.rallevio.tms.models.entities.accounts.WebUser;
import com.rallevio.tms.stubs.TmsServerStub;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Path;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Starts the server stand-in of stubs/ for each test and points the app at it. Robolectric keeps
 * the app's static fields between tests, so the language and the remembered user are reset too.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected TmsServerStub server;
    protected String serverRoot;

    @Before
    public void startServer() throws Exception {
        server = new TmsServerStub(Path.of("stubs/seed.json"));
        // Port 0 asks for any free port, and the port start returns goes into the root, so
        // repeated runs do not collide.
        serverRoot = "http://127.0.0.1:" + server.start(0) + "/";
        CommonSettings.setWebApiRoot(serverRoot);
        CommonSettings.setLanguage("SR");
        // Saving null resets the remembered user an earlier test left behind.
        StorageManager.saveStoredUserData(context(), null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds; backend answers come from other threads. */
    protected static void waitFor(BooleanSupplier condition) {
        // Gives up after ten seconds; each round idles the main looper first, so callbacks posted
        // from the backend thread run before the condition is checked.
        long deadline = System.currentTimeMillis() + 10000;

        while (true) {
            shadowOf(Looper.getMainLooper()).idle();

            if (condition.getAsBoolean()) {
                return;
            }

            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("Timed out waiting");
            }

            try {
                // A short sleep lets the backend thread make progress between rounds.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static AlertDialog latestAlert() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();

        // Searches from the end because shown dialogs pile up during a test, and the newest alert
        // is the one wanted.
        for (int index = dialogs.size() - 1; index >= 0; index--) {
            if (dialogs.get(index) instanceof AlertDialog) {
                return (AlertDialog) dialogs.get(index);
            }
        }

        return null;
    }

    /** Runs the action and returns "title: message" of the alert it shows. */
    protected static String awaitAlert(Runnable action) {
        AlertDialog before = latestAlert();
        action.run();
        // Compares by identity with the alert present before the action, so an older alert still
        // on screen does not end the wait.
        waitFor(() -> latestAlert() != before && latestAlert().isShowing());

        AlertDialog alert = latestAlert();
        // The title and the message use different ids: appcompat's alertTitle and the framework's
        // message.
        TextView title = alert.findViewById(androidx.appcompat.R.id.alertTitle);
        TextView message = alert.findViewById(android.R.id.message);
        return title.getText() + ": " + message.getText();
    }

    protected static void click(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        // Idling after the click runs the work it posted to the main thread before the test reads
        // the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity activity, int viewId) {
        return ((TextView) activity.findViewById(viewId)).getText().toString();
    }

    /** Remembers a user of the stand-in's data, as a sign-in does. */
    protected WebUser rememberUser(String userName) {
        for (var element : server.getData().getAsJsonArray("users")) {
            JsonObject data = element.getAsJsonObject();

            if (data.get("username").getAsString().equals(userName)) {
                WebUser user = new WebUser();
                user.setUsername(userName);
                user.setPassword(data.get("password").getAsString());
                // A JSON null idVehicle stays null, since getAsInt on it would throw, so users
                // without a vehicle can be remembered too.
                user.setIdVehicle(data.get("idVehicle").isJsonNull() ? null : data.get("idVehicle").getAsInt());
                StorageManager.saveStoredUserData(context(), user);
                return user;
            }
        }

        // A name missing from the seed data fails the test at once instead of remembering no one.
        throw new IllegalArgumentException(userName);
    }

    protected JsonObject serverOrder(int id) {
        for (var element : server.getData().getAsJsonArray("orders")) {
            if (element.getAsJsonObject().get("id").getAsInt() == id) {
                return element.getAsJsonObject();
            }
        }

        // An id missing from the server's orders fails the test here.
        throw new IllegalArgumentException(String.valueOf(id));
    }
}
