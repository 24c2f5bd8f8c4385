/*
 * Shows user search results in a paged list with pull-to-refresh, next to a tag list of past user
 * searches saved through CacheUtils under the key "SearchHistoryUser". A keyword can arrive as an
 * HnSearchEvent on the EventBus, from a tapped history tag, or from the reload and refresh
 * gestures, and each of these paths reaches search(), which passes keyword and page to HnUserBiz.
 * HnUserBiz answers through the RequestCallback methods, which for the "userList" tag fill
 * userList, refresh the adapter and decide whether the empty view shows. A keyword posted while
 * another tab is active is held with hasPendingSearch and searched once this fragment becomes
 * visible.
 */
package com.bellenor.live.ui.search.fragment;

import app.color.ViewExtKt;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.recycler.FlowLayoutManager;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrFrameLayout;
import com.seldarel.event.HnSearchEvent;
import com.seldarel.model.HnSearchResultUserModel;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnUserBiz;
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.AppUtils;
import app.util.ToastUtils;

import com.hn.library.base.RequestCallback;
import com.hn.library.base.BaseFragment;

import com.hn.library.recycler.OnItemClickListener;
import com.hn.library.recycler.BaseViewHolder2;
import com.hn.library.recycler.SimpleRecyclerAdapter;

import adapter2.UserSearchResultAdapter;

import cache.CacheUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.refresh.RefreshHandler;

public class HnSearchUserFragment extends BaseFragment implements RequestCallback {
    @BindView(R.id.mRecycler)
    public RecyclerView mRecycler;
    @BindView(R.id.mRefresh)
    public PtrClassicFrameLayout mRefresh;
    @BindView(R.id.mLoading)
    public HnLoadingLayout mLoadLayout;
    @BindView(R.id.mRlHistory)
    public RelativeLayout mRlHistory;
    @BindView(R.id.mFlowTag)
    public RecyclerView mFlowTag;
    @BindView(R.id.mIvDelete)
    public ImageView mIvDelete;
    //当前页码
    public int page = 1;
    //用户集合
    public List<HnSearchResultUserModel.DBean.ListBean> userList = new ArrayList<>();
    /**
     * Built in initListener over userList; its item clicks open the tapped user's home page.
     */
    public UserSearchResultAdapter userAdapter;
    // 搜索的关键字
    public String keyword;
    //用户业务类
    public HnUserBiz userBiz;
    /**
     * Set by search events and cleared at the start of every search() call, so it stays true only
     * while a keyword waits for this tab to become visible.
     */
    public boolean hasPendingSearch = false; //  是否有待处理的搜索（标记 Fragment 不可见时的搜索请求）
    /**
     * Inflated once in initListener with the no-users text; showEmptyView gives this same instance
     * to the adapter whenever the list is empty.
     */
    public View emptyView;

    /**
     * In-memory copy of the saved history shown in mFlowTag; loadHistory reloads it from
     * CacheUtils and search() adds new keywords to it.
     */
    public List<String> historyList = new ArrayList<>();
    /**
     * Built in initHistoryView, and loadHistory calls notifyDataSetChanged on it, so loading
     * history depends on initView having run first.
     */
    public SimpleRecyclerAdapter historyAdapter;

    public static HnSearchUserFragment newInstance() {
        return new HnSearchUserFragment();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_search;
    }

    @Override
    public void requesting() {

    }

    @Override
    public void fetchData() {
        // Only resets paging and reloads saved history; no request goes out here, because searches
        // start from events, history taps or visibility.
        page = 1;
        loadHistory();
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The guard keeps a repeated initView from registering twice, which EventBus rejects with
        // an exception; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Leaves keyword null if the fragment was created without arguments; newInstance() sets
        // none.
        keyword = getArguments() != null ? getArguments().getString("id") : null;
        // The biz reports results back to this fragment through requestSuccess and requestFail.
        userBiz = new HnUserBiz(mActivity);
        userBiz.setCallback(this);
        initListener();
        initHistoryView();
        // 不立即搜索，等待 Fragment 可见时统一处理
    }

