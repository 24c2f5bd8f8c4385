/*
 * Shows the rooms of one type and category in a two-column grid, under a header holding a
 * three-column grid of recommended rooms; both are loaded through HnHomeBiz and answered under the
 * task name "HomeRoomList". initView reads "type" and "id", creates the biz object with this
 * fragment as its listener, and calls initListener to set up spacing, the adapter, click handlers
 * and, last, the recommend header. refresh, reload and the pull handler reset page to 1, while
 * load-more increments it; each of these paths ends in fetchData. Page 1 replies replace both
 * lists, and later pages append rooms after dropping those that also appear in the reply's
 * recommend list. Tag and name maps come from a parent HnHomePartyFragment when one exists, and
 * refreshFinish reports back to that parent.
 */
package com.bellenor.live.ui.home.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseCommunityItem;
import app.home.adapter.HomePartyRoomAdapter;
import app.home.adapter.HomeRecommendAdapter;
import app.loadmore.DefaultLoadMoreView;
import app.tracking.PageIds;
import app.util.AppUtils;
import app.util.DensityUtil;

import app.refresh.RefreshHandler;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.hn.library.base.BaseActivity;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.recycler.HnGridLayoutManager;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrFrameLayout;
import com.seldarel.model.HnHomeCateRoomModel;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnHomeBiz;
import com.bellenor.live.room.activity.HnRoomEnterActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import com.hn.library.base.RequestCallback;

/**
 * 按房间类型与分类 id 分页加载房间列表，并加载推荐房间。
 */
public class HnRoomCateFragment extends BaseCommunityItem implements RequestCallback {
    /**
     * Together with the two fields below, this is set by HnRoomCateFragment_ViewBinding and set
     * back to null by its unbind.
     */
    @BindView(R.id.recyclerview)
    public RecyclerView mRecycler;
    @BindView(R.id.ptr_refresh)
    public PtrClassicFrameLayout mRefresh;
    @BindView(R.id.loading)
    public HnLoadingLayout mLoadLayout;

    //适配器
    public HomePartyRoomAdapter adapter;
    /**
     * Created in initView. fetchData and both callbacks do nothing while it is null.
     */
    public HnHomeBiz biz;
    /**
     * 分类 id，来自参数 "id"。
     */
    public String categoryId;
    /**
     * 房间类型，来自参数 "type"。
     */
    public String type;
    /**
     * Inflated once in initListener. It is given to the adapter only when both the grid and the
     * recommend list are empty.
     */
    public View emptyView;

    /**
     * Page number of the latest request, starting at 1. requestSuccess compares it with 1 to
     * decide whether to replace or append, and whether to update the header.
     */
    public int page = 1;


    /**
     * Stores both strings in the arguments Bundle. initView reads them back as categoryId and
     * type.
     */
    public static HnRoomCateFragment newInstance(String id, String type) {
        Bundle bundle = new Bundle();
        HnRoomCateFragment fragment = new HnRoomCateFragment();
        bundle.putString("id", id);
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * 不可见时调用
     */
    public void onInvisible() {
        if (TextUtils.isEmpty(categoryId)) {
            return;
        }
    }

    /**
     * 可见时调用
     */
    public void onVisible() {
        if (TextUtils.isEmpty(categoryId)) {
            return;
        }
    }
    /**
     * 通知父 Fragment 列表已刷新完成。
     */
    public void notifyParentRefreshDone() {
        if (mActivity == null) {
            return;
        }
        // Only a parent that is an HnHomePartyFragment is notified; without such a parent, nothing
        // happens.
        if (getParentFragment() != null && getParentFragment() instanceof HnHomePartyFragment){
            ((HnHomePartyFragment) getParentFragment()).refreshComplete();
        }
    }

    /**
     * Created in initRecommendHeader. Its item count decides whether recommendRecycler is visible
     * and whether the empty view is used.
     */
    public HomeRecommendAdapter recommendAdapter;
    /**
     * Inflated once; a non-null value stops initRecommendHeader from adding a second header.
     */
    public View headerView;
    public RecyclerView recommendRecycler;

    public final void initListener() {
        mRefresh.disableWhenHorizontalMove(true);
        mRefresh.setMode(PtrFrameLayout.Mode.NONE);
        mRefresh.setPtrHandler(new RefreshHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Restarts at page 1, the same as refresh() and retryLoad.
                page = 1;
                fetchData();
            }
        });
        setLoadViewState(HnLoadingLayout.Loading,mLoadLayout);
        mLoadLayout.setOnReloadListener(view -> {
            retryLoad(view);
        });

