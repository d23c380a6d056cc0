package com.rallevio.tms.common;

import android.content.Context;
import android.content.res.Resources;

import com.rallevio.tms.R;
import com.rallevio.tms.models.entities.orders.UnitOfMeasureModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Hashtable;

/**
 * Translations are looked up by their English text rather than by resource id, so any string
 * already resolved from resources can serve as the key.
 */
public class LocalizationHelpers {
    /**
     * Language code to (English text to translated text). Each language is filled once, on its
     * first lookup, and is never cleared.
     */
    private final static Hashtable<String, Hashtable<String,String>> _translations = new Hashtable<>();

    /**
     * Method returns application's translation.
     * @param context Activity context.
     * @param lang Language code identifier.
     * @param resourceId {int} Resource identifier.
     * @return {String} Translated string.
     */
    public static String getTranslation(Context context, String lang, int resourceId) {
        // The resource is resolved through the device's resources first; the resulting text
        // becomes the lookup key.
        return getTranslation(context, lang, context.getString(resourceId));
    }

    /**
     * Method returns application's translation.
     * @param context Activity context.
     * @param lang Language code identifier.
     * @param defaultValue {String} Default value in EN.
     * @return {String} Translated string.
     */
    public static String getTranslation(Context context, String lang, String defaultValue) {
        // Check if current language has been loaded.
        if (_translations.containsKey(lang)) {
            Hashtable<String, String> languageTranslations = _translations.get(lang);

            // Once a language is cached, a text missing from its file yields an empty string, not
            // the English text.
            if (languageTranslations.containsKey(defaultValue)) {
                return languageTranslations.get(defaultValue);
            }

            return "";
        }

        String translation = "";

        // Codes other than EN and SH are read from the sr file. The streams are closed on every
        // path.
        try (InputStream inputStream = getLanguageInputStream(context, lang);
             BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream))) {
            String line = "";
            Hashtable<String, String> languageTranslations = new Hashtable<>();

            while ((line = bufferedReader.readLine()) != null) {
                // Each line holds an English text and its translation separated by '='; the part
                // before the first '=' is the key. Lines without '=', such as blank ones, are skipped.
                String[] translationRow = line.split("=", 2);
                if (translationRow.length == 2) {
                    languageTranslations.put(translationRow[0], translationRow[1]);
                }
            }

            // Cache current language translations.
            _translations.put(lang, languageTranslations);

            if (languageTranslations.containsKey(defaultValue)) {
                translation = languageTranslations.get(defaultValue);
            }

            return translation;
        } catch (IOException e) {
            e.printStackTrace();
        }

        // After a read failure nothing is cached, so the next call tries the file again; this call
        // returns an empty string.
        return translation;
    }
    
    /**
     * Method returns input stream for available languages.
     * @param context {Context} Application context.
     * @param lang {String} Language identifier.
     * @return {InputStream} Input stream for reading.
     */
    private static InputStream getLanguageInputStream(Context context, String lang) {
    	// Codes are compared ignoring case, so "en" and "EN" both pick the English file; SR and
    	// any unknown code use the sr file.
    	Resources resources = context.getResources();
    	
    	// Get input streams for each language.
    	if (lang.equalsIgnoreCase("EN")) {
    		return resources.openRawResource(R.raw.en);	
    	} 
    	
    	if (lang.equalsIgnoreCase("SH")) {
    		return resources.openRawResource(R.raw.sh);	
    	} 
    	
    	return resources.openRawResource(R.raw.sr);
    }

    /**
     * Method generates number string based on unit of measure decimals count.
     * @param loadSize {Double} Actual load size number.
     * @param unitOfMeasure {UnitOfMeasureModel} Unit of measure in use.
     * @return {String} Formatted load size string.
     */
    public static String formatLoadSize(Double loadSize, UnitOfMeasureModel unitOfMeasure) {
        // The mask gets one '0' per decimal. With 2 decimals it is "#0.00" and 3.5 becomes "3.50".
        // With 0 decimals it is "#0" and DecimalFormat's half-even rounding turns 2.5 into "2".
        // The separator follows the default locale.
        String formatMask = "#0";

        // Add decimal mark.
        if (unitOfMeasure.getDecimalsCount() > 0) {
            formatMask += ".";
            for (int index = 0; index < unitOfMeasure.getDecimalsCount(); index++) {
                formatMask += "0";
            }
        }

        NumberFormat decimalFormatter = new DecimalFormat(formatMask);

        // A null load size is shown as "-".
        if (loadSize != null) {
            return decimalFormatter.format(loadSize);
        }

        return "-";
    }

    /**
     * Method returns integer from string or returns default value if parsing is not successful.
     * @param itemValue {String} Unparsed string value.
     * @param defaultValue {int} Default value if parsing fails.
     * @return {int} Parsed/Default value.
     */
    public static int parseInt(String itemValue, int defaultValue)
    {
        int result;

        try {
            // Radix 10. Null, empty, padded or decimal text, and values outside the int range, all
            // give defaultValue.
            result = Integer.parseInt(itemValue, 10);
        } catch (Exception exp) {
            result = defaultValue;
        }

        return result;
    }

    /**
     * Method returns order type description string.
     * @param context {Context} Translation context.
     * @param orderLanguageCode {String} Language code identifier.
     * @param orderTypeId {int} Order type identification number.
     * @return {String} Translated order type string.
     */
    public static String getOrderTypeDescription(Context context, String orderLanguageCode, int orderTypeId) {
        // Type 3 joins both labels as "ShippingBill + Waybill". Any other id gives an empty
        // string.
        if (orderTypeId == 1) {
            return getTranslation(context, orderLanguageCode, R.string.ShippingBill);
        } else if (orderTypeId == 2) {
            return getTranslation(context, orderLanguageCode, R.string.Waybill);
        } else if (orderTypeId == 3) {
            return getTranslation(context, orderLanguageCode, R.string.ShippingBill) + " + " + getTranslation(context, orderLanguageCode, R.string.Waybill);
        }

        return "";
    }

    /**
     * Method returns order status description string.
     * @param context {Context} Translation context.
     * @param orderLanguageCode {String} Language code identifier.
     * @param orderStatusId {int} Order type identification number.
     * @return {String} Translated order status string.
     */
    public static String getOrderStatusDescription(Context context, String orderLanguageCode, int orderStatusId) {
        // Ids outside 1 to 4 give an empty string.
        if (orderStatusId == 1) {
            return getTranslation(context, orderLanguageCode, R.string.OrderStatus_Created);
        } else if (orderStatusId == 2) {
            return getTranslation(context, orderLanguageCode, R.string.OrderStatus_Assigned);
        } else if (orderStatusId == 3) {
            return getTranslation(context, orderLanguageCode, R.string.OrderStatus_Started);
        } else if (orderStatusId == 4) {
            return getTranslation(context, orderLanguageCode, R.string.OrderStatus_Finished);
        }

        return "";
    }
}
