/*
 * Base for screens stacked in MainActivity's frameMain container: subclasses supply a caption and
 * reuse the navigation, translation, alert and request helpers. Screens are added on top of each
 * other with back-stack entries, so navigating means popping that shared back stack and keeping
 * MainActivity's window caption in step with the screen left on top. onStart pushes each
 * fragment's caption, and the navigation methods set or reset the caption themselves after
 * popping. The safe* helpers let backend replies reach the UI thread only while an activity is
 * attached.
 */
package com.rallevio.tms.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.rallevio.tms.R;
import com.rallevio.tms.activities.MainActivity;
import com.rallevio.tms.common.CommonSettings;
import com.rallevio.tms.common.LocalizationHelpers;
import com.rallevio.tms.common.gui.AlertHelpers;
import com.rallevio.tms.common.storage.StorageManager;
import com.rallevio.tms.models.common.AuthenticatedDeviceRequest;
import com.rallevio.tms.models.entities.accounts.WebUser;

import java.util.List;

public abstract class BaseChildFragment extends Fragment {
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Don't let clicks pass through to the views underneath
        view.setClickable(true);
    }

    /**
     * Resolves the string in the app's chosen language from CommonSettings, not the device locale.
     */
    protected String getTranslation(int stringId) {
        Context context = getContext();
        String langCode = CommonSettings.getLanguageCode();

        return LocalizationHelpers.getTranslation(context, langCode, stringId);
    }

    /**
     * Pops every back-stack entry, leaving only what was shown before the first added screen, then
     * resets the caption. The host activity must be a MainActivity.
     */
    protected void navigateToMainActivity() {
        MainActivity mainActivity = (MainActivity)getActivity();

        popBackStackTillEntry(0);
        mainActivity.resetWindowCaption();
    }

    public void popBackStackTillEntry(int entryIndex) {
        FragmentActivity activity = getActivity();
        FragmentManager fragmentManager = activity.getSupportFragmentManager();

        // There is nothing to pop when the index is past the end, e.g. two entries and index 2.
        if (fragmentManager.getBackStackEntryCount() <= entryIndex) {
            return;
        }

        FragmentManager.BackStackEntry entry = fragmentManager.getBackStackEntryAt(entryIndex);
        // The inclusive pop removes the entry at entryIndex and all entries above it. The
        // immediate form finishes before returning, so callers see the popped state.
        fragmentManager.popBackStackImmediate(entry.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    protected void navigateBack() {
        MainActivity activity = (MainActivity)getActivity();
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        List<Fragment> allFragments = fragmentManager.getFragments();
        // The last fragment is taken to be this one, and the one before it to be the screen that
        // will show next. So at least two fragments must exist, and that one must be a
        // BaseChildFragment.
        BaseChildFragment prevFragment = (BaseChildFragment)allFragments.get(allFragments.size() - 2);

        activity.setWindowCaption(prevFragment.getCaption());
        fragmentManager.popBackStack();
    }

    protected void showNextFragment(Fragment nextFragment) {
        nextFragment.setRetainInstance(true);
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // Adds rather than replaces, so lower screens keep their views, which is why onViewCreated
        // makes each view clickable. Every call adds one back-stack entry for the pop methods to
        // undo.
        transaction.add(R.id.frameMain, nextFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onStart() {
        updateCaption();

        super.onStart();
    }

    protected void updateCaption() {
        MainActivity activity = (MainActivity)getActivity();

        // getActivity is null while detached, and then the caption is left unchanged.
        if (activity != null) {
            activity.setWindowCaption(getCaption());
        }
    }

    public void onBackendFailure(Exception e) {
        // The exception's message becomes the alert body under the Validation title.
        safeShowAlertOnUiThread(R.string.Validation, e.getMessage());
    }

    protected abstract String getCaption();

    /**
     * The safe* helpers drop the action when no activity is attached. They do not queue it.
     * safeRunOnUiThread also drops it when the fragment has left by the time it runs.
     */
    protected final void safeRunOnUiThread(Runnable action) {
        Activity activity = getActivity();

        if (activity != null) {
            activity.runOnUiThread(() -> {
                if (isAdded()) {
                    action.run();
                }
            });
        }
    }

    /**
     * These alert helpers capture the activity at call time. Unlike safeRunOnUiThread, they still
     * show the alert if the fragment is gone by then.
     */
    protected final void safeShowAlertOnUiThread(String title, String message) {
        Activity activity = getActivity();

        if (activity != null) {
            activity.runOnUiThread(() -> AlertHelpers.showAlert(activity, title, message));
        }
    }

    protected final void safeShowAlertOnUiThread(int titleId, String message) {
        Activity activity = getActivity();

        if (activity != null) {
            activity.runOnUiThread(() -> AlertHelpers.showAlert(activity, titleId, message));
        }
    }

    protected final void safeShowAlertOnUiThread(int titleId, int messageId) {
        Activity activity = getActivity();

        if (activity != null) {
            activity.runOnUiThread(() -> AlertHelpers.showAlert(activity, titleId, messageId));
        }
    }

    /**
     * Shows the alert on the calling thread with no activity check, so callers must already be on
     * the UI thread with the fragment attached.
     */
    protected final void showAlertOnExistingThread(int titleId, String message) {
        AlertHelpers.showAlert(getActivity(), titleId, message);
    }

    protected final void showAlertOnExistingThread(int titleId, int messageId) {
        AlertHelpers.showAlert(getActivity(), titleId, messageId);
    }

    /**
     * Fills in the language and user name that every authenticated request needs. The user comes
     * from cached storage and must be present.
     */
    protected void setBaseRequestData(AuthenticatedDeviceRequest request) {
        Context context = getContext();
        WebUser user = StorageManager.getCachedUserData(context);

        request.setLang(CommonSettings.getLanguageCode());
        request.setUserName(user.getUsername());
    }

    protected AlertDialog.Builder getConfirmationAlertBuilder(String message, DialogInterface.OnClickListener callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                .setTitle(getTranslation(R.string.Confirm))
                .setMessage(message);

        String yesButton = getTranslation(R.string.Yes);
        String noButton = getTranslation(R.string.No);

        // Both buttons share one callback, which tells them apart by its which argument. The
        // builder is returned unshown, so callers can add to it and then show it.
        return builder
                .setPositiveButton(yesButton, callback)
                .setNegativeButton(noButton, callback);
    }
}
