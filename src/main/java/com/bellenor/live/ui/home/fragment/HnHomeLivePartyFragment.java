/*
 * Hosts a home screen with a tab strip over a ViewPager and a pinned top message shown as an
 * avatar plus a tooltip popup. initView registers on EventBus, builds the tabs and creates the
 * HnHomeBiz whose results come back through requestSuccess and requestFail, and fetchData starts
 * the home-data request. The top message arrives either in the "HomeData" response or as an
 * EventBus post. Both paths store it in topMsg and go through refreshTopMsg, which loads the
 * avatar and shows or dismisses the popup. The popup is also dismissed when the fragment is hidden
 * or the home request fails.
 */
package com.bellenor.live.ui.home.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.image.FrescoLoader;

import butterknife.BindView;
import butterknife.OnClick;

import com.hn.library.control.HnAppConfigUtil;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.tab.SlidingTabLayout;
import com.hn.library.view.poptransformerstip.TipPopupWindow;
import com.seldarel.bean.HnTabCateBean;
import com.seldarel.model.HnHomeModel;
import com.seldarel.model.HnPublicChatTopModel;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnHomeBiz;
import com.bellenor.live.ui.chat.activity.HnChatPublicAndRichActivity;
import com.bellenor.live.ui.search.activity.HnSearchActivity;
import com.bellenor.live.ui.userrank.activity.HnRankPartyActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.ToastUtils;

import com.hn.library.base.RequestCallback;
import com.hn.library.base.BaseFragment;

import app.util.ColorUtils;

import adapter.TabPagerAdapter;

/**
 * 首页聊天
 */
public class HnHomeLivePartyFragment extends BaseFragment implements RequestCallback {


    @BindView(R.id.mViewPager)
    public ViewPager mViewPager;
    @BindView(R.id.mSlidTab)
    public SlidingTabLayout mSlidTab;
    /**
     * Tab的数据源
     */
    public List<HnTabCateBean> tabCates = new ArrayList<>();

    /**
     * Fragment的数据源
     */
    public List<Fragment> tabFragments = new ArrayList<>();

    /**
     * Created in initView; fetchData and both request callbacks return early while it is null, so
     * nothing is requested or handled before setup.
     */
    public HnHomeBiz homeBiz;

    @BindView(R.id.mIvHomeTopHeadBg)
    public ImageView mIvHomeTopHeadBg;
    @BindView(R.id.mIvHomeTopHead)
    public FrescoImageView mIvHomeTopHead;

    /**
     * At most one popup is kept: showTopMsgPopup dismisses the previous one before creating
     * another.
     */
    public TipPopupWindow topMsgPopup;
    /**
     * Last received top message, kept so refreshTopMsg can render it whichever source delivered
     * it.
     */
    public HnPublicChatTopModel.DBean.TopMsgBean topMsg;

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // EventBus throws if the same subscriber registers twice, so the check lets initView run
        // again without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // setupTabs uses mViewPager and mSlidTab, so the views must already be bound when initView
        // runs.
        setupTabs();

        //初始化首页数据请求
        homeBiz = new HnHomeBiz(mActivity);
        //设置数据请求的回调
        homeBiz.setListener(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_home_live_party;
    }

