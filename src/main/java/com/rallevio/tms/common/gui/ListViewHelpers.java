package com.rallevio.tms.common.gui;

import android.widget.ListAdapter;
import android.widget.ListView;

public final class ListViewHelpers {
    /**
     * Method returns selected item model from list view element.
     * @param listView {ListView} List view element for reading value.
     * @return {<T>} Return selected item as object.
     */
    public static <T> T getSelectedItemModel(ListView listView) {
        T result = null;

        // The checked position is used, so a list without single-choice mode reports
        // INVALID_POSITION and null is returned.
        int selectedItemIndex = listView.getCheckedItemPosition();
        if (selectedItemIndex == ListView.INVALID_POSITION) {
            return result;
        }

        ListAdapter adapter = listView.getAdapter();
        if (adapter == null || adapter.getCount() <= selectedItemIndex) {
            return result;
        }

        // Get item model.
        Object itemObject = adapter.getItem(selectedItemIndex);
        if (itemObject != null) {
            // The cast is unchecked; a wrong T fails with ClassCastException at the caller's
            // assignment, not here.
            result = (T)itemObject;
        }

        return result;
    }
}
