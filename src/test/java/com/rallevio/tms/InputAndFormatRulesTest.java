/*
 * Checks two input and display rules without a server: DecimalDigitsInputFilter refusing key
 * presses and deletions whose result breaks a unit's digit limits, and
 * LocalizationHelpers.formatLoadSize rounding a size to the unit's decimals.
 */
package com.rallevio.tms;

import static org.junit.Assert.assertEquals;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;

import com.google.gson.Gson;
import com.rallevio.tms.common.LocalizationHelpers;
import com.rallevio.tms.common.gui.DecimalDigitsInputFilter;
import com.rallevio.tms.models.entities.orders.UnitOfMeasureModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.DecimalFormatSymbols;

@RunWith(RobolectricTestRunner.class)
public class InputAndFormatRulesTest {
    /**
     * Appends one character at a time, as typing does, so the filter judges each key alone and a
     * refused key leaves the text unchanged.
     */
    private static String type(int integerPlaces, int decimalPlaces, String keys) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        text.setFilters(new InputFilter[] { new DecimalDigitsInputFilter(integerPlaces, decimalPlaces) });

        for (char key : keys.toCharArray()) {
            text.append(key);
        }

        return text.toString();
    }

    @Test
    public void decimalDigitsFilterRefusesEditsPastTheUnitsLimits() {
        // The fourth integer digit and the third decimal are refused, so typing 1234,567 leaves
        // 123,56.
        assertEquals("123,56", type(3, 2, "1234,567"));
        // A second separator and a letter are both refused.
        assertEquals("12.5", type(3, 2, "12.,5a"));
        // With no decimals the comma is refused while the digit after it still fits.
        assertEquals("125", type(4, 0, "12,5"));

        SpannableStringBuilder text = new SpannableStringBuilder("123,5");
        text.setFilters(new InputFilter[] { new DecimalDigitsInputFilter(3, 2) });
        text.delete(3, 4);  // "1235" would have four integer digits
        assertEquals("123,5", text.toString());
    }

    @Test
    public void loadSizeIsFormattedToTheUnitsDecimals() {
        // The expected separator follows the default locale, as the formatter's output does.
        char separator = DecimalFormatSymbols.getInstance().getDecimalSeparator();
        Gson gson = new Gson();
        UnitOfMeasureModel tons = gson.fromJson("{\"decimalsCount\": 2}", UnitOfMeasureModel.class);
        UnitOfMeasureModel pieces = gson.fromJson("{\"decimalsCount\": 0}", UnitOfMeasureModel.class);

        assertEquals("3" + separator + "50", LocalizationHelpers.formatLoadSize(3.5, tons));
        // Zero decimals rounds 12.4 down to 12; a null size shows as a dash.
        assertEquals("12", LocalizationHelpers.formatLoadSize(12.4, pieces));
        assertEquals("-", LocalizationHelpers.formatLoadSize(null, tons));
    }
}
