/*
 * A text input layout that uses the regular font and, when its XML sets a tr key, shows a
 * localized hint. init stores the key and sets the first translated hint. Afterwards setHint and
 * getHint both ignore any given hint and look the key up again for the current language code, so a
 * later language change shows on the next call. Without a key, or when built in code or in the
 * layout editor, hints pass through unchanged.
 */
package com.rallevio.tms.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.core.content.res.ResourcesCompat;

import com.rallevio.tms.R;
import com.rallevio.tms.common.CommonSettings;
import com.rallevio.tms.common.DataHelpers;
import com.rallevio.tms.common.LocalizationHelpers;
import com.google.android.material.textfield.TextInputLayout;

public class ExtendedTextInputLayout extends TextInputLayout {

    public ExtendedTextInputLayout(Context context) {
        super(context);
        this.init(null);
    }

    public ExtendedTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (!this.isInEditMode()) {
            this.init(attrs);
        }
    }

    public ExtendedTextInputLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!this.isInEditMode()) {
            this.init(attrs);
        }
    }

    /**
     * Null while the superclass constructor runs, since this initializer runs only after it
     * returns; null again after init if tr is absent.
     */
    private String _idTranslation = "";

    private void init(AttributeSet attrs) {
        if (attrs == null)
            return;

        Context context = this.getContext();

        //Setting fonts
        this.setTypeface(ResourcesCompat.getFont(context, R.font.regular));

        // Read before the attributes, so the first hint uses the language code current at
        // inflation.
        String languageCode = CommonSettings.getLanguageCode();
        // locale text
        TypedArray attributes = this.getContext().obtainStyledAttributes(attrs, R.styleable.ExtendedTextInputLayout);
        _idTranslation = attributes.getString(R.styleable.ExtendedTextInputLayout_tr);
        if (_idTranslation != null && !_idTranslation.isEmpty()) {
            // localization
            String translatedText = LocalizationHelpers.getTranslation(context, languageCode, _idTranslation);
            // Calls the superclass directly; going through the override would only repeat the same
            // lookup.
            super.setHint(translatedText);
        }
        attributes.recycle();
    }

    @Override
    public void setHint(CharSequence hint) {
        if (DataHelpers.isNullOrEmpty(_idTranslation))
            super.setHint(hint);
        else {
            Context context = this.getContext();
            String languageCode = CommonSettings.getLanguageCode();
            String translatedHint = LocalizationHelpers.getTranslation(context, languageCode, _idTranslation);
            super.setHint(translatedHint);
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
}
