/*
 * Fragment showing the current user's charm level: name and avatar, current and next level icons,
 * a read-only progress bar, the experience still needed, a grid of icon rules and an embedded
 * charm-level explanation. initView registers the fragment with an HnLevelBiz as its
 * RequestCallback, puts the loading layout into its loading state and builds the grid. fetchData
 * then asks the biz object for the charm level. A successful "CharmLevel" response is stored in
 * levelInfo and rendered by setMessage, which also fills charmRule and iconRules; the rule-dialog
 * click and the grid adapter read these later. A failed request or null data shows the empty
 * state.
 */
package com.bellenor.live.ui.level.activity;

import app.color.ViewExtKt;
import app.image.FrescoLoader;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hn.library.control.HnAppConfigUtil;
import com.hn.library.control.HnUserControl;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.HnLoadingLayout;
import com.seldarel.model.HnRichLevelModel;
import com.bellenor.live.biz.HnLevelBiz;

import java.util.ArrayList;
import java.util.List;

import com.hn.library.base.BaseFragment;
import com.hn.library.base.RequestCallback;

import com.hn.library.recycler.BaseViewHolder2;
import com.hn.library.recycler.SimpleRecyclerAdapter;

import ui.levelexplain.LevelExplainDialog;

import app.util.AppUtils;
import app.util.LiveLevelIcons;
import app.util.StatusBarUtils;

public class HnMyCharmActivity extends BaseFragment implements RequestCallback {
    @BindView(com.teamgame.top.R.id.mTvName)
    public TextView mTvName;
    @BindView(com.teamgame.top.R.id.mIvLvLeft)
    public ImageView mIvLvLeft;
    @BindView(com.teamgame.top.R.id.mSeekBar)
    public SeekBar mSeekBar;
    @BindView(com.teamgame.top.R.id.mIvLvRight)
    public ImageView mIvLvRight;
    @BindView(com.teamgame.top.R.id.mTvNeed)
    public TextView mTvNeed;
    @BindView(com.teamgame.top.R.id.mIvImg)
    public FrescoImageView mIvImg;
    @BindView(com.teamgame.top.R.id.mRecycler)
    public RecyclerView mRecycler;
    @BindView(com.teamgame.top.R.id.mLoading)
    public HnLoadingLayout mLoading;
    @BindView(com.teamgame.top.R.id.mIvLevel)
    public ImageView mIvLevel;
    @BindView(com.teamgame.top.R.id.layoutLevelCard)
    public View layoutLevelCard;
    @BindView(com.teamgame.top.R.id.layoutProfileHeader)
    public View layoutProfileHeader;

    public SimpleRecyclerAdapter adapter;
    public HnLevelBiz levelBiz;
    /**
     * Null until the first successful "CharmLevel" response.
     */
    public HnRichLevelModel.DBean levelInfo;

    /**
     * Refilled by setMessage and read by the grid adapter on each bind.
     */
    public List<HnRichLevelModel.DBean.IconRuleBean> iconRules = new ArrayList<>();
    /**
     * Stays empty until setMessage formats it, so the level-icon click opens nothing before data
     * arrives.
     */
    public String charmRule = "";

    @Override
    public void fetchData() {
        // levelBiz is created in initView, so this call needs initView to have run. The result
        // comes back through requestSuccess or requestFail.
        levelBiz.loadCharmLevel();
    }

    public final void initAdapter() {
        adapter = new SimpleRecyclerAdapter() {
            @Override
            public int getItemCount() {
                return iconRules.size();
            }

            @Override
            public void onBindView(BaseViewHolder2 holder, int position) {
                if (position >= iconRules.size()) {
                    return;
                }
                ((TextView) holder.getView(com.teamgame.top.R.id.mTvTitle)).setText(iconRules.get(position).getTitle());
                // The last rule always shows a local placeholder drawable instead of its own icon.
                // Earlier rules load their icon address through loadBlurImage.
                if (position == iconRules.size() - 1) {
                    FrescoLoader.loadResourceImage(((FrescoImageView) holder.getView(com.teamgame.top.R.id.iv)),
                            com.teamgame.top.R.drawable.icon_charm_wait);
                } else {
                    FrescoLoader.loadBlurImage(((FrescoImageView) holder.getView(com.teamgame.top.R.id.iv)),
                            iconRules.get(position).getIcon());
                }
            }

            @Override
            public int getLayoutID(int viewType) {
                return com.teamgame.top.R.layout.adapter_level_power;
            }
        };
        // Three columns. Nested scrolling is turned off below, so the list does not take part in
        // nested scrolling with its parent.
        GridLayoutManager manager = new GridLayoutManager(mActivity, 3);
        mRecycler.setLayoutManager(manager);
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(adapter);
        mRecycler.setNestedScrollingEnabled(false);
    }


