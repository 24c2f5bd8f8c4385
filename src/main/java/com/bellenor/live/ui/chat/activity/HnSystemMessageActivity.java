/*
 * Shows a paged list of system messages, or of notices when opened with the isSystemNotice extra,
 * fetched through HnMessageBiz and drawn by HnSystemMessageAdapter. initListener wires
 * pull-to-refresh and the reload button to page 1 and the adapter's load-more to the next page;
 * each path calls getInitData, and replies come back through requestSuccess or requestFail, which
 * replace or extend messageList and settle the empty view. Row taps route by message type to other
 * screens, while invite buttons go through messageBiz and are answered under their own request
 * tags. Live EventBus events are handled between registration in onCreateNew and unregistration in
 * onDestroy.
 */
package com.bellenor.live.ui.chat.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hn.library.base.BaseActivity;
import com.hn.library.control.HnUserControl;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrFrameLayout;
import com.seldarel.bean.HnImMessageBean;
import com.seldarel.bean.HnTiantongNoticeBean;
import com.seldarel.event.EventBusBean;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.HnMusicLeaderDetailModel;
import com.seldarel.model.HnSystemMessageModel;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnMessageBiz;
import com.bellenor.live.newcore.ui.startlive.StartLiveActivity;
import com.bellenor.live.newcore.ui.startlive.StartLiveViewModel;
import com.bellenor.live.room.activity.HnRoomEnterActivity;
import com.bellenor.live.ui.account.history.AccountHistoryMviActivity;
import com.bellenor.live.ui.account.history.AccountHistoryType;
import com.bellenor.live.ui.account.recharge.RechargeMviActivity;
import com.bellenor.live.ui.chat.adapter.HnSystemMessageAdapter;
import com.bellenor.live.ui.guild.activity.HnGuildMessageActivity;
import com.bellenor.live.ui.mall.activity.HnMySyviNexNewActivity;
import com.bellenor.live.ui.user.activity.HnUploadMineAlbumActivity;
import com.bellenor.live.ui.web.HnWebActivity;

import app.session.WebUrls;
import com.hn.library.device.AppContextHolder;
import app.loadmore.DefaultLoadMoreView;
import app.refresh.RefreshHandler;
import com.hn.library.base.RequestCallback;
import app.tracking.PageIds;
import app.tracking.PageTracker;
import app.util.AppUtils;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 系统消息
 */

public class HnSystemMessageActivity extends BaseActivity implements RequestCallback {

    /** The visit id that pairs this page's enter and leave reports. */
    public String random;

    /**
     * Shared backing list: the adapter is built on this same instance, so every change here must
     * be followed by a notify call on the adapter.
     */
    public List<HnSystemMessageModel.DBean.ListBean> messageList = new ArrayList<>();
    public HnSystemMessageAdapter adapter;
    public HnMessageBiz messageBiz;
    /**
     * One-based page of the last request; the refresh and reload paths reset it to 1, load-more
     * increments it and a failed load-more steps it back.
     */
    public int pageIndex = 1;
    /**
     * Inflated once in initListener and handed to the adapter only when messageList is empty.
     */
    public View emptyView;
    /**
     * Set from the isSystemNotice extra; when true the title changes and live event handling and
     * page tracking are skipped, while the list request uses the same pageIndex call.
     */
    public boolean isNotice = false;

    /**
     * @param isNotice 是否为公告消息
     */
    public static void start(Activity activity, boolean isNotice) {
        // The flag travels under the key isSystemNotice, which onCreateNew reads back with false
        // as the default.
        activity.startActivity(new Intent(activity, HnSystemMessageActivity.class)
                .putExtra("isSystemNotice", isNotice));
    }

    @BindView(R.id.recyclerview)
    public RecyclerView mRecycler;

    @BindView(R.id.ptr_refresh)
    public PtrClassicFrameLayout mRefresh;

    @BindView(R.id.loading)
    public HnLoadingLayout mLoadLayout;