    public final void initListener() {
        mRefresh.setMode(PtrFrameLayout.Mode.NONE);
        // The outer loader stays in the Empty state until the first reply; showEmptyView then
        // switches it to Success.
        setLoadViewState(HnLoadingLayout.Empty, mLoadLayout);
        // A reload starts over from page 1 with whatever keyword is current.
        mLoadLayout.setOnReloadListener(v -> {
            page = 1;
            search();
        });
        // 配置垂直滚动的 LinearLayoutManager
        mRecycler.setLayoutManager(new HnLinearLayoutManager(mActivity, HnLinearLayoutManager.VERTICAL, false));
        // 初始化用户列表适配器，传入空集合（后续在网络请求回调中刷新数据）
        userAdapter = new UserSearchResultAdapter(userList);
        mRecycler.setHasFixedSize(true); // 设置固定大小（提升滚动性能，需数据宽高不变）
        // 加载适配器的空视图（先初始化，后续按需展示）
        emptyView = LayoutInflater.from(mActivity).inflate(R.layout.empty_data_layout, (ViewGroup) mRecycler.getParent(), false);
        HnLoadingLayout loadingLayout = emptyView.findViewById(R.id.mLoading);
        loadingLayout.setEmptyText(AppUtils.getStringById(R.string.search_empty_no_users));
        loadingLayout.setStatus(HnLoadingLayout.Empty);
        // 设置适配器到 RecyclerView
        mRecycler.setAdapter(userAdapter);
        // 配置下拉刷新回调
        mRefresh.setPtrHandler(new RefreshHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1; // 刷新时重置页码
                search(); // 执行搜索
            }
        });

        userAdapter.setOnItemClickListener((adapter1, view, position) -> onUserItemClick(adapter1, view, position));
    }

    /**
     * 处理用户列表项点击事件：跳转用户主页
     */
    private void onUserItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (position >= userList.size()) return; // 防止数组越界
        HnUserHomeActivity.launch(mActivity, userList.get(position).getUser_id());
    }

    /**
     * 刷新完成：停止下拉刷新动画
     */
    public void refreshFinish() {
        // mRefresh is set back to null when the view binding is cleared, and network replies can
        // still arrive after that.
        if (mRefresh != null) mRefresh.refreshComplete();
    }

    /**
     * 业务请求失败回调：统一处理用户列表请求失败
     */
    @Override
    public void requestFail(String apiTag, int resultCode, String msg) {
        // Drops the reply once the fragment is detached (getActivity() null), so no views or
        // toasts are touched after that.
        if (userBiz == null || getActivity() == null) return;
        if ("userList".equals(apiTag)) {
            ToastUtils.showToastText(msg);
            refreshFinish();
            // Rows already in the list stay; the empty view appears only if userList is empty.
            showEmptyView(); // 展示空视图
            // 更新分页状态
            AppUtils.updateLoadMore(userAdapter, page, 20, userList.size());
        }
    }

    /**
     * 业务请求成功回调：统一处理用户列表请求成功
     */
    @Override
    public void requestSuccess(String apiTag, String msg, Object obj) {
        if (userBiz == null || getActivity() == null) return;

        if ("userList".equals(apiTag)) {
            refreshFinish(); // 停止刷新动画

            // The cast expects the biz to deliver an HnSearchResultUserModel for this tag.
            HnSearchResultUserModel model = (HnSearchResultUserModel) obj;
            // 校验数据：模型为空、data为空、数据列表为空时，展示空视图
            if (model == null || model.getD() == null || model.getD().getList() == null) {
                showEmptyView();
            } else {
                // 第一页数据：清空原有列表（避免重复），直接添加新数据
                if (page == 1) {
                    // Example: with 5 old rows and 3 new ones, page 1 leaves the 3 new rows, while
                    // any other page value would leave 8.
                    userList.clear();
                }
                // 加载更多：追加数据到原有列表
                userList.addAll(model.getD().getList());
                userAdapter.notifyDataSetChanged(); // 刷新适配器

                // Runs after the list update, so the empty view appears only when the new result
                // left userList empty.
                showEmptyView();
            }
            // 更新分页状态
            AppUtils.updateLoadMore(userAdapter, page, 20, userList.size());

        }
    }

    /**
     * Runs on the main thread, so it can touch views and call search() directly; empty keys are
     * ignored and leave keyword as it was. Example: a key posted with position 0 searches at once
     * and search() clears the flag, while with position 2 only keyword and the flag change and
     * setUserVisibleHint runs the search later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchKey(final HnSearchEvent event) {
        if (!TextUtils.isEmpty(event.getKey())) {
            keyword = event.getKey();
            hasPendingSearch = true; // 标记有待处理的搜索
            // 只在第一个 tab（用户 tab）执行搜索
            if (event.getPosition() == 0) {
                page = 1;
                search();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Fragment 变为可见时，如果有待处理的搜索，立即执行
        if (isVisibleToUser && hasPendingSearch) {
            // Each pending keyword starts from page 1, and search() clears the flag, so showing
            // the tab again does not repeat the request.
            page = 1;
            search();
        }
    }

    /**
     * 销毁：取消EventBus订阅
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 动态添加空视图到用户列表
     */
    public synchronized void showEmptyView() {
        // The outer loader always switches to Success; an empty result is shown inside the list
        // instead, through the adapter's empty view.
        setLoadViewState(HnLoadingLayout.Success, mLoadLayout);
        if ((userList == null || userList.size() < 1) && userAdapter != null && emptyView != null) {
            // An Android view can have only one parent, so emptyView is detached from any earlier
            // container before the adapter gets it again.
            if ((ViewGroup) emptyView.getParent() != null) {
                ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            }
            userAdapter.setEmptyView(emptyView);
        }
        setNetwork(mLoadLayout);
    }

    public final void loadHistory() {
        // Rebuilt from the cache on every call, so entries held only in memory are replaced by
        // what CacheUtils returns.
        historyList.clear();
        // A null history from the cache leaves the list empty, and the history block is then
        // hidden.
        if (CacheUtils.getHistory("SearchHistoryUser") != null) {
            historyList.addAll(CacheUtils.getHistory("SearchHistoryUser"));
        }
        historyAdapter.notifyDataSetChanged();
        mRlHistory.setVisibility(historyList.size() == 0 ? View.GONE : View.VISIBLE);
    }

    public final void search() {
        // Cleared first, so a search started by any path also satisfies a pending one.
        hasPendingSearch = false; // 清除待处理标记
        if (userAdapter != null) {
            userAdapter.setKeyword(keyword);
        }
        if (userBiz != null) userBiz.searchUser(keyword, page);
        // The in-memory list skips duplicates, while the keyword is passed to
        // CacheUtils.addHistory on every call.
        if (!historyList.contains(keyword)) {
            historyList.add(keyword);
        }
        CacheUtils.addHistory("SearchHistoryUser", keyword);
        if (mRlHistory != null) {
            mRlHistory.setVisibility(historyList.size() == 0 ? View.GONE : View.VISIBLE);
        }

    }

    public final void initHistoryView() {
        // The adapter reads historyList directly, so any change to that list needs a notify call
        // before it shows.
        historyAdapter = new SimpleRecyclerAdapter() {
            @Override
            public int getItemCount() {
                return historyList.size();
            }

            @Override
            public void onBindView(BaseViewHolder2 holder, int position) {
                if (position >= historyList.size()) return;
                holder.setText(R.id.mTvHistory, historyList.get(position));
            }

            @Override
            public int getLayoutID(int viewType) {
                return R.layout.adapter_search_history;
            }
        };
        mFlowTag.setAdapter(historyAdapter);
        mFlowTag.setLayoutManager(new FlowLayoutManager());
        historyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Tapping a tag re-runs that keyword; page keeps whatever value it had.
                if (position >= historyList.size()) return;
                keyword = historyList.get(position);
                search();
            }
        });
        if (mIvDelete != null) {
            // The clear action goes through the debounced click helper with a 1000 ms interval;
            // the lambda returns null to satisfy the Kotlin Unit return type.
            ViewExtKt.setDebouncedClickListener(mIvDelete, 1000L, v -> {
                // Clears the saved history, the in-memory list and the tag view together so the
                // three stay in step.
                CacheUtils.clearHistory("SearchHistoryUser");
                historyList.clear();
                historyAdapter.notifyDataSetChanged();
                mRlHistory.setVisibility(View.GONE);
                return null;
            });
        }
    }

    /**
     * 搜索关键字变化回调：关键字改变时重置页码并重新搜索
     */
    public void handleSearchEvent(HnSearchEvent searchEvent) {
        // Same handling as searchKey, but this method is not an EventBus subscriber, so it runs
        // only when called directly and on the caller's thread.
        if (!TextUtils.isEmpty(searchEvent.getKey())) {
            keyword = searchEvent.getKey();
            hasPendingSearch = true; // 标记有待处理的搜索
            // 只在第一个 tab（用户 tab）执行搜索
            if (searchEvent.getPosition() == 0) {
                page = 1;
                search();
            }
        }
    }
}
