/*
 * Hosts the privilege center screen: a ViewPager with one tab, whose page is
 * HnMineKnighthoodActivity used as a fragment, plus a pile of rank avatars that opens the rank
 * screen. onCreateNew builds the tabs, fragments and pager adapter, and creates two biz objects
 * that share this activity as their callback; getInitData then starts the knighthood and rank
 * requests. Both responses return through requestSuccess and requestFail and are told apart by
 * request tag: knighthood data drives the loading layout and is pushed into the first fragment,
 * while rank data only refreshes the avatars. tabs and fragments are indexed in parallel by the
 * pager adapter and updateTabStates.
 */
package com.bellenor.live.ui.mine.activity;

import app.color.ViewExtKt;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.hn.library.base.BaseActivity;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.tab.SlidingTabLayout;
import com.seldarel.bean.HnTabCateBean;
import com.seldarel.model.HnMyKnighthoodModel;
import com.seldarel.model.HnWelvoLixRankModel;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnWelvoLixBiz;
import com.bellenor.live.biz.HnUserBiz;
import com.bellenor.live.live.view.HnPileLiveView;
import com.bellenor.live.ui.level.activity.HnWelvoLixRankActivity;
import com.bellenor.live.ui.user.activity.HnMineKnighthoodActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import app.util.ToastUtils;

import app.util.ColorUtils;

import com.hn.library.base.BaseFragment;
import com.hn.library.base.RequestCallback;

/**
 * 特权Activity
 * Mine Privilege Activity
 * 特权中心Activity
 */
public class HnPrivilegeActivity extends BaseActivity implements RequestCallback {

    @BindView(R.id.ivBack)
    public ImageView ivBack;
    @BindView(R.id.mSlidTab)
    public SlidingTabLayout mSlidTab;
    @BindView(R.id.mViewPager)
    public ViewPager mViewPager;
    @BindView(R.id.mRecyclerRank)
    public HnPileLiveView mRecyclerRank;
    @BindView(R.id.titleBar)
    public RelativeLayout titleBar;
    @BindView(R.id.vStatusBar)
    public View vStatusBar;
    @BindView(R.id.mLoadLayout)
    public HnLoadingLayout mLoadLayout;

    public HnUserBiz userBiz;
    public HnWelvoLixBiz richBiz;
    /**
     * fragments and tabs are parallel lists: the page at index i is shown under the tab at index
     * i, so they must grow together.
     */
    public List<BaseFragment> fragments = new ArrayList<>();
    public List<HnTabCateBean> tabs = new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.activity_hn_privilege;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setImmersionStatue();
        if (vStatusBar != null) addLinearStatusBar(vStatusBar);
        setShowTitleBar(false);
        // The screen starts in Loading; only the knighthood response moves it to Success or Empty.
        setLoadViewState(HnLoadingLayout.Loading, mLoadLayout);

        richBiz = new HnWelvoLixBiz();
        richBiz.setCallback(this);
        userBiz = new HnUserBiz(this);
        userBiz.setCallback(this);
        if (ivBack != null) {
            // The 1000 ms debounce means repeated taps within a second call finish once; the
            // lambda returns Unit because the extension takes a Kotlin function.
            ViewExtKt.setDebouncedClickListener(ivBack, 1000L, view -> onBackClick(view));
        }
        tabs.add(new HnTabCateBean("", "Noble Center"));
        // HnMineKnighthoodActivity is added as a BaseFragment here despite its name, and
        // bindKnighthoodData expects it at index 0.
        fragments.add(new HnMineKnighthoodActivity());


        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                updateTabStates(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        adapter.TabPagerAdapter fragmentPagerAdapter = new adapter.TabPagerAdapter(getSupportFragmentManager(), fragments, tabs);
        // The offscreen limit equals the page count, so every page stays alive once it is created.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(fragmentPagerAdapter);
        mSlidTab.setViewPager(mViewPager);
        mViewPager.setCurrentItem(0);
        // onPageSelected does not fire when the pager already sits on page 0, so the initial tab
        // styling is applied directly.
        updateTabStates(0);

        List<String> avatarList = new ArrayList<>();
        // An empty list is padded to three blank slots, so the avatar pile shows placeholders
        // until the rank response arrives.
        showRankAvatars(avatarList);
    }

    @Override
    public void getInitData() {
        if (userBiz != null) {
            userBiz.loadKnighthood();
        }
        if (richBiz != null) {
            richBiz.loadRankList("now", 3);
        }
    }

    public final void bindKnighthoodData(HnMyKnighthoodModel.DBean data) {
        // Does nothing when there is no data or no fragment to receive it.
        if (data == null || fragments.isEmpty()) {
            return;
        }
        BaseFragment privilegeFragment = fragments.get(0);
        if (privilegeFragment instanceof HnMineKnighthoodActivity) {
            ((HnMineKnighthoodActivity) privilegeFragment).setDetail(data);
        }
    }

