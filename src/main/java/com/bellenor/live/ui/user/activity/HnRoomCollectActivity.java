/*
 * Shows the signed-in user's collected rooms as a paged list with pull-to-refresh and load-more.
 * Pull, reload and load-more all set mPage and call getInitData, which asks HnHomeBiz for the
 * "collect" list. The answer comes back through requestSuccess or requestFail, tagged
 * "HomeRoomList", where page 1 replaces mRooms and later pages append. Row clicks either remove a
 * room through HnUserControl or enter it, and collectRoom keeps mRooms in step with
 * "Collect_Room_State" events from EventBus. Each change to the shared mRooms list is followed by
 * a notify call on the adapter.
 */
package com.bellenor.live.ui.user.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.loadmore.DefaultLoadMoreView;
import app.tracking.PageIds;
import app.tracking.PageTracker;

import app.refresh.RefreshHandler;

import com.hn.library.base.BaseActivity;
import com.hn.library.control.HnUserControl;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrFrameLayout;
import com.seldarel.event.EventBusBean;
import com.seldarel.model.HnHomeCateRoomModel;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnHomeBiz;
import com.bellenor.live.room.activity.HnRoomEnterActivity;
import com.bellenor.live.room.model.TtEnterRoomMessageModel;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import com.hn.library.base.RequestCallback;

import adapter2.UserHomeRoomAdapter;

import app.util.AppUtils;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 房间收藏界面
 */
public class HnRoomCollectActivity extends BaseActivity implements RequestCallback {
    @BindView(R.id.recyclerview)
    public RecyclerView mRecycler;
    @BindView(R.id.ptr_refresh)
    public PtrClassicFrameLayout mRefresh;
    @BindView(R.id.loading)
    public HnLoadingLayout mLoadLayout;

    /**
     * Backing list handed to the adapter in initListener; it is changed in place and never
     * replaced, so the adapter sees each change once notified.
     */
    public List<HnHomeCateRoomModel.DBean.ListBean> mRooms = new ArrayList<>();

    public HnHomeBiz mBiz;

    /**
     * One-based page index sent with each fetch; refresh and reload set it to 1, load-more raises
     * it, and a failed later page lowers it again.
     */
    public int mPage = 1;

    public UserHomeRoomAdapter mAdapter;
    public View mEmptyView;

    @Override
    public int getContentViewId() {
        return R.layout.common_layout;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        // EventBus rejects a second register of the same subscriber, so the check keeps this from
        // throwing; onDestroy undoes the registration.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        setTitle(R.string.my_collect);
        setShowBack(true);
        mBiz = new HnHomeBiz(this);
        mBiz.setListener(this);
        initListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // random is renewed in onResume, so each leave report carries the same value as the enter
        // report of the same visit.
        PageTracker.INSTANCE.reportLeave(PageIds.accessor.getMineCollection(),random);
    }

    @Override
    public void onResume() {
        super.onResume();
        random = PageTracker.INSTANCE.shortTimestamp();
        PageTracker.INSTANCE.reportEnter(PageIds.accessor.getMineCollection(),random);
    }

