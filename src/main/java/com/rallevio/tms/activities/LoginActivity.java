/*
 * Runs the login screen. Before the layout is inflated it applies the stored language, and it
 * prefills the fields from stored user data. On a login tap it asks UserAccountRepository for the
 * user record matching the typed username. The reply arrives later through the BackendCallback
 * methods, where the typed password is compared with the one returned. A match with an assigned
 * vehicle saves the user and opens MainActivity. UI work in the callbacks is posted with
 * runOnUiThread because the reply may come in off the UI thread.
 */
package com.rallevio.tms.activities;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.rallevio.tms.R;
import com.rallevio.tms.callbacks.BackendCallback;
import com.rallevio.tms.common.CommonSettings;
import com.rallevio.tms.common.DataHelpers;
import com.rallevio.tms.common.gui.AlertHelpers;
import com.rallevio.tms.common.gui.DisplayHelpers;
import com.rallevio.tms.common.gui.FieldHelpers;
import com.rallevio.tms.common.storage.StorageManager;
import com.rallevio.tms.controls.ExtendedTextView;
import com.rallevio.tms.models.RequestMetadata;
import com.rallevio.tms.models.ResponseModelBase;
import com.rallevio.tms.models.entities.accounts.WebUser;
import com.rallevio.tms.repositories.UserAccountRepository;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener, BackendCallback {
    private EditText txtUsername, txtPassword;
    private ExtendedTextView labelAppVersion;
    /**
     * Marks the user-data request so onBackendSuccess can pick out its reply; the value only has
     * to match between doLogin and onBackendSuccess.
     */
    private static final int TAG_USER_DATA = 670;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // check if application language is different that stored; the layout's texts follow it

        initApplicationLanguage();

        setContentView(R.layout.activity_login);

        DisplayHelpers.setProperScreenOrientation(this);

        findViewById(R.id.buttonLogin).setOnClickListener(this);
        findViewById(R.id.buttonSettings).setOnClickListener(this);
        findViewById(R.id.buttonClose).setOnClickListener(this);

        labelAppVersion = findViewById(R.id.labelAppVersion);
        updateVersionInfo();

        txtUsername = findViewById(R.id.txtUsername);
        txtPassword = findViewById(R.id.txtPassword);
        txtUsername.requestFocus();

        // if there is user info cached, read it

        WebUser webUser = StorageManager.getStoredUserData(this);

        // Without stored user data both fields stay empty; otherwise the saved username and
        // password are put back for a quicker login.
        if (webUser != null) {
            txtUsername.setText(webUser.getUsername());
            txtPassword.setText(webUser.getPassword());
        }
    }

    /**
     * Shows "v_" plus the installed versionName, so versionName "1.4" displays as "v_1.4"; if the
     * package lookup throws, the label is hidden instead.
     */
    private void updateVersionInfo() {
        try {
            String appId = getPackageName();
            PackageInfo packageInfo = getPackageManager().getPackageInfo(appId, 0);

            labelAppVersion.setText("v_" + packageInfo.versionName);
        } catch (Exception e) {
            labelAppVersion.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.buttonLogin) {
            doLogin();
        } else if (view.getId() == R.id.buttonClose) {
            // finishAffinity closes every activity in this task, then System.exit ends the process
            // itself.
            finishAffinity();
            System.exit(0);
        }
        else if (view.getId() == R.id.buttonSettings) {
            Intent intent = new Intent(this, SettingsActivity.class);
            // Value 1 tells SettingsActivity to reopen LoginActivity when it closes; this screen
            // finishes so it is not left behind in the stack.
            intent.putExtra("sender-activity", 1);
            startActivity(intent);
            finish();
        }
    }

    private void doLogin() {
        Editable editable = txtUsername.getText();

        // Only an empty username is rejected here; a username of spaces passes. The password is
        // not checked until the backend reply arrives.
        if (editable.length() == 0) {
            AlertHelpers.showAlert(LoginActivity.this, R.string.Validation, R.string.messageEnterYourUserName);
            return;
        }

        // Only the username is sent; the result comes back to onBackendSuccess or
        // onBackendFailure, with this activity acting as the callback.
        new UserAccountRepository()
                .getUserData(new RequestMetadata(TAG_USER_DATA), LoginActivity.this, editable.toString());
    }


    @Override
    public void onBackendSuccess(RequestMetadata requestMetadata, ResponseModelBase responseModelBase) {
        // Replies carrying any other tag are ignored.
        if (requestMetadata.getTag() == TAG_USER_DATA) {
            WebUser user = DataHelpers.safePayload(responseModelBase);

            // An invalid reply and a missing user both lead to the same "user name or password not
            // valid" alert.
            if (responseModelBase.getIsValid() && user != null) {
                runOnUiThread(() -> {
                    // The typed password is trimmed before it is compared, so "abc " matches a
                    // stored "abc".
                    if (FieldHelpers.getTrimmedText(txtPassword).equals(user.getPassword())) {
                        // A vehicle id of null or 0 both count as no vehicle, so a user with id 0
                        // gets the no-assigned-vehicle alert and stays on this screen.
                        if (user.getIdVehicle() != null && user.getIdVehicle() != 0) {
                            // Saved before MainActivity is started, then this activity finishes so
                            // Back does not return to the login form.
                            StorageManager.saveStoredUserData(LoginActivity.this, user);

                            startActivity(new Intent(LoginActivity.this, MainActivity.class));
                            finish();
                        } else {
                            AlertHelpers.showValidationAlert(LoginActivity.this, R.string.messageNoAssignedVehicle);
                        }
                    } else {
                        AlertHelpers.showValidationAlert(LoginActivity.this, R.string.messageUserNameOrPassNotValid);
                    }
                });
            } else {
                runOnUiThread(() -> AlertHelpers.showValidationAlert(LoginActivity.this, R.string.messageUserNameOrPassNotValid));
            }
        }
    }

    @Override
    public void onBackendFailure(Exception e) {
        runOnUiThread(() -> AlertHelpers.showValidationAlert(LoginActivity.this, e.getMessage()));
    }

    /**
     * Changes the language only when the stored code differs from the current one. Any stored
     * value other than EN or SH falls back to SR. A null stored value also ends in SR, because
     * both equalsIgnoreCase checks return false for null.
     */
    private void initApplicationLanguage() {
        String constantLng = CommonSettings.getLanguageCode();
        String storedLng = StorageManager.getLanguage(this);

        if (!constantLng.equalsIgnoreCase(storedLng)) {
            if ("EN".equalsIgnoreCase(storedLng)) {
                CommonSettings.setLanguage("EN");
            } else if ("SH".equalsIgnoreCase(storedLng)) {
                CommonSettings.setLanguage("SH");
            } else {
                CommonSettings.setLanguage("SR");
            }
        }
    }
}
