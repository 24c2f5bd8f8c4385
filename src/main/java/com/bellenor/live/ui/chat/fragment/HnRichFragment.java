/*
 * Shows the rich ranking: a banner for the single top gift, with a paged list of ranking entries
 * below it. getData first asks biz for the top-gift record and passes it to updateTopGift, which
 * keeps whichever entry has the higher coin total. It then calls getGiftRanking on biz, whose
 * listener is this fragment, and requestSuccess handles the "Most_Rich_List" result by filling
 * richList while skipping the entry already in the banner. Pull-to-refresh, retry and load-more
 * only change page before they call getData. Top-gift change events from EventBus are repacked
 * into the same model and go through updateTopGift.
 */
package com.bellenor.live.ui.chat.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.image.FrescoLoader;

import app.refresh.RefreshHandler;

import butterknife.BindView;

import com.hjq.gson.factory.GsonFactory;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrFrameLayout;
import com.seldarel.event.EventBusBean;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnMostRichBiz;
import com.bellenor.live.room.activity.HnRoomEnterActivity;
import com.bellenor.live.ui.chat.activity.HnChatPublicAndRichActivity;
import com.bellenor.live.ui.chat.adapter.RichRankAdapter;
import com.bellenor.live.ui.chat.model.HnMostRichModel;
import com.bellenor.live.ui.chat.model.HnTopGiftModel;
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity;

import com.bellenor.live.ui.chat.dialog.RichRuleDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.AppUtils;
import app.util.ToastUtils;

import com.hn.library.base.BaseFragment;
import com.hn.library.base.RequestCallback;

import app.loadmore.DefaultLoadMoreView;

import app.tracking.PageIds;
import app.tracking.PageTracker;

public class HnRichFragment extends BaseFragment implements RequestCallback {

    /**
     * The visit id that pairs this page's enter and leave reports; blank until the page is first
     * shown, since the pager hides it (a leave report) before it ever shows.
     */
    public String random = "";

    /**
     * 富豪榜
     */
    @BindView(R.id.ptr_refresh)
    public PtrClassicFrameLayout mRefresh;
    /**
     * Starts in the Loading state in initRefresh and is then updated through showLoadingState
     * after each ranking result or failure.
     */
    @BindView(R.id.loading)
    public HnLoadingLayout mLoadLayout;
    @BindView(R.id.rvNewRank)
    public RecyclerView rvNewRank;
    @BindView(R.id.llRichRank)
    public RelativeLayout llRichRank;
    @BindView(R.id.tvRichEmpty)
    public TextView tvRichEmpty;

    @BindView(R.id.fivUserFrom)
    public FrescoImageView fivUserFrom;
    @BindView(R.id.fivUserTo)
    public FrescoImageView fivUserTo;
    @BindView(R.id.fivGiftSmall)
    public FrescoImageView fivGiftSmall;
    @BindView(R.id.tvReceiveInfo)
    public TextView tvReceiveInfo;
    @BindView(R.id.tvEatWatermelon)
    public TextView tvEatWatermelon;
    @BindView(R.id.tvQuestion)
    public TextView tvQuestion;

    /**
     * Handed to rankAdapter in initRv. It is then cleared or appended to in place, and
     * notifyDataSetChanged follows each change.
     */
    public List<HnMostRichModel.DBean.ListBean> richList = new ArrayList<>();
    public RichRankAdapter rankAdapter;
    /**
     * One-based number of the page being requested. Refresh and retry reset it to 1, load-more
     * adds 1, and a failed ranking request on a page above 1 takes it back by 1.
     */
    public int page = 1;
    /**
     * Created in initView with this fragment as its listener, and both result callbacks return
     * early while it is null.
     */
    public HnMostRichBiz biz;

    /**
     * Inflated once in initEmptyView and given to the adapter as its empty view; showLoadingState
     * also receives it after each ranking result.
     */
    public View emptyView;
    /**
     * Id of the entry now shown in the banner, set by bindTopGift; a ranking entry with the same
     * id is removed before the list is filled.
     */
    public String topMsgId;

    /**
     * Created on the first non-null rule list and then reused, with its rules replaced on each
     * ranking result.
     */
    public RichRuleDialog ruleDialog;
    /**
     * The entry now in the banner, or null when the banner is empty; updateTopGift compares new
     * entries against its coin total.
     */
    public HnMostRichModel.DBean.ListBean lastTopBean;
    /**
     * Taken from GsonFactory's singleton on the first top-gift event.
     */
    public com.google.gson.Gson gson;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_rich;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The guard avoids a second register, which EventBus rejects with an exception, if
        // initView runs again on this instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // biz has to exist before the refresh handler or the load-more listener can call getData.
        biz = new HnMostRichBiz();
        biz.setListener(this);
        // initEmptyView runs before initRv because initRv hands emptyView to the adapter.
        initEmptyView();
        initRefresh();
        initRv();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void onRetryClick(View view) {
        // Retry restarts from the first page, so the list is replaced when the result arrives.
        page = 1;
        getData();
    }

