/*
 * A check box whose font follows its XML textFontWeight value: the literal string 700 selects the
 * semi-bold font, and anything else selects the regular one. No font is set when the box is built
 * in code or shown in the layout editor, since init then either gets null attributes or is
 * skipped.
 */
package com.rallevio.tms.controls;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.res.ResourcesCompat;

import com.rallevio.tms.R;

public class ExtendedCheckBox extends AppCompatCheckBox {

    public ExtendedCheckBox(Context context) {
        super(context);
        init(null);
    }

    public ExtendedCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!this.isInEditMode()) {
            init(attrs);
        }
    }

    public ExtendedCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!this.isInEditMode()) {
            init(attrs);
        }
    }

    private void init(AttributeSet attrs) {
        if (attrs == null)
            return;

        Context context = this.getContext();

        // Setting fonts
        String fontWeight = this.getFontWeight(attrs);
        if (fontWeight.equals("700"))
            this.setTypeface(ResourcesCompat.getFont(context, R.font.semi_bold));
        else
            this.setTypeface(ResourcesCompat.getFont(context, R.font.regular));
    }

    private String getFontWeight(AttributeSet as) {

        // Scans the raw attributes by name, ignoring case, and returns the first match's string.
        // No match gives an empty string, so init falls back to the regular font.
        for (int itr = 0; itr < as.getAttributeCount(); itr++) {
            if ("textFontWeight".equalsIgnoreCase(as.getAttributeName(itr)))
                return as.getAttributeValue(itr);
        }
        return "";
    }
}
