/*
 * An edit text with the regular font whose hint can come from a translation key set by the tr XML
 * attribute. init stores the key and sets the translated hint once. getHint then looks the key up
 * again for the current language code on every call, so it reports the translation even if setHint
 * later stored something else. Without a key it behaves as a plain edit text.
 */
package com.rallevio.tms.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.res.ResourcesCompat;

import com.rallevio.tms.R;
import com.rallevio.tms.common.CommonSettings;
import com.rallevio.tms.common.DataHelpers;
import com.rallevio.tms.common.LocalizationHelpers;

public class ExtendedEditText extends AppCompatEditText {

    public ExtendedEditText(Context context) {
        super(context);
        this.init(null);
    }

    public ExtendedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!this.isInEditMode()) {
            this.init(attrs);
        }
    }

    public ExtendedEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!this.isInEditMode()) {
            this.init(attrs);
        }
    }

    @Override
    public CharSequence getHint() {
        if (DataHelpers.isNullOrEmpty(_idTranslation))
            return super.getHint();

        String languageCode = CommonSettings.getLanguageCode();
        Context context = this.getContext();
        String hint = LocalizationHelpers.getTranslation(context, languageCode, _idTranslation);
        return hint;
    }

    /**
     * Empty until init runs; null when the tr attribute is missing, as getString returns null for
     * absent attributes.
     */
    private String _idTranslation = "";

    private void init(AttributeSet attrs) {
        if (attrs == null)
            return;

        Context context = this.getContext();

        // Setting fonts
        this.setTypeface(ResourcesCompat.getFont(context, R.font.regular));

        // Block translation area
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ExtendedEditText);
        _idTranslation = attributes.getString(R.styleable.ExtendedEditText_tr);
        if (_idTranslation != null && !_idTranslation.isEmpty()) {
            // localization
            String languageCode = CommonSettings.getLanguageCode();
            String hintText = LocalizationHelpers.getTranslation(context, languageCode, _idTranslation);
            // Sets the visible hint once; unlike getHint, the shown hint is not refreshed if the
            // language code changes later.
            super.setHint(hintText);
        }
        attributes.recycle();
    }

}
