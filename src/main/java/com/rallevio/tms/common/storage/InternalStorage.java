package com.rallevio.tms.common.storage;

import android.content.Context;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * File names are KeyPrefix plus the enum ordinal in hex: UserAccount is "rallevio.tms.internal0"
 * and Language is "rallevio.tms.internal1". Reordering StorageItemType changes the names and leaves
 * earlier data unreachable.
 */
public final class InternalStorage {
    private InternalStorage() { }

    private static final String KeyPrefix = "rallevio.tms.internal";

    /**
     * Method writes object to internal storage.
     * @param context {Context} Current application context.
     * @param resourceId Resource identifier.
     * @param object {Object} Object to be written.
     * @throws IOException In case of IO filesystem exception.
     */
    public static void writeObject(Context context, StorageItemType resourceId, Object object) throws IOException {
        writeObject(context,  KeyPrefix + Integer.toHexString(resourceId.ordinal()), object);
    }

    /**
     * Method writes object to internal storage.
     * @param context {Context} Current application context.
     * @param resourceId Resource identifier.
     * @param value {String} Optional string value for caching.
     * @throws IOException In case of IO filesystem exception.
     */
    public static void writeString(Context context, StorageItemType resourceId, String value) throws IOException {
        try {
            // Every failure is swallowed here, including null values and strings over 65535 UTF-8
            // bytes, so callers never see the declared IOException.
            writeString(context, KeyPrefix + Integer.toHexString(resourceId.ordinal()), value);
        } catch (Exception exp) {
            // Do nothing...
        }
    }

    /**
     * Method writes object to internal storage.
     * @param context {Context} Current application context.
     * @param resourceId Resource identifier.
     * @param value {int} Integer value for caching.
     * @throws IOException In case of IO filesystem exception.
     */
    public static void writeInt(Context context, StorageItemType resourceId, int value) throws IOException {
        writeInt(context, KeyPrefix + Integer.toHexString(resourceId.ordinal()), value);
    }

    /**
     * Method reads object from internal storage.
     * @param context {Context} Current application context.
     * @param resourceId Resource identifier.
     * @return {Object} Deserialized object.
     * @throws IOException In case of IO filesystem exception.
     */
    public static Object readObject(Context context, StorageItemType resourceId) throws IOException {
        return readObject(context, KeyPrefix + Integer.toHexString(resourceId.ordinal()));
    }

    /**
     * Method reads object from internal storage.
     * @param context {Context} Current application context.
     * @param resourceId Resource identifier.
     * @return {String} Value of string cache item.
     */
    public static String readString(Context context, StorageItemType resourceId) {
        String result;

        try {
            // A missing file or any read error gives "".
            result = readString(context, KeyPrefix + Integer.toHexString(resourceId.ordinal()));
        } catch (Exception exp) {
            result = "";
        }

        return result;
    }

    /**
     * Method reads object from internal storage.
     * @param context {Context} Current application context.
     * @param resourceId Resource identifier.
     * @return {int} Value of integer cache item.
     * @throws IOException In case of IO filesystem exception.
     */
    public static int readInt(Context context, StorageItemType resourceId) throws IOException {
        // A missing or empty file throws IOException to the caller; a file that holds no int gives
        // 0.
        return readInt(context, KeyPrefix + Integer.toHexString(resourceId.ordinal()));
    }

    /**
     * Method writes object to internal storage.
     * @param context {Context} Current application context.
     * @param resourceId Resource name.
     * @param object {Object} Object to be written.
     * @throws IOException In case of IO filesystem exception.
     */
    private static void writeObject(Context context, String resourceId, Object object) throws IOException {
        // A null object deletes the file, so a later read finds no file and throws
        // FileNotFoundException.
        if (object == null) {
            // Remove any existing object from storage.
            deleteObject(context, resourceId);

            return;
        }

        // MODE_PRIVATE replaces any existing file of that name and keeps it readable by this app
        // only.
        try (FileOutputStream fos = context.openFileOutput(resourceId, Context.MODE_PRIVATE);
             ObjectOutputStream os = new ObjectOutputStream(fos)) {
            // The object must be Serializable, otherwise NotSerializableException propagates.
            os.writeObject(object);
        }
    }

