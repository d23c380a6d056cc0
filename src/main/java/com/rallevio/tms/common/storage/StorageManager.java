package com.rallevio.tms.common.storage;

import android.content.Context;
import android.util.Log;

import com.rallevio.tms.common.CommonSettings;
import com.rallevio.tms.models.entities.accounts.WebUser;

public class StorageManager {
    /**
     * In-memory copy of the stored user; null means it has not been loaded yet.
     */
    private static WebUser _currentUser;

    /**
     * Method returns stored user data.
     * @param context Application context.
     * @return WebUser instance or null.
     */
    public static WebUser getStoredUserData(Context context) {
        try {
            Object storedObject = InternalStorage.readObject(context, StorageItemType.UserAccount);

            // A stored object of another type throws ClassCastException, which is caught below and
            // gives null.
            return storedObject != null ? (WebUser) storedObject : null;
        } catch (Exception exp) {
            Log.e("StorageManager", exp.toString());

            return null;
        }
    }

    /**
     * Method returns stored user data.
     * @param context Application context.
     * @return WebUser instance or null.
     */
    public static WebUser getCachedUserData(Context context) {
        // While nothing is stored the result stays null, so storage is read again on every call.
        if (_currentUser == null) {
            _currentUser = getStoredUserData(context);
        }

        return _currentUser;
    }

    /**
     * Method saves user data object in phones' internal storage.
     * @param context Application context.
     * @param user WebUser instance or null for removing existing data.
     */
    public static void saveStoredUserData(Context context, WebUser user) {
        try {
            InternalStorage.writeObject(context, StorageItemType.UserAccount, user);
            // The cache is updated only after the write succeeds. A null user deletes the file and
            // caches null.
            _currentUser = user;
        } catch (Exception exp) {
            Log.e("StorageManager", exp.toString());
        }
    }

    /**
     * Method resets stored user data in phones' internal storage.
     * @param context Application context.
     */
    public static void removeStoredUserData(Context context) {
        try {
            InternalStorage.deleteObject(context, StorageItemType.UserAccount);
            // The cache holds an empty WebUser rather than null, so getCachedUserData returns it
            // without reading storage.
            _currentUser = new WebUser();
        } catch (Exception exp) {
            Log.e("StorageManager", exp.toString());
        }
    }

    /**
     * Method returns preferred language code string.
     * @param context Application context.
     * @return {String} Language code.
     */
    public static String getLanguage(Context context)
    {
        String languageCode;

        try {
            // A missing file or a stored value that is not a String lands in the catch and sets
            // "SR".
            Object languageObject = InternalStorage.readObject(context, StorageItemType.Language);

            if (languageObject != null) {
                languageCode = (String) languageObject;
                CommonSettings.setLanguage(languageCode);
            }
        }
        catch (Exception ferException) {
            CommonSettings.setLanguage("SR");
        }

        // If the stored value reads as null, the language already in CommonSettings is kept.
        return CommonSettings.getLanguageCode();
    }

    /**
     * Method saves user language preference in phones' internal storage.
     * @param context Application context.
     * @param languageCode Language code identifier such as EN, SR, SH...
     */
    public static void saveLanguage(Context context, String languageCode) {
        try {
            // The language is set before the write, so it still applies to this session if saving
            // fails.
            CommonSettings.setLanguage(languageCode);
            InternalStorage.writeObject(context, StorageItemType.Language, languageCode);
        } catch (Exception exp) {
            Log.e("StorageManager", exp.toString());
        }
    }
}
