/*
 * Shows a paged list of one user's rooms, loaded through HnHomeBiz and drawn by
 * UserHomeRoomAdapter. initView must run first: it creates the biz object, registers this fragment
 * as its RequestCallback, reads the user id from the "id" argument, then builds the adapter and
 * its listeners. fetchData asks for the current page, and replies come back through requestSuccess
 * or requestFail, which only react to the "HomeRoomList" command. Those replies replace or extend
 * the shared rooms list, end the refresh, update the load-more state and attach the empty view
 * when nothing is listed. On the user's own page, a long press on an admin-flagged room can send a
 * direct setAdmin POST with remove_flg "Y" and drop that row.
 */
package com.bellenor.live.ui.userhome.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.hn.library.config.NetConstant;
import com.hn.library.control.HnUserControl;
import com.hn.library.dialog.CommDialog;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.okgocallback.HnHashMap;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrFrameLayout;
import com.lzy.okgo.OkGo;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.HnHomeCateRoomModel;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnHomeBiz;
import com.bellenor.live.room.TtRoomConstans;
import com.bellenor.live.room.activity.HnRoomEnterActivity;
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity;

import app.base.BaseCommunityItem;
import app.loadmore.DefaultLoadMoreView;
import app.tracking.PageIds;
import app.util.AppUtils;
import app.util.ToastUtils;

import com.hn.library.base.RequestCallback;

import adapter2.UserHomeRoomAdapter;

import java.util.ArrayList;
import java.util.List;

