package com.rallevio.tms.common;

/**
 * Application wide settings, kept in memory. The web API root is edited in the settings screen;
 * the language is also stored by StorageManager.
 */
public final class CommonSettings {
    private CommonSettings() { }

    private static String _languageCode = "SR";
    private static String _webApiRoot = "http://localhost:5000/";

    public static String getLanguageCode() {
        return _languageCode;
    }

    public static void setLanguage(String languageCode) {
        _languageCode = languageCode;
    }

    public static String getWebApiRoot() {
        return _webApiRoot;
    }

    public static void setWebApiRoot(String webApiRoot) {
        _webApiRoot = webApiRoot;
    }

    public static String getAccountServiceUrl() {
        return _webApiRoot + "account/";
    }

    public static String getOrdersServiceUrl() {
        return _webApiRoot + "orders/";
    }
}
