/*
 * Adapts TextWatcher to a Kotlin function that receives the field's whole text as a String after
 * each change. The before and after hooks do nothing.
 */
package com.bellenor.live.widget;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TextChangeWatcher implements TextWatcher {
    public final Function1<String, Unit> callback;

    public TextChangeWatcher(Function1<? super String, Unit> callback) {
        this.callback = (Function1<String, Unit>) callback;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Passes the full current text, not just the changed span. Null text becomes an empty
        // string, and a null callback makes the call do nothing.
        Function1<String, Unit> callback = this.callback;
        if (callback != null) {
            String text = null;
            if (s != null) {
                text = s.toString();
            }
            if (text == null) {
                text = "";
            }
            callback.invoke(text);
        }
    }
}
