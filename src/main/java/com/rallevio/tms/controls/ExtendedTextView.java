/*
 * A text view that picks its font from the XML textFontWeight value and can show localized text
 * from a tr key. init chooses semi-bold for the literal 700 and regular otherwise, then stores the
 * key and sets the translated text. Once a key is set, setText replaces any given text, and
 * getText returns a fresh translation string for the current language code rather than the stored
 * buffer. Without a key, or when built in code or in the layout editor, text passes through
 * unchanged.
 */
package com.rallevio.tms.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.rallevio.tms.R;
import com.rallevio.tms.common.CommonSettings;
import com.rallevio.tms.common.DataHelpers;
import com.rallevio.tms.common.LocalizationHelpers;

public class ExtendedTextView extends AppCompatTextView {

    public ExtendedTextView(Context context) {
        super(context);
        init(null);
    }

    public ExtendedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!this.isInEditMode()) {
            init(attrs);
        }
    }

    public ExtendedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!this.isInEditMode()) {
            init(attrs);
        }
    }

    /**
     * Null during the superclass constructor, as this initializer runs after it; null after init
     * when tr is absent.
     */
    private String _idTranslation = "";

    private void init(AttributeSet attrs) {
        if (attrs == null)
            return;

        Context context = this.getContext();

        //Setting fonts
        String fontWeight = this.getFontWeight(attrs);
        if (fontWeight.equals("700"))
            this.setTypeface(ResourcesCompat.getFont(context, R.font.semi_bold));
        else
            this.setTypeface(ResourcesCompat.getFont(context, R.font.regular));

        //locale text
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ExtendedTextView);
        _idTranslation = attributes.getString(R.styleable.ExtendedTextView_tr);
        if (_idTranslation != null && !_idTranslation.isEmpty()) {
            //localization
            String languageCode = CommonSettings.getLanguageCode();
            String translatedText = LocalizationHelpers.getTranslation(context, languageCode, _idTranslation);
            super.setText(translatedText, TextView.BufferType.NORMAL);

        }
        // TypedArray is a pooled resource, so it is handed back once the key is read.
        attributes.recycle();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {

        if (DataHelpers.isNullOrEmpty(this._idTranslation)) {
            super.setText(text, type);
        } else {
            String languageCode = CommonSettings.getLanguageCode();
            Context context = this.getContext();
            String translation = LocalizationHelpers.getTranslation(context, languageCode, _idTranslation);
            super.setText(translation, type);
        }
    }

    @Override
    public CharSequence getText() {

        // With a key set, getText() after setText("abc") still returns the translation, not abc.
        if (DataHelpers.isNullOrEmpty(this._idTranslation))
            return super.getText();

        String languageCode = CommonSettings.getLanguageCode();
        Context context = this.getContext();
        String translation = LocalizationHelpers.getTranslation(context, languageCode, _idTranslation);
        return translation;
    }

    private String getFontWeight(AttributeSet as) {

        // Returns the first attribute named textFontWeight, ignoring case, as its raw string; none
        // gives an empty string.
        for (int itr = 0; itr < as.getAttributeCount(); itr++) {
            if ("textFontWeight".equalsIgnoreCase(as.getAttributeName(itr)))
                return as.getAttributeValue(itr);
        }
        return "";
    }
}
