/*
 * Each dialog's setup comes from a subclass-supplied DialogBuilder, fetched once and cached.
 * onCreate applies its style and cancelable flag. onCreateView inflates and binds
 * getContentView(), then calls initView and initData. onStart applies gravity, size, margin and
 * dim once the dialog window exists, and the binding is released in onDestroyView after the
 * superclass call.
 */
package com.hn.library.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import callback.DialogCallback;
import dialogs.DialogBuilder;

/**
 * A dialog fragment that a subclass describes by its layout (getContentView), its window
 * (getDialogBuilder), initView and initData; the views are bound with ButterKnife, and mCallBack
 * tells the opener what was chosen.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    /**
     * Same values as ViewGroup.LayoutParams; onStart compares builder().width against them.
     */
    public static final int PARAMS_WrapContent = ViewGroup.LayoutParams.WRAP_CONTENT;
    public static final int PARAMS_MatchParent = ViewGroup.LayoutParams.MATCH_PARENT;

    public DialogCallback mCallBack;
    private Unbinder unbinder;
    private DialogBuilder builder;

    public abstract int getContentView();

    public abstract DialogBuilder getDialogBuilder();

    public abstract void initView(View view);

    public abstract void initData();

    /**
     * Returns this, so the call can be chained with show.
     */
    public BaseDialogFragment setCallBack(DialogCallback callBack) {
        this.mCallBack = callBack;
        return this;
    }

    /**
     * Fetched lazily, so getDialogBuilder runs once per fragment instance however many lifecycle
     * steps read it.
     */
    private DialogBuilder builder() {
        if (builder == null) builder = getDialogBuilder();
        return builder;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A styleId of 0 keeps the DialogFragment's default style.
        if (builder().styleId != 0) setStyle(STYLE_NO_TITLE, builder().styleId);
        setCancelable(builder().cancelable);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getContentView(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        initData();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applied in onStart because the window exists only once the dialog is created;
        // getDialog() is null when showsDialog is off, hence the early return.
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window == null) return;
        dialog.setCanceledOnTouchOutside(builder().cancelOutside);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = builder().gravity;
        // marginDp is in dp; e.g. 20 dp at density 3 gives 60 px.
        int margin = Math.round(builder().marginDp * getResources().getDisplayMetrics().density);
        // && binds tighter than ||, so MATCH_PARENT always, and WRAP_CONTENT only with a margin,
        // become the screen width minus both margins, e.g. 1080 - 2 * 60 = 960 px; any other
        // width, or WRAP_CONTENT without a margin, is used as is.
        params.width = builder().width == PARAMS_MatchParent || builder().width == PARAMS_WrapContent && margin > 0
                ? getResources().getDisplayMetrics().widthPixels - 2 * margin : builder().width;
        params.height = builder().height;
        // A negative dimPercent keeps the theme's dim; e.g. 50 gives a dimAmount of 0.5.
        if (builder().dimPercent >= 0) params.dimAmount = builder().dimPercent / 100f;
        window.setAttributes(params);
    }

    public void show(FragmentManager manager) {
        // The class's simple name is the fragment tag, so each dialog class shows under its own
        // tag.
        show(manager, getClass().getSimpleName());
    }

    /** Whether the dialog window is on screen. */
    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    public void dismissDialog() {
        // Allows state loss, so it can be called after onSaveInstanceState without throwing; the
        // dismissal may then be lost across a restore.
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