    public final void initRefresh() {
        mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
        mRefresh.setPtrHandler(new RefreshHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                getData();
            }
        });
        mLoadLayout.setOnReloadListener(this::onRetryClick);
        mLoadLayout.setStatus(HnLoadingLayout.Loading);
    }

    /**
     * 空白界面
     */
    public final void initEmptyView() {
        // Inflating against the list's parent with attach false gives the view layout params for
        // that parent without adding it there; it is placed only through setEmptyView in initRv.
        emptyView = LayoutInflater.from(mActivity).inflate(R.layout.empty_data_layout, (ViewGroup) rvNewRank.getParent(), false);
        HnLoadingLayout contentLoad = (HnLoadingLayout) emptyView.findViewById(R.id.mLoading);
        contentLoad.setEmptyText("这片荒土什么也没有~");
        contentLoad.setStatus(HnLoadingLayout.Empty);
    }

    public final void initRv() {
        rvNewRank.setHasFixedSize(true);
        rvNewRank.setLayoutManager(new HnLinearLayoutManager(mActivity, HnLinearLayoutManager.VERTICAL, false));
        rankAdapter = new RichRankAdapter(richList);
        rankAdapter.getLoadMoreModule().setLoadMoreView(new DefaultLoadMoreView());
        // Load-more fires when the last 6 items scroll into view, not only at the very end.
        rankAdapter.getLoadMoreModule().setPreLoadNumber(6);
        rankAdapter.getLoadMoreModule().setOnLoadMoreListener(new com.chad.library.adapter.base.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                //加载更多
                page += 1;
                getData();
            }
        });
        // 空视图放在这里
        rankAdapter.setEmptyView(emptyView);
        rvNewRank.setAdapter(rankAdapter);
    }

    @Override
    public void fetchData() {
        getData();
    }

    /**
     * 加载数据
     *
     */
    public final void getData() {
        // Two requests run one after the other: first the top-gift record, then the ranking page
        // for the current page.
        biz.getFirstMaxRanking(new RequestCallback() {

            @Override
            public void requesting() {}

            @Override
            public void requestFail(String tag, int errorNo, String strMsg) {
                // Once the host activity is finishing or the fragment is detached, nothing is
                // updated and the ranking request is not sent.
                if (mActivity != null && !mActivity.isFinishing()) {
                    if (isAdded()) {
                        // The ranking page is still requested when the top-gift request fails.
                        biz.getGiftRanking(page, "max");
                        if (mActivity instanceof HnChatPublicAndRichActivity) {
                            // Only inside HnChatPublicAndRichActivity is the banner reset to empty
                            // after a failure.
                            updateTopGift(null);
                        }
                    }
                }
            }

            @Override
            public void requestSuccess(String tag, String TAG, Object result) {
                if (mActivity != null && !mActivity.isFinishing()) {
                    if (isAdded()) {
                        HnMostRichModel model = (HnMostRichModel) result;
                        updateTopGift(model);

                        if (mActivity instanceof HnChatPublicAndRichActivity) {

                        }

                        // The ranking request follows the banner update, so topMsgId already names
                        // the banner entry when the list is filtered.
                        biz.getGiftRanking(page, "max");
                    }
                }
            }
        });
    }

    /**
     * 帮助榜单的逻辑
     *
     * @param rules
     */
    public final void showRules(List<HnMostRichModel.DBean.RuleBean> rules) {
        // The dialog is only filled with rules here; it is not shown.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (rules == null) {
            return;
        }
        if (ruleDialog == null) {
            ruleDialog = new RichRuleDialog(mActivity);
        }
        ruleDialog.setRuleList(rules);
    }

    /**
     * 请求数据成功
     *
     * @param tag 标识
     */
    @Override
    public void requestSuccess(String tag, String TAG, Object result) {
        // Callbacks that arrive after the fragment has lost its activity are dropped.
        if (biz == null || getActivity() == null) {
            return;
        }
        // Only the ranking tag is handled here.
        if ("Most_Rich_List".equals(tag)) {
            // The refresh and load-more spinners are both stopped, whichever one started the
            // request.
            refreshFinish();
            finishLoadMore();
            HnMostRichModel model = (HnMostRichModel) result;
            if (null != model
                    && model.getD() != null) {
                // Rules are applied even when the list itself is missing.
                showRules(model.getD().getRule());
            }
            if (null != model && model.getD() != null && model.getD().getList() != null) {
                int topSize = 0;
                // Page 1 replaces the list; later pages append to it.
                if (page == 1) {
                    richList.clear();
                }
                if (!TextUtils.isEmpty(topMsgId)) {
                    HnMostRichModel.DBean.ListBean bean;
                    // Scanning from the end and breaking on the first match removes at most one
                    // entry, the banner's own, and sets topSize to 1 when it does.
                    for (int i = model.getD().getList().size() - 1; i >= 0; i--) {
                        bean = model.getD().getList().get(i);
                        if (null != bean && topMsgId.equals(bean.getGift_top_msg_id())) {
                            model.getD().getList().remove(i);
                            topSize = 1;
                            break;
                        }
                    }
                }
                richList.addAll(model.getD().getList());
                if (null != rankAdapter) {
                    rankAdapter.notifyDataSetChanged();
                }
                // The page size passed is 20 minus topSize: a 20-row page that held the banner
                // entry adds 19 rows and is passed 19 as its size.
                AppUtils.updateLoadMore(rankAdapter, page, 20 - topSize, richList.size());
                if (null != emptyView && mLoadLayout != null) {
                    // The loading layout is chosen from the adapter's item count after each page.
                    AppUtils.showLoadingState(mLoadLayout, rankAdapter.getData().size(), rankAdapter, emptyView);
                }
            }
        }
    }

    /**
     * 结束下拉刷新
     */
    public void refreshFinish() {
        if (mRefresh != null) {
            mRefresh.refreshComplete();
        }
    }

    @Override
    public void requestFail(String tag, int errorNo, String strMsg) {
        if (biz == null || getActivity() == null) {
            return;
        }
        if ("Most_Rich_List".equals(tag)) {
            refreshFinish();
            finishLoadMore();
            // Stepping back means the next load-more asks for the same page again: if page 3
            // fails, page becomes 2 and the next scroll requests 3.
            if (page > 1) {
                page -= 1;
            }
            ToastUtils.showToastText(strMsg);
            if (null != emptyView && mLoadLayout != null) {
                AppUtils.showLoadingState(mLoadLayout, rankAdapter.getData().size(), rankAdapter, emptyView);
            }
        }
    }

    @Override
    public void requesting() {}

    public final void finishLoadMore() {
        if (null != rankAdapter) {
            rankAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    /**
     * 更新最高礼物榜
     *
     * @param model
     */
    @SuppressLint("SetTextI18n")
    public void updateTopGift(HnMostRichModel model) {
        // Nothing changes until the banner views are bound and the fragment has an activity.
        if (mActivity != null && tvRichEmpty != null && llRichRank != null) {
            if (model != null && model.getD() != null && model.getD().getList() != null && model.getD().getList().size() > 0) {
                HnMostRichModel.DBean.ListBean bean = model.getD().getList().get(0);
                // With an empty banner the first entry is shown at once; otherwise it replaces the
                // current one only when its coin total is strictly higher, so 800 over 500
                // replaces it while 800 over 800 keeps it.
                if (lastTopBean == null) {
                    bindTopGift(bean);
                } else {
                    // If either coin total is empty, the current banner stays.
                    if (!TextUtils.isEmpty(lastTopBean.getGift_total_coin()) &&
                            !TextUtils.isEmpty(bean.getGift_total_coin())) {
                        int lastCoin = Integer.parseInt(lastTopBean.getGift_total_coin());
                        int newCoin = Integer.parseInt(bean.getGift_total_coin());
                        if (newCoin > lastCoin) {
                            bindTopGift(bean);
                        }
                    }
                }
            } else {
                // A missing or empty list resets the banner: its listeners are removed and
                // lastTopBean is cleared, so the next entry is shown without any comparison.
                tvRichEmpty.setVisibility(View.VISIBLE);
                tvEatWatermelon.setVisibility(View.GONE);
                llRichRank.setVisibility(View.GONE);
                tvEatWatermelon.setOnClickListener(null);
                fivUserFrom.setOnClickListener(null);
                fivUserTo.setOnClickListener(null);
                tvReceiveInfo.setText("");
                lastTopBean = null;
            }
        }
    }

    public final void bindTopGift(HnMostRichModel.DBean.ListBean bean) {
        if (bean == null || mActivity == null) {
            return;
        }
        if (tvRichEmpty != null) {
            tvRichEmpty.setVisibility(View.GONE);
            llRichRank.setVisibility(View.VISIBLE);
            tvEatWatermelon.setVisibility(View.VISIBLE);
            // Recording the id here lets the next ranking page drop this entry from the list.
            topMsgId = bean.getGift_top_msg_id();
            FrescoLoader.loadImageWithHierarchy(fivUserFrom, bean.getSend_user_avatar());
            FrescoLoader.loadImageWithHierarchy(fivUserTo, bean.getGet_user_avatar());
            // The text runs sender, 对, receiver, the send text, then ，壕刷 with the gift name, x and
            // the count; a gift named Rose with count 3 ends it with Rosex3.
            tvReceiveInfo.setText(bean.getSend_user_nickname() + "对" + bean.getGet_user_nickname() + bean.getSend_gift_text() + "，壕刷" + bean.getGift_name() + "x" + bean.getGift_number());
            FrescoLoader.loadImageWithHierarchy(fivGiftSmall, bean.getGift_logo());
            // Each listener captures this bean, and a later bindTopGift replaces all three with
            // listeners for the new entry.
            tvEatWatermelon.setOnClickListener(view -> onRoomClick(bean, view));
            fivUserFrom.setOnClickListener(view -> onFromUserClick(bean, view));
            fivUserTo.setOnClickListener(view -> onToUserClick(bean, view));
            lastTopBean = bean;
        }
    }

    private void onRoomClick(HnMostRichModel.DBean.ListBean listBean,View v) {
        // Without a room id, the tap opens the sender's home page instead of entering a room.
        if (TextUtils.isEmpty(listBean.getRoom_id())) {
            HnUserHomeActivity.launch(getContext(),listBean.getSend_user_id());
        }else {
            HnRoomEnterActivity.luncher(getContext(),listBean.getRoom_id(),false,"","");
        }
    }

    private void onFromUserClick(HnMostRichModel.DBean.ListBean bean,View v) {
        HnUserHomeActivity.launch(mActivity, bean.getSend_user_id());
    }

    private void onToUserClick(HnMostRichModel.DBean.ListBean bean,View v) {
        HnUserHomeActivity.launch(mActivity, bean.getGet_user_id());
    }

    /**
     * 自定义消息
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void topGiftUpdate(EventBusBean event) {
        // Runs on the main thread because it ends in view updates.
        if (event == null) {
            return;
        }
        if (event.getObj() == null) {
            return;
        }
        // Only top-gift change events are handled; other event types are ignored.
        if ("gift_top_msg_change".equals(event.getType())) {
            if (gson == null) {
                gson = GsonFactory.getSingletonGson();
            }
            // The payload is parsed from its toString form, so it has to be the JSON text of a
            // HnTopGiftModel.
            HnTopGiftModel model = gson.fromJson(event.getObj().toString(), HnTopGiftModel.class);
            // Sender, receiver and gift must all be present; otherwise the banner is reset through
            // updateTopGift(null).
            if (model != null && model.getData() != null
                    && model.getData().getGet_user() != null && model.getData().getSend_user() != null && model.getData().getGift() != null) {
                HnTopGiftModel.DataBean bean = model.getData();
                // The event is repacked as a one-entry HnMostRichModel, so updateTopGift's
                // first-entry path treats it like a request result.
                HnMostRichModel.DBean.ListBean topBean = new HnMostRichModel.DBean.ListBean();
                topBean.setSend_user_avatar(bean.getSend_user().getUser_avatar());
                topBean.setGet_user_avatar(bean.getGet_user().getUser_avatar());
                topBean.setSend_user_nickname(bean.getSend_user().getUser_nickname());
                topBean.setGet_user_nickname(bean.getGet_user().getUser_nickname());
                topBean.setGift_name(bean.getGift().getGift_name());
                topBean.setGift_logo(bean.getGift().getGift_logo());
                topBean.setGift_number(bean.getGift().getGift_number());
                topBean.setSend_user_id(bean.getSend_user().getUser_id());
                topBean.setGet_user_id(bean.getGet_user().getUser_id());
                topBean.setRoom_id(bean.getRoom_id());
                topBean.setSend_gift_text(bean.getSend_gift_text());
                List<HnMostRichModel.DBean.ListBean> list = new ArrayList<>();
                list.add(topBean);
                HnMostRichModel.DBean dBean = new HnMostRichModel.DBean();
                dBean.setList(list);
                HnMostRichModel topModel = new HnMostRichModel();
                topModel.setD(dBean);
                updateTopGift(topModel);
            } else {
                updateTopGift(null);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible starts a new visit id and reports entry; becoming hidden reports leave
        // under the current id.
        if (isVisibleToUser) {
            refreshRandom();
        } else {
            saveRandom();
        }
    }

    public void saveRandom() {
        PageTracker.INSTANCE.reportLeave(
                PageIds.accessor.getMessageRichList(), random
        );
    }

    public void refreshRandom() {
        // The id is replaced before reportEnter, so the next leave report pairs with this entry.
        random = PageTracker.INSTANCE.shortTimestamp();
        PageTracker.INSTANCE.reportEnter(
                PageIds.accessor.getMessageRichList(), random
        );
    }
}
