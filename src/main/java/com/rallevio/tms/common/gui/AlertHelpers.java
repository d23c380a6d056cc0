package com.rallevio.tms.common.gui;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.rallevio.tms.R;
import com.rallevio.tms.common.CommonSettings;
import com.rallevio.tms.common.LocalizationHelpers;

/**
 * Every dialog uses the warning icon and a single OK button with no listener, so tapping it only
 * dismisses the dialog.
 */
public class AlertHelpers {
    /**
     * Method shows alert window with given title and message.
     * @param context {Context} Application context.
     * @param titleId {int} Resource for window title.
     * @param messageId {int} Resource for alert description.
     */
    public static void showAlert(Context context, int titleId, int messageId) {
        // The language is read on each call, so a language change applies to the next alert.
        String languageCode = CommonSettings.getLanguageCode();
        String title = LocalizationHelpers.getTranslation(context, languageCode, titleId);
        // Title and message are both translated; a text missing from the language file is shown
        // empty.
        String message = LocalizationHelpers.getTranslation(context, languageCode, messageId);

        // Build Message Window
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(android.R.string.ok, null)
                .setIcon(R.drawable.warning)
                .show();
    }

    /**
     * Method shows alert window with given title and message.
     * @param context {Context} Application context.
     * @param messageId {int} Resource for alert description.
     */
    public static void showValidationAlert(Context context, int messageId) {
        showAlert(context, R.string.Validation, messageId);
    }

    /**
     * Method shows alert window with given title and message.
     * @param context {Context} Application context.
     * @param message {String} Alert description
     */
    public static void showValidationAlert(Context context, String message) {
        // The message is shown exactly as given; only the title is translated.
        showAlert(context, R.string.Validation, message);
    }

    /**
     * Method shows alert window with given title and message.
     * @param context {Context} Application context.
     * @param titleId {int} Resource for window title.
     * @param message String Message translated to currently selected language.
     */
    public static void showAlert(Context context, int titleId, String message) {
        // The language is read on each call; the message must already be in that language.
        String languageCode = CommonSettings.getLanguageCode();
        String title = LocalizationHelpers.getTranslation(context, languageCode, titleId);

        // Build Message Window
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(android.R.string.ok, null)
                .setIcon(R.drawable.warning)
                .show();
    }

    /**
     * Method shows alert window with given title and message.
     * @param context {Context} Application context.
     * @param title {String} Message title as translated string.
     * @param message String Message translated to currently selected language.
     */
    public static void showAlert(Context context, String title, String message) {
        // Build Message Window
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(android.R.string.ok, null)
                .setIcon(R.drawable.warning)
                .show();
    }
}
