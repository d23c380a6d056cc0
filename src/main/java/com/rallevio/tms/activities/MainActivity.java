/*
 * Acts as the main menu after login. It fills a grid with three localized entries, Orders,
 * Settings and Exit, and shows the cached username in the top bar with the app version beneath. On
 * creation it starts an asynchronous request for the latest published version. If that version
 * number is higher than the installed one, an UpdateDialog is shown. Orders is stacked as a
 * fragment over the menu, while Settings replaces this activity and passes 2 so SettingsActivity
 * can come back here. resetWindowCaption and setWindowCaption are public so other code can change
 * the top-bar text.
 */
package com.rallevio.tms.activities;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.rallevio.tms.R;
import com.rallevio.tms.adapters.MainMenuAdapter;
import com.rallevio.tms.callbacks.BackendCallback;
import com.rallevio.tms.common.CommonSettings;
import com.rallevio.tms.common.DataHelpers;
import com.rallevio.tms.common.LocalizationHelpers;
import com.rallevio.tms.common.gui.DisplayHelpers;
import com.rallevio.tms.common.storage.StorageManager;
import com.rallevio.tms.dialogs.UpdateDialog;
import com.rallevio.tms.fragments.orders.OrdersFragment;
import com.rallevio.tms.models.RequestMetadata;
import com.rallevio.tms.models.ResponseModelBase;
import com.rallevio.tms.models.common.MenuOptions;
import com.rallevio.tms.models.entities.AppVersion;
import com.rallevio.tms.models.entities.accounts.WebUser;
import com.rallevio.tms.models.gui.MainMenuItem;
import com.rallevio.tms.repositories.UserAccountRepository;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements BackendCallback, AdapterView.OnItemClickListener {
    /**
     * Tags the version request so onBackendSuccess can match its reply.
     */
    private final int TAG_LAST_PUBLISHED_VERSION = 7;

    private TextView labelTopBar, labelAppVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // Forces the light theme whatever the system night-mode setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        DisplayHelpers.setProperScreenOrientation(this);

        GridView listView = findViewById(R.id.listMainMenu);
        listView.setOnItemClickListener(this);

        MainMenuAdapter adapter = new MainMenuAdapter(this, getMenuItems());
        listView.setAdapter(adapter);

        labelTopBar = findViewById(R.id.labelTopBar);

        // The fullscreen flag hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Must run after labelTopBar is assigned, since it writes straight into that view.
        resetWindowCaption();

        // Only sends the request; any UpdateDialog appears later from onBackendSuccess, possibly
        // after onCreate has returned.
        checkForUpdate();

        //draw app version
        labelAppVersion = findViewById(R.id.labelAppVersion);
        // labelAppVersion has to be looked up first because updateVersionInfo writes to it or
        // hides it.
        updateVersionInfo();
    }

    private void updateVersionInfo() {
        try {
            String appId = getPackageName();
            PackageInfo packageInfo = getPackageManager().getPackageInfo(appId, 0);

            labelAppVersion.setText("v_" + packageInfo.versionName);
        } catch (Exception e) {
            labelAppVersion.setVisibility(View.GONE);
        }
    }

    /**
     * Restores the top bar to the logged-in username. It expects cached user data to be present,
     * which holds after a successful login.
     */
    public void resetWindowCaption() {
        WebUser webUser = StorageManager.getCachedUserData(this);

        labelTopBar.setText(webUser.getUsername());
    }

    public void setWindowCaption(CharSequence sequence) {
        labelTopBar.setText(sequence);
    }

    private void checkForUpdate() {
        UserAccountRepository repo = new UserAccountRepository();
        repo.getLatestPublishedVersionAsync(new RequestMetadata(TAG_LAST_PUBLISHED_VERSION), this);
    }

    @Override
    public void onBackendSuccess(RequestMetadata requestMetadata, ResponseModelBase responseModelBase) {
        if (requestMetadata.getTag() == TAG_LAST_PUBLISHED_VERSION) {
            AppVersion version = DataHelpers.safePayload(responseModelBase);

            // With a null payload nothing happens; otherwise the comparison runs on the UI thread
            // because it may open a dialog.
            if (version != null) {
                runOnUiThread(() -> {
                    processVersionUpdateResponseModel(version);
                });
            }
        }
    }

    /**
     * A failed update check leaves the screen unchanged.
     */
    @Override
    public void onBackendFailure(Exception e) {
        //nothing
    }

    //process version update response model
    private void processVersionUpdateResponseModel(AppVersion model) {
        try {
            String appId = this.getPackageName();
            PackageInfo pInfo = this.getPackageManager().getPackageInfo(appId, 0);

            // Compares the installed version code with the published number: installed 12 and
            // published 13 shows the dialog, while 13 and 13 does not.
            long currentVersionCode = pInfo.getLongVersionCode();

            if (currentVersionCode < model.getNo()) {
                new UpdateDialog(this, model).show();
            }
        } catch (Exception e) {
            Log.e("UPDATE", e.getMessage());
        }
    }

    /**
     * Returns the most recently added fragment in the manager's list; with no fragments at all,
     * get(-1) throws IndexOutOfBoundsException.
     */
    private Fragment getCurrentFragment() {
        FragmentManager fm = getSupportFragmentManager();
        List<Fragment> fragments = fm.getFragments();

        Fragment current = fragments.get(fragments.size() - 1);
        return current;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        MainMenuItem item = (MainMenuItem) adapterView.getItemAtPosition(position);
        MenuOptions option = item.getOption();
        // Settings passes sender 2 and finishes this activity, so SettingsActivity starts a new
        // MainActivity when it closes.
        switch (option) {
            case Settings:
                Intent intent = new Intent(this, SettingsActivity.class);
                intent.putExtra("sender-activity", 2);
                startActivity(intent);
                finish();
                break;
            case Exit:
                finish();
                System.exit(0);
                break;
            case Orders:
                showSubFragment(new OrdersFragment());
                break;
        }
    }

    /**
     * Uses add rather than replace, so the menu stays under the fragment in frameMain and Back
     * pops only the fragment.
     */
    private void showSubFragment(Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(R.id.frameMain, fragment);
        transaction.addToBackStack(null);  //add the transaction to the back stack so the user can navigate back
        transaction.commit();
    }

    /**
     * List order sets the grid order. Labels are translated with the app's configured language
     * code instead of the device locale.
     */
    private List<MainMenuItem> getMenuItems() {
        List<MainMenuItem> menuItems = new ArrayList<>();
        String lngCode = CommonSettings.getLanguageCode();

        menuItems.add(new MainMenuItem(R.drawable.load, LocalizationHelpers.getTranslation(this, lngCode, R.string.Orders), MenuOptions.Orders));
        menuItems.add(new MainMenuItem(R.drawable.settings, LocalizationHelpers.getTranslation(this, lngCode, R.string.Settings), MenuOptions.Settings));
        menuItems.add(new MainMenuItem(R.drawable.exit, LocalizationHelpers.getTranslation(this, lngCode, R.string.buttonExit), MenuOptions.Exit));

        return menuItems;
    }
}
