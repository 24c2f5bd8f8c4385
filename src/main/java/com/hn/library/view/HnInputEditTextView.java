/*
 * Edit text that passes every text change to an optional OnTextInputListener after the base class
 * has handled it.
 */
package com.hn.library.view;

import android.content.Context;
import android.util.AttributeSet;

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
        // The null check covers changes made before any listener is set, and also a listener
        // cleared by passing null.
        if (listener != null) {
            listener.onInput(text);
        }
    }

    /**
     * Only one listener is held, and each call replaces the previous one.
     */
    public void setOnTextInputListener(OnTextInputListener listener) {
        this.listener = listener;
    }

    public HnInputEditTextView(Context context) {
        super(context);
    }

    public HnInputEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HnInputEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 文本输入监听
     */
    public interface OnTextInputListener {
        /**
         * Receives the whole current text, not just the changed range.
         */
        void onInput(CharSequence text);
    }
}
