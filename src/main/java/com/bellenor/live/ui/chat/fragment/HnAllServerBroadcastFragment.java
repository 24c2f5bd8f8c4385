/*
 * Shows a pinned "current" server-wide broadcast in a header banner above a paged list of earlier
 * broadcasts. A full load starts with the current broadcast. However that request ends, the banner
 * is set or cleared and then page 1 of the list is requested, so the list response can drop the
 * pinned entry by its id. New broadcasts arrive through EventBus, and each pinned entry has a
 * countdown message posted to BroadcastHandler. When the countdown fires, or a newer broadcast
 * replaces the entry, the entry moves to the top of the list and the banner is reset. The fields
 * page and currentBean are shared by the network callbacks, the event subscriber and the countdown
 * handler.
 */
package com.bellenor.live.ui.chat.fragment;

import app.color.ViewExtKt;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.image.FrescoLoader;

import butterknife.BindView;

import com.hjq.gson.factory.GsonFactory;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrFrameLayout;
import com.seldarel.event.EventBusBean;
import com.seldarel.model.HnBroadCastCurrentModel;
import com.seldarel.model.HnBroadCastListModel;
import com.seldarel.model.HnBroadCastModel;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnBroadCastBiz;
import com.bellenor.live.room.activity.HnRoomEnterActivity;
import com.bellenor.live.ui.chat.adapter.BroadCastAdapter;
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity;

import app.refresh.RefreshHandler;
import app.loadmore.DefaultLoadMoreView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import java.lang.ref.WeakReference;
import java.util.List;

import kotlin.Unit;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.AppUtils;
import app.util.DensityUtils;
import app.util.Logger;
import app.util.ToastUtils;

import com.hn.library.base.BaseFragment;
import com.hn.library.base.RequestCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Receives the results of HnBroadCastBiz through RequestCallback and tells the two request kinds
 * apart by the flag strings "BroadCastList" and "BroadCastCurrent".
 */
public class HnAllServerBroadcastFragment extends BaseFragment implements RequestCallback {

    @BindView(R.id.ptr_refresh)
    public PtrClassicFrameLayout mRefresh;
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerView;
    @BindView(R.id.loading)
    public HnLoadingLayout loading;
    @BindView(R.id.clRoot)
    public ConstraintLayout clRoot;
    @BindView(R.id.ivHeader)
    public FrescoImageView ivHeader;
    @BindView(R.id.tvName)
    public TextView tvName;
    @BindView(R.id.tvCoin)
    public TextView tvCoin;
    @BindView(R.id.tvHint)
    public TextView tvHint;

