/*
 * Shows one nobility level's page for the current user: avatar, name, wealth points, the
 * privileges of the level at `position`, a progress bar toward the next level and a
 * withdrawal-rule table. initView reads the level index and a parcelable model from the arguments,
 * wires the reload hook and builds the grid adapter. fetchData then copies the model into the
 * views. fetchData needs the adapter from initAdapter, a non-null bean and a valid position.
 * ruleList is shared with the adapter, so it is refilled in place rather than replaced.
 */
package com.bellenor.live.ui.mine.fragment;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.HnLoadingLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.seldarel.model.HnMyKnighthoodModel;
import com.teamgame.top.R;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import adapters.KnighthoodAdapter;
import app.image.FrescoLoader;
import app.util.AppUtils;
import app.util.Logger;

import app.util.ColorUtils;

import com.hn.library.base.BaseFragment;

public class HnMineKnighthoodFragment extends BaseFragment {

    @BindView(R.id.loading)
    public HnLoadingLayout mLoading;
    @BindView(R.id.mIvLv)
    public FrescoImageView mIvLv;
    @BindView(R.id.mSVGANobility)
    public SVGAImageView mSVGANobility;
    @BindView(R.id.mTvName)
    public TextView mTvName;
    @BindView(R.id.mTvRichNum)
    public TextView mTvRichNum;
    @BindView(R.id.mTvLeftLv)
    public TextView mTvLeftLv;
    @BindView(R.id.mSeekBar)
    public SeekBar mSeekBar;
    @BindView(R.id.mTvRightLv)
    public TextView mTvRightLv;
    @BindView(R.id.mTvNeedRichNum)
    public TextView mTvNeedRichNum;
    @BindView(R.id.mTvPrivilegeNum)
    public TextView mTvPrivilegeNum;
    @BindView(R.id.mIvAnim)
    public ImageView mIvAnim;
    @BindView(R.id.mIvImg)
    public FrescoImageView mIvImg;
    @BindView(R.id.mTvNeedRichHint)
    public TextView mTvNeedRichHint;
    @BindView(R.id.mRecycler)
    public RecyclerView mRecycler;
    @BindView(R.id.withdrawRuleBlock)
    public View withdrawRuleBlock;
    @BindView(R.id.llWithdrawRuleRows)
    public LinearLayout llWithdrawRuleRows;
    public KnighthoodAdapter adapter;
    /**
     * Index into bean.getList() that selects which level this page shows; read from the "position"
     * argument, default 0.
     */
    public int position = 0;
    public HnMyKnighthoodModel.DBean bean;
    /**
     * Backing list handed to KnighthoodAdapter; fetchData clears and refills it, so the adapter
     * keeps the same reference.
     */
    public List<HnMyKnighthoodModel.DBean.ListBean.RuleBean> ruleList = new ArrayList<>();

    public static HnMineKnighthoodFragment newInstance() {
        return new HnMineKnighthoodFragment();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_mine_knighthood;
    }

