package com.hn.library.view;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 事件输入框
 *
 */
public class HnInputEditTextView extends AppCompatEditText {
    public OnTextInputListener listener;

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Called on every text change, including one made by setText, once a listener is set.
        if (listener != null) {
            listener.onInput(text);
        }
    }

    public void setOnTextInputListener(OnTextInputListener listener) {
        this.listener = listener;
    }

    protected HnInputEditTextView() {
        super(null, null);
    }

    /**
     * 文本输入监听
     */
    public interface OnTextInputListener {
        void onInput(CharSequence text);
    }
}