    /**
     * If dismissForce throws, the exception is swallowed and topMsgPopup keeps its old value.
     */
    public final void dismissTopMsgPopup() {
        try {
            if (topMsgPopup != null) {
                topMsgPopup.dismissForce();
                topMsgPopup = null;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 设置Tab
     */
    public final void setupTabs() {
        // Clearing both lists first keeps titles and pages paired index for index when setupTabs
        // runs again.
        tabCates.clear();
        tabFragments.clear();

        tabCates.add(new HnTabCateBean("", "倾听"));//倾听

        tabFragments.add(new HnHomeLiveFragment());//倾听

        TabPagerAdapter mAdapter = new TabPagerAdapter(getChildFragmentManager(), tabFragments, tabCates);
        // The limit equals the page count, here 1, so every page stays alive when off screen.
        mViewPager.setOffscreenPageLimit(tabFragments.size());
        mViewPager.setAdapter(mAdapter);
        mSlidTab.setViewPager(mViewPager);
        mViewPager.setCurrentItem(0);
        mSlidTab.setCurrentTab(0);
        // onPageSelected fires only on later page changes, so the first tab is styled here
        // directly.
        highlightTab(0);

        // Keeps the title styles in step with the page the user swipes to.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                highlightTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void fetchData() {
        //请求首页数据
        if (homeBiz == null) {
            // fetchData can be called before initView has created homeBiz; then no request is
            // made.
            return;
        }
        homeBiz.loadHomeData();
    }

    @Override
    public void requestSuccess(String tag, String url, Object obj) {
        // Both guards drop results that arrive after the fragment has lost its activity or before
        // setup.
        if (mActivity == null) {
            return;
        }
        if (homeBiz == null) {
            return;
        }
        // Only the "HomeData" tag is handled; a response without d or top_msg leaves the current
        // topMsg and popup as they are.
        if ("HomeData".equals(tag)) {//首页接口
            HnHomeModel homeModel = (HnHomeModel) obj;
            if (homeModel.getD() == null) {
                return;
            }
            if (homeModel.getD().getTop_msg() == null) {
                return;
            }
            topMsg = homeModel.getD().getTop_msg();
            refreshTopMsg();
        }
    }

    @Override
    public void requestFail(String tag, int error, String msg) {
        if (mActivity == null) {
            return;
        }
        if (homeBiz == null) {
            return;
        }
        if ("HomeData".equals(tag)) {//首页接口
            // A failed home request hides the avatar and closes the popup without a toast;
            // failures with any other tag show the server message.
            mIvHomeTopHead.setVisibility(View.GONE);
            dismissTopMsgPopup();
        } else {
            ToastUtils.displayToast(msg);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView so EventBus stops delivering to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding closes the popup; becoming visible again does not reopen it here, it returns on
        // the next refreshTopMsg.
        if (hidden) {
            dismissTopMsgPopup();
            return;
        }
    }

    @OnClick({R.id.mIvSearch, R.id.mIvHomeTopHeadBg, R.id.mIvTopList})
    public void onViewClicked(View view) {
        // Each ID is a click target wired in the view binding, which forwards its clicks here.
        switch (view.getId()) {
            case R.id.mIvSearch:
                HnSearchActivity.openSearchResult(mActivity);
                break;
            case R.id.mIvHomeTopHeadBg:
                HnChatPublicAndRichActivity.start(mActivity, 0, "-1");
                break;
            case R.id.mIvTopList:
                HnRankPartyActivity.launch(mActivity, true);
                break;
        }
    }

    /**
     * 高亮某个Tab
     *
     * @param position 这个参数表示即将被高亮的Tab的下标
     */
    public final void highlightTab(int position) {
        if (mActivity == null) {
            return;
        }
        if (mSlidTab == null) {
            return;
        }
        try {
            // Example with three tabs and position 1: index 1 gets 20 bold, indexes 0 and 2 get 16
            // normal. A position outside the list leaves every tab in the normal style, and any
            // exception from the tab layout is swallowed.
            for (int i = 0; i < tabCates.size(); i++) {
                if (i == position) {
                    //表示当前的Tab被选中了
                    setTabStyle(position, true, mSlidTab);
                } else {
                    setTabStyle(i, false, mSlidTab);
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 重新设置SlideTabLayout的Tab样式
     *
     * @param position    需要设置样式的Tab
     * @param isHighLight 是否需要高亮
     * @param tabLayout   TabLayout容器
     */
    public void setTabStyle(int position, boolean isHighLight, SlidingTabLayout tabLayout) {
        if (tabLayout == null) {
            return;
        }
        // getTitleView can return null, in which case the tab is left unstyled.
        TextView txtTab = tabLayout.getTitleView(position);
        if (txtTab != null) {
            if (isHighLight) {
                // setTextSize(float) takes scaled pixels, so these sizes follow the user's font
                // scale.
                txtTab.setTextSize(20);
                txtTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                txtTab.setTextSize(16);
                txtTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }

    public void refreshTopMsg() {
        // The config flag overrides any message: avatar and its background are both hidden and the
        // popup closed. For a missing user only the avatar is hidden and the background stays.
        if (HnAppConfigUtil.isTopMsgDisabled()) {
            mIvHomeTopHeadBg.setVisibility(View.GONE);
            mIvHomeTopHead.setVisibility(View.GONE);
            dismissTopMsgPopup();
            return;
        }
        // A user id of "0" is treated the same as no user at all.
        if (topMsg == null || TextUtils.isEmpty(topMsg.getUser_id()) || "0".equals(topMsg.getUser_id())) {
            mIvHomeTopHead.setVisibility(View.GONE);
            dismissTopMsgPopup();
            return;
        }

        // The image request starts before the avatar is made visible below.
        FrescoLoader.loadImageWithHierarchy(mIvHomeTopHead,topMsg.getUser_avatar());

        // The popup text is the nickname and content joined by a full-width colon; while not
        // visible only the avatar is updated.
        if (isVisibleToUser) {
            showTopMsgPopup(mIvHomeTopHead, topMsg.getUser_nickname() + "：" + topMsg.getMsg_content());
        }

        mIvHomeTopHead.setVisibility(View.VISIBLE);
    }

    public void showTopMsgPopup(final View anchorView, final String text) {
        // Dismissing first lets the new popup replace the old one; the visibility check repeats
        // here for callers other than refreshTopMsg.
        dismissTopMsgPopup();
        if (getActivity() == null || anchorView == null) {
            return;
        }
        if (!isVisibleToUser) {
            return;
        }
        topMsgPopup = new TipPopupWindow(anchorView, R.layout.pop_top_msg_user_in_home) {
            @Override
            public void initializeBinding(View contentView) {
                TextView tvContent = contentView.findViewById(R.id.tvTopMsg);
                if (tvContent != null && !TextUtils.isEmpty(text)) {
                    tvContent.setText(text);
                }
            }
        }
                .setArrowHeight(ColorUtils.getColor(mActivity, R.color.bg_home_top_msg_tip))
                .setCornerRadius(Color.parseColor("#33000000"))
                .setBackgroundColorRes(6)
                .setOffsetX(4)
                .setPositionFlags(144)
                .setOffsetY(0)
                .setMargin(0)
                .setArrowWidth(12)
                .setSolidColorRes(0)
                .setArrowOffset(65)
                .setBorderColorRes(0)
                .setDimBackground(false)
                .setDismissible(true);
        // Non-focusable, so the popup does not take input focus away from the screen beneath it.
        topMsgPopup.setFocusable(false);
        topMsgPopup.show();
    }

    /**
     * MAIN mode delivers on the UI thread so the views can be changed; a null post is ignored and
     * the previous message kept.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void topMsgUpdata(HnPublicChatTopModel.DBean.TopMsgBean topMsg) {
        if (topMsg == null) {
            return;
        }
        this.topMsg = topMsg;
        refreshTopMsg();
    }

    @Override
    public void requesting() {

    }
}
