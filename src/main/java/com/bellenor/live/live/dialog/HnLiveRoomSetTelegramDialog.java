/*
 * Shows a full-width bottom dialog where the user edits a text value. A live character count is
 * capped at 200. The confirm button is highlighted only while the trimmed text differs from the
 * trimmed starting value. newInstance passes the starting value in the arguments, onCreate loads
 * it into initialValue, and initView uses it to prefill the field. Confirming an unchanged value
 * only dismisses; confirming a changed one dismisses and then hands the trimmed text to the
 * listener set with setOnSureListener.
 */
package com.bellenor.live.live.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import app.util.ColorUtils;

import com.teamgame.top.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

/**
 * 弹框：设置 Telegram
 */
public final class HnLiveRoomSetTelegramDialog extends AppCompatDialogFragment {

    /**
     * Limit enforced by the text watcher; the counter stops updating above it.
     */
    private static final int MAX_LENGTH = 200;
    /**
     * Argument key written by Companion.newInstance and read in onCreate.
     */
    private static final String ARG_VALUE = "telegram";

    public static final Companion Companion = new Companion(null);

    private Activity activityRef;
    /**
     * Never null after onCreate: missing arguments or a missing key become an empty string.
     */
    String initialValue = "";
    private OnSureListener listener;

    public interface OnSureListener {
        void onSure(String value);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityRef = getActivity();
        Bundle args = getArguments();
        initialValue = args != null ? args.getString(ARG_VALUE) : null;
        if (initialValue == null) initialValue = "";
    }

    @NotNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = this.activityRef;
        // Without a host activity nothing can be inflated, so the fragment dismisses itself and
        // returns the base dialog to keep the non-null return.
        if (activity == null) {
            dismissAllowingStateLoss();
            Dialog dialog = super.onCreateDialog(savedInstanceState);
            Intrinsics.checkNotNullExpressionValue(dialog, "super.onCreateDialog(savedInstanceState)");
            return dialog;
        }
        @SuppressLint("InflateParams")
        View view = View.inflate(activity, R.layout.dialog_live_room_set_message_topic, null);
        Intrinsics.checkNotNullExpressionValue(view, "view");

        initView(activity, view);

        // Bottom-anchored and as wide as the display; gravity and width are applied only when the
        // window exists.
        Dialog dialog = new Dialog(activity, R.style.PXBottomDialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = activity.getWindowManager().getDefaultDisplay().getWidth();
            window.setAttributes(lp);
        }
        return dialog;
    }

    @SuppressLint("SetTextI18n")
    private void initView(@NotNull Activity activity, @NotNull View view) {
        TextView tvDialogTitle = view.findViewById(R.id.tvDialogTitle);
        if (tvDialogTitle != null) {
            tvDialogTitle.setText(getString(R.string.live_room_set_telegram_title));
        }
        TextView tvCancel = view.findViewById(R.id.tvCancel);
        TextView tvSure = view.findViewById(R.id.tvSure);
        EditText mEtContent = view.findViewById(R.id.mEtContent);
        TextView mTvNum = view.findViewById(R.id.mTvNum);

        mEtContent.setHint(getString(R.string.live_room_set_telegram_hint));

        // Prefills the field, puts the cursor after the last character and shows the count; e.g.
        // an initial value of abc shows the count formatted with 3.
        if (initialValue.length() > 0) {
            mEtContent.setText(initialValue);
            mEtContent.setSelection(initialValue.length());
            mTvNum.setText(getString(R.string.live_room_set_telegram_num, initialValue.length()));
        } else {
            mTvNum.setText(getString(R.string.live_room_set_telegram_num, 0));
        }

        tvCancel.setOnClickListener(v -> {
            dismissAllowingStateLoss();
        });

        tvSure.setOnClickListener(v -> {
            Editable editable = mEtContent.getText();
            String text = editable != null ? editable.toString() : null;
            if (text == null) text = "";
            // Both sides are trimmed before comparing, so " abc " against an initial "abc" counts
            // as unchanged and just closes; an empty value that differs from the initial one is
            // still passed on, so the value can be cleared this way.
            String value = StringsKt.trim(text).toString();
            String initText = StringsKt.trim(initialValue).toString();
            if (Intrinsics.areEqual(value, initText)) {
                dismissAllowingStateLoss();
                return;
            }
            // Dismissal is requested before the callback runs.
            dismissAllowingStateLoss();
            if (listener != null) {
                listener.onSure(value);
            }
        });

        mEtContent.addTextChangedListener(new TextWatcher() {
            private CharSequence temp = null;
            private int editStart;
            private int editEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the whole current text so afterTextChanged can measure its length.
                temp = s;
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                editStart = mEtContent.getSelectionStart();
                editEnd = mEtContent.getSelectionEnd();
                // Length of the full text after the edit, or 0 if onTextChanged has not stored any
                // yet.
                int length = temp != null ? temp.length() : 0;
                if (length <= MAX_LENGTH) {
                    mTvNum.setText(getString(R.string.live_room_set_telegram_num, length));
                }
                // Over the limit, the range from editStart - 1 to editEnd is deleted and the
                // shortened text is set back; e.g. typing a 201st character at the end gives
                // editStart = editEnd = 201, so delete(200, 201) removes that character.
                if (length > MAX_LENGTH) {
                    if (s != null) {
                        s.delete(editStart - 1, editEnd);
                    }
                    int tempSelection = editStart;
                    mEtContent.setText(s);
                    mEtContent.setSelection(RangesKt.coerceAtLeast(tempSelection, 0));
                }
                String text = s != null ? s.toString() : null;
                if (text == null) text = "";
                String currentText = StringsKt.trim(text).toString();
                // Recolors the confirm button on each edit using the same trimmed comparison as
                // the confirm handler: white when changed, the hint color otherwise.
                boolean changed = !Intrinsics.areEqual(currentText, StringsKt.trim(initialValue).toString());
                tvSure.setTextColor(ColorUtils.getColor(activity, changed ? R.color.white : R.color.white_hint));
            }
        });
    }

    /**
     * Adapts a Kotlin function into OnSureListener and returns this instance so the call can be
     * chained after newInstance.
     */
    public final HnLiveRoomSetTelegramDialog setOnSureListener(@NotNull Function1<? super String, Unit> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        this.listener = block::invoke;
        return this;
    }

    public void show(@NotNull FragmentManager manager, String tag) {
        Intrinsics.checkNotNullParameter(manager, "manager");
        try {
            // Removes this fragment before showing it under the given tag; any exception is
            // swallowed without logging, and the dialog is then not shown.
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, tag);
        } catch (Exception ignored) {
        }
    }

    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Static shortcut to Companion.newInstance for Java callers.
     */
    public static HnLiveRoomSetTelegramDialog newInstance(@NotNull String value) {
        return Companion.newInstance(value);
    }

    public static final class Companion {
        private Companion() {
        }

        @NotNull
        public final HnLiveRoomSetTelegramDialog newInstance(@NotNull String value) {
            Intrinsics.checkNotNullParameter(value, "value");
            HnLiveRoomSetTelegramDialog dialog = new HnLiveRoomSetTelegramDialog();
            Bundle args = new Bundle();
            args.putString(ARG_VALUE, value);
            dialog.setArguments(args);
            return dialog;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