    @Override
    public int getContentViewId() {
        return R.layout.common_layout;
    }

    private void reloadFirstPage(View view) {
        pageIndex = 1;
        getInitData();
    }

    private void loadNextPage() {
        pageIndex++;
        getInitData();
    }

    @Override
    public void getInitData() {
        messageBiz.requestSystemMessage(pageIndex);
    }

    /**
     * Maps the tapped row's type to a destination; empty or unlisted types do nothing, and a
     * position past the list end is ignored.
     */
    private void handleItemClick(com.chad.library.adapter.base.BaseQuickAdapter baseAdapter, View view, int position) {
        if (position >= messageList.size())
            return;
        if (!TextUtils.isEmpty(messageList.get(position).getType())) {
            switch (messageList.get(position).getType()) {
                case "recharge":
                    RechargeMviActivity.launch(this);
                    break;
                case "withdraw":
                case "withdraw_fail":
                    AccountHistoryMviActivity.start(this, AccountHistoryType.WITHDRAW);
                    break;
                case "music_game":
                    // Only fires a request; its reply arrives under the MessageMusicLeaderDetail
                    // tag in requestSuccess.
                    messageBiz.getMusicLeaderDetail(messageList.get(position).getTarget_url());
                    break;
                case "apply_for_join_organization":
                    // 点击之后需要跳转到跟多通知页面
                    HnGuildMessageActivity.Companion.start(this);
                    break;
                case "general":
                    if (!TextUtils.isEmpty(messageList.get(position).getTarget_url())) {
                        HnWebActivity.start(this, AppUtils.getStringById(io.agora.rtc.R.string.app_name), messageList.get(position)
                                .getTarget_url(), "Other");
                    }
                    break;
                case "room_number":
                    // The room is entered with target_url as its argument, so an empty value stops
                    // here.
                    if (TextUtils.isEmpty(messageList.get(position).getTarget_url()))
                        return;
                    HnRoomEnterActivity.luncher(this, messageList.get(position).getTarget_url(), false, "", "");
                    break;
                case "image_check":
                    openActivity(HnUploadMineAlbumActivity.class);
                    break;
                case "mydress":
                    HnMySyviNexNewActivity.Companion.start(this, false);
                    break;
                case "certification_anchor":
                    // For this type target_url holds a flag: exactly "Y" opens the personal
                    // start-live screen, anything else, null included, opens the anchor
                    // application page with the current user id appended to the base URL.
                    if ("Y".equals(messageList.get(position).getTarget_url())) {
                        StartLiveActivity.start(this, StartLiveViewModel.StartLiveMode.Personal);
                    } else {
                        String url = WebUrls.applyForAnchorUrl + HnUserControl.getInstance().getUserId();
                        HnWebActivity.start(this, AppUtils.getStringById(R.string.live_host_certification_apply),
                                url, "certification");
                    }
                    break;
            }
        }
    }

