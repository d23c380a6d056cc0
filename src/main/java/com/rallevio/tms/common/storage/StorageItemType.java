package com.rallevio.tms.common.storage;

/**
 * Enum class defining resource identifier on internal storage space.
 */
public enum StorageItemType {
    /** Keeps information on current user in order to avoid login at every start-up.*/
    UserAccount,

    /** Holds preferred user language code identifier.*/
    Language
}
