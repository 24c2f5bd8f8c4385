/*
 * Shows one category's live rooms in a two-column grid and loads them page by page through
 * HnHomeBiz, which reports back to requestSuccess and requestFail under the task name
 * "LiveRoom_List". initView reads the "id" argument, creates the biz object with this fragment as
 * its listener, and then calls initListener to build the refresh layout, loading layout, grid and
 * adapter over the shared rooms list. Pull-to-refresh and the reload button reset page to 1, and
 * the load-more footer increments it; each of these paths ends in fetchData. Each reply replaces
 * or extends rooms, switches the loading layout to Success, and sets the load-more footer against
 * a page size of 20.
 */
package com.bellenor.live.ui.home.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.loadmore.DefaultLoadMoreView;
import app.home.adapter.HomeLiveRoomAdapter;
import app.util.AppUtils;
import app.util.DensityUtils;
import app.util.ToastUtils;

import app.refresh.RefreshHandler;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrFrameLayout;
import com.seldarel.model.HnLiveRoomModel;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnHomeBiz;
import com.bellenor.live.room.activity.HnRoomEnterActivity;

import java.util.ArrayList;
import java.util.List;

import com.hn.library.base.BaseFragment;
import com.hn.library.base.RequestCallback;

/**
 * 直播间子列表：按参数 id 分页拉取直播间列表。
 */
public class HnLiveRoomChildFragment extends BaseFragment implements RequestCallback {

    /**
     * Together with the two fields below, this is filled in by HnLiveRoomChildFragment_ViewBinding
     * from the layout ids and set back to null by its unbind, which is why later code checks these
     * fields for null.
     */
    @BindView(R.id.recyclerview)
    public RecyclerView mRecycler;
    @BindView(R.id.ptr_refresh)
    public PtrClassicFrameLayout mRefresh;
    @BindView(R.id.loading)
    public HnLoadingLayout mLoadLayout;


    //适配器
    public HomeLiveRoomAdapter adapter;
    //数据集
    public List<HnLiveRoomModel.DBean.ListBean> rooms = new ArrayList<>();
    /**
     * Created in initView. fetchData and both callbacks do nothing while it is null.
     */
    public HnHomeBiz biz;
    /**
     * 分类 id，来自参数 "id"。
     */
    public String categoryId;
    /**
     * Inflated once in initListener. showEmptyView hands it to the adapter only when rooms is
     * empty.
     */
    public View emptyView;

    /**
     * Page number of the latest request, starting at 1. Refresh, reload and load-more change it,
     * and requestSuccess compares it with 1 to decide whether to replace rooms or append to them.
     */
    public int page = 1;

    /**
     * Stores both strings in the arguments Bundle under "id" and "type". initView later reads "id"
     * back into categoryId.
     */
    public static HnLiveRoomChildFragment newInstance(String id, String type) {
        Bundle bundle = new Bundle();
        HnLiveRoomChildFragment fragment = new HnLiveRoomChildFragment();
        bundle.putString("id", id);
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Dereferences mRefresh, mRecycler and mLoadLayout directly, so it can run only after the
     * views are bound, as initView arranges.
     */
    public final void initListener() {
        if (mActivity != null){
            // The cast requires the refresh layout's parent to be a FrameLayout. The margins
            // become 0dp on top and 10dp on the left and right.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mRefresh.getLayoutParams();
            params.topMargin = DensityUtils.dpToPx(mActivity,0);
            params.leftMargin = DensityUtils.dpToPx(mActivity,10);
            params.rightMargin = DensityUtils.dpToPx(mActivity,10);
            mRefresh.setLayoutParams(params);
        }
        mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
        mRefresh.setPtrHandler(new RefreshHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull restarts at page 1, so the next successful reply clears rooms before
                // adding the new entries.
                page = 1;
                fetchData();
            }
        });
        // Shows the loading state until a reply arrives; showEmptyView then switches it to
        // Success.
        setLoadViewState(HnLoadingLayout.Loading,mLoadLayout);
        mLoadLayout.setOnReloadListener(view -> {
            retryLoad(view);
        });
        mRecycler.setHasFixedSize(true);
        mRecycler.setLayoutManager(new GridLayoutManager(mActivity,2));

        // The adapter receives rooms. requestSuccess edits rooms directly and then calls
        // notifyDataSetChanged.
        adapter = new HomeLiveRoomAdapter(rooms);
        // Inflated with the recycler's parent only for layout params and not attached (false).
        // showEmptyView detaches it from any parent before giving it to the adapter.
        emptyView = LayoutInflater.from(mActivity).inflate(R.layout.empty_data_layout,(ViewGroup)mRecycler.getParent(),false);
        HnLoadingLayout mLoading = (HnLoadingLayout)emptyView.findViewById(R.id.mLoading);
        mLoading.setEmptyImage(R.drawable.icon_def_empty).setEmptyText("哎呀，还没有主播正在直播哦~");
        mLoading.setStatus(HnLoadingLayout.Empty);
        mRecycler.setAdapter(adapter);

