package com.bellenor.live.widget;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Passes the full current text to the callback on every change, never null.
 */
public final class TextChangeWatcher implements TextWatcher {
    public final Function1<String, Unit> callback;

    public TextChangeWatcher(Function1<? super String, Unit> function1) {
        this.callback = (Function1<String, Unit>) function1;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // A null callback makes the watcher do nothing.
        Function1<String, Unit> function1 = this.callback;
        if (function1 != null) {
            String str = null;
            if (charSequence != null) {
                str = charSequence.toString();
            }
            // Null text is reported as an empty string.
            if (str == null) {
                str = "";
            }
            function1.invoke(str);
        }
    }
}