    /**
     * 初始化适配
     */
    public final void initListener() {
        // The frame handles only pull-down refresh; further pages come from the adapter's
        // load-more module below.
        mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
        mRefresh.setKeepHeaderWhenRefresh(true);
        setLoadViewState(HnLoadingLayout.Loading, mLoadLayout);
        mLoadLayout.setOnReloadListener(new HnLoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mPage = 1;
                getInitData();
            }
        });
        mRecycler.setLayoutManager(new HnLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mAdapter = new UserHomeRoomAdapter(true, mRooms);
        // Inflated against the recycler's parent for layout params but not attached; showEmptyView
        // gives it to the adapter when the list is empty.
        mEmptyView = LayoutInflater.from(this).inflate(R.layout.empty_data_layout, (ViewGroup) mRecycler.getParent(), false);
        ((HnLoadingLayout) mEmptyView.findViewById(R.id.mLoading)).setEmptyText(AppUtils.getStringById(R.string.now_no_data));
        ((HnLoadingLayout) mEmptyView.findViewById(R.id.mLoading)).setStatus(HnLoadingLayout.Empty);
        mRecycler.setAdapter(mAdapter);
        mAdapter.getLoadMoreModule().setLoadMoreView(new DefaultLoadMoreView());
        mAdapter.getLoadMoreModule().setPreLoadNumber(6);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPage++;
                getInitData();
            }
        });
        mRefresh.setPtrHandler(new RefreshHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPage = 1;
                getInitData();
            }
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Guards against a stale position after mRooms shrank, for example through a collect
            // event handled after the row was drawn.
            if (position >= mRooms.size()) return;
            int id = view.getId();
            if (id != R.id.mRlClick) {
                if (id == R.id.mTvDelete) {
                    // Calls setRoomCollect with "Y" and the row's room id; the row is removed
                    // locally only on success, and onError only shows the message.
                    HnUserControl.getInstance().setRoomCollect("Y", mRooms.get(position).getRoom_id(), new HnUserControl.UserOperationListener() {
                        @Override
                        public void onError(int errno, String msg) {
                            ToastUtils.showToastText(msg);
                        }

                        @Override
                        public void onSuccess(String from, String d, Object data) {
                            if (isFinishing()) return;
                            // position was captured at click time, so if the list shrank meanwhile
                            // the removal is skipped instead of throwing
                            // IndexOutOfBoundsException.
                            if (position >= mRooms.size()) return;
                            mRooms.remove(position);
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                }
                return;
            }
            // A room whose open flag is not "Y" can still be entered by its own owner; anyone else
            // gets the closed-room tip.
            if (!"Y".equals(mRooms.get(position).getRoom_open_flg()) && !HnUserControl.getInstance().isSelf(mRooms.get(position).getRoom_user_id())) {
                setTipDialog(AppUtils.getStringById(R.string.room_is_close), 2);
                return;
            }
            HnRoomEnterActivity.luncher(this, mRooms.get(position).getRoom_id(), "Y".equals(mRooms.get(position).getRoom_auth_flg()), mRooms.get(position).getRoom_user_id(), null);
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void collectRoom(EventBusBean messageEvent) {
        if ("Collect_Room_State".equals(messageEvent.getType())) {
            TtEnterRoomMessageModel.DBean roomInfo = (TtEnterRoomMessageModel.DBean) messageEvent.getObj();
            if (messageEvent.getPos() == 0) {//取消收藏
                // Scans from the end and stops at the first match, so at most one entry is
                // removed; an id not in the list leaves it unchanged.
                for (int i = mRooms.size() - 1; i >= 0; i--) {
                    if (roomInfo.getRoom_id().equals(mRooms.get(i).getRoom_id())) {
                        mRooms.remove(i);
                        break;
                    }
                }
            } else {//收藏
                // The auth and open flags are fixed to "N" and "Y", so the new row passes the open
                // check in the click handler and enters as not authorised.
                HnHomeCateRoomModel.DBean.ListBean room = new HnHomeCateRoomModel.DBean.ListBean();
                room.setRoom_id(roomInfo.getRoom_id());
                room.setRoom_number(roomInfo.getRoom_number());
                room.setRoom_name(roomInfo.getRoom_name());
                room.setRoom_cover(roomInfo.getRoom_cover());
                room.setRoom_auth_flg("N");
                room.setRoom_open_flg("Y");
                room.setUser_role_flg(roomInfo.getUser_role_flg());
                room.setRoom_user_id(roomInfo.getRoom_owner_info().getUser_id());
                mRooms.add(room);
            }
            // mAdapter stays null until initListener runs, which comes after registration in
            // onCreateNew.
            if (mAdapter != null)
                mAdapter.notifyDataSetChanged();
            showEmptyView();
        }
    }

    @Override
    synchronized public void getInitData() {
        mBiz.fetchRoomList("collect", "-1", null, null, mPage);
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestFail(String from, int errno, String msg) {
        if (isFinishing() || mBiz == null) return;
        if ("HomeRoomList".equals(from)) {
            refreshFinish();
            showEmptyView();
            AppUtils.updateLoadMore(mAdapter, mPage, 20, mRooms.size());
            // Undoes the load-more increment so the next scroll retries the same page: a failed
            // page 3 leaves mPage at 2, and the next load-more asks for 3 again. Page 1 is never
            // lowered.
            if (mPage > 1) mPage--;
        }
    }

    @Override
    public void requestSuccess(String from, String d, Object data) {
        if (isFinishing() || mBiz == null) return;
        if ("HomeRoomList".equals(from)) {
            refreshFinish();
            HnHomeCateRoomModel model = (HnHomeCateRoomModel) data;
            // A response without a list leaves mRooms as it was and only updates the empty state.
            if (model != null && model.getD() != null && model.getD().getList() != null) {
                if (mPage == 1)
                    mRooms.clear();
                mRooms.addAll(model.getD().getList());
                mAdapter.notifyDataSetChanged();
                showEmptyView();
            } else {
                showEmptyView();
            }
            // Runs on both success and failure with the current page, 20 and the row count, so the
            // load-more footer is updated either way.
            AppUtils.updateLoadMore(mAdapter, mPage, 20, mRooms.size());
        }
    }

    public synchronized void showEmptyView() {
        setLoadViewState(HnLoadingLayout.Success, mLoadLayout);
        if ((mRooms == null || mRooms.size() < 1) && mAdapter != null) {
            if (mEmptyView != null) {
                // A View can have only one parent, so the empty view is detached from any earlier
                // parent before the adapter adds it again.
                if (mEmptyView.getParent() != null) {
                    ((ViewGroup) mEmptyView.getParent()).removeView(mEmptyView);
                }
                mAdapter.setEmptyView(mEmptyView);
            }
        }
        setNetwork(mLoadLayout);
    }

    /**
     * 停止刷新
     */
    public void refreshFinish() {
        if (mRefresh != null) {
            mRefresh.refreshComplete();
        }
    }
}