        adapter.getLoadMoreModule().setLoadMoreView(new DefaultLoadMoreView());
        // Load-more is triggered while six items are still left before the end of the list.
        adapter.getLoadMoreModule().setPreLoadNumber(6);
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadNextPage());

        adapter.setOnItemClickListener((adapter1, view1, position) -> onRoomClick(adapter1,view1,position));
    }


    /**
     * 点击房间：进入直播间。
     */
    private void onRoomClick(BaseQuickAdapter adapter, View view, int position) {//点击跳转
        // Positions at or beyond rooms.size() are ignored, so rooms.get below stays in range.
        if (position >= rooms.size())
            return;
        HnRoomEnterActivity.luncher(mActivity, rooms.get(position).getRoom_id(), false, "", null);
        return;
    }

    @Override
    public void fetchData() {
        if (biz != null){
            // The result arrives later through requestSuccess or requestFail rather than as a
            // return value.
            biz.loadLiveRooms(categoryId, page);
        }
    }
    @Override
    public void gotoTop() {
        super.gotoTop();
        // Scrolls only when at least one room is loaded.
        if (mRecycler != null && rooms != null && rooms.size() > 0) {
            mRecycler.scrollToPosition(0);
        }
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getArguments().getString("type");
        // The id argument becomes categoryId. The biz object is then created with this fragment as
        // its callback, before initListener touches any views.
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
    public void requesting() {
    }

    /**
     * 刷新结束
     */
    public void refreshFinish() {
        // The null check covers a callback that arrives after unbind has cleared mRefresh.
        if (mRefresh != null) {
            mRefresh.refreshComplete();
        }
    }

    @Override
    public void requestFail(String taskName, int code, String msg) {
        // Replies that arrive after the activity or the biz object is gone are dropped, and so is
        // the toast.
        if (mActivity == null || biz == null) {
            return;
        }
        ToastUtils.showToast(msg);
        if ("LiveRoom_List".equals(taskName)) {
            refreshFinish();
            showEmptyView();
            // The footer is updated from the current page, a page size of 20 and the room count,
            // before page is rolled back below.
            AppUtils.updateLoadMore(adapter,page,20,rooms.size());
            // page 1 never drops below 1. For example, a failed request for page 3 leaves page at
            // 2, so the next load-more asks for 3 again.
            if (page > 1) {
                page--;
            }
        }
    }

    @Override
    public void requestSuccess(String taskName, String jsonData, Object object) {
        if (mActivity == null ) {
            return;
        }
        if (biz == null)
            return;
        if ("LiveRoom_List".equals(taskName)) {
            refreshFinish();

            HnLiveRoomModel childModel = (HnLiveRoomModel) object;
            // A reply without data or without a list leaves rooms as it was, even on page 1, and
            // only refreshes the empty view.
            if (childModel != null && childModel.getD() != null && childModel.getD().getList() != null){
                // Page 1 replaces rooms and later pages append to it. For example, after two pages
                // of 20, a refresh clears all 40 entries and then adds the new first page.
                if (page == 1){
                    rooms.clear();
                }
                rooms.addAll(childModel.getD().getList());
                adapter.notifyDataSetChanged();
                showEmptyView();
            }else {
                showEmptyView();
            }
            AppUtils.updateLoadMore(adapter,page,20,rooms.size());
        }
    }

    private void loadNextPage() {
        // page is advanced before the request and is rolled back on failure, so a retry from
        // the load-more footer asks for the same page number again.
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
        // Always moves the loading layout to Success, whether or not rooms is empty.
        setLoadViewState(HnLoadingLayout.Success,mLoadLayout);
        if ((rooms == null || rooms.size() < 1) && adapter != null && emptyView != null) {
            // A view can have only one parent, so the empty view is detached before the adapter
            // adds it again.
            if ((ViewGroup) emptyView.getParent() != null) {
                ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            }
            adapter.setEmptyView(emptyView);
        }
        setNetwork(mLoadLayout);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            onVisible();
        } else {
            onInvisible();
        }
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
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses Glide loads for this fragment while it is paused; onResume resumes them.
        Glide.with(this).pauseRequests();
    }

    @Override
    public void onResume() {
        super.onResume();
        Glide.with(this).resumeRequests();
    }

}