    @Override
    public void initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Expects an arguments Bundle holding an int "position" and a parcelable "bean"; both are
        // read without a check on the Bundle.
        position = getArguments().getInt("position", 0);
        bean = getArguments().getParcelable("bean");
        mLoading.setEmptyText(AppUtils.getStringById(R.string.now_no_data));
        // Reloading from the error state runs fetchData again, which re-reads the same bean rather
        // than requesting new data.
        mLoading.setOnReloadListener(new HnLoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                fetchData();
            }
        });
        initAdapter();
        // Without a bean only the error state is shown; fetchData reads bean without a check, so
        // it must not run in that case.
        if (bean == null) {
            setLoadViewState(HnLoadingLayout.Error, mLoading);
        }
    }

    @Override
    public void fetchData() {
        FrescoLoader.loadBigImageSized(mIvLv, bean.getList().get(position).getNobility_show_img(), 120.0F);
        FrescoLoader.loadImageWithHierarchy(mIvImg, bean.getUser_avatar());
        mTvName.setText(bean.getUser_nickname());
        // The text is colored from the first occurrence of the exp value to the end, so any words
        // after the number are colored too; if the value is not found, the text is shown plain.
        String showText = String.format(AppUtils.getStringById(R.string.knighthood_my_wealth_points), bean.getUser_rich_exp());
        if (!TextUtils.isEmpty(showText)) {
            int index = showText.indexOf(bean.getUser_rich_exp());
            if (index > -1) {
                SpannableString spannableString = new SpannableString(showText);
                spannableString.setSpan(new ForegroundColorSpan(ColorUtils.getColor(mActivity, R.color.knighthood_color)), index, showText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvRichNum.setText(spannableString);
            } else {
                mTvRichNum.setText(showText);
            }
        }
        // Fills the format with this level's active privilege count, then its total.
        mTvPrivilegeNum.setText(String.format(AppUtils.getStringById(R.string.knighthood_level_privileges_count),
                bean.getList().get(position).getActivity_rule_number(), bean.getList().get(position).getAll_rule_number()));
        // title_show_status chooses the line under the bar. "normal" shows the prefix and the
        // required exp with the exp highlighted. "top" shows the top subtitle and word. "invalid"
        // shows the invalid word in the highlight color. Any other value leaves both views as they
        // were.
        if ("normal".equals(bean.getList().get(position).getTitle_show_status())) {
            showText = bean.getList().get(position).getTitle_prefix() + "  " + bean.getList().get(position).getTitle_rich_exp();
            if (!TextUtils.isEmpty(showText)) {
                int index = showText.indexOf(bean.getList().get(position).getTitle_rich_exp());
                if (index > -1) {
                    SpannableString spannableString = new SpannableString(showText);
                    spannableString.setSpan(new ForegroundColorSpan(ColorUtils.getColor(mActivity, R.color.knighthood_color)), index, showText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvNeedRichNum.setText(spannableString);
                } else {
                    mTvNeedRichNum.setText(showText);
                }
            }
        } else if ("top".equals(bean.getList().get(position).getTitle_show_status())) {
            // The hint is only ever made visible here and is not hidden again by any other branch.
            mTvNeedRichHint.setVisibility(View.VISIBLE);
            mTvNeedRichHint.setText(bean.getList().get(position).getTop_subtitle());
            mTvNeedRichNum.setText(bean.getList().get(position).getTop_word());
        } else if ("invalid".equals(bean.getList().get(position).getTitle_show_status())) {
            mTvNeedRichNum.setText(bean.getList().get(position).getInvalid_word());
            // No other branch resets this color, so it persists across later fetchData calls.
            mTvNeedRichNum.setTextColor(ColorUtils.getColor(mActivity, R.color.knighthood_color));
        }
        mTvRightLv.setText(bean.getList().get(position).getProgress_right_nobility_name());
        mTvLeftLv.setText(bean.getList().get(position).getProgress_left_nobility_name());
        // Progress is the share of the gap between the current level's exp and the right-hand
        // level's exp that the user has covered. For example, user 1500, current 1000 and right
        // 2000 give 500 / 1000 = 0.5, so the bar shows 50. All three strings must parse as long,
        // or parseLong throws.
        float progress = (float) (Long.parseLong(bean.getUser_rich_exp()) - Long.parseLong(bean.getCurrent_level_exp())) /
                (float) (Long.parseLong(bean.getList().get(position).getProgress_right_level_exp()) - Long.parseLong(bean.getCurrent_level_exp()));
        // Clamps to 0..100: a value at or below zero shows 0, and a value above one shows 100.
        if (progress <= 0) {
            mSeekBar.setProgress(0);
        } else if (progress <= 1) {
            mSeekBar.setProgress((int) (100 * progress));
        } else {
            mSeekBar.setProgress(100);
        }
        // Refills the shared list in place, then notifies, so the adapter shows the new rules.
        ruleList.clear();
        ruleList.addAll(bean.getList().get(position).getRule());
        adapter.notifyDataSetChanged();
        renderWithdrawRules(bean.getNobility_withdraw_rule());
    }

    /**
     * Runs once from initView; it returns early without an activity and leaves adapter null.
     */
    public final void initAdapter() {
        if (mActivity == null) {
            return;
        }
        // Three-column grid whose layout manager reports that it cannot scroll vertically.
        mRecycler.setLayoutManager(new GridLayoutManager(mActivity, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        adapter = new KnighthoodAdapter(ruleList);
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(adapter);
        // Consuming every touch makes the bar display-only; its value changes only through
        // setProgress in fetchData.
        mSeekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        // The inflated footer is appended after the rule items.
        View errorView = LayoutInflater.from(mActivity).inflate(R.layout.footer_empty_30, null);
        adapter.addFooterView(errorView);
        // Endless 2-second spin about the image's center; linear interpolation keeps the speed
        // constant, and fillAfter keeps the last frame.
        RotateAnimation rotate = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setFillAfter(true);
        rotate.setDuration(2000);
        rotate.setRepeatCount(Animation.INFINITE);
        LinearInterpolator lin = new LinearInterpolator();
        rotate.setInterpolator(lin);
        mIvAnim.startAnimation(rotate);
    }

    /**
     * Rebuilds the withdrawal table from scratch; the null checks make it return quietly when the
     * views are unbound or there is no activity.
     */
    public final void renderWithdrawRules(List<HnMyKnighthoodModel.DBean.NobilityWithdrawRuleBean> list) {
        if (withdrawRuleBlock == null || llWithdrawRuleRows == null || mActivity == null) {
            return;
        }
        // Old rows are removed first so repeated calls do not stack duplicates, including when the
        // new list is empty.
        llWithdrawRuleRows.removeAllViews();
        if (list == null || list.isEmpty()) {
            withdrawRuleBlock.setVisibility(View.GONE);
            return;
        }
        withdrawRuleBlock.setVisibility(View.VISIBLE);
        // Reverses a copy, which leaves the caller's list untouched; rows appear in the opposite
        // order to the model.
        List<HnMyKnighthoodModel.DBean.NobilityWithdrawRuleBean> ordered = new ArrayList<>(list);
        Collections.reverse(ordered);
        for (int i = 0; i < ordered.size(); i++) {
            HnMyKnighthoodModel.DBean.NobilityWithdrawRuleBean rule = ordered.get(i);
            View row = LayoutInflater.from(mActivity).inflate(R.layout.item_knighthood_withdraw_rule_row, llWithdrawRuleRows, false);
            TextView tvName = row.findViewById(R.id.tvNobilityName);
            TextView tvLimit = row.findViewById(R.id.tvWithdrawLimit);
            TextView tvTimes = row.findViewById(R.id.tvWithdrawTimes);
            View vDivider = row.findViewById(R.id.vRowDivider);
            // A null entry still gets a row, which shows whatever text the row layout defines.
            if (rule != null) {
                tvName.setText(rule.getNobility_name());
                tvLimit.setText(formatWithdrawLimit(rule.getNobility_with_draw_limit()));
                tvTimes.setText(rule.getNobility_with_draw_times());
            }
            if (vDivider != null) {
                // Dividers sit between rows, so the last row has none.
                vDivider.setVisibility(i == ordered.size() - 1 ? View.GONE : View.VISIBLE);
            }
            llWithdrawRuleRows.addView(row);
        }
    }

    /**
     * Formats the limit with thousands grouping, so "1234567" becomes "1,234,567" under a
     * comma-grouping locale. Empty input becomes "0". Input that is not a whole long, such as
     * "12.5", is passed through unchanged.
     */
    public final String formatWithdrawLimit(String rawValue) {
        if (TextUtils.isEmpty(rawValue)) {
            return String.format(AppUtils.getStringById(R.string.knighthood_withdraw_limit_format), "0");
        }
        try {
            DecimalFormat df = new DecimalFormat("#,###");
            return String.format(AppUtils.getStringById(R.string.knighthood_withdraw_limit_format), df.format(Long.parseLong(rawValue)));
        } catch (NumberFormatException e) {
            return String.format(AppUtils.getStringById(R.string.knighthood_withdraw_limit_format), rawValue);
        }
    }

    public String svgaPath;

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // When the fragment is destroyed, the file at svgaPath is deleted if one is set; any
            // exception is swallowed.
            if (!TextUtils.isEmpty(svgaPath)) {
                File file = new File(svgaPath);
                if (file.exists()) {
                    file.delete();
                    Logger.log("svga文件删除");
                }
            }
        } catch (Exception e) {

        }
    }
}
