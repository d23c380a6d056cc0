package com.rallevio.tms.common.gui;

import android.app.Activity;
import android.content.pm.ActivityInfo;

public final class DisplayHelpers {
    private DisplayHelpers() { }

    private static final int TABLET_SMALLEST_WIDTH_DP = 600;

    /**
     * Method fixes screen orientation: portrait on a phone, landscape on a tablet.
     * @param activity {Activity} Activity to set orientation for.
     */
    public static void setProperScreenOrientation(Activity activity) {
        int smallestWidthDp = activity.getResources().getConfiguration().smallestScreenWidthDp;

        activity.setRequestedOrientation(smallestWidthDp >= TABLET_SMALLEST_WIDTH_DP
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
