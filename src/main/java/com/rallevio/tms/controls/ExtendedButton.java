/*
 * A button that applies the regular font and, when its layout sets the tr attribute, shows a
 * localized label instead. init reads that key once from XML and stores it in _idTranslation.
 * After that, setText and getText both look the key up again for the current language code, so any
 * text passed in is replaced. Without a key, or when built in code or in the layout editor, it
 * behaves like a plain button.
 */
package com.rallevio.tms.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.res.ResourcesCompat;

import com.rallevio.tms.R;
import com.rallevio.tms.common.CommonSettings;
import com.rallevio.tms.common.DataHelpers;
import com.rallevio.tms.common.LocalizationHelpers;

public class ExtendedButton extends AppCompatButton {

    public ExtendedButton(Context context) {
        super(context);
        init(null);
    }

    public ExtendedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!this.isInEditMode()) {
            init(attrs);
        }
    }

    public ExtendedButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!this.isInEditMode()) {
            init(attrs);
        }
    }

    /**
     * Translation key from XML. It stays empty when init does not run, and becomes null when the
     * attribute is absent, because getString returns null then. It is also still null while the
     * superclass constructor runs, because field initializers run only after that constructor
     * returns.
     */
    private String _idTranslation = "";

    private void init(AttributeSet attrs) {
        if (attrs == null)
            return;

        Context context = this.getContext();

        // Setting fonts
        this.setTypeface(ResourcesCompat.getFont(context, R.font.regular));

        // Block translation area
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ExtendedButton);
        _idTranslation = attributes.getString(R.styleable.ExtendedButton_tr);
        if (_idTranslation != null && !_idTranslation.isEmpty()) {
            // localization
            String languageCode = CommonSettings.getLanguageCode();
            String translatedText = LocalizationHelpers.getTranslation(context, languageCode, _idTranslation);
            super.setText(translatedText, BufferType.NORMAL);
        }
        attributes.recycle();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {

        // A set key wins over the caller: setText("Hi") shows the translation, not Hi.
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

        if (DataHelpers.isNullOrEmpty(this._idTranslation))
            return super.getText();

        String languageCode = CommonSettings.getLanguageCode();
        Context context = this.getContext();
        String translation = LocalizationHelpers.getTranslation(context, languageCode, _idTranslation);
        return translation;
    }

}