    @Override
    public int getContentViewId() {
        return com.teamgame.top.R.layout.activity_my_charm;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        levelBiz = new HnLevelBiz(mActivity);
        levelBiz.setListener(HnMyCharmActivity.this);
        // 让透明状态栏下的内容与沉浸式标题栏协调排布。
        adjustHeaderMargin(layoutProfileHeader);
        // This text appears whenever the loading layout is set to Empty, either after a failed
        // request or when the response has no data.
        mLoading.setEmptyText(AppUtils.getStringById(com.teamgame.top.R.string.level_not_open_yet));
        mLoading.setStatus(HnLoadingLayout.Loading, mLoading);
        mTvName.setText(HnUserControl.getInstance().getNickname());
        FrescoLoader.loadBlurImage(mIvImg, HnUserControl.getInstance().getAvatar());
        initAdapter();
        mSeekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //触摸事件消费掉，不传递给，让它只为显示功能
                return true;
            }
        });

        // Embeds the explanation fragment in the frameExplain container. Passing false selects its
        // charm branch.
        getChildFragmentManager().beginTransaction().replace(com.teamgame.top.R.id.frameExplain, HnLevelExplainActivity.newInstance(false)).commit();

        if (mIvLevel != null) {
            // Clicks less than 1000 ms apart are ignored. The dialog opens only once setMessage
            // has set charmRule. The lambda returns null as its Kotlin Unit result.
            ViewExtKt.setDebouncedClickListener(mIvLevel, 1000L, input -> {
                if (!TextUtils.isEmpty(charmRule)) {
                    LevelExplainDialog.newInstance(charmRule)
                            .show(HnMyCharmActivity.this.getChildFragmentManager(), "");
                }
                return null;
            });
        }
    }

    /**
     * 根据状态栏高度调整头部外边距，避免标题区域被系统状态栏遮挡。
     *
     * @param target 需要下移的头部视图
     */
    public final void adjustHeaderMargin(View target) {
        if (mActivity == null || target == null) {
            return;
        }
        // Adds the status bar height plus the dp_44 dimension to the top margin the layout already
        // has, so each call moves the header further down. The target's layout params must be
        // MarginLayoutParams, or the cast throws.
        int additionalMargin = StatusBarUtils.getStatusBarHeight(mActivity)
                + mActivity.getResources().getDimensionPixelSize(com.teamgame.top.R.dimen.dp_44);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) target.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.topMargin += additionalMargin;
            target.setLayoutParams(layoutParams);
        }
    }


    @Override
    public void requesting() {

    }

    @Override
    public void requestFail(String methodName, int status, String msg) {
        // Callbacks that arrive while the host activity is finishing, or without an activity, are
        // dropped.
        if (mActivity == null
                || levelBiz == null
                || mActivity.isFinishing()) {
            return;
        }
        // Only the charm-level request is handled; other method names are ignored.
        if ("CharmLevel".equals(methodName)) {
            mLoading.setStatus(HnLoadingLayout.Empty, mLoading);
        }
    }

    @Override
    public void requestSuccess(String methodName, String msg, Object bean) {
        if (mActivity == null
                || levelBiz == null
                || mActivity.isFinishing()) {
            return;
        }
        if ("CharmLevel".equals(methodName)) {
            // The bean must be an HnRichLevelModel or the cast throws. Its D part is kept in
            // levelInfo for setMessage.
            levelInfo = ((HnRichLevelModel) bean).getD();
            setMessage();
        }
    }

    public final void setMessage() {
        if (levelInfo == null) {
            mLoading.setStatus(HnLoadingLayout.Empty, mLoading);
            return;
        }
        mLoading.setStatus(HnLoadingLayout.Success, mLoading);

        // Any exception in this block, for example parseInt on a non-numeric user_level, skips the
        // rest of the block. charmRule and the grid below still update.
        try {
            LiveLevelIcons.setCharmLevelImage(mIvLvLeft, levelInfo.getUser_level());
            // The right icon shows the next level, parsed from the level string and incremented:
            // level "7" shows the icon for "8".
            LiveLevelIcons.setCharmLevelImage(mIvLvRight, (Integer.parseInt(levelInfo.getUser_level()) + 1) + "");
            // Progress is the share of the next-level threshold already reached: 30 of 120 gives
            // 0.25 and progress 25. A ratio at or below 0 sets 0, and a ratio above 1 sets 100.
            // With a zero threshold, non-negative experience gives Infinity or NaN, and both end
            // up at 100.
            float exp = (float) levelInfo.getUser_exp() / ((float) levelInfo.getNext_level_exp());
            if (exp <= 0) {
                mSeekBar.setProgress(0);
            } else if (exp <= 1) {
                int du = (int) (exp * 100);
                mSeekBar.setProgress(du);
            } else {
                mSeekBar.setProgress(100);
            }
            // A negative remainder means experience is past the threshold, so the max-level text
            // is shown instead. A remainder of zero still uses the upgrade text.
            long needExp = levelInfo.getNext_level_exp() - levelInfo.getUser_exp();
            if (needExp >= 0) {
                String needStr = String.valueOf(needExp);
                String tipStr = String.format(AppUtils.getStringById(com.teamgame.top.R.string.my_level_upgrade_need),
                        needStr);
                SpannableString spannableString = new SpannableString(tipStr);
                // Colours the first occurrence of the number in the formatted text white. If the
                // number does not appear in the text, no span is set.
                int start = tipStr.indexOf(needStr);
                if (start >= 0) {
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#ffffff"));
                    spannableString.setSpan(foregroundColorSpan, start, start + needStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                mTvNeed.setText(spannableString);
            } else {
                mTvNeed.setText(com.teamgame.top.R.string.now_hava_max_anchor_level);
            }
        } catch (Exception e) {
        }
        // Built from a format string and the configured dot name; the level-icon click passes it
        // to LevelExplainDialog.
        charmRule = String.format(AppUtils.getStringById(com.teamgame.top.R.string.my_level_charm_rule), HnAppConfigUtil.getDotName());
        // Runs even when the try block failed, so the grid always reflects the latest levelInfo.
        iconRules.clear();
        iconRules.addAll(levelInfo.getIcon_rule());
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }
}
