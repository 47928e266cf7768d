// Stand-in for com.github.pinball83:masked-edittext (not served): an EditText that lays its digits into a mask, '#' taking one digit.
package com.sapereaude.maskedEditText;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class MaskedEditText extends AppCompatEditText {

    private String mask;
    private boolean formatting;

    public MaskedEditText(Context context) {
        super(context);
        init();
    }

    public MaskedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MaskedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                applyMask(s);
            }
        });
    }

    /**
     * Each '#' takes the next digit; every other character is written as it is, up to the last
     * digit typed. Digits beyond the mask are dropped.
     */
    public void setMask(String mask) {
        this.mask = mask;
        applyMask(getText());
    }

    private void applyMask(Editable text) {
        if (mask == null || text == null || formatting) {
            return;
        }
        String digits = text.toString().replaceAll("[^0-9]", "");
        StringBuilder masked = new StringBuilder();
        int next = 0;
        for (int i = 0; i < mask.length() && next < digits.length(); i++) {
            char c = mask.charAt(i);
            masked.append(c == '#' ? digits.charAt(next++) : c);
        }
        if (!masked.toString().equals(text.toString())) {
            formatting = true;
            text.replace(0, text.length(), masked);
            formatting = false;
            setSelection(text.length());
        }
    }
}