public class HnUserHomeRoomFragment extends BaseCommunityItem
        implements RequestCallback {
    @BindView(R.id.recyclerview)
    public RecyclerView mRecycler;
    @BindView(R.id.ptr_refresh)
    public PtrClassicFrameLayout mRefresh;
    @BindView(R.id.loading)
    public HnLoadingLayout mLoading;
    public UserHomeRoomAdapter roomAdapter;
    /**
     * One-based number of the page last requested: refresh resets it to 1, load-more raises it,
     * and requestFail lowers it again.
     */
    public int page = 1;
    public HnHomeBiz homeBiz;
    /**
     * Passed to the adapter at construction; each change here is followed by notifyDataSetChanged
     * so the list stays in step.
     */
    public List<HnHomeCateRoomModel.DBean.ListBean> rooms = new ArrayList<HnHomeCateRoomModel.DBean.ListBean>();
    /**
     * Inflated once in initAdapter and handed to the adapter by showEmptyView whenever rooms is
     * empty.
     */
    public View emptyView;
    /**
     * Whose rooms are listed; also passed on when entering a room and as to_user_id in
     * setRoomAdmin.
     */
    public String userId;

    @Override
    public int getContentViewId() {
        return R.layout.common_layout;
    }

    @Override
    public void requesting() {

    }

    @Override
    public void fetchData() {
        // The page number decides how requestSuccess merges the reply: page 1 replaces rooms and
        // later pages append.
        homeBiz.fetchRoomList("user", "-1", userId, null, page);
    }

    @Override
    public void gotoTop() {
        super.gotoTop();
        // Scrolls only while the views are bound and at least one room is listed.
        if (mRecycler != null) {
            if (rooms != null && rooms.size() > 0) {
                mRecycler.scrollToPosition(0);
            }
        }
    }

    public final void initAdapter() {
        // The page-level loading layout shows its loading state until the first reply arrives and
        // showEmptyView switches it to Success.
        setLoadViewState(HnLoadingLayout.Loading, mLoading);
        mLoading.setOnReloadListener(new HnLoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                // 数据为空-- 重新加载
                fetchData();
            }
        });
        mRecycler.setLayoutManager(new HnLinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        roomAdapter = new UserHomeRoomAdapter(false, rooms);
        mRecycler.setHasFixedSize(true);
        // Inflated with the recycler's parent for layout params but not attached, so it only
        // appears once the adapter takes it as its empty view.
        emptyView = LayoutInflater.from(mActivity).inflate(R.layout.empty_data_layout, (ViewGroup) mRecycler.getParent(), false);
        // This local shadows the field: it is the loading layout inside the empty view, fixed in
        // Empty status with a "no data" text.
        HnLoadingLayout mLoading = emptyView.findViewById(R.id.mLoading);
        mLoading.setEmptyText(AppUtils.getStringById(R.string.now_no_data));
        mLoading.setStatus(HnLoadingLayout.Empty);
        mRecycler.setAdapter(roomAdapter);
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        homeBiz = new HnHomeBiz(mActivity);
        homeBiz.setListener(this);
        // Precondition: the fragment was created with arguments, otherwise getArguments() is null
        // and this line throws.
        userId = getArguments().getString("id");
        // initAdapter must come first, because initListeners uses roomAdapter.
        initAdapter();
        initListeners();

    }

    @Override
    public View getScrollableView() {
        return mRecycler;
    }

    @Override
    public void refresh() {
        // Going back to page 1 makes requestSuccess clear rooms before adding the new reply.
        page = 1;
        fetchData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void notifyParentActivity() {
        if (mActivity == null) {
            return;
        }
        // Only a host of type HnUserHomeActivity is told that data was refreshed; any other host
        // is skipped.
        if (getActivity() instanceof HnUserHomeActivity) {
            ((HnUserHomeActivity) getActivity()).onDataRefreshed();
        }
    }

    public void refreshFinish() {
        if (mRefresh != null) {
            mRefresh.refreshComplete();
        }
    }

    @Override
    public void requestFail(String cmd, int id, String errorMsg) {
        // Replies that arrive after the activity is gone, or before initView created homeBiz, are
        // ignored.
        if (mActivity == null || homeBiz == null) return;
        if ("HomeRoomList".equals(cmd)) {
            refreshFinish();
            notifyParentActivity();
            showEmptyView();
            // Passes the page, a page size of 20 and the number of rooms held, so AppUtils can set
            // the adapter's load-more state.
            AppUtils.updateLoadMore(roomAdapter, page, 20, rooms.size());//失败
            // Stepping back lets the next load-more retry the same page: if page 3 fails it
            // becomes 2, and the next onLoadMore asks for 3 again. Page 1 stays at 1.
            if (page > 1) {
                page -= 1;
            }
        }

    }

    @Override
    public void requestSuccess(String cmd, String msg, Object info) {
        if (mActivity == null || homeBiz == null) return;
        if ("HomeRoomList".equals(cmd)) {
            refreshFinish();
            notifyParentActivity();
            HnHomeCateRoomModel bean = (HnHomeCateRoomModel) info;
            // Rooms are only changed when the reply carries a list; otherwise the current rows
            // stay and just the empty check runs.
            if (bean != null && bean.getD() != null && bean.getD().getList() != null) {
                // Page 1 replaces the list and later pages append to it: after a first page of 20,
                // a second page of 20 brings the total to 40.
                if (page == 1) {
                    rooms.clear();
                }
                rooms.addAll(bean.getD().getList());
                roomAdapter.notifyDataSetChanged();
                showEmptyView();
            } else {
                showEmptyView();
            }
            AppUtils.updateLoadMore(roomAdapter, page, 20, rooms.size());//成功
        }
    }

    public final void initListeners() {
        mRefresh.setMode(PtrFrameLayout.Mode.NONE);
        roomAdapter.getLoadMoreModule().setLoadMoreView(new DefaultLoadMoreView());
        // With the library's load-more module, loading starts when the user scrolls within 6 items
        // of the end.
        roomAdapter.getLoadMoreModule().setPreLoadNumber(6);
        roomAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before fetching; requestFail steps it back if the request fails.
                page += 1;
                fetchData();
            }
        });

        roomAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@org.jetbrains.annotations.NotNull BaseQuickAdapter<?, ?> adapter, @org.jetbrains.annotations.NotNull View view, int position) {
                // A stale position after the list has shrunk is ignored, so rooms.get cannot go
                // out of range.
                if (position >= rooms.size()) {
                    return;
                }
                if (view.getId() == R.id.mRlClick) {
                    HnHomeCateRoomModel.DBean.ListBean entity = rooms.get(position);
                    // Live rooms are entered directly with the auth argument false. Other rooms
                    // need open flag "Y" unless the room's owner is the current user, and their
                    // auth argument comes from room_auth_flg.
                    if ("live".equals(entity.getRoom_category())) {
                        HnRoomEnterActivity.actionStart(mActivity, PageIds.accessor.getPersonalPageEnterRoom(), entity.getRoom_id(),
                                false, entity.getRoom_user_id(), userId);
                    } else {
                        if (!"Y".equals(entity.getRoom_open_flg()) && !HnUserControl.getInstance().isSelf(entity.getRoom_user_id())) {
                            mActivity.setTipDialog(AppUtils.getStringById(R.string.room_is_close),2);
                            return;
                        }
                        HnRoomEnterActivity.actionStart(mActivity, PageIds.accessor.getPersonalPageEnterRoom(), entity.getRoom_id(), "Y".equals(entity.getRoom_auth_flg()), entity.getRoom_user_id(), userId);
                    }
                }
            }
        });

        roomAdapter.setOnItemChildLongClickListener(new OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(@org.jetbrains.annotations.NotNull BaseQuickAdapter adapter, @org.jetbrains.annotations.NotNull View view, int position) {
                if (position >= rooms.size()) {
                    // Returns true even when nothing is done, so the long press is always
                    // consumed.
                    return true;
                }
                if (view.getId() == R.id.mRlClick) {
                    // The prompt only appears when the row's user_role_flg counts as admin and the
                    // page being viewed belongs to the current user.
                    if (TtRoomConstans.userIsAdmin(rooms.get(position).getUser_role_flg())
                            && HnUserControl.getInstance().isSelf(userId)) {
                        CommDialog.create(getActivity()).showDoubleButtons(new CommDialog.ButtonClickListener() {
                            @Override
                            public void rightClick() {
                                // Checked again because the list may have changed while the dialog
                                // was open.
                                if (position >= rooms.size()) {
                                    return;
                                }
                                // Sends the viewed user's id (the current user here) with
                                // remove_flg "Y"; on success the row at this position is removed.
                                setRoomAdmin(rooms.get(position).getRoom_id(), userId, "Y", position);
                            }

                            @Override
                            public void leftClick() {

                            }
                        }).setMessage("是否取消房间的管理").showIfNotShowing();
                    }
                }
                return true;
            }
        });
    }

    public synchronized void showEmptyView() {//判断是否显示空数据
        // The page-level layout is marked Success first, whether or not the list turns out to be
        // empty.
        setLoadViewState(HnLoadingLayout.Success, mLoading);
        // Android throws if a view that already has a parent is added again, so the empty view is
        // detached before the adapter takes it.
        if ((rooms == null || rooms.size() < 1) && roomAdapter != null && emptyView != null) {
            if ((ViewGroup) emptyView.getParent() != null) {
                ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            }
            roomAdapter.setEmptyView(emptyView);
        }
        setNetwork(mLoading);
    }

    /**
     * 设置管理员
     */
    public void setRoomAdmin(String roomId, String userId, String remove_flg, final int pos) {
        HnHashMap params = new HnHashMap();
        params.put("room_id", roomId);
        params.put("to_user_id", userId);
        params.put("remove_flg", remove_flg);

        // Multipart POST to the room admin endpoint. Its callbacks do nothing once the fragment is
        // detached from its activity.
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/live/room/setAdmin"))
                .params(params)
                .isMultipart(true)
                .execute(new JsonCallback<BaseResponseModel>() {
            @Override
            public void onRequestFailure(int errId, String errorMsg) {
                if (getActivity() == null) {
                    return;
                }
                ToastUtils.showToastText(errorMsg);
            }

            @Override
            public void onRequestSuccess(BaseResponseModel bean, String msg) {
                if (getActivity() == null) {
                    return;
                }
                ToastUtils.showToastResource(R.string.have_remove);
                // The index was captured at long-press time, so it is checked against the current
                // size before removing.
                if (pos >= rooms.size()) {
                    return;
                }
                rooms.remove(pos);
                if (roomAdapter != null) {
                    roomAdapter.notifyDataSetChanged();
                }
            }
        });
    }

}
