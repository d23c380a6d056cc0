/*
 * Edits the backend root URL and the app language. The URL goes straight into CommonSettings. The
 * chosen language is saved through StorageManager, where LoginActivity reads it in its onCreate.
 * Close and Save both return to whichever screen opened this one, using the "sender-activity"
 * extra: 1 for LoginActivity, 2 for MainActivity.
 */
package com.rallevio.tms.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;

import com.rallevio.tms.R;
import com.rallevio.tms.common.CommonSettings;
import com.rallevio.tms.common.gui.DisplayHelpers;
import com.rallevio.tms.common.storage.StorageManager;

public class SettingsActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText txtBackendRootUrl;
    private RadioButton radioSr, radioEn, radioSh;
    /**
     * Defaults to 0 when the extra is missing; then showCallerActivity starts nothing and this
     * screen just finishes.
     */
    private int senderActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        senderActivity = getIntent().getIntExtra("sender-activity", 0);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_application_settings);

        DisplayHelpers.setProperScreenOrientation(this);

        findViewById(R.id.buttonClose).setOnClickListener(this);
        findViewById(R.id.buttonSave).setOnClickListener(this);

        radioSr = findViewById(R.id.radioSr);
        radioEn = findViewById(R.id.radioEn);
        radioSh = findViewById(R.id.radioSh);

        txtBackendRootUrl = findViewById(R.id.txtBackendRootUrl);
        txtBackendRootUrl.setText(CommonSettings.getWebApiRoot());

        String languageCode = CommonSettings.getLanguageCode();
        // If the current code matches none of SR, EN or SH, no radio button starts checked.
        radioSr.setChecked(languageCode.equalsIgnoreCase("SR"));

        radioEn.setChecked(languageCode.equalsIgnoreCase("EN"));
        radioSh.setChecked(languageCode.equalsIgnoreCase("SH"));
    }

    @Override
    public void onClick(View view) {
        // Close leaves every edit unsaved.
        if (view.getId() == R.id.buttonClose) {
            showCallerActivity();
            finish();
        }

        if (view.getId() == R.id.buttonSave) {
            // The URL text is stored exactly as typed.
            CommonSettings.setWebApiRoot(txtBackendRootUrl.getText().toString());

            // Only the first checked option is saved; if none is checked, the stored language
            // stays as it was.
            if (radioSr.isChecked()) {
                StorageManager.saveLanguage(SettingsActivity.this, "SR");
            }
            else if (radioEn.isChecked()) {
                StorageManager.saveLanguage(SettingsActivity.this, "EN");
            }
            else if (radioSh.isChecked()) {
                StorageManager.saveLanguage(SettingsActivity.this, "SH");
            }

            showCallerActivity();
            finish();
        }
    }

    /**
     * Starts a fresh caller activity, because both callers finish themselves when they open this
     * screen.
     */
    private void showCallerActivity() {
        // 1 = opened from login screen, 2 = opened from main menu
        if (senderActivity == 1) {
            startActivity(new Intent(this, LoginActivity.class));
        }
        else
        if (senderActivity == 2) {
            startActivity(new Intent(this, MainActivity.class));
        }

        finish();
    }
}
