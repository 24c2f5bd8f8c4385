package com.hn.library.view.edit;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Verify-code box: takes digits up to its length (6) and hands the code on once all are typed.
 */
public class SplitEditText extends AppCompatEditText {
    public interface OnTextInputListener {
        void onTextInputCompleted(String text);
    }

    private static final int CODE_LENGTH = 6;
    private OnTextInputListener listener;

    public SplitEditText(Context context) {
        this(context, null);
    }

    public SplitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null && s.length() == CODE_LENGTH) listener.onTextInputCompleted(s.toString());
            }
        });
    }

    public void setOnTextInputListener(OnTextInputListener l) {
        listener = l;
    }
}
