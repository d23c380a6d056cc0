package com.rallevio.tms.common.gui;

import android.text.Editable;
import android.widget.EditText;

import com.rallevio.tms.common.LocalizationHelpers;

public final class FieldHelpers {
    /**
     * Method returns text box value as string.
     * @param editTextField {EditText} User interface element.
     * @return {String} Text box value.
     */
    public static String getText(EditText editTextField) {
        Editable dataValue = editTextField.getText();

        // A field without an Editable gives "" rather than null.
        return dataValue == null ? "" : dataValue.toString();
    }

    /**
     * Method returns trimmed text box value as string.
     * @param editTextField {EditText} User interface element.
     * @return {String} Text box value.
     */
    public static String getTrimmedText(EditText editTextField) {
        return getText(editTextField).trim();
    }

    /**
     * Checks whether text box is empty.
     * @param editTextField {EditText} User interface element.
     * @return {boolean} True if text is empty, otherwise false.
     */
    public static boolean isEmpty(EditText editTextField) {
        // Not trimmed: text made only of spaces counts as not empty.
        return getText(editTextField).isEmpty();
    }

    /**
     * Method returns integer value from editable text field.
     * @param editTextField {EditText} User interface element.
     * @param defaultValue {int} Default value.
     * @return {int} Parsed integer or default value.
     */
    public static int parseInt(EditText editTextField, int defaultValue) {
        // Trimmed first, so " 12 " parses to 12.
        return LocalizationHelpers.parseInt(getTrimmedText(editTextField), defaultValue);
    }

    /**
     * Method returns double value from editable text field.
     * @param editTextField {EditText} User interface element.
     * @param defaultValue {Double} Default value.
     * @return {Double} Parsed double or default value.
     */
    public static Double parseDouble(EditText editTextField, Double defaultValue) {
        Double result;
        // Commas become dots, so "3,5" and "3.5" both parse as 3.5, since Double.parseDouble
        // expects '.' in any locale. Grouped input such as "1,234.5" becomes "1.234.5" and falls
        // back to the default.
        String itemValue = getTrimmedText(editTextField).replace(',', '.');

        try {
            // Parse double value.
            result = Double.parseDouble(itemValue);
        } catch (Exception exp) {
            // Empty or non-numeric text returns defaultValue, which may itself be null.
            result = defaultValue;
        }

        return result;
    }
}
