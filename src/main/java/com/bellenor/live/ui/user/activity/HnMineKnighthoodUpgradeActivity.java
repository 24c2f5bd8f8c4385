/*
 * Full-screen notice for a knighthood level change, driven by an HnImKnighthoodUpgradBean.DataBean
 * passed as the "msg" intent extra. onCreate shows the level image and either an expired message
 * with the failure label or a congratulation message, then schedules hideRunnable to close the
 * screen after 3 seconds. onPause removes that pending callback once the screen is finishing, and
 * the finish override adds a fade transition to every close path.
 */
package com.bellenor.live.ui.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hn.library.fresco.FrescoImageView;
import com.seldarel.bean.HnImKnighthoodUpgradBean;
import com.teamgame.top.R;

import app.util.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import app.image.FrescoLoader;
import app.util.AppUtils;
import com.bellenor.live.foreground.ActivityTracker;

/**
 * Using：爵位升级
 */

@Route(group = "app", path = "/main/HnMineKnighthoodUpgradeActivity")
public class HnMineKnighthoodUpgradeActivity extends AppCompatActivity {
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;
    @BindView(R.id.mTvContent)
    public TextView mTvContent;
    @BindView(R.id.mRecycler)
    public RecyclerView mRecycler;
    List<HnImKnighthoodUpgradBean.PrivilegeListBean> list = new ArrayList<>();
    @BindView(R.id.mIvLv)
    public FrescoImageView mIvLv;
    @BindView(R.id.mTvFailure)
    public TextView mTvFailure;
    public HnImKnighthoodUpgradBean.DataBean dataBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTracker.getInstance().addActivity(this);
        StatusBarHelper.setup(this, true);
        setContentView(R.layout.dialog_user_knighthood);
        // Must come after setContentView, so the views that ButterKnife looks up already exist.
        ButterKnife.bind(this);
        dataBean = getIntent().getParcelableExtra("msg");
        // Without the extra, the layout keeps its default texts and no auto-close is scheduled.
        if (dataBean == null) {
            return;
        }

        FrescoLoader.loadImageWithHierarchy(mIvLv, dataBean.getNobility_show_img());

        if (dataBean.isFailure()) {
            // Both titles put the level name into a format string resource; the failure label is
            // shown only in the expired case.
            mTvTitle.setText(String.format(AppUtils.getStringById(R.string.knighthood_upgrade_privileges_expired), dataBean.getNobility_name()));
            mTvContent.setText(AppUtils.getStringById(R.string.knighthood_upgrade_privileges_unavailable));
            mTvFailure.setVisibility(View.VISIBLE);
        } else {
            mTvTitle.setText(String.format(AppUtils.getStringById(R.string.knighthood_upgrade_congrats), dataBean.getNobility_name()));
            mTvContent.setText(AppUtils.getStringById(R.string.knighthood_upgrade_privileges_unlocked));
            mTvFailure.setVisibility(View.GONE);
        }

        // Posted on mTvTitle's handler, and onPause removes it from that same view.
        mTvTitle.postDelayed(hideRunnable,3000);
    }

    public Runnable hideRunnable = new Runnable() {
        public void run() {
            // Skips a second finish when a tap has already closed the screen.
            if (isFinishing()) return;
            finish();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityTracker.getInstance().removeActivity(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Called right after super.finish, so the fade_out_center transition applies to this close
        // whether it comes from a tap or the timer.
        overridePendingTransition(R.anim.fade_out_center, 0);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removed only when finishing: a pause for any other reason keeps the timer, so the notice
        // still closes 3 s after it opened.
        if (isFinishing()) {
            if (hideRunnable != null && mTvTitle != null) {
                mTvTitle.removeCallbacks(hideRunnable);
            }
        }
    }

    @OnClick({R.id.mIvClose,R.id.mLlClick, R.id.mRlClick})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The close icon and the mLlClick area both close the notice.
            case R.id.mIvClose:
            case R.id.mLlClick:
                finish();
                break;
        }
    }


}
