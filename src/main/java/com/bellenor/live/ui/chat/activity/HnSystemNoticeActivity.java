/*
 * Shows a paged list of notices fetched through HnMessageBiz, with pull-to-refresh, load-more and
 * an empty-state view. onCreateNew reads the isSystemNotice extra, sets the title, registers for
 * EventBus and wires the biz callback and list widgets. getInitData requests the current page, and
 * requestSuccess/requestFail, keyed by request name, merge results into the shared notices list or
 * roll the page counter back. Row taps route by notice type to other screens, and invite buttons
 * accept or reject through the biz, whose replies update that row's status. EventBus events insert
 * pushed notices at the top or trigger a reload.
 */
package com.bellenor.live.ui.chat.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hn.library.base.BaseActivity;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrFrameLayout;
import com.seldarel.bean.HnImMessageBean;
import com.seldarel.bean.HnTiantongNoticeBean;
import com.seldarel.event.EventBusBean;
import com.seldarel.model.HnSystemNotifyModel;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnMessageBiz;
import com.bellenor.live.ui.account.history.AccountHistoryMviActivity;
import com.bellenor.live.ui.account.history.AccountHistoryType;
import com.bellenor.live.ui.account.recharge.RechargeMviActivity;
import com.bellenor.live.ui.chat.adapter.SystemNoticeAdapter;
import com.bellenor.live.ui.user.activity.HnUploadMineAlbumActivity;
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity;
import com.bellenor.live.ui.web.HnWebActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hn.library.device.AppContextHolder;
import app.loadmore.DefaultLoadMoreView;
import app.tracking.PageIds;
import app.tracking.PageTracker;
import app.util.ColorUtils;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import app.refresh.RefreshHandler;
import com.hn.library.base.RequestCallback;
import app.util.AppUtils;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HnSystemNoticeActivity extends BaseActivity implements RequestCallback {

    /** The visit id that pairs this page's enter and leave reports. */
    public String random;
    @BindView(R.id.recyclerview)
    public RecyclerView mRecycler;
    @BindView(R.id.ptr_refresh)
    public PtrClassicFrameLayout mRefresh;
    @BindView(R.id.loading)
    public HnLoadingLayout mLoadLayout;

    /**
     * Handed to SystemNoticeAdapter at construction and changed only in this class, each change
     * followed by an adapter notify call; click and reply positions are checked against its size
     * before indexing.
     */
    public List<HnSystemNotifyModel.DBean.ListBean> notices = new ArrayList<>();
    public SystemNoticeAdapter adapter;
    public HnMessageBiz messageBiz;
    /**
     * 1-based page number sent with each request; refresh, retry and push reload reset it to 1,
     * loadNextPage raises it and requestFail rolls it back.
     */
    public int page = 1;
    public View emptyView;

    /**
     * False gives the system_message title and accepts pushed "system" notices; true gives the
     * notice_message title and reports page enter/leave instead.
     */
    public boolean isSystemNotice=false;

    /**
     * The flag is passed as the isSystemNotice extra read in onCreateNew.
     */
    public static void start(Activity fragmentActivity,boolean is) {
        Intent intent = new Intent(fragmentActivity, HnSystemNoticeActivity.class);
        intent.putExtra("isSystemNotice",is);
        fragmentActivity.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.common_layout;
    }


    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        // EventBus rejects a second registration of the same subscriber, so registration is
        // checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        isSystemNotice = getIntent().getBooleanExtra("isSystemNotice", false);
        if(!isSystemNotice) {
            setTitle(R.string.system_message);
        }else {
            setTitle(R.string.notice_message);
        }

        setShowBack(true);
        messageBiz = new HnMessageBiz(HnSystemNoticeActivity.this);
        // The listener must be set before any request, or replies would not reach
        // requestSuccess/requestFail.
        messageBiz.setListener(HnSystemNoticeActivity.this);
        initListener();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateNew so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(isSystemNotice){
            // A fresh visit id on each resume, so the leave report in onPause carries the same id
            // as its enter report.
            random = PageTracker.INSTANCE.shortTimestamp();
            PageTracker.INSTANCE.reportEnter(PageIds.accessor.getMessageIcecreamAnnouncement(), random);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(isSystemNotice){
            PageTracker.INSTANCE.reportLeave(PageIds.accessor.getMessageIcecreamAnnouncement(), random);
        }
    }

    @Override
    public void getInitData() {
        // The single request path for first load, refresh, retry, load-more and push reload;
        // callers choose the page by setting page before calling.
        messageBiz.getSystemNotifications(page);
    }

    public final void initListener() {
        mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
        //设置尝试加载数据
        setLoadViewState(HnLoadingLayout.Loading,mLoadLayout);
        mLoadLayout.setOnReloadListener(this::onRetryClick);

        mRecycler.setBackgroundColor(ColorUtils.getColor(this, R.color.main_color));
        mRecycler.setLayoutManager(new HnLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new SystemNoticeAdapter(notices);

        mRecycler.setHasFixedSize(true);

        // Inflated against the recycler's parent for layout params but not attached; showEmptyView
        // detaches it before handing it to the adapter.
        emptyView = LayoutInflater.from(HnSystemNoticeActivity.this).inflate(R.layout.empty_data_layout, (ViewGroup) mRecycler.getParent(), false);
        HnLoadingLayout mLoading = emptyView.findViewById(R.id.mLoading);
        mLoading.setEmptyText(AppUtils.getStringById(R.string.now_no_data));
        mLoading.setStatus(HnLoadingLayout.Empty);
        mRecycler.setAdapter(adapter);
        mRefresh.setPtrHandler(new RefreshHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page=1;
                getInitData();
            }

        });

        adapter.getLoadMoreModule().setLoadMoreView(new DefaultLoadMoreView());
        // Starts loading the next page once the list scrolls to within 6 items of its end.
        adapter.getLoadMoreModule().setPreLoadNumber(6);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadNextPage);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Guards against a position that went stale after the list was cleared or shrunk
                // by a reload.
                if (position >= notices.size()) return;
                if (TextUtils.isEmpty(notices.get(position).getType()))
                    return;

                switch (notices.get(position).getType()) {
                    case "organization_invite"://公会邀请
                        // Buttons act only while the invite status is "C"; successful replies set
                        // "Y" or "N", so taps after a reply are ignored.
                        if(!"C".equals(notices.get(position).getStatus()))
                            return;
                        if (view.getId() == R.id.mTvLeft) {//拒绝
                            // The row position goes with the request; requestSuccess parses
                            // resultData back into this index to update the row.
                            messageBiz.rejectOrganization(notices.get(position).getSystem_message_id(), position);
                        } else if (view.getId() == R.id.mTvRight) {//同意
                            messageBiz.acceptOrganization(notices.get(position).getSystem_message_id(), position);
                        }
                        break;
                }
            }
        });
        // Row taps go to onNoticeItemClick; button taps inside invite rows are handled by the
        // child listener above.
        adapter.setOnItemClickListener((adapter,view,position)->onNoticeItemClick(adapter,view,position));
    }

    //通知消息点击
    private void onNoticeItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (position >= notices.size()) return;
        if (TextUtils.isEmpty(notices.get(position).getType()))
            return;
        switch (notices.get(position).getType()) {
            case "general"://普通样式H5页面
                // A "general" notice without a URL does nothing.
                if (TextUtils.isEmpty(notices.get(position).getTarget_url()))
                    break;
                HnWebActivity.start(HnSystemNoticeActivity.this, AppUtils.getStringById(io.agora.rtc.R.string.app_name), notices.get(position).getTarget_url(),"Other");
                break;
            case "organization_invite"://公会邀请
                HnUserHomeActivity.launch(this, notices.get(position).getTarget_id());
                break;
            // "report" and "love_wall" are matched but do nothing, as does any type not listed.
            case "report":
                break;
            case "image_check"://图片审核
                openActivity(HnUploadMineAlbumActivity.class);
                break;
            case "recharge"://充值
                RechargeMviActivity.launch(this);
                break;
            case "withdraw"://提现
            case "withdraw_fail"://提现失败
                AccountHistoryMviActivity.start(this, AccountHistoryType.WITHDRAW);
                break;
            case "love_wall":
                break;
        }
    }




    /**
     * A retry from the loading layout always restarts at page 1.
     */
    private void onRetryClick(View view) {
        page=1;
        getInitData();
    }



    /**
     * 加载下一页
     */
    private void loadNextPage() {
        // Incremented before the request; on failure requestFail rolls it back, so a later
        // load-more asks for the same page again.
        page++;
        getInitData();
    }

    @Override
    public void requesting() {

    }

    /**停止刷新.**/
    public void refreshFinish() {
        if (mRefresh != null) {
            mRefresh.refreshComplete();
        }
    }

    /**请求失败.**/
    @Override
    public void requestFail(String requestName, int requestResult, String errorMsg) {
        // Replies arriving after the biz is gone or the activity is finishing are dropped.
        if (messageBiz == null || isFinishing()) return;
        if ("MessageSystem".equals(requestName)) {
            refreshFinish();
            showEmptyView();
            // Runs before the rollback below, so it still sees the page that failed, with the page
            // size of 20 and the current list length.
            AppUtils.updateLoadMore(adapter, page, 20, notices.size());
            // Page 1 is never decremented, so a failed refresh retries page 1.
            if (page > 1) page--;
        }
        // Shown for every failed request, including accept and reject.
        ToastUtils.displayToast(errorMsg);
    }

    /**请求成功.**/
    @Override
    public void requestSuccess(String requestName, String resultData, Object daoData) {
        if (messageBiz == null || isFinishing()) return;
        if ("MessageSystem".equals(requestName)) {
            refreshFinish();
            HnSystemNotifyModel model = (HnSystemNotifyModel) daoData;
            // A null model or list keeps the current notices and only updates the empty state.
            if (null == model || null == model.getD() || null == model.getD().getList()) {
                showEmptyView();
            } else {
                // Page 1 replaces the list: a refresh with 40 rows loaded clears them before the
                // new first page is added.
                if (page == 1) {
                    //第一次加载数据
                    notices.clear();
                }
                notices.addAll(model.getD().getList());
                adapter.notifyDataSetChanged();
                //判断是否显示无数据
                showEmptyView();
            }
            AppUtils.updateLoadMore(adapter, page, 20, notices.size());
        } else if ("MessageAcceptOrganization".equals(requestName)) {//接受邀请
            // resultData holds the row index sent with acceptOrganization; the size check covers a
            // list reloaded since the tap.
            int position = Integer.parseInt(resultData);
            if (position >= notices.size())return;
            notices.get(position).setStatus("Y");
            adapter.notifyItemChanged(position);
            ToastUtils.displayToast("您已接受该公会邀请");
        }else if ("MessageRejectOrganization".equals(requestName)){//拒绝
            int position = Integer.parseInt(resultData);
            if (position >= notices.size())return;
            notices.get(position).setStatus("N");
            adapter.notifyItemChanged(position);
            ToastUtils.displayToast("您已拒绝该公会邀请");
        }
    }

    /**
     * 展示无数据
     */
    public synchronized void showEmptyView() {
        setLoadViewState(HnLoadingLayout.Success,mLoadLayout);
        // The empty view is attached only when there are no notices.
        if ((null == notices || notices.size() < 1) && adapter != null && emptyView != null) {
            // A view can have only one parent, so it is removed from any previous one before the
            // adapter adds it.
            if (emptyView.getParent() != null)
                ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            adapter.setEmptyView(emptyView);
        }
        setNetwork(mLoadLayout);
    }

    // ******************** 新消息通知 ********************

    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void newMessage(EventBusBean eventBusBean) {
        // Pushed "system" notices are added only on the system-message variant.
        if ("system".equals(eventBusBean.getType())) {//更新系统消息
            if(isSystemNotice)
                return;
            HnImMessageBean imMessageBean = (HnImMessageBean) eventBusBean.getObj();
            // Only display fields are copied; status stays unset, so the invite buttons, which
            // need "C", never act on these rows.
            HnSystemNotifyModel.DBean.ListBean nooicesBean = new HnSystemNotifyModel.DBean.ListBean();
            nooicesBean.setTitle(imMessageBean.getData().getTitle());
            nooicesBean.setContent(imMessageBean.getData().getContent());
            nooicesBean.setTarget_url(imMessageBean.getData().getTarget_url());
            nooicesBean.setType(imMessageBean.getData().getType());
            nooicesBean.setUpdate_time(imMessageBean.getData().getCreate_time());
            notices.add(0, nooicesBean);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            showEmptyView();
            // Scrolls to the top so the inserted notice is visible.
            mRecycler.scrollToPosition(0);

        }else if("system_notification_msg".equals(eventBusBean.getType())){

        }else if ("app_system_notify".equals(eventBusBean.getType())) {
            if(isSystemNotice)
                return;

            HnTiantongNoticeBean tiantongNoticeBean=(HnTiantongNoticeBean)eventBusBean.getObj();
            if(null==tiantongNoticeBean||null==tiantongNoticeBean.getApp_flg()){
                return;
            }
            if(tiantongNoticeBean.getApp_flg().size()<=0){
                return;
            }

            // Reloads only when the pushed app flag list contains this app's flag; page is reset
            // so the reply replaces the list.
            if(tiantongNoticeBean.getApp_flg().contains(AppContextHolder.getAppFlag())){
                page=1;
                getInitData();
            }
        }
    }

}
