/*
 * Shows a full-screen, two-step guide over the home screen. onCreateDialog inflates and binds the
 * layout, starts at step one and calls initUI. initUI sizes and places the guide views from a map
 * of on-screen positions stored in Hawk under "guide_live_room_location", then deletes that entry.
 * Taps on the root move from step one to step two; a tap on step two stores false under
 * "LIVE_ROOM_FIRST_LIVE" and dismisses. Touches outside the dialog and the back key do not close
 * it.
 */
package com.bellenor.live.ui.guild.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hn.library.base.BaseActivity;
import com.orhanobut.hawk.Hawk;
import com.teamgame.top.R;
import com.bellenor.live.live.bean.HnGuideModel;

import java.util.Map;

import app.util.AppUtils;
import app.util.DensityUtils;

/**
 * 首页引导
 */
@SuppressLint("NewApi")
public class HnGuideHomeMainDialog extends DialogFragment implements DialogInterface.OnKeyListener {
    @BindView(R.id.rlGuideRoot)
    public RelativeLayout rlGuideRoot;
    @BindView(R.id.llStep1)
    public LinearLayout llStep1;
    @BindView(R.id.rlGuide1)
    public RelativeLayout rlGuide1;
    @BindView(R.id.ivGuide1)
    public ImageView ivGuide1;
    @BindView(R.id.rlStep1Top)
    public RelativeLayout rlStep1Top;
    @BindView(R.id.llStep1Content)
    public LinearLayout llStep1Content;
    @BindView(R.id.llStep2)
    public LinearLayout llStep2;
    @BindView(R.id.vTop2)
    public View vTop2;
    @BindView(R.id.ivGuide2)
    public ImageView ivGuide2;
    @BindView(R.id.rlGuide2Start)
    public RelativeLayout rlGuide2Start;
    @BindView(R.id.rlStep2Top)
    public RelativeLayout rlStep2Top;

    /**
     * Captured in onCreate so that onCreateDialog and initUI, which run later, can inflate views
     * and read the status bar height.
     */
    public BaseActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (BaseActivity) getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(activity, R.layout.dialog_guide_home_main, null);
        ButterKnife.bind(this, view);

        // Each tap advances exactly one step: the first tap swaps step one for step two and
        // returns, so the same tap cannot also dismiss the dialog.
        rlGuideRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (llStep1.getVisibility() == View.VISIBLE) {
                    llStep1.setVisibility(View.GONE);
                    llStep2.setVisibility(View.VISIBLE);
                    return;
                }

                if (llStep2.getVisibility() == View.VISIBLE) {
                    Hawk.put("LIVE_ROOM_FIRST_LIVE", false);
                    dismissAllowingStateLoss();
                }
            }
        });

        if (llStep1 != null) {
            llStep1.setVisibility(View.VISIBLE);
        }

        if (llStep2 != null) {
            llStep2.setVisibility(View.GONE);
        }

        initUI();

        Dialog dialog = new Dialog(activity, R.style.PXTransDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(this);
        return dialog;
    }

    public final void initUI() {
        // When no positions are stored, the guide keeps the sizes from its XML layout.
        if (Hawk.contains("guide_live_room_location")) {
            Map<Integer, HnGuideModel> map = Hawk.get("guide_live_room_location");

            HnGuideModel model1;
            HnGuideModel model2;

            // A missing map or one with fewer than two entries dismisses the dialog and stops here.
            if (map == null || map.size() <= 1) {
                dismissAllowingStateLoss();
                return;
            }

            // Keys are the Integers 1 and 2, one for each step; a missing model leaves that step's
            // views at their XML sizes.
            model1 = map.get(1);
            model2 = map.get(2);
            if (model1 != null) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlStep1Top.getLayoutParams();
                // Offsets the top spacer by the status bar height; for example, position y 500
                // with a 60 px status bar gives a height of 440.
                params.height = model1.getPosition()[1] - AppUtils.getStatusBarHeight(activity);
                rlStep1Top.setLayoutParams(params);

                LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) llStep1Content.getLayoutParams();
                // Heights over 100 are halved, so 180 becomes 90, while 80 is kept as 80.
                if (model1.getHeight() > 100) {
                    params1.height = model1.getHeight() / 2;
                } else {
                    params1.height = model1.getHeight();
                }
                llStep1Content.setLayoutParams(params1);

                LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) rlGuide1.getLayoutParams();
                // With width 400 and 4 dp equal to 12 px, the frame is 400/4 − 12 = 88 px wide and
                // the arrow's left margin below is 400/8 − 12 = 38 px.
                params2.width = (int) (model1.getWidth() / 4 - DensityUtils.dpToPx(getResources(), 4.0F));
                rlGuide1.setLayoutParams(params2);

                LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) ivGuide1.getLayoutParams();
                params3.leftMargin = (int) (model1.getWidth() / 8 - DensityUtils.dpToPx(getResources(), 4.0F));
                ivGuide1.setLayoutParams(params3);
            }

            if (model2 != null) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlGuide2Start.getLayoutParams();
                // The start spacer is as wide as the target's x position, so the vTop2 view sized
                // next begins at the target's left edge.
                params.width = model2.getPosition()[0];
                params.height = LinearLayout.LayoutParams.MATCH_PARENT;
                rlGuide2Start.setLayoutParams(params);

                LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) vTop2.getLayoutParams();
                params1.width = model2.getWidth();
                params1.height = model2.getHeight();
                vTop2.setLayoutParams(params1);

                RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) ivGuide2.getLayoutParams();
                // Places the arrow at the target's horizontal center; for example, x 300 and width
                // 120 give a margin of 360.
                params2.leftMargin = model2.getPosition()[0] + model2.getWidth() / 2;
                ivGuide2.setLayoutParams(params2);

                LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) rlStep2Top.getLayoutParams();
                params3.height = model2.getPosition()[1] - AppUtils.getStatusBarHeight(activity);
                rlStep2Top.setLayoutParams(params3);
            }

            // The entry is deleted after layout, so a later guide only lines up with positions
            // stored again.
            Hawk.delete("guide_live_room_location");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // The dialog window is stretched to the full screen in onStart, after the dialog
                // has been created.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }

    @Override
    public void show(FragmentManager manager, String name) {
        try {
            // Removes this instance from any earlier transaction before showing it, and any
            // exception from either step is printed and swallowed.
            manager.beginTransaction().remove(this).commit();
            // The caller's tag is ignored; the dialog is always added as "homeGuide".
            super.show(manager, "homeGuide");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true for the back key consumes it, so back never closes the guide; other keys
        // get their default handling.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
