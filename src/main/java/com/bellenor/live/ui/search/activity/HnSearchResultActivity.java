/*
 * Search results screen with a users tab and a rooms tab, each a fragment in a ViewPager, opened
 * through luncher with the keyword in the "searchKey" extra. onCreateNew puts that keyword into
 * the edit box and calls setupTabs, which builds the tab and fragment lists in matching order,
 * attaches the pager to the tab strip and wires the edit box's listeners. The keyboard search
 * action and the search button both go through doSearch, which sends the trimmed keyword only to
 * the fragment of the page currently shown. Switching pages clears the edit box.
 */
package com.bellenor.live.ui.search.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.hn.library.base.BaseActivity;
import com.hn.library.tab.SlidingTabLayout;
import com.hn.library.view.edit.HnEditText;
import com.seldarel.bean.HnTabCateBean;
import com.seldarel.event.HnSearchEvent;
import com.teamgame.top.R;
import com.bellenor.live.ui.search.fragment.HnSearchRoomFragment;
import com.bellenor.live.ui.search.fragment.HnSearchUserFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import adapter.TabPagerAdapter;
import app.live.bubble.BubbleGifLoader;
import app.rx.TextViewChanges;
import app.ui.tab.OnTabSelectListener;
import app.util.AppUtils;
import util.NetworkUtils;
import app.util.ScreenUtils;
import app.util.ToastUtils;

import com.hn.library.base.BaseFragment;

/**
 * Description:搜索结果页
 */
public class HnSearchResultActivity extends BaseActivity {

    @BindView(R.id.mTvSearch)
    public TextView mTvSearch;
    @BindView(R.id.mLlClick)
    public LinearLayout mLlClick;
    @BindView(R.id.mSlidTab)
    public SlidingTabLayout mSlidTab;
    @BindView(R.id.mViewPager)
    public ViewPager mViewPager;

    public List<HnTabCateBean> tabs = new ArrayList<>();
    public List<BaseFragment> fragments = new ArrayList<>();
    @BindView(R.id.mEtSearch)
    public HnEditText mEtSearch;
    public String searchKeyword;


    /**
     * The keyword may be empty; openSearchResult on the entry screen passes "".
     */
    public static void luncher(Activity activity, String searchKeyword) {
        activity.startActivity(new Intent(activity, HnSearchResultActivity.class).putExtra("searchKey", searchKeyword));
    }

    public void selectTab(int position) {
        // Positions above 4 return without changing the page; all other values go to the pager.
        if (position > 4) return;
        mViewPager.setCurrentItem(position);

    }


    /**
     * Consumes only the keyboard search action; other editor actions return false for default
     * handling.
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            doSearch();
            return true;

        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard when the screen is paused, so it does not stay open over the next
        // screen.
        NetworkUtils.hideKeyboard(mEtSearch, this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_search_result;
    }

    @Override
    public void getInitData() {

    }


    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowTitleBar(false);
        // The keyword from luncher becomes the edit box's initial text and is also handed to the
        // tab beans below.
        searchKeyword = getIntent().getStringExtra("searchKey");
        mEtSearch.setText(searchKeyword);
        setupTabs();
    }

    @OnClick(R.id.mTvCancel)
    public void onViewClicked() {
        finish();
    }

    public final void setupTabs() {
        // Tab order here must match fragment order below and the cases in doSearch: index 0 is
        // users, index 1 is rooms.
        tabs.add(new HnTabCateBean("0", AppUtils.getStringById(R.string.search_result_tab_find_users), searchKeyword));
        tabs.add(new HnTabCateBean("1", AppUtils.getStringById(R.string.search_result_tab_find_rooms), searchKeyword));
        fragments.add(HnSearchUserFragment.newInstance());
        fragments.add(HnSearchRoomFragment.newInstance());
        // The limit equals the tab count, so both pages stay alive and doSearch can reach either
        // fragment.
        mViewPager.setOffscreenPageLimit(tabs.size());
        mViewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(),
                fragments,
                tabs));
        mSlidTab.setViewPager(mViewPager);
        mSlidTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Clearing the text also fires onTextChanged, which dims the search button to 0.3
                // alpha.
                if (mEtSearch != null)
                    mEtSearch.setText("");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> onSearchAction(v, actionId, event));
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only a visual cue: an empty box dims the search button, but a tap still reaches
                // doSearch, which shows a toast for empty input.
                if (TextUtils.isEmpty(s.toString())) {
                    mTvSearch.setAlpha(0.3f);
                } else {
                    mTvSearch.setAlpha(1.0f);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        TextViewChanges.textChanges(mEtSearch)   // 文本变化监听
                .debounce(200, TimeUnit.MILLISECONDS)               // 防抖动过滤
                .observeOn(AndroidSchedulers.mainThread())          // UI线程中进行观察者回调
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                    }
                });
        BubbleGifLoader.attach(this);
        // Touching the pager hides the keyboard; returning false lets the touch still reach the
        // pager for swiping.
        mViewPager.setOnTouchListener((v,event)->onViewTouch(v,event));
    }

    private boolean onViewTouch(View v,  MotionEvent event) {
        ScreenUtils.hideKeyboardFromView(mEtSearch);
        return false;
    }

    @OnClick(R.id.mTvSearch)
    public void onViewSearch() {
        doSearch();
    }

    /**
     * Trims the input and shows the hint toast when the result is empty. Otherwise it returns
     * early if the pager is missing, fewer than two fragments exist or the current page is out of
     * range. Example: on page 1 with " foo ", the rooms fragment receives HnSearchEvent("foo", 1).
     */
    public final void doSearch() {
        ScreenUtils.hideKeyboardFromView(mEtSearch);
        searchKeyword = mEtSearch.getText().toString().trim();
        if (TextUtils.isEmpty(searchKeyword)) {
            ToastUtils.displayToast(AppUtils.getStringById(R.string.search_hint));
        } else {
            //点击搜索
            if (mViewPager == null || fragments.size() <= 1 || mViewPager.getCurrentItem() >= fragments.size())
                return;
            switch (mViewPager.getCurrentItem()) {
                case 0:
                    // The instanceof checks keep a mismatched fragment order from throwing a
                    // ClassCastException; a mismatch just drops the search.
                    if (fragments.get(0) instanceof HnSearchUserFragment)
                        ((HnSearchUserFragment) fragments.get(0)).handleSearchEvent(new HnSearchEvent(searchKeyword, 0));
                    break;
                case 1:
                    if (fragments.get(1) instanceof HnSearchRoomFragment)
                        ((HnSearchRoomFragment) fragments.get(1)).handleSearchEvent(new HnSearchEvent(searchKeyword, 1));
                    break;
            }
        }
    }
}
