package com.rallevio.tms.common.gui;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Refuses an edit whose resulting text is not up to integerPlaces digits, then optionally '.' or
 * ',' and up to decimalPlaces digits. With no decimal places no separator is allowed.
 */
public class DecimalDigitsInputFilter implements InputFilter {
    private final Pattern pattern;

    public DecimalDigitsInputFilter(int integerPlaces, int decimalPlaces) {
        String regex = "[0-9]{0," + integerPlaces + "}";

        if (decimalPlaces > 0) {
            regex += "([.,][0-9]{0," + decimalPlaces + "})?";
        }

        pattern = Pattern.compile(regex);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());

        // null keeps the edit; the replaced part of dest in place of the new text refuses it.
        return pattern.matcher(result).matches() ? null : dest.subSequence(dstart, dend);
    }
}
