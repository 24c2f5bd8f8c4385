/*
 * A vertical input row built from an inflated layout that holds a container, a left icon, an
 * EditText and an error text. The constructor binds these views and applies the XML attributes for
 * icon, hint, password mode, background and error color through the public setters. Runtime
 * setters switch the input type, cap the length, enable or dim the input, attach text listeners,
 * and show or hide an error tip. getText returns the content trimmed, so callers never see leading
 * or trailing spaces.
 */
package com.bellenor.live.widget;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teamgame.top.R;

import kotlin.Unit;

import androidx.core.content.ContextCompat;

import kotlin.text.StringsKt;

import kotlin.jvm.functions.Function1;

public final class CommonInputRowView extends LinearLayout {

    public final ImageView leftIconView;
    public final EditText inputEdit;
    public final TextView errorTextView;
    public final View inputContainer;

    // 默认参数构造：mask 的 bit 2 使用默认 attrs，bit 4 使用默认 defStyleAttr
    public CommonInputRowView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // For example, mask 6 passes null attrs and defStyleAttr 0, while mask 4 keeps attrs but
        // uses defStyleAttr 0.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public CommonInputRowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonInputRowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);

        // Attaching to this view directly lets the findViewById calls below resolve the four child
        // views.
        LayoutInflater.from(context).inflate(R.layout.view_common_input_row, this, true);

        inputContainer = findViewById(R.id.inputContainer);
        leftIconView = findViewById(R.id.ivLeft);
        inputEdit = findViewById(R.id.etInput);
        errorTextView = findViewById(R.id.tvError);

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommonInputRowView);
            try {
                // The error colour defaults to an opaque red.
                Drawable leftIcon = ta.getDrawable(R.styleable.CommonInputRowView_cir_leftIcon);
                CharSequence hint = ta.getText(R.styleable.CommonInputRowView_cir_hint);
                // Password mode defaults to false, and setPasswordMode still runs then, setting a
                // normal text input type.
                boolean isPassword = ta.getBoolean(R.styleable.CommonInputRowView_cir_isPassword, false);
                Drawable rowBackground = ta.getDrawable(R.styleable.CommonInputRowView_cir_rowBackground);
                int errorTextColor = ta.getColor(R.styleable.CommonInputRowView_cir_errorTextColor, 0xFFFF5E5E);

                setLeftIcon(leftIcon);
                setHint(hint);
                setPasswordMode(isPassword);
                setRowBackground(rowBackground);
                errorTextView.setTextColor(errorTextColor);
            } finally {
                ta.recycle();
            }
        }
    }

    public void setLeftIcon(Drawable drawable) {
        leftIconView.setImageDrawable(drawable);
        leftIconView.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    public void setLeftIcon(int resId) {
        if (resId == 0) {
            setLeftIcon((Drawable) null);
            return;
        }
        setLeftIcon(ContextCompat.getDrawable(getContext(), resId));
    }

    public void setRowBackground(Drawable drawable) {
        // A null drawable leaves the layout's own background in place rather than clearing it.
        if (drawable != null) {
            inputContainer.setBackground(drawable);
        }
    }

    public void setHint(CharSequence hint) {
        inputEdit.setHint(hint);
    }

    public void setPasswordMode(boolean passwordMode) {
        // Each call replaces the whole input type, so it overrides an earlier setNumericMode, and
        // the reverse is also true.
        inputEdit.setInputType(
            passwordMode
                ? (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                : (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_NORMAL)
        );
    }

    public void setNumericMode(boolean numericMode) {
        // Passing false leaves the current input type unchanged rather than switching back to
        // text.
        if (!numericMode) {
            return;
        }
        inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_NORMAL);
    }

    public void setText(CharSequence text) {
        inputEdit.setText(text);
        // Moves the cursor to the end of the new text, or to 0 when the Editable is null.
        inputEdit.setSelection(inputEdit.getText() == null ? 0 : inputEdit.getText().length());
    }

    public String getText() {
        Editable text = inputEdit.getText();
        if (text == null) {
            return "";
        }

        String rawText = text.toString();
        // The text is trimmed by StringsKt.trim before it is returned, and a missing Editable yields an
        // empty string.
        return rawText == null ? "" : StringsKt.trim(rawText).toString();
    }

    public void setMaxLength(int maxLength) {
        // Zero or a negative value is ignored and keeps any existing filters.
        if (maxLength <= 0) {
            return;
        }

        // All existing input filters are replaced by this single length filter, so filters set
        // elsewhere are dropped.
        inputEdit.setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public void setInputEnabled(boolean enabled) {
        inputEdit.setEnabled(enabled);
        // Only the container is dimmed to half opacity; the rest of the row, such as the error
        // text, keeps full opacity.
        inputContainer.setAlpha(enabled ? 1f : 0.5f);
    }

    public void setOnTextChangedListener(Function1<? super String, Unit> l) {
        // Each call adds another watcher, so earlier listeners stay attached and every one of them
        // fires on each change.
        inputEdit.addTextChangedListener(new TextChangedWatcher(l));
    }

    public void setErrorTip(CharSequence text) {
        errorTextView.setText(text);
        // Null or empty text hides the error view.
        errorTextView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }
}