    /**
     * One-based page of the list request. Pull-to-refresh, retry and the countdown reset it to 1;
     * it is raised before each load-more and lowered again when a list request fails.
     */
    public int page = 1;
    public BroadCastAdapter adapter;
    public View emptyView;
    public HnLoadingLayout emptyLayout;
    public Gson gson;
    public HnBroadCastBiz biz;
    /**
     * Entry shown in the banner, or null while the banner shows the placeholder. Its id keeps the
     * same entry out of the list while it is pinned.
     */
    public HnBroadCastListModel.DBean.ListBean currentBean;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_all_server_broadcast;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // EventBus throws if an object registers twice, so the check guards against a repeated
        // initView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        biz = new HnBroadCastBiz(mActivity);
        biz.setCallback(this);
        initRefresh();
        initRv();
        // Clicks are debounced to one per 1000 ms, so a double tap does not open the target screen
        // twice.
        if (clRoot != null) {
            //点击公屏头部区域
            ViewExtKt.setDebouncedClickListener(clRoot, 1000L, this::onHeaderClick);
        }
    }

    /**
     * Opens the pinned entry the same way a list item is opened, and does nothing while the banner
     * shows the placeholder. It returns null where the Kotlin listener expects Unit.
     */
    private Unit onHeaderClick(ConstraintLayout clRoot) {
        if (currentBean != null) {
            // A room id of "0" means there is no room to enter, so the sender's home page opens
            // instead.
            if (!"0".equals(currentBean.getRoom_id())) {
                HnRoomEnterActivity.luncher(mActivity, currentBean.getRoom_id(), false, "0", "-1");
            } else {
                HnUserHomeActivity.launch(mActivity, currentBean.getUser_id());
            }
        }
        return null;
    }

    public final void initRv() {
        // The empty view is inflated against the list's parent only to get layout params and is
        // not attached there, because the adapter takes it through setEmptyView below.
        emptyView = LayoutInflater.from(mActivity).inflate(R.layout.empty_data_layout, (ViewGroup) recyclerView.getParent(), false);
        emptyLayout = emptyView.findViewById(R.id.mLoading);
        emptyLayout.setEmptyText("这片荒土什么也没有~");
        emptyLayout.setStatus(HnLoadingLayout.Empty);
        recyclerView.setLayoutManager(new HnLinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        adapter = new BroadCastAdapter();
        //使用自定义的加载更多布局
        adapter.getLoadMoreModule().setLoadMoreView(new DefaultLoadMoreView());
        // Load-more fires while six items are still unseen, so the next page is requested before
        // the user reaches the end.
        adapter.getLoadMoreModule().setPreLoadNumber(6);
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With no items there is no last id to page from; the first page comes only from
                // getData.
                if (adapter == null || adapter.getData().size() <= 0) {
                    return;
                }
                // The next page is keyed by the id of the last loaded item. For example, if the
                // last item has id "57", page 2 is requested with key "57".
                page = page + 1;
                loadListByKey(adapter.getData().get(adapter.getData().size() - 1).getId());
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Ignores a click that arrives after the data shrank or after the fragment lost
                // its activity.
                if (position >= adapter.getData().size() || mActivity == null) {
                    return;
                }
                HnBroadCastListModel.DBean.ListBean itemData = (HnBroadCastListModel.DBean.ListBean) adapter.getData().get(position);
                //房间ID为0，就是点击直接进个人主页
                if (!"0".equals(itemData.getRoom_id())) {
                    HnRoomEnterActivity.luncher(mActivity, itemData.getRoom_id(), false, "0", "-1");
                } else {
                    HnUserHomeActivity.launch(mActivity, itemData.getUser_id());
                }
            }
        });
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
    }

    public final void initRefresh() {
        // Only pull-down refresh is enabled here; paging is left to the adapter's load-more
        // module.
        mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
        mRefresh.setPtrHandler(new RefreshHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh starts again from the current broadcast, and its callback then reloads
                // page 1 of the list.
                page = 1;
                fetchData();
            }
        });
        loading.setOnReloadListener(this::onEmptyRetry);
        // Starts in the loading state; the list callback later switches it through
        // AppUtils.showLoadingState.
        loading.setStatus(HnLoadingLayout.Loading);
    }

    /**
     * Retrying from the loading layout reloads only page 1 of the list, not the current broadcast.
     */
    private void onEmptyRetry(View view) {
        page = 1;
        getData();
    }

    /**
     * Starts a full load. The current-broadcast result decides the banner and then calls getData.
     */
    @Override
    public void fetchData() {
        if (biz != null) {
            biz.loadCurrentBroadCast();
        }
    }

    /**
     * Requests the list at the current page with an empty key, unlike load-more, which passes the
     * last item's id.
     */
    public final void getData() {
        if (biz != null) {
            biz.loadBroadCastList(page, "");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes pending countdown messages so the handler does not act on this fragment after
        // destruction.
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Ends the pull-to-refresh animation. It is called on every list result, whether it succeeded
     * or failed.
     */
    public void refreshFinish() {
        if (mRefresh != null) {
            mRefresh.refreshComplete();
        }
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String flag, String msg, Object obj) {
        // Drops results that arrive while the activity is finishing or before biz exists.
        if (mActivity == null || mActivity.isFinishing() || biz == null) {
            return;
        }
        mActivity.done();
        if ("BroadCastList".equals(flag)) {
            refreshFinish();
            HnBroadCastListModel broadcastListModel = (HnBroadCastListModel) obj;
            if (broadcastListModel == null || broadcastListModel.getD() == null || adapter == null) {
                return;
            }
            // Page 1 replaces the list, so old items are cleared before the new ones are appended.
            if (page == 1) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            }
            // Filters the incoming page before adding it, so the pinned entry does not appear both
            // in the banner and in the list.
            int remove_times = removeDuplicate(broadcastListModel.getD().getList());
            Logger.d("", "全服广播 ---> remove_times：" + remove_times);
            // An empty page ends paging; passing false keeps the end-of-list footer visible.
            if (broadcastListModel.getD().getList().size() <= 0) {
                adapter.getLoadMoreModule().loadMoreEnd(false);
            } else {
                adapter.addData(broadcastListModel.getD().getList());
                adapter.getLoadMoreModule().loadMoreComplete();
            }

            // Chooses between the list, the empty view and the loading layout from the number of
            // items the adapter now holds.
            if (emptyView != null && loading != null) {
                AppUtils.showLoadingState(loading, adapter.getData().size(), adapter, emptyView);
            }
        } else if ("BroadCastCurrent".equals(flag)) {
            HnBroadCastCurrentModel currentModel = (HnBroadCastCurrentModel) obj;
            // With no current row the banner shows the placeholder, and the list is still loaded.
            if (currentModel == null || currentModel.getD() == null || currentModel.getD().getRow() == null) {
                showBanner(null, -1L);
                getData();
                return;
            }
            try {
                // A missing or non-numeric time value throws into the catch below, which clears
                // the banner and still loads the list.
                Long sendTime = Long.parseLong(currentModel.getD().getRow().getSend_time());
                Long effectiveDuration = Long.parseLong(currentModel.getD().getRow().getDuration());
                Long nowServerTime = Long.parseLong(currentModel.getT());
                // The row has expired once server time passes send time plus duration. With
                // send_time 100 and duration 60, server time 161 clears the banner, while 160
                // still pins the row.
                if (nowServerTime > (sendTime + effectiveDuration)) {
                    showBanner(null, -1L);
                    getData();
                    return;
                }
                // Builds a list bean from the row so the banner, the list and the countdown all
                // use one item type.
                currentBean = new HnBroadCastListModel.DBean.ListBean();
                currentBean.setCoin(currentModel.getD().getRow().getCoin());//需要播报的币
                currentBean.setUser_id(currentModel.getD().getRow().getUser_id());//发送者ID
                currentBean.setUser_gender(currentModel.getD().getRow().getUser_gender());//发送者性别
                currentBean.setUser_number(currentModel.getD().getRow().getUser_gender());//发送者靓号
                currentBean.setUser_nickname(currentModel.getD().getRow().getUser_nickname());//发送者昵称
                currentBean.setUser_avatar(currentModel.getD().getRow().getUser_avatar());//发送者头像
                currentBean.setRoom_id(currentModel.getD().getRow().getRoom_id());//房间id， 0是直接点击头像， 有房间就是点击进入房间的
                currentBean.setId(currentModel.getD().getRow().getId());//唯一ID
                currentBean.setContent(currentModel.getD().getRow().getContent());//提示文字
                // Converts seconds to the delay in milliseconds. For example, remove_time 1030 at
                // server time 1000 gives 30000 ms. A remove_time already past gives a negative
                // delay, which Handler treats as zero, so the countdown fires at once.
                long effectiveRemoveDuration = (Long.parseLong(currentModel.getD().getRow().getRemove_time()) - nowServerTime) * 1000;
                // The banner is set before the list is requested, so removeDuplicate already sees
                // this id when the list arrives.
                showBanner(currentBean, effectiveRemoveDuration);
                getData();
            } catch (Exception e) {
                showBanner(null, -1L);
                getData();
            }
        }
    }

    /**
     * Works like requestSuccess. A failed list request undoes the page step; a failed
     * current-broadcast request clears the banner and still loads the list.
     */
    @Override
    public void requestFail(String flag, int code, String msg) {
        if (mActivity == null || mActivity.isFinishing() || biz == null) {
            return;
        }
        mActivity.done();
        if ("BroadCastList".equals(flag)) {
            refreshFinish();
            // The page was raised before the load-more request; stepping it back makes the next
            // attempt ask for the same page again.
            if (page > 1) page--;
            // Ends this load-more round so that scrolling can trigger it again.
            enableLoadMore(true);
            if (emptyView != null && loading != null) {
                AppUtils.showLoadingState(loading, adapter.getData().size(), adapter, emptyView);
            }
        } else if ("BroadCastCurrent".equals(flag)) {
            showBanner(null, -1L);
            getData();
        }
        // A server message is shown as a toast for both request kinds.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(msg);
        }
    }

    /**
     * Handles broadcasts pushed while the screen is open; other event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusData(EventBusBean eventBusModel) throws JSONException {
        if (eventBusModel == null) {
            return;
        }
        if ("all_platform_broadcast".equals(eventBusModel.getType())) {
            if (gson == null) {
                gson = GsonFactory.getSingletonGson();
            }
            // Expects a JSON payload with a "data" object for the broadcast and a "time" string
            // for the server time. A payload without these throws JSONException out of this
            // method.
            JSONObject jsonObject = new JSONObject(eventBusModel.getObj().toString());
            HnBroadCastModel hnBroadCastModel = gson.fromJson(jsonObject.getJSONObject("data").toString(), HnBroadCastModel.class);
            if (hnBroadCastModel == null) {
                return;
            }
            // The entry being replaced moves to the top of the list first, unless isNotInList
            // reports it is already there.
            if (currentBean != null) {
                if (isNotInList()) {
                    adapter.addData(0, currentBean);
                    enableLoadMore(true);
                    if (recyclerView != null) {
                        recyclerView.smoothScrollToPosition(0);
                    }
                }
            }
            // The pushed broadcast becomes the new pinned entry, and showBanner below restarts the
            // countdown from its remove_time.
            currentBean = new HnBroadCastListModel.DBean.ListBean();
            currentBean.setContent(hnBroadCastModel.getContent());
            currentBean.setId(hnBroadCastModel.getId());
            currentBean.setRoom_id(hnBroadCastModel.getRoom_id());
            currentBean.setUser_avatar(hnBroadCastModel.getUser_avatar());
            currentBean.setUser_nickname(hnBroadCastModel.getUser_nickname());
            currentBean.setUser_number(hnBroadCastModel.getUser_number());
            currentBean.setUser_gender(hnBroadCastModel.getUser_gender());
            currentBean.setUser_id(hnBroadCastModel.getUser_id());
            currentBean.setCoin(hnBroadCastModel.getCoin());
            long nowServerTime = Long.parseLong(jsonObject.getString("time"));
            // Uses the same seconds-to-milliseconds conversion as the loaded current row.
            long effectiveRemoveDuration = (Long.parseLong(hnBroadCastModel.getRemove_time()) - nowServerTime) * 1000;
            showBanner(currentBean, effectiveRemoveDuration);
        }
    }

    //更新加载更多的状态
    public final void enableLoadMore(final boolean enable) {
        // true finishes the current load-more round so more pages can load; false ends paging and
        // hides the footer.
        if (adapter != null) {
            if (enable) {
                adapter.getLoadMoreModule().loadMoreComplete();
            } else {
                adapter.getLoadMoreModule().loadMoreEnd(true);
            }
        }
    }

    //移除重复数据
    public final synchronized int removeDuplicate(List<HnBroadCastListModel.DBean.ListBean> listBeans) {
        // Scans from the end and returns at the first id equal to the pinned one, so at most one
        // entry is removed and the result is 1 or 0. Any exception is swallowed and gives 0.
        try {
            //先删除已有的重复的数据
            if (listBeans != null && listBeans.size() > 0 && currentBean != null) {
                for (int i = listBeans.size() - 1; i >= 0; i--) {
                    if (!TextUtils.isEmpty(currentBean.getId()) && currentBean.getId().equals(listBeans.get(i).getId())) {
                        listBeans.remove(i);
                        return 1;
                    }
                }
            }
        } catch (Exception e) {

        }
        return 0;
    }

    /**
     * Carries the banner countdown. showBanner clears the queue before posting, so only one
     * countdown is pending at a time.
     */
    public BroadcastHandler handler = new BroadcastHandler(this);

    /**
     * The class is static and holds the fragment through a WeakReference, so queued messages do
     * not keep the fragment object reachable.
     */
    public static class BroadcastHandler extends Handler {
        public WeakReference<HnAllServerBroadcastFragment> fragmentRef;

        public BroadcastHandler(HnAllServerBroadcastFragment fragment) {
            fragmentRef = new WeakReference<HnAllServerBroadcastFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 16 is the countdown message posted by showBanner.
            if (msg.what == 16) {
                HnAllServerBroadcastFragment fragment = fragmentRef.get();
                if (fragment.getAdapter() != null) {
                    if (fragment.getCurrentBean() != null) {
                        // When the countdown ends, the pinned entry is inserted at position 0
                        // unless isNotInList finds it already there.
                        if (fragment.isNotInList()) {
                            fragment.getAdapter().addData(0, fragment.getCurrentBean());
                            if (fragment.recyclerView != null) {
                                fragment.recyclerView.smoothScrollToPosition(0);
                            }
                            fragment.enableLoadMore(true);
                        }
                    } else {
                        // With no pinned entry, the list is reloaded from page 1 instead.
                        fragment.setPage(1);
                        fragment.getData();
                    }
                    // Resets the banner to the placeholder, which also sets currentBean to null.
                    fragment.showBanner(null, -1L);
                }
            }
        }
    }

    private BroadCastAdapter getAdapter() {
        return adapter;
    }

    private int setPage(int page) {
        this.page = page;
        return this.page;
    }

    /**
     * Requests the list at the current page with the given id as key; load-more passes the id of
     * the last item.
     */
    public final void loadListByKey(String key) {
        if (biz != null) {
            biz.loadBroadCastList(page, key);
        }
    }

    private HnBroadCastListModel.DBean.ListBean getCurrentBean() {
        return currentBean;
    }

    private void reloadData() {
        getData();
    }

    private void setLoadMoreState(boolean b) {
        enableLoadMore(b);
    }

    //设置是否是一条新的全服广播
    private boolean isNewBroadcast() {
        return isNotInList();
    }

    /**
     * Returns true when there is nothing to compare: no adapter, an empty list, no pinned entry or
     * an empty id. Otherwise the pinned id is compared with the item ids from the top of the list
     * down, stopping at the first match.
     */
    public final boolean isNotInList() {
        boolean isExsit = false;
        if (adapter == null || adapter.getData().size() <= 0 || currentBean == null || TextUtils.isEmpty(currentBean.getId())) {
            return true;
        }

        //判断是否存在列表中
        for (int i = 0; i < adapter.getData().size() - 1; i++) {
            HnBroadCastListModel.DBean.ListBean itemBean = adapter.getData().get(i);
            if (itemBean != null && currentBean.getId().equals(itemBean.getId())) {
                isExsit = true;
                break;
            }
        }

        return !isExsit;
    }

    /**
     * Passing null clears the banner and sets currentBean to null. A non-null model is shown only
     * while currentBean is set; otherwise the placeholder appears. The delay is in milliseconds.
     */
    public final void showBanner(HnBroadCastListModel.DBean.ListBean hnBroadCastModel, long effectiveRemoveDuration) {
        if (mActivity == null || mActivity.isFinishing() || clRoot == null || ivHeader == null) {
            return;
        }

        // Cancels any earlier countdown, so replacing or clearing the banner never lets an old
        // timer fire.
        handler.removeCallbacksAndMessages(null);
        if (hnBroadCastModel != null && currentBean != null) {
            //头像
            FrescoLoader.loadBlurImage(ivHeader, hnBroadCastModel.getUser_avatar());
            //昵称
            tvName.setText(hnBroadCastModel.getUser_nickname() + "");
            //币
            tvCoin.setCompoundDrawablePadding(DensityUtils.dp2px(mActivity, 2));
            tvCoin.setText(hnBroadCastModel.getCoin() + "");
            //内容
            tvHint.setText(hnBroadCastModel.getContent() + "");
            //倒计时
            handler.sendEmptyMessageDelayed(16, effectiveRemoveDuration);
            Logger.d("", "全服广播 ---> 开始置顶 duration：" + effectiveRemoveDuration / 1000 + "s");
        } else {
            // With currentBean cleared, the next list response keeps every item and a header click
            // does nothing.
            currentBean = null;
            //头像
            FrescoLoader.loadResourceImage(ivHeader, R.drawable.icon_def_head_max);
            //昵称
            tvName.setText("虚位以待");
            //币
            tvCoin.setCompoundDrawablePadding(DensityUtils.dp2px(mActivity, 10));
            tvCoin.setText("0");
            //内容
            tvHint.setText("当前的全服广播没有人哦～");
            Logger.d("", "全服广播 ---> 清空置顶");
        }
    }
}
