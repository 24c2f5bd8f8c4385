/*
 * Builds a two-page chat screen: a sliding tab strip over a ViewPager that holds a private message
 * page and a public hot-chat page. fetchData calls loadTabs, which fills the parallel tabs and
 * fragments lists, attaches them to the pager and styles the selected title. Page changes restyle
 * the titles, toggle the clear-all icon and show or hide the host's tab bar. Visibility hints from
 * the host resume or pause whichever page is current. The casts assume index 0 holds
 * HnMessageFragment and index 1 holds HnHotChatFragment.
 */
package com.bellenor.live.ui.main;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.hn.library.tab.SlidingTabLayout;
import com.seldarel.bean.HnTabCateBean;
import com.teamgame.top.R;
import com.bellenor.live.HnMainActivity;
import com.bellenor.live.room.view.HnMoveLinerLayout;
import com.bellenor.live.ui.chat.activity.HnChatMatchActivity;
import com.bellenor.live.ui.chat.fragment.HnHotChatFragment;
import com.bellenor.live.ui.chat.fragment.HnMessageFragment;
import com.bellenor.live.ui.home.activity.HnAttentionActivity;
import com.bellenor.live.ui.home.activity.HnHotChatActivity;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;

import com.hn.library.base.BaseFragment;

import adapter.TabFragmentPagerAdapter;

/**
 * 聊天 - Fragment
 */
public class HnMainMessageFragment extends BaseFragment {

    @BindView(R.id.mSlidTab)
    public SlidingTabLayout mSlidTab;
    @BindView(R.id.mViewPager)
    public ViewPager mViewPager;
    @BindView(R.id.mTvNeglect)
    public ImageView mTvNeglect;
    @BindView(R.id.mIvHotChat)
    public ImageView mIvHotChat;
    @BindView(R.id.viewStatus)
    public View viewStatus;
    @BindView(R.id.mLlMoveView)
    public HnMoveLinerLayout mLlMoveView;