        mRecycler.setHasFixedSize(true);
        mRecycler.setLayoutManager(new HnGridLayoutManager(mActivity,2));

        mRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Two columns: even data positions get a 12dp outer left and 6dp inner gap, odd
                // ones get the mirror, so each pair of columns has 12dp on the outside and 12dp in
                // the middle. The recommend header gets no offsets.
                int position = parent.getChildAdapterPosition(view) - adapter.getHeaderLayoutCount();
                // With one header, the first room sits at adapter position 1 and maps to 0 here,
                // so it gets the left-column gaps. The header maps to -1 and is skipped.
                if (position < 0) return;
                if(position % 2 == 0){//偶数
                    outRect.left = DensityUtil.dpToPx(mActivity, 12);
                    outRect.right = DensityUtil.dpToPx(mActivity, 6);
                }else{//奇数
                    outRect.left = DensityUtil.dpToPx(mActivity, 6);
                    outRect.right = DensityUtil.dpToPx(mActivity, 12);
                }
            }
        });

        // Starts empty; requestSuccess fills it with setList on page 1 and with addData on later
        // pages.
        adapter = new HomePartyRoomAdapter(new ArrayList<>());
        // Inflated with the recycler's parent only for layout params and not attached;
        // showEmptyView detaches it before giving it to the adapter.
        emptyView = LayoutInflater.from(mActivity).inflate(R.layout.empty_data_layout,(ViewGroup)mRecycler.getParent(),false);
        HnLoadingLayout mLoading = (HnLoadingLayout)emptyView.findViewById(R.id.mLoading);
        mLoading.setEmptyImage(R.drawable.icon_def_empty).setEmptyText(AppUtils.getStringById(R.string.now_no_data));
        mLoading.setStatus(HnLoadingLayout.Empty);
        mRecycler.setAdapter(adapter);

        adapter.getLoadMoreModule().setLoadMoreView(new DefaultLoadMoreView());
        adapter.getLoadMoreModule().setPreLoadNumber(6);
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadNextPage());

        adapter.setOnItemClickListener((adapter1, view1, position) -> onRoomClick(adapter1,view1,position));

        adapter.setOnRvClickListener(new HomePartyRoomAdapter.OnRoomClickListener() {
            @Override
            public void onClick(int position) {
                // Positions outside 0 to getDefItemCount() - 1 are ignored, so getItem below stays
                // within the data items.
                if (position >= HnRoomCateFragment.this.adapter.getDefItemCount() || position < 0)
                    return;
                // The room's auth flag "Y" becomes true and any other value becomes false. The
                // room's user id is passed along with it.
                HnRoomEnterActivity.actionStart(mActivity, PageIds.accessor.getPartyTableEnterRoom(), HnRoomCateFragment.this.adapter.getItem(position).getRoom_id(),
                        "Y".equals(HnRoomCateFragment.this.adapter.getItem(position).getRoom_auth_flg()),
                        HnRoomCateFragment.this.adapter.getItem(position).getRoom_user_id(),null);
            }
        });

        // Both maps come from the parent HnHomePartyFragment, or are new empty maps when there is
        // no parent.
        adapter.setCategoryTagIcons(getRecommendParams());
        adapter.setCategoryNames(getListParams());

        // Must run before any response arrives; requestSuccess and showEmptyView use
        // recommendAdapter and recommendRecycler without null checks. It adds the header to the
        // adapter built above.
        initRecommendHeader();
    }

    private void onRoomClick(BaseQuickAdapter adapter, View view, int position) {//点击跳转
        if (position >= this.adapter.getDefItemCount())
            return;
        HnRoomEnterActivity.actionStart(mActivity, PageIds.accessor.getPartyTableEnterRoom(), this.adapter.getItem(position).getRoom_id(), "Y".equals(this.adapter.getItem(position).getRoom_auth_flg()), this.adapter.getItem(position).getRoom_user_id(),null);
    }

    @Override
    public void fetchData() {
        if (biz != null) {
            // The reply is handled in requestSuccess or requestFail under "HomeRoomList". The last
            // argument is always true from this class.
            biz.loadHomeRoomsRecommend(type, categoryId, page, true);
        }
    }
    @Override
    public void gotoTop() {
        super.gotoTop();
        // Scrolls only when the grid has at least one data item; the header alone does not count.
        if (mRecycler != null && adapter != null && adapter.getDefItemCount() > 0) {
            mRecycler.scrollToPosition(0);
        }
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.type = getArguments().getString("type");
        this.categoryId = getArguments().getString("id");
        biz = new HnHomeBiz(mActivity);
        biz.setListener(this);
        initListener();
    }

    @Override
    public int getContentViewId() {
        return R.layout.common_layout;
    }

    @Override
    public void refresh() {
        // Lets the host reload from page 1, with the same effect as a pull.
        page = 1;
        fetchData();
    }

    @Override
    public View getScrollableView() {
        // Hands the host the grid as this page's scrolling view.
        return mRecycler;
    }


    @Override
    public void requesting() {
    }


    /**
     * 刷新结束
     */
    public void refreshFinish() {
        if (mRefresh != null) {
            mRefresh.refreshComplete();
        }
        notifyParentRefreshDone();
    }

    @Override
    public void requestFail(String taskName, int code, String msg) {
        // Replies that arrive after the activity or the biz object is gone are ignored.
        if (mActivity == null || biz == null) {
            return;
        }
        if ("HomeRoomList".equals(taskName)) {
            // The rollback happens before the UI updates; page 1 stays 1.
            if (page > 1) {
                page--;
            }
            refreshFinish();
            showEmptyView();
            // Marks this load as finished without ending load-more, so the footer can try again.
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void requestSuccess(String taskName, String jsonData, Object object) {
        if (mActivity == null ) {
            return;
        }
        if (biz == null)
            return;
        if ("HomeRoomList".equals(taskName)) {
            refreshFinish();
            HnHomeCateRoomModel childModel = (HnHomeCateRoomModel) object;
            // Counts the rooms removed because they also appear in the recommend list. The
            // load-more decision at the end uses it.
            int list = 0;
            if (childModel.getD() != null){
                // Only page 1 touches the header; a missing or empty recommend list clears it.
                if (page == 1){//加载第一页需要进行推荐框渲染
                    if (childModel.getD().getRecommend_list() != null && !childModel.getD().getRecommend_list().isEmpty()){
                        recommendAdapter.setList(childModel.getD().getRecommend_list());
                    }else {
                        recommendAdapter.setList(null);
                    }
                }

                //去重复
                if (childModel.getD().getList() != null && !childModel.getD().getList().isEmpty()) {
                    if (childModel.getD().getRecommend_list() != null && !childModel.getD().getRecommend_list().isEmpty()) {
                        // Walks the page backwards so that removing index i does not shift the
                        // entries still to be checked. The walk stops once list reaches the
                        // recommend count. For example, 20 rooms with 3 recommended rooms all
                        // present gives list = 3 and leaves 17 rooms.
                        for (int i = childModel.getD().getList().size() - 1; i >= 0 && list < childModel.getD().getRecommend_list().size(); i--) {
                            HnHomeCateRoomModel.DBean.ListBean item = childModel.getD().getList().get(i);
                            for (int j = 0; j < childModel.getD().getRecommend_list().size(); j++) {
                                HnHomeCateRoomModel.DBean.ListBean newItem = childModel.getD().getRecommend_list().get(j);
                                // Entries that are null or have an empty room id are kept.
                                if (item != null && !TextUtils.isEmpty(item.getRoom_id()) && item.getRoom_id().equals(newItem.getRoom_id())) {
                                    childModel.getD().getList().remove(i);
                                    list ++;
                                }
                            }

                        }
                    }
                    // Page 1 replaces the grid and later pages append the filtered list. When
                    // every room was removed as a duplicate, page 1 shows an empty grid.
                    if (page == 1){
                        adapter.setList(childModel.getD().getList());
                    }else {
                        adapter.addData(childModel.getD().getList());
                    }
                }else {
                    // An empty later page leaves the rooms already shown in place.
                    if (page == 1){
                        adapter.setList(null);
                    }
                }
            }else {
                // With no data at all, page 1 clears both the header and the grid; later pages
                // change nothing.
                if (page == 1){
                    recommendAdapter.setList(null);
                    adapter.setList(null);
                }
            }
            showEmptyView();
            // list counts entries dropped as duplicates. Load-more stays open only if at most 4
            // were dropped (20 - list >= 16) and at least 6 rooms remain. Otherwise loading ends;
            // loadMoreEnd(false) is called and loadMoreComplete() is not.
            if (20 - list >= 16 && childModel.getD() != null && childModel.getD().getList() != null && childModel.getD().getList().size() >= 6) {
                adapter.getLoadMoreModule().loadMoreComplete();
            }else {
                adapter.getLoadMoreModule().loadMoreEnd(false);
            }
        }
    }

    private void loadNextPage() {
        // page is rolled back in requestFail when a request fails.
        page++;
        fetchData();
    }

    /**
     * The view argument is not read; a reload always restarts at page 1.
     */
    private void retryLoad(View view) {
        page = 1;
        fetchData();
    }

    /**
     * 显示空页面
     */
    public synchronized void showEmptyView() {
        setLoadViewState(HnLoadingLayout.Success,mLoadLayout);
        // Hides the header's recycler whenever the recommend list is empty.
        if (recommendAdapter.getDefItemCount() == 0) {
            recommendRecycler.setVisibility(View.GONE);
        } else {
            recommendRecycler.setVisibility(View.VISIBLE);
        }
        // The empty view is used only when both the grid and the recommend list are empty, so
        // rooms shown only in the header keep it away.
        if (adapter != null && adapter.getDefItemCount() < 1 && emptyView != null && recommendAdapter.getDefItemCount() < 1) {
            // A view can have only one parent, so the empty view is detached before the adapter
            // adds it again.
            if ((ViewGroup) emptyView.getParent() != null) {
                ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            }
            adapter.setEmptyView(emptyView);
        }
        setNetwork(mLoadLayout);
    }

    public final void initRecommendHeader() {
        BaseActivity context = mActivity;
        if (context == null) {
            return;
        }
        // The null check makes repeated calls do nothing, so the header is inflated and added only
        // once.
        if (headerView == null) {
            headerView = LayoutInflater.from(mActivity).inflate(R.layout.header_layout_party_home_recommend, null);
            recommendRecycler = headerView.findViewById(R.id.rvRecommend);
            // Receives the same parent tag map that initListener passes to the grid adapter.
            recommendAdapter = new HomeRecommendAdapter(getRecommendParams());
            // Scrolling is turned off in both directions, so drags on the header do not scroll it.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 3) {
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }

                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            recommendRecycler.setLayoutManager(gridLayoutManager);
            recommendAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Ignores positions at or beyond the end of the recommend data.
                    if (recommendAdapter == null || position >= recommendAdapter.getData().size()) {
                        return;
                    }
                    BaseActivity activity = mActivity;
                    if (activity != null) {
                        HnRoomEnterActivity.actionStart(activity, PageIds.accessor.getPartyTableEnterRoom(), recommendAdapter.getData().get(position).getRoom_id(),
                                "Y".equals(recommendAdapter.getData().get(position).getRoom_auth_flg()),
                                recommendAdapter.getData().get(position).getRoom_user_id(),null);
                    }
                }
            });
            recommendRecycler.setAdapter(recommendAdapter);
            // Adds the header to the grid adapter. From here on, adapter positions are offset by
            // the header count, which the item decoration subtracts.
            adapter.addHeaderView(headerView);
        }
    }

    /**
     * With a parent, returns that parent's getConfigParams map after casting it to
     * HnHomePartyFragment; with no parent, returns a new empty map.
     */
    public final Map<String,String> getRecommendParams(){
        if (getParentFragment() != null){
            return ((HnHomePartyFragment) getParentFragment()).getConfigParams();
        }
        return new HashMap<>();
    }
    /**
     * Works like getRecommendParams but returns the parent's getConfigExtras map, which
     * initListener passes to the grid adapter as category names.
     */
    public final Map<String,String> getListParams(){
        if (getParentFragment() != null){
            return ((HnHomePartyFragment) getParentFragment()).getConfigExtras();
        }
        return new HashMap<>();
    }
}
