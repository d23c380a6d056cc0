/*
 * Shows the download URL of an app version in a title-less dialog and lets the user copy it to the
 * clipboard or close the dialog. The URL that is shown and the URL that is copied both come from
 * the same AppVersion model.
 */
package com.rallevio.tms.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.rallevio.tms.R;
import com.rallevio.tms.controls.ExtendedTextView;
import com.rallevio.tms.models.entities.AppVersion;

public class UpdateDialog extends Dialog implements View.OnClickListener {
    /**
     * Context for the clipboard service and the toast, kept apart from the dialog's own context.
     */
    private final Activity parentActivity;
    private final AppVersion model;

    public UpdateDialog(Activity activity, AppVersion model) {
        super(activity);

        this.parentActivity = activity;
        this.model = model;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since Android rejects window features once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.dialog_download_app);

        findViewById(R.id.buttonCopy).setOnClickListener(this);
        findViewById(R.id.buttonClose).setOnClickListener(this);
        ExtendedTextView labelDownloadUrl = findViewById(R.id.labelDownload);

        labelDownloadUrl.setText(model.getFileUrl());
    }

    @Override
    public void onClick(View v) {
        // Copy keeps the dialog open; every other click, which here means the close button,
        // dismisses it.
        if (v.getId() == R.id.buttonCopy) {
            ClipboardManager clipboard = (ClipboardManager) parentActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData urlCopy = ClipData.newPlainText("New version URL", model.getFileUrl());

            clipboard.setPrimaryClip(urlCopy);
            Toast.makeText(parentActivity, "URL je iskopiran.", Toast.LENGTH_SHORT).show();
        } else {
            dismiss();
        }
    }
}