    /**
     * fragments and tabs are kept in the same order: index i of one belongs with index i of the
     * other, and pager positions index into fragments.
     */
    public List<BaseFragment> fragments = new ArrayList<>();
    public List<HnTabCateBean> tabs = new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.fragment_home_message;
    }

    @Override
    public void fetchData() {
        loadTabs();
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Adds status-bar spacing through the host activity, then makes the floating movable view
        // open the chat match screen. The mActivity check drops taps that arrive once it is null.
        mActivity.addRelateStatusBar(viewStatus);
        if (mLlMoveView != null) {
            mLlMoveView.setOnFloatClickListener(new HnMoveLinerLayout.OnClickListener() {
                @Override
                public void onClick() {
                    if (mActivity == null) {
                        return;
                    }
                    openActivity(HnChatMatchActivity.class);
                }
            });
        }
    }


    public final void loadTabs() {
        // Both lists are cleared first, so calling loadTabs again rebuilds the pages instead of
        // stacking duplicates.
        fragments.clear();
        tabs.clear();

        tabs.add(new HnTabCateBean("home", getString(R.string.private_chat), "1"));
        tabs.add(new HnTabCateBean("home", AppUtils.getStringById(R.string.hot_public_chat), "2"));

        fragments.add(HnMessageFragment.newInstance());
        fragments.add(HnHotChatFragment.newInstance("home"));

        // The lists are filled even when no activity is present. The pager itself is set up only
        // once both activity references are non-null.
        if (mActivity == null || getActivity() == null) {
            return;
        }

        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getChildFragmentManager(), fragments, tabs);
        // With a limit equal to the page count (2 here), the pager keeps both pages alive when
        // switching instead of destroying the one off screen.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(adapter);
        mSlidTab.setViewPager(mViewPager);
        mViewPager.setCurrentItem(0);
        // The page-change listener is added only below, so the first selection is styled here
        // directly.
        updateTabStyles(0);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(HnMainMessageFragment.this, position);
                if (mTvNeglect != null) {
                    // The clear-all icon shows only on the private message page, position 0.
                    mTvNeglect.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                }
                // Hides the host tab bar for position 2 and shows it for any other position. The
                // cast requires the host activity to be HnMainActivity.
                if (position == 2 ){
                    ((HnMainActivity)getActivity()).setTabBarVisible(false);
                }else {
                    ((HnMainActivity)getActivity()).setTabBarVisible(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
    }

    public void refreshMessageList() {
        // Does nothing until loadTabs has filled the list; index 0 must be the message page.
        if (fragments.size() > 0) {
            ((HnMessageFragment) fragments.get(0)).refresh();
        }
    }

    @OnClick({R.id.mTvNeglect, R.id.mIvHotChat, R.id.mIvAttention})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mIvAttention:
                HnAttentionActivity.start(mActivity);
                break;
            case R.id.mTvNeglect:
                // Clear-all acts only while the message page is showing, so a tap that arrives
                // after swiping away is ignored.
                if (mViewPager.getCurrentItem() == 0 && fragments.size() > 0) {
                    ((HnMessageFragment) fragments.get(0)).neglectAll();
                }
                break;
            case R.id.mIvHotChat:
                HnHotChatActivity.start(mActivity);
                break;

        }
    }

    /**
     * The selected title gets bold size 20 and the others normal size 15. For example,
     * selectedIndex 1 with two tabs styles tab 0 as unselected and tab 1 as selected. Any
     * exception thrown while styling is dropped, leaving the titles as they are at that point.
     */
    public final void updateTabStyles(int selectedIndex) {
        if (mActivity == null || mSlidTab == null) {
            return;
        }
        try {
            for (int i = 0; i < tabs.size(); i++) {
                if (i == selectedIndex) {
                    styleTab(selectedIndex, true, mSlidTab);
                } else {
                    styleTab(i, false, mSlidTab);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Relays visibility to the current child page: becoming visible resumes it, becoming
        // hidden pauses it.
        if (isVisibleToUser) {
            onFragmentVisible();
        } else {
            pauseCurrentPage();
        }
    }

    public void resumeCurrentPage() {
        // The bounds check keeps a call made before loadTabs from indexing an empty list. Position
        // 0 calls onPageVisible, position 1 calls onShow, and other positions do nothing.
        if (mViewPager != null && mViewPager.getCurrentItem() < fragments.size()) {
            switch (mViewPager.getCurrentItem()) {
                case 0:
                    ((HnMessageFragment) fragments.get(mViewPager.getCurrentItem())).onPageVisible();
                    break;
                case 1:
                    ((HnHotChatFragment) fragments.get(mViewPager.getCurrentItem())).onShow();
                    break;
                default:
                    break;
            }
        }
    }

    public void pauseCurrentPage() {
        // Mirror of resumeCurrentPage using onPageInvisible and onHide. Only the current page is
        // paused; the other page is left as it is.
        if (mViewPager != null && mViewPager.getCurrentItem() < fragments.size()) {
            switch (mViewPager.getCurrentItem()) {
                case 0:
                    ((HnMessageFragment) fragments.get(mViewPager.getCurrentItem())).onPageInvisible();
                    break;
                case 1:
                    ((HnHotChatFragment) fragments.get(mViewPager.getCurrentItem())).onHide();
                    break;
                default:
                    break;
            }
        }
    }

    public void onFragmentVisible() {
        resumeCurrentPage();
    }

    /**
     * Static entry used by the page listener to restyle the titles of the given fragment.
     */
    public static void selectTab(HnMainMessageFragment fragment, int position) {
        fragment.updateTabStyles(position);
    }

    public void styleTab(int tabIndex, boolean isSelected, SlidingTabLayout slidingTabLayout) {
        if (slidingTabLayout == null) {
            return;
        }
        // Styling applies only when the strip's title view is a TextView. Sizes use the TextView
        // default unit, scaled pixels.
        View view = slidingTabLayout.getTitleView(tabIndex);
        if (view instanceof TextView) {
            TextView tabTextView = (TextView) view;
            tabTextView.setTextSize(isSelected ? 20 : 15);
            tabTextView.setTypeface(Typeface.defaultFromStyle(isSelected ? Typeface.BOLD : Typeface.NORMAL));
        }
    }

}