    public void showContentState() {
        if (isFinishing()) {
            return;
        }
        setLoadViewState(HnLoadingLayout.Success, mLoadLayout);
    }

    public void showEmptyState() {
        if (isFinishing()) {
            return;
        }
        setLoadViewState(HnLoadingLayout.Empty, mLoadLayout);
    }

    /**
     * Pads the given list in place with empty strings up to three entries, so one avatar becomes
     * [url, "", ""]; lists of three or more are passed on unchanged.
     */
    public final void showRankAvatars(List<String> avatar) {
        int avatarSize = avatar.size();
        // 不足三个时用空地址补齐
        switch (avatarSize) {
            case 0:
                avatar.add("");
                avatar.add("");
                avatar.add("");
                break;
            case 1:
                avatar.add("");
                avatar.add("");
                break;
            case 2:
                avatar.add("");
                break;
        }
        if (mRecyclerRank != null) {
            mRecyclerRank.clearData();
            mRecyclerRank.setUrls(avatar);
            // setOnClickListener replaces any earlier listener, so calling this method repeatedly
            // does not stack click handlers.
            mRecyclerRank.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HnWelvoLixRankActivity.Companion.start(HnPrivilegeActivity.this);
                }
            });
        }
    }

    @Override
    public void setTabTextStateTitle(int index, boolean state, SlidingTabLayout mSlidTab) {
        if (mSlidTab == null) return;
        TextView textViewTab = mSlidTab.getTitleView(index);
        if (textViewTab == null) return;
        textViewTab.setTextColor(ColorUtils.getColor(HnPrivilegeActivity.this, state ? R.color.comm_text_color_white : R.color.comm_text_color_white_t50));
        // Size and typeface are the same in both branches, so selection changes only the text
        // color: full white when selected, the t50 white otherwise.
        textViewTab.setTextSize(state ? 16 : 16);

        if (state) {
            textViewTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            textViewTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    @Override
    public void requesting() {
        // Any request start from either biz resets the layout to Loading.
        setLoadViewState(HnLoadingLayout.Loading, mLoadLayout);
    }

    @Override
    public void requestSuccess(String requestTag, String message, Object response) {
        if (isFinishing()) {
            return;
        }
        // The knighthood response decides the page state: a missing or empty list shows Empty, and
        // otherwise the data goes to the first fragment and the content is shown.
        if (userBiz != null && "UserKnighthood".equals(requestTag)) {
            HnMyKnighthoodModel model = (HnMyKnighthoodModel) response;
            if (model == null || model.getD() == null || model.getD().getList() == null || model.getD().getList().isEmpty()) {
                showEmptyState();
                return;
            }
            bindKnighthoodData(model.getD());
            showContentState();
            return;
        }

        if (richBiz == null || !"RichRankList".equals(requestTag)) {
            return;
        }
        HnWelvoLixRankModel model = (HnWelvoLixRankModel) response;
        // When rank data is missing, the current avatars stay as they are, including any blank
        // placeholders.
        if (model == null || model.getD() == null || model.getD().getList() == null) {
            return;
        }
        List<String> avatarList = new ArrayList<>();
        for (HnWelvoLixRankModel.DBean.ListBean entity : model.getD().getList()) {
            if (entity != null) {
                // Null entries are skipped, so a result with fewer than three valid users is
                // padded with blanks by showRankAvatars.
                avatarList.add(entity.getUser_avatar());
            }
        }
        showRankAvatars(avatarList);
    }


    @Override
    public void requestFail(String requestTag, int errorCode, String message) {
        if (isFinishing()) {
            return;
        }
        // A knighthood failure shows Empty and a toast; any other failure only shows a toast and
        // leaves the page state unchanged.
        if (userBiz != null && "UserKnighthood".equals(requestTag)) {
            showEmptyState();
            if (!TextUtils.isEmpty(message)) {
                ToastUtils.displayToast(message);
            }
            return;
        }
        if (richBiz == null) {
            return;
        }
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToast(message);
        }
    }
    public final void updateTabStates(int selectIndex) {
        if (mSlidTab == null) {
            return;
        }
        // Exceptions from tab styling are caught and ignored, so a styling error does not
        // propagate out of page selection.
        try {
            for (int i = 0; i < tabs.size(); i++) {
                if (i == selectIndex) {
                    setTabTextStateTitle(selectIndex, true, mSlidTab);
                } else {
                    setTabTextStateTitle(i, false, mSlidTab);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns Unit.INSTANCE to satisfy the Kotlin function type expected by the debounced click
     * listener.
     */
    private Unit onBackClick(ImageView v) {
        finish();
        return Unit.INSTANCE;
    }
}
