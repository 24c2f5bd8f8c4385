/*
 * A horizontal row widget that inflates a layout with a left icon, left text, right text and right
 * icon. The constructor binds the four child views and, when attributes are given, applies icons,
 * texts and colors through the same setters used at runtime. The setters for the right text and
 * both icons hide their view when given empty text or no drawable, so unset parts take no space.
 * loadLeftIcon fetches a remote image with Glide and falls back to a placeholder.
 */
package com.bellenor.live.widget;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.teamgame.top.R;

import androidx.core.content.ContextCompat;

import kotlin.text.StringsKt;

public final class CommonFunctionRowView extends LinearLayout {

    /**
     * The four views are bound once in the constructor, so the layout must contain ids ivLeft,
     * tvLeft, tvRight and ivRight.
     */
    public final ImageView leftIconView;
    public final TextView leftTextView;
    public final TextView rightTextView;
    public final ImageView rightIconView;

    public CommonFunctionRowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    // 默认参数构造：mask 的 bit 2 使用默认 attrs，bit 4 使用默认 defStyleAttr
    public CommonFunctionRowView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // For example, mask 6 passes null attrs and defStyleAttr 0, while mask 2 drops attrs but
        // keeps defStyleAttr.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public CommonFunctionRowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL); // 代码强制设置，XML就不用写 orientation

        // Inflating with attachToRoot true puts the layout's views directly under this row, which
        // lets the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_common_function_row, this, true);

        leftIconView = findViewById(R.id.ivLeft);
        leftTextView = findViewById(R.id.tvLeft);
        rightTextView = findViewById(R.id.tvRight);
        rightIconView = findViewById(R.id.ivRight);

        // Without attrs no setter runs, so the icons and right text keep whatever visibility the
        // layout declares.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommonFunctionRowView);
            try {
                Drawable leftIcon = ta.getDrawable(R.styleable.CommonFunctionRowView_cfr_leftIcon);
                CharSequence leftText = ta.getText(R.styleable.CommonFunctionRowView_cfr_leftText);
                CharSequence rightText = ta.getText(R.styleable.CommonFunctionRowView_cfr_rightText);
                Drawable rightIcon = ta.getDrawable(R.styleable.CommonFunctionRowView_cfr_rightIcon);

                // The left text falls back to white when the attribute is absent.
                int leftTextColor = ta.getColor(
                    R.styleable.CommonFunctionRowView_cfr_leftTextColor,
                    ContextCompat.getColor(context, android.R.color.white)
                );
                // The right text falls back to white at alpha 0x99, which is about 60% opacity.
                int rightTextColor = ta.getColor(
                    R.styleable.CommonFunctionRowView_cfr_rightTextColor,
                    0x99FFFFFF
                );

                setLeftIcon(leftIcon);
                setLeftText(leftText);
                setRightText(rightText);
                setRightIcon(rightIcon);

                setLeftTextColorInt(leftTextColor);
                setRightTextColorInt(rightTextColor);
            } finally {
                // Recycling in finally releases the TypedArray even if reading an attribute
                // throws.
                ta.recycle();
            }
        }
    }

    public void setLeftText(CharSequence text) {
        leftTextView.setText(text);
    }

    public void setRightText(CharSequence text) {
        rightTextView.setText(text);
        // Null or empty text hides the right text view, and later non-empty text shows it again.
        rightTextView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setLeftTextColorInt(int colorInt) {
        leftTextView.setTextColor(colorInt);
    }

    public void setRightTextColorInt(int colorInt) {
        rightTextView.setTextColor(colorInt);
    }

    public void setLeftIcon(Drawable drawable) {
        leftIconView.setImageDrawable(drawable);
        leftIconView.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    public void setRightIcon(Drawable drawable) {
        rightIconView.setImageDrawable(drawable);
        rightIconView.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    public void setLeftIcon(int resId) {
        // A resId of 0 means no icon, so the view is hidden without any resource lookup.
        if (resId == 0) {
            setLeftIcon((Drawable) null);
            return;
        }
        setLeftIcon(ContextCompat.getDrawable(getContext(), resId));
    }

    public void setRightIcon(int resId) {
        if (resId == 0) {
            setRightIcon((Drawable) null);
            return;
        }
        // A resId of 0 means no icon, so the view is hidden without any resource lookup.
        setRightIcon(ContextCompat.getDrawable(getContext(), resId));
    }

    /**
     * A null or blank URL shows the placeholder resource instead, and a placeholder of 0 then
     * hides the icon.
     */
    public void loadLeftIcon(String imageUrl, int placeholderResId) {
        if (imageUrl == null || StringsKt.isBlank(imageUrl)) {
            setLeftIcon(placeholderResId);
            return;
        }

        // The view is made visible before loading because an earlier null icon may have hidden it.
        leftIconView.setVisibility(VISIBLE);
        Glide.with(getContext())
            .load(imageUrl)
            .placeholder(placeholderResId != 0 ? placeholderResId : R.drawable.icon_def_place_one)
            .error(placeholderResId != 0 ? placeholderResId : R.drawable.icon_def_place_one)
            .into(leftIconView);
    }
}