    /**
     * Method writes object to internal storage.
     * @param context {Context} Current application context.
     * @param resourceId Resource name.
     * @param value {String} String value to be written.
     * @throws IOException In case of IO filesystem exception.
     */
    private static void writeString(Context context, String resourceId, String value) throws IOException {
        // Each write format matches only its own reader. Reading a writeString file with
        // readObject gives null, and reading with the wrong method gives null, "" or 0 instead of
        // the value.
        try (FileOutputStream fos = context.openFileOutput(resourceId, Context.MODE_PRIVATE);
             ObjectOutputStream os = new ObjectOutputStream(fos)) {
            os.writeUTF(value);
        }
    }

    /**
     * Method writes object to internal storage.
     * @param context {Context} Current application context.
     * @param resourceId Resource unique name.
     * @param value {int} Integer value to be written.
     * @throws IOException In case of IO filesystem exception.
     */
    private static void writeInt(Context context, String resourceId, int value) throws IOException {
        try (FileOutputStream fos = context.openFileOutput(resourceId, Context.MODE_PRIVATE);
             ObjectOutputStream os = new ObjectOutputStream(fos)) {
            os.writeInt(value);
        }
    }

    /**
     * Method deletes stored object from internal storage.
     * @param context {Context} Current application context.
     * @param resourceId Resource name.
     */
    public static void deleteObject(Context context, StorageItemType resourceId) {
        deleteObject(context,  KeyPrefix + Integer.toHexString(resourceId.ordinal()));
    }

    /**
     * Method deletes stored object from internal storage.
     * @param context {Context} Current application context.
     * @param resourceId Resource name.
     */
    private static void deleteObject(Context context, String resourceId) {
        // A name that is absent is skipped. deleteFile's result is ignored, so deleting an item
        // that isn't stored does nothing.
        if (resourceId == null || resourceId.isEmpty()) {
            return;
        }

        context.deleteFile(resourceId);
    }

    /**
     * Method reads object from internal storage.
     * @param context {Context} Current application context.
     * @param resourceId Resource name.
     * @return {Object} Deserialized object.
     * @throws IOException In case of IO filesystem exception.
     */
    private static Object readObject(Context context, String resourceId) throws IOException {
        Object result;

        try (FileInputStream fis = context.openFileInput(resourceId);
             ObjectInputStream is = new ObjectInputStream(fis)) {
            try {
                // A stream that deserializes badly, for example after a class has changed, is logged
                // and returns null; a missing file still throws from openFileInput.
                result = is.readObject();
            } catch (Exception cnfException) {
                Log.d("ReadObject", "Error reading from stored cache.", cnfException.getCause());
                result = null;
            }
        }

        return result;
    }

    /**
     * Method reads object from internal storage.
     * @param context {Context} Current application context.
     * @param resourceId Resource name.
     * @return {String} Stored String item.
     * @throws IOException In case of IO filesystem exception.
     */
    private static String readString(Context context, String resourceId) throws IOException {
        String result;

        try (FileInputStream fis = context.openFileInput(resourceId);
             ObjectInputStream is = new ObjectInputStream(fis)) {
            try {
                result = is.readUTF();
            } catch (Exception cnfException) {
                Log.d("ReadString", "Error reading from stored cache.", cnfException.getCause());
                result = "";
            }
        }

        return result;
    }

    /**
     * Method reads object from internal storage.
     * @param context {Context} Current application context.
     * @param resourceId Resource name.
     * @return {int} Stored integer item.
     * @throws IOException In case of IO filesystem exception.
     */
    private static int readInt(Context context, String resourceId) throws IOException {
        int result;

        try (FileInputStream fis = context.openFileInput(resourceId);
             ObjectInputStream is = new ObjectInputStream(fis)) {
            try {
                // The fallback 0 can't be told apart from a stored 0.
                result = is.readInt();
            } catch (Exception cnfException) {
                Log.d("ReadObject", "Error reading from stored cache.", cnfException.getCause());
                result = 0;
            }
        }

        return result;
    }
}
