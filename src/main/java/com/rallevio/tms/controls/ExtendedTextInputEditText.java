/*
 * A text input edit text that only swaps its typeface to the regular font, and only when built
 * from XML outside the layout editor.
 */
package com.rallevio.tms.controls;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.res.ResourcesCompat;

import com.rallevio.tms.R;
import com.google.android.material.textfield.TextInputEditText;

public class ExtendedTextInputEditText extends TextInputEditText {
    public ExtendedTextInputEditText(Context context) {
        super( context );
        init(null);
    }

    public ExtendedTextInputEditText(Context context, AttributeSet attrs ) {
        super( context, attrs );
        // The layout editor skips init, so previews show the default typeface.
        if (!this.isInEditMode()) {
            init(attrs);
        }
    }

    public ExtendedTextInputEditText(Context context, AttributeSet attrs, int defStyle) {
        super( context, attrs, defStyle );
        if (!this.isInEditMode()) {
            init(attrs);
        }
    }

    private void init(AttributeSet attrs ) {
        // Code-built instances pass null here and keep the default typeface.
        if( attrs == null)
            return;

        Context context = this.getContext();

        //Setting fonts
        this.setTypeface(ResourcesCompat.getFont(context, R.font.regular));
    }
}