    public final void initListener() {
        mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
        // The page starts in the Loading state; showEmptyView switches it to Success once a reply
        // arrives.
        setLoadViewState(HnLoadingLayout.Loading, mLoadLayout);
        mLoadLayout.setOnReloadListener(im -> {
            reloadFirstPage(im);
        });
        mRecycler.setLayoutManager(new HnLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new HnSystemMessageAdapter(messageList, this);
        mRecycler.setHasFixedSize(true);
        // Inflated against the recycler's parent only for layout params, with attachToRoot false,
        // so showEmptyView can attach it later through the adapter.
        View emptyFullview = LayoutInflater.from(this)
                .inflate(R.layout.empty_data_layout, (ViewGroup) mRecycler.getParent(), false);
        emptyView = emptyFullview;
        HnLoadingLayout mLoading = (HnLoadingLayout) emptyFullview.findViewById(R.id.mLoading);
        mLoading.setEmptyText(
                AppUtils.getStringById(R.string.now_no_data));//没有数据啦~
        mLoading.setStatus(HnLoadingLayout.Empty);
        mRecycler.setAdapter(adapter);
        mRefresh.setPtrHandler(new RefreshHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageIndex = 1;
                getInitData();
            }
        });
        adapter.getLoadMoreModule().setLoadMoreView(new DefaultLoadMoreView());
        // Starts the next-page load once the list scrolls within 6 items of its end, not only at
        // the last row.
        adapter.getLoadMoreModule().setPreLoadNumber(6);
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            loadNextPage();
        });
        adapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // Same bound guard as row taps; positions past the current list are ignored.
                if (i >= messageList.size())
                    return;
                if (1 == messageList.get(i)
                        .getItemType()) {
                    return;// 类型为 1 的条目不响应子控件点击
                }
                if (!TextUtils.isEmpty(messageList.get(i).getType())) {
                    switch (messageList.get(i).getType()) {

                        case "organization_invite":// 邀请消息点击同意拒绝
                            // Only invites still in status C act on the buttons; once answered,
                            // requestSuccess sets Y or N and further taps return here.
                            if (!"C".equals(messageList.get(i).getStatus()))
                                return;
                            // The list position is sent with the request so the matching reply can
                            // update that row.
                            if (view.getId() == R.id.mTvLeft) {
                                messageBiz.onInviteLeftAction(
                                        messageList.get(i).getSystem_message_id(), i);
                            } else if (view.getId() == R.id.mTvRight) {
                                messageBiz.onInviteRightAction(
                                        messageList.get(i).getSystem_message_id(), i);
                            }
                            break;
                    }
                }
            }
        });
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            handleItemClick(baseQuickAdapter, view, i);

        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void newMessage(EventBusBean bean) {
        if ("system".equals(bean.getType())) {
            // 系统消息
            if (isNotice)
                return;
            HnImMessageBean imBean = (HnImMessageBean) bean.getObj();
            HnSystemMessageModel.DBean.ListBean model = new HnSystemMessageModel.DBean.ListBean();
            model.setTitle(imBean.getData().getTitle());
            model.setContent(imBean.getData().getContent());
            model.setTarget_url(imBean.getData().getTarget_url());
            model.setType(imBean.getData().getType());
            model.setUpdate_time(imBean.getData().getCreate_time());
            // Position 0 puts the newest message on top; the full notify covers the shift of all
            // other rows.
            messageList.add(0, model);
            if (adapter != null)
                adapter.notifyDataSetChanged();
            showEmptyView();
            mRecycler.scrollToPosition(0);
        } else if (!"system_notification_msg".equals(bean.getType()) && "app_system_notify".equals(bean.getType())) {
            //天通消息通知
            if (isNotice)
                return;
            HnTiantongNoticeBean tiantongNotice = (HnTiantongNoticeBean) bean.getObj();
            // Ignored unless the payload lists app flags; when this app's flag is among them the
            // first page is reloaded instead of a row being inserted.
            if (tiantongNotice == null || tiantongNotice.getApp_flg() == null || tiantongNotice.getApp_flg()
                    .size() <= 0) {
                return;
            }
            if (tiantongNotice.getApp_flg().contains(AppContextHolder.getAppFlag())) {
                pageIndex = 1;
                getInitData();
            }
        }
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        // The isRegistered check avoids EventBus's error on registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        isNotice = getIntent().getBooleanExtra("isSystemNotice", false);
        if (!isNotice)
            setTitle(R.string.system_message);//系统消息
        else
            setTitle(R.string.notice_message);//公告
        setShowBack(true);
        // messageBiz must exist before initListener, since the refresh, reload and load-more
        // callbacks it installs all call getInitData, and it must have this activity as listener
        // for replies to arrive.
        messageBiz = new HnMessageBiz(this);// 绑定监听
        messageBiz.setListener(this);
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
        if (!isNotice)
            PageTracker.INSTANCE.reportLeave(PageIds.accessor.getMessageSystemInforms(), random);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isNotice) {
            // A fresh id per visit, reused by the matching reportLeave in onPause so both reports
            // pair up.
            random = PageTracker.INSTANCE.shortTimestamp();
            PageTracker.INSTANCE.reportEnter(PageIds.accessor.getMessageSystemInforms(), random);
        }
    }

    @Override
    public void requesting() {

    }

    public void refreshFinish() {
        if (mRefresh != null) {
            mRefresh.refreshComplete();
        }
    }

    @Override
    public void requestSuccess(String requestTag, String param, Object obj) {
        // Replies that arrive while the activity is finishing are dropped so views are not touched
        // during teardown.
        if (messageBiz == null || isFinishing()) {
            return;
        }
        if ("MessageSystem".equals(requestTag)) {
            refreshFinish();
            HnSystemMessageModel model = (HnSystemMessageModel) obj;
            if (model != null && model.getD() != null && model.getD().getList() != null) {
                // Page 1 replaces the list, later pages append. Example: 20 rows shown, load-more
                // brings 20 more and the list holds 40; a pull-to-refresh then clears it and
                // leaves only the new first page.
                if (pageIndex == 1) {
                    messageList.clear();
                }
                messageList.addAll(model.getD().getList());
                adapter.notifyDataSetChanged();
                showEmptyView();
            } else {
                showEmptyView();
            }
            // Runs for a filled and an empty or null model alike, passing the page, the fixed 20
            // and the current row count to the shared load-more helper.
            AppUtils.updateLoadMore(adapter, pageIndex, 20,
                    messageList.size());
        } else if ("MessageAcceptOrganization".equals(requestTag)) {
            BaseResponseModel model = (BaseResponseModel) obj;
            // param carries the row position as text; a position past the end of the list is
            // ignored.
            int index = Integer.parseInt(param);
            if (index >= messageList.size())
                return;
            messageList.get(index).setStatus("Y");
            adapter.notifyItemChanged(index);
            ToastUtils.displayToast(model.getM());
        } else if ("MessageRejectOrganization".equals(requestTag)) {
            BaseResponseModel model = (BaseResponseModel) obj;
            int index = Integer.parseInt(param);
            if (index >= messageList.size())
                return;
            messageList.get(index).setStatus("N");
            adapter.notifyItemChanged(index);
            ToastUtils.displayToast(model.getM());
        } else if ("MessageMusicLeaderDetail".equals(requestTag)) {
            HnMusicLeaderDetailModel model = (HnMusicLeaderDetailModel) obj;
            model.getD();
        }
    }

    @Override
    public void requestFail(String requestTag, int code, String error) {
        if (messageBiz == null || isFinishing()) {
            return;
        }
        if ("MessageSystem".equals(requestTag)) {
            refreshFinish();
            showEmptyView();
            AppUtils.updateLoadMore(adapter, pageIndex, 20,
                    messageList.size());
            // Undoes the increment made by loadNextPage so the same page is asked for again.
            // Example: page 3 fails, pageIndex drops to 2, and the next load-more moves it back to
            // 3.
            if (pageIndex > 1)
                pageIndex--;
        }
        // Shown for every failed tag, not only the list request.
        ToastUtils.displayToast(error);
    }

    public synchronized void showEmptyView() {
        // Always marks the loading layout Success, then installs the empty view only when the list
        // has no rows.
        setLoadViewState(HnLoadingLayout.Success, mLoadLayout);
        if ((messageList == null || messageList.size() < 1) && adapter != null && emptyView != null) {
            // A View can have only one parent, so it is detached from any earlier container before
            // the adapter takes it.
            if (emptyView.getParent() != null) {
                ((ViewGroup) emptyView.getParent()).removeView(
                        emptyView);
            }
            adapter.setEmptyView(emptyView);
        }
        setNetwork(mLoadLayout);
    }
}
