/*
 * A vertical row that inflates its own layout with a left icon, a country code, a phone field, a
 * send button and an error line, and exposes setters that change those views directly. The
 * three-argument constructor inflates the layout, looks up the child views and then applies any
 * XML attributes through the same public setters, so attribute handling and run-time calls share
 * one path. The layout and view ids come from one R class and the styleable attributes from
 * another. Text typed into the field can be observed with TextChangeWatcher, which forwards the
 * whole current text as a String.
 */
package com.bellenor.live.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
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
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import androidx.core.content.ContextCompat;

import kotlin.text.StringsKt;

/**
 * 通用 “国家区号 | 输入框 | 按钮” 行
 */
public final class PhoneInputRowView extends LinearLayout {
    /**
     * The container whose background and alpha are changed by pir_rowBackground and
     * setInputEnabled.
     */
    public final View inputContainer;
    public final ImageView ivLeft;
    public final TextView tvCountryCode;
    public final EditText etPhone;
    public final TextView tvSend;
    public final TextView tvError;

    // Applies the default values for attrs (bit 2) and defStyleAttr (bit 4) selected by mask
    public PhoneInputRowView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public PhoneInputRowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhoneInputRowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        // attachToRoot is true, so the inflated views become children of this view and
        // findViewById below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_phone_input_row, this, true);
        this.inputContainer = findViewById(R.id.inputContainer);
        this.ivLeft = (ImageView) findViewById(R.id.ivLeft);
        this.tvCountryCode = (TextView) findViewById(R.id.tvCountryCode);
        this.etPhone = (EditText) findViewById(R.id.etPhone);
        this.tvSend = (TextView) findViewById(R.id.tvSend);
        this.tvError = (TextView) findViewById(R.id.tvError);
        // Without attrs nothing is applied, so the country code, hint and send text stay as the
        // layout defines them. With attrs, a missing country code still becomes +91 through
        // setCountryCode.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, com.bellenor.live.R.styleable.PhoneInputRowView);
            try {
                setLeftIcon(typedArray.getDrawable(com.bellenor.live.R.styleable.PhoneInputRowView_pir_leftIcon));
                setCountryCode(typedArray.getText(com.bellenor.live.R.styleable.PhoneInputRowView_pir_countryCode));
                setHint(typedArray.getText(com.bellenor.live.R.styleable.PhoneInputRowView_pir_hint));
                setSendText(typedArray.getText(com.bellenor.live.R.styleable.PhoneInputRowView_pir_sendText));
                // A background is applied only when one is given; otherwise the layout's own
                // background stays.
                Drawable drawable = typedArray.getDrawable(com.bellenor.live.R.styleable.PhoneInputRowView_pir_rowBackground);
                if (drawable != null) {
                    this.inputContainer.setBackground(drawable);
                }
            } finally {
                // Recycling in finally releases the TypedArray even if a setter throws.
                typedArray.recycle();
            }
        }
    }

    /**
     * Returns the field's text with leading and trailing whitespace removed; for example " 98765 "
     * gives "98765". A null Editable gives an empty string.
     */
    public final String getPhone() {
        String phone;
        Editable text = this.etPhone.getText();
        if (text == null || (phone = text.toString()) == null) {
            return "";
        }
        return StringsKt.trim(phone).toString();
    }

    /**
     * Null falls back to +91, while an empty string is shown as is.
     */
    public final void setCountryCode(CharSequence countryCode) {
        if (countryCode == null) {
            countryCode = "+91";
        }
        this.tvCountryCode.setText(countryCode);
    }

    public final void setErrorTip(CharSequence tip) {
        this.tvError.setText(tip);
        // Null or empty text hides the error line with GONE, so it takes no space.
        this.tvError.setVisibility(TextUtils.isEmpty(tip) ? View.GONE : View.VISIBLE);
    }

    public final void setHint(CharSequence hint) {
        // A null hint clears any hint set earlier.
        this.etPhone.setHint(hint);
    }

    public final void setInputEnabled(boolean isEnabled) {
        this.etPhone.setEnabled(isEnabled);
        // Disabling stops edits and dims the whole row to half opacity. The send button is
        // separate and is controlled by setSendEnabled.
        this.inputContainer.setAlpha(isEnabled ? 1.0f : 0.5f);
    }

    /**
     * A resource id of 0 hides the icon instead of loading a drawable.
     */
    public final void setLeftIcon(int resId) {
        if (resId == 0) {
            setLeftIcon((Drawable) null);
        } else {
            setLeftIcon(ContextCompat.getDrawable(getContext(), resId));
        }
    }

    public final void setOnSendClickListener(View.OnClickListener onClickListener) {
        this.tvSend.setOnClickListener(onClickListener);
    }

    public final void setOnTextChangedListener(Function1<? super String, Unit> listener) {
        // Each call adds another watcher without removing earlier ones, so listeners from repeated
        // calls all fire.
        this.etPhone.addTextChangedListener(new TextChangeWatcher(listener));
    }

    public final void setPhone(CharSequence phone) {
        this.etPhone.setText(phone);
        EditText editText = this.etPhone;
        Editable text = editText.getText();
        // Moves the cursor to the end of the new text; with no text the cursor sits at 0.
        editText.setSelection(text != null ? text.length() : 0);
    }

    public final void setReadOnly(boolean isReadOnly) {
        // Turning focus off keeps the keyboard from opening on tap.
        this.etPhone.setFocusable(!isReadOnly);
        this.etPhone.setFocusableInTouchMode(!isReadOnly);
        this.etPhone.setCursorVisible(!isReadOnly);
        if (isReadOnly) {
            // Clearing the key listener blocks typing. Setting the input type back to phone
            // installs a key listener again when read-only is turned off.
            this.etPhone.setKeyListener(null);
        } else {
            this.etPhone.setInputType(InputType.TYPE_CLASS_PHONE);
        }
    }

    public final void setSendEnabled(boolean isEnabled) {
        this.tvSend.setEnabled(isEnabled);
        this.tvSend.setAlpha(isEnabled ? 1.0f : 0.5f);
    }

    public final void setSendText(CharSequence text) {
        // Null or empty text keeps the button's current label.
        if (text == null || text.length() == 0) {
            return;
        }
        this.tvSend.setText(text);
    }

    public final void setLeftIcon(Drawable drawable) {
        this.ivLeft.setImageDrawable(drawable);
        // A null drawable hides the icon with GONE, so it takes no space.
        this.ivLeft.setVisibility(drawable == null ? GONE : VISIBLE);
    }
}
