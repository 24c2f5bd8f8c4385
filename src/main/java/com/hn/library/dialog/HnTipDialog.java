/*
 * Builds full-width tip dialogs from the qmui_tip_dialog_layout layout through TipBuilder. The
 * builder's type picks what goes first into the contentWrap container: 1 adds a white 32 dp
 * loading view, 2 a success icon, 3 an error icon, 4 an info icon, and any other value nothing. A
 * non-empty message then adds centered white text below it. Outside touches do not dismiss the
 * dialog; create's argument decides whether back can cancel it.
 */
package com.hn.library.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.hn.library.R;
import com.hn.library.view.HnUILoadingView;

import app.util.DensityUtil;

public class HnTipDialog extends Dialog {

    public HnTipDialog(Context context) {
        this(context, R.style.QMUI_TipDialog);
    }

    public HnTipDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Set before the builder's setCancelable call, which leaves this outside-touch setting as
        // it is.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Stretches the window to the full screen width while leaving its height unchanged; does
     * nothing if there is no window.
     */
    public final void setFullWidth() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate so the full width is set before the dialog is first shown.
        setFullWidth();
    }

    public static class TipBuilder {
        public Context context;
        /**
         * 0 means no icon, only text.
         */
        public int type = 0;
        public CharSequence message;

        public TipBuilder(Context context) {
            this.context = context;
        }

        public TipBuilder setType(int type) {
            this.type = type;
            return this;
        }

        public TipBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public HnTipDialog build() {
            // Shortcut for a dialog that the back key can cancel.
            return create(true);
        }

        public HnTipDialog create(boolean cancelable) {
            HnTipDialog tipDialog = new HnTipDialog(context);
            tipDialog.setCancelable(cancelable);
            tipDialog.setContentView(R.layout.qmui_tip_dialog_layout);
            // Every icon and text view is appended to this container in order, icon first.
            ViewGroup contentWrap = tipDialog.findViewById(R.id.contentWrap);
            if (type == 1) {
                HnUILoadingView loadingView = new HnUILoadingView(context);
                loadingView.setColor(Color.WHITE);
                loadingView.setSize(DensityUtil.dp2px(context, 32.0F));
                loadingView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                contentWrap.addView(loadingView);
            } else if (type == 2 || type == 3 || type == 4) {
                ImageView imageViews = new ImageView(context);
                // Icons are a fixed 32 dp square, the same size as the loading view.
                imageViews.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dp2px(context, 32.0F), DensityUtil.dp2px(context, 32.0F)));
                if (type == 2) {
                    imageViews.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.tx_icon_tip_dialog_success));
                } else if (type == 3) {
                    imageViews.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.tx_icon_tip_notify_error));
                } else {
                    // Type 4 is the only remaining value that reaches here.
                    imageViews.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.tx_icon_tip_notify_info));
                }

                contentWrap.addView(imageViews);
            }

            // A null or empty message adds no text view, so a type 0 dialog with no message leaves
            // contentWrap empty.
            if (message != null && message.length() > 0) {
                // 有文字
                TextView textView = new TextView(context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The 12 dp top gap is added whenever type is non-zero, including values that
                // added no icon.
                if (type != 0) {
                    layoutParams.topMargin = DensityUtil.dp2px(context, 12.0F);
                }
                textView.setLayoutParams(layoutParams);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setGravity(Gravity.CENTER);
                // Long messages stop at 12 lines and end in an ellipsis.
                textView.setMaxLines(12);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setTextColor(ContextCompat.getColor(context,R.color.comm_text_color_white));
                textView.setText(message);
                contentWrap.addView(textView);
            }
            return tipDialog;
        }
    }
}
