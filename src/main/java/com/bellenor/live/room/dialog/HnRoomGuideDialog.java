/*
 * Full-screen transparent guide overlay whose highlight pieces are sized from values the caller
 * passes in. newInstance stores a location array, a height and a width. onCreateDialog binds the
 * views and sizes them in initUI. Tapping the root, debounced to 1000 ms, writes the Guide_Room_Pk
 * flag and dismisses. The back key and outside touches are ignored. onDismiss notifies the
 * optional listener on every dismissal.
 */
package com.bellenor.live.room.dialog;

import app.color.ViewExtKt;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hn.library.base.BaseActivity;
import com.teamgame.top.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.util.ConfigPrefs;
import app.util.DensityUtils;

/**
 * Room guide overlay dialog.
 */
@SuppressLint("NewApi")
public class HnRoomGuideDialog extends DialogFragment implements DialogInterface.OnKeyListener {


    private BaseActivity mActivity;
    /**
     * These fields are public so HnRoomGuideDialog_ViewBinding can fill them when ButterKnife.bind
     * runs.
     */
    @BindView(R.id.rlGuide2Start)
    public RelativeLayout rlGuide2Start;
    @BindView(R.id.viewBottomGuide)
    public View viewBottomGuide;
    @BindView(R.id.ivGuide2)
    public ImageView ivGuide2;
    @BindView(R.id.rlGuideRoot)
    public RelativeLayout rlGuideRoot;
    /**
     * Needs the views bound first. Returns without changing anything if the arguments, the
     * activity or the location array is missing.
     */
    private void initUI() {
        if (getArguments() == null){
            return;
        }
        if (mActivity == null){
            return;
        }
        // getInt returns 0 for a key that is absent, which would give zero-sized pieces.
        int height = getArguments().getInt("height");
        int width = getArguments().getInt("width");
        int[] location = getArguments().getIntArray("location");
        if (location == null){
            return;
        }
        // The casts require the parents in guide_room to be a LinearLayout and a RelativeLayout,
        // as used here.
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) rlGuide2Start.getLayoutParams();
        // Example: location {300, 900}, height 120 and width 200 give a spacer of 300 x 120 and a
        // bottom view of 200 x 120.
        params2.width = location[0];
        params2.height = height ;
        rlGuide2Start.setLayoutParams(params2);
        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) viewBottomGuide.getLayoutParams();
        params3.height = height ;
        params3.width = width;
        viewBottomGuide.setLayoutParams(params3);

        RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams) ivGuide2.getLayoutParams();
        // Shifts the arrow image 6 dp left of location[0]; if 6 dp comes to 18 px, the margin is
        // 300 - 18 = 282.
        params4.leftMargin = location[0] - DensityUtils.dp2px(mActivity,6.0F);
        ivGuide2.setLayoutParams(params4);
    }

    public static HnRoomGuideDialog newInstance(int[] location, int height, int width) {
        HnRoomGuideDialog dialog = new HnRoomGuideDialog();
        Bundle bundle = new Bundle();
        {
            bundle.putInt("height", height);
            bundle.putInt("width", width);
            bundle.putIntArray("location",location);
        }
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host activity to be a BaseActivity.
        mActivity = (BaseActivity) getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View contentView = View.inflate(mActivity, R.layout.guide_room, null);

        // Binding must come before initUI, which reads the bound fields.
        ButterKnife.bind(this,contentView);
        if (null != rlGuideRoot) {
            ViewExtKt.setDebouncedClickListener(rlGuideRoot, 1000L, new Function1<RelativeLayout, Unit>() {
                @Override
                public Unit invoke(RelativeLayout relativeLayout) {
                    // Records that the guide was seen before dismissing; returning null satisfies
                    // the Kotlin function type that returns Unit.
                    ConfigPrefs.putBoolean("Guide_Room_Pk",true);
                    dismissAllowingStateLoss();
                    return null;
                }
            });
        }

        initUI();
        Dialog dialog = new Dialog(mActivity, R.style.PXTransDialog);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(this);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null){
            listener.itemClick();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window dialogWindow = dialog.getWindow();
            if (null != dialogWindow) {
                WindowManager.LayoutParams params = dialogWindow.getAttributes();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                dialogWindow.setLayout(params.width, params.height);
            }
        }
    }

    private OnClickListener listener;

    public HnRoomGuideDialog setOnClickListener(OnClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.remove(this).commit();
            // The tag argument is ignored; "homeGuide" is always used.
            super.show(manager, "homeGuide");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Back is consumed, so only a tap on the root closes the guide.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }

    public interface OnClickListener {
        void itemClick();
    }
}
