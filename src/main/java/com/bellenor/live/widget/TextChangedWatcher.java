/*
 * A TextWatcher that passes the new text as a String to a Kotlin function on each change, and does
 * nothing in the before and after callbacks.
 */
package com.bellenor.live.widget;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class TextChangedWatcher implements TextWatcher {
    public final Function1<String, Unit> callback;

    public TextChangedWatcher(Function1<? super String, Unit> onTextChanged) {
        // The unchecked cast narrows the wildcard type so that invoke can take a String. A null
        // function is allowed and simply disables the callback.
        this.callback = (Function1<String, Unit>) onTextChanged;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (callback == null) {
            return;
        }
        // A null sequence is passed on as an empty string.
        String text = s == null ? "" : s.toString();
        callback.invoke(text);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // no-op
    }

    @Override
    public void afterTextChanged(Editable s) {
        // no-op
    }
}
