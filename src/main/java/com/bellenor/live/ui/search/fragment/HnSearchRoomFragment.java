/*
 * Shows live-room search results together with a tag list of earlier room searches. initView
 * registers with EventBus, creates HnHomeBiz with this fragment as its callback, sets up the
 * result list and then the history list, and fetchData reloads history from CacheUtils under
 * "SearchHistoryRoom". performSearch sends the keyword and page to homeBiz.searchRooms and records
 * the keyword in history. The reply comes back through requestSuccess or requestFail, which act
 * only for funId "HomeRoomList". A keyword from HnSearchEvent searches at once only for position
 * 1; otherwise pendingSearch holds it until setUserVisibleHint reports the fragment visible.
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

import app.util.AppUtils;
import app.util.ToastUtils;

import adapter2.RoomSearchResultAdapter;

import app.refresh.RefreshHandler;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.recycler.FlowLayoutManager;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrFrameLayout;
import com.seldarel.event.HnSearchEvent;
import com.seldarel.model.HnSearchResultRoomModel;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnHomeBiz;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.hn.library.base.BaseFragment;
import com.hn.library.base.RequestCallback;

import com.hn.library.recycler.BaseViewHolder2;
import com.hn.library.recycler.OnItemClickListener;
import com.hn.library.recycler.SimpleRecyclerAdapter;

import cache.CacheUtils;

public class HnSearchRoomFragment extends BaseFragment implements RequestCallback {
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

    public SimpleRecyclerAdapter historyAdapter;
    /**
     * searchHistory is read live by historyAdapter, so each change to it is followed by
     * notifyDataSetChanged.
     */
    public List<String> searchHistory = new ArrayList<>();
    public HnHomeBiz homeBiz;
    public View emptyView;
    public RoomSearchResultAdapter roomAdapter;

    /**
     * page is 1-based, and every search path in this class sets it to 1 before calling
     * performSearch.
     */
    public int page=1;
    /**
     * rooms is the list handed to RoomSearchResultAdapter; requestSuccess clears or extends it and
     * then calls notifyDataSetChanged.
     */
    public List<HnSearchResultRoomModel.DBean.ListBean> rooms=new ArrayList<>();
    public String searchKeyword;
    /**
     * Set by each accepted search event and cleared at the start of performSearch, so it stays
     * true only for keywords that did not search at once.
     */
    public boolean pendingSearch = false;

    public static HnSearchRoomFragment newInstance() {
        return new HnSearchRoomFragment();
    }

    @Override
    public void requesting() {

    }
    @Override
    public int getContentViewId() {
        return R.layout.fragment_search;
    }
    @Override
    public void requestFail(String funId, int did, String msg) {
        // Returns early when homeBiz is unset or the fragment is detached, so no toast or view
        // update runs after the activity is gone.
        if(homeBiz==null|| getActivity()==null){
            return;
        }
        if("HomeRoomList".equals(funId)){
                ToastUtils.showToastText(msg);
                refreshFinish();
                showEmptyView();
                // Updates the adapter's load-more state from the current page, a page size of 20
                // and the number of rooms held.
                AppUtils.updateLoadMore(roomAdapter,page,20,rooms.size());
        }
    }

    @Override
    public void requestSuccess(String funId, String msg, Object obj) {
        if(homeBiz==null|| getActivity()==null){
            return;
        }
        if("HomeRoomList".equals(funId)){
                refreshFinish();
                HnSearchResultRoomModel roomModel = (HnSearchResultRoomModel) obj;
                // A null model, data block or list leaves earlier results in place and only
                // refreshes the empty view.
                if(roomModel!=null && roomModel.getD()!=null && roomModel.getD().getList()!=null){
                    // Page 1 replaces the results and later pages append: 20 rooms on page 1
                    // followed by 5 on page 2 would leave 25.
                    if(page==1){
                        rooms.clear();
                    }
                    rooms.addAll(roomModel.getD().getList());
                    roomAdapter.notifyDataSetChanged();
                    showEmptyView();
                }else{
                    showEmptyView();
                }
                AppUtils.updateLoadMore(roomAdapter, page, 20, rooms.size());
        }
    }

    @Override
   public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(!EventBus.getDefault().isRegistered(this)){
             EventBus.getDefault().register(this);
        }
        // setListener routes HnHomeBiz replies back into requestSuccess and requestFail on this
        // fragment.
        homeBiz = new HnHomeBiz(mActivity);
        homeBiz.setListener(this);

        initListener();
        // Leaves searchKeyword null if the fragment was created without arguments; newInstance
        // sets none.
        searchKeyword = getArguments() != null ? getArguments().getString("id") : null;
        initHistoryView();
    }

    public final void initHistoryView() {
        historyAdapter = new SimpleRecyclerAdapter() {
            @Override
            public int getItemCount() {
                return searchHistory.size();
            }

            @Override
            public void onBindView(BaseViewHolder2 holder, final int position) {
                if (position >= searchHistory.size()) {
                    return;
                }
                holder.setText(R.id.mTvHistory, searchHistory.get(position));
            }

            @Override
            public int getLayoutID(int pos) {
                return R.layout.adapter_search_history;
            }
        };
        mFlowTag.setAdapter(historyAdapter);
        mFlowTag.setLayoutManager(new FlowLayoutManager());
        historyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                if (pos >= searchHistory.size()) {
                    return;
                }
                // Tapping a tag reuses it as the keyword and searches with the current page, which
                // is not reset here.
                searchKeyword = searchHistory.get(pos);
                performSearch();
            }
        });
        if (null != mIvDelete) {
            // Repeat taps within 1000 ms are ignored; the handler removes the cached history,
            // empties the list and hides the panel, and returns null because the listener's
            // function type expects a return value.
            ViewExtKt.setDebouncedClickListener(mIvDelete, 1000L, view -> {
                        CacheUtils.remove("SearchHistoryRoom");
                        searchHistory.clear();
                        historyAdapter.notifyDataSetChanged();
                        mRlHistory.setVisibility(View.GONE);
                        return null;
                    }
            );
        }
    }

    @Override
    public void fetchData() {
        // loadHistory dereferences historyAdapter, so fetchData depends on initHistoryView having
        // already run.
        page=1;
        loadHistory();
    }
    
    public final void loadHistory() {
        searchHistory.clear();
        // With no cached list, history stays empty and the panel is hidden.
        if (null != CacheUtils.getList("SearchHistoryRoom")) {
            searchHistory.addAll(CacheUtils.getList("SearchHistoryRoom"));
        }
        historyAdapter.notifyDataSetChanged();
        mRlHistory.setVisibility(searchHistory.size() == 0 ? View.GONE : View.VISIBLE);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so HnSearchEvent is no longer delivered to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
    public final void initListener(){
        mRefresh.setMode(PtrFrameLayout.Mode.NONE);
        // The loading layout starts Empty until a reply reaches showEmptyView, which switches it
        // to Success.
        setLoadViewState(HnLoadingLayout.Empty, mLoadLayout);
        mLoadLayout.setOnReloadListener(view -> {
            page = 1;
            performSearch();
        });
        mRecycler.setLayoutManager(new HnLinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        roomAdapter = new RoomSearchResultAdapter(rooms);
        mRecycler.setHasFixedSize(true);
        // The empty view uses the recycler's parent only for layout parameters and is not
        // attached; showEmptyView later hands it to the adapter.
        View itemView = LayoutInflater.from(mActivity).inflate(R.layout.empty_data_layout, (ViewGroup) mRecycler.getParent(), false);
        emptyView=itemView;
        HnLoadingLayout mLayout = (HnLoadingLayout) itemView.findViewById(R.id.mLoading);
        mLayout.setEmptyText(AppUtils.getStringById(R.string.search_empty_no_rooms));
        mLayout.setStatus(HnLoadingLayout.Empty);
        mRecycler.setAdapter(roomAdapter);
        mRefresh.setPtrHandler(new RefreshHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page=1;
                performSearch();
            }
        });
    }

    public void refreshFinish() {
        if (mRefresh != null) {
            mRefresh.refreshComplete();
        }
    }

    public final void performSearch(){
        // Clearing the flag first means a later visibility change does not repeat this same
        // search.
        pendingSearch = false;
        if (roomAdapter != null) {
            roomAdapter.setKeyword(searchKeyword);
        }
        if (homeBiz != null) {
            homeBiz.searchRooms(searchKeyword, page);
        }
        // The in-memory history skips a keyword it already holds, while CacheUtils.append is
        // called on every search; the panel shows whenever history is non-empty.
        if (!searchHistory.contains(searchKeyword)){
            searchHistory.add(searchKeyword);
        }
        CacheUtils.append("SearchHistoryRoom", searchKeyword);
        if (mRlHistory != null) {
            mRlHistory.setVisibility(searchHistory.size() == 0 ? View.GONE : View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchKey(HnSearchEvent event) {
        // A null or empty key is ignored and leaves the previous keyword and flag untouched; a
        // position other than 1 only stores the keyword for setUserVisibleHint.
        if(!TextUtils.isEmpty(event.getKey())) {
            searchKeyword = event.getKey();
            pendingSearch = true;
            if (1 == event.getPosition()) {
                page=1;
                performSearch();
            }
        }
    }

    // Same handling as searchKey, without the event bus subscription
    public void handleSearchEvent(HnSearchEvent event) {
        if(!TextUtils.isEmpty(event.getKey())) {
            searchKeyword = event.getKey();
            pendingSearch = true;
            if (1 == event.getPosition()) {
                page=1;
                performSearch();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the fragment becomes visible with a stored keyword, the search restarts from page
        // 1.
        if (isVisibleToUser && pendingSearch) {
            page=1;
            performSearch();
        }
    }

    public synchronized void showEmptyView() {
        // Always switches the loading layout to Success; the adapter's empty view is set only when
        // no rooms are held.
        setLoadViewState(HnLoadingLayout.Success, mLoadLayout);
        if ((rooms == null || rooms.size() < 1) && roomAdapter != null) {
            if(emptyView!=null){
                // A View can have only one parent, so the empty view is detached from any earlier
                // parent before the adapter takes it again.
                if (((ViewGroup)emptyView.getParent())!= null) {
                    ((ViewGroup)emptyView.getParent()).removeView(emptyView);
                }
                roomAdapter.setEmptyView(emptyView);
            }
        }
        setNetwork(mLoadLayout);
    }

}
