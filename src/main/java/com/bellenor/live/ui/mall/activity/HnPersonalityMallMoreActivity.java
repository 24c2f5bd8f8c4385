/*
 * Lists one category of personality-mall ornaments in a three-column grid, page by page, and opens
 * a purchase dialog when an entry is tapped. The category key and the coin-or-points flag come
 * from the launch intent and choose both the title and the dialog class. Every page is requested
 * through HnMallBiz with the shared page counter, and the results come back to requestSuccess or
 * requestFail under the tag MallData. Pull-to-refresh and reload reset the counter to 1 and
 * load-more raises it by one. The items list is cleared only when page 1 arrives.
 */
package com.bellenor.live.ui.mall.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hn.library.base.BaseActivity;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrFrameLayout;
import com.seldarel.model.HnMallListModel;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnMallBiz;
import com.bellenor.live.ui.mall.dialog.HnPersonalityBubbleDialog;
import com.bellenor.live.ui.mall.dialog.HnPersonalityFrameDialog;
import com.bellenor.live.ui.mall.dialog.HnPersonalityHeadTitleDialog;
import com.bellenor.live.ui.mall.dialog.HnPersonalityHomeEffDialog;
import com.bellenor.live.ui.mall.dialog.HnPersonalityMountDialog;
import com.bellenor.live.ui.mall.dialog.HnPersonalitySpeakHaloDialog;

import java.util.ArrayList;
import java.util.List;

import app.loadmore.DefaultLoadMoreView;
import mall.MallPersonalityTireAdapter;
import app.refresh.RefreshHandler;
import com.hn.library.base.RequestCallback;
import app.util.AppUtils;
import app.util.ToastUtils;

/**
 * 个性商城-更多
 */
public class HnPersonalityMallMoreActivity extends BaseActivity implements RequestCallback{

    @BindView(R.id.recyclerview)
    public RecyclerView mRecycler;
    @BindView(R.id.ptr_refresh)
    public PtrClassicFrameLayout mRefresh;
    @BindView(R.id.loading)
    public HnLoadingLayout mLoadLayout;
    /**
     * Category key from the intent; six values are handled. Any other value leaves the title
     * unchanged, and a click then opens no dialog.
     */
    public String type; //类型
    public HnMallBiz mallBiz;
    /**
     * Next page to request; it starts at 1, which requestSuccess treats as a fresh list.
     */
    public int page = 1;
    public MallPersonalityTireAdapter adapter;
    /**
     * Backing list given to the adapter; rows are appended page by page and cleared when page 1
     * succeeds.
     */
    public List<HnMallListModel.DBean.ListBean> items = new ArrayList<>();
    /**
     * Read from the intent with a default of true; it picks the title text and is sent with every
     * list request.
     */
    public boolean isCoin = true; //金币商城/积分商城
    /**
     * Inflated once in initListener and handed to the adapter by showEmptyView when there are no
     * rows.
     */
    public View emptyView;  //空数据页面

    @Override
    public int getContentViewId() {
        return R.layout.common_layout;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        // Both extras are read before the title switch and before mallBiz is built, since both use
        // them.
        type = getIntent().getStringExtra("type");
        isCoin = getIntent().getBooleanExtra("isCoin", true);
        if ("avatar_frame".equals(type)){
            setTitle(isCoin ? "头饰商城" : AppUtils.getStringById(R.string.integral_frame));
        }else if ("bubble".equals(type)){
            setTitle(isCoin ? "气泡商城" : AppUtils.getStringById(R.string.integral_bubble));
        }else if ("mount".equals(type)){
            setTitle(isCoin ? "座驾商城" : AppUtils.getStringById(R.string.integral_mount));
        }else if ("sound_wave".equals(type)){
            setTitle(isCoin ? "光波商城" : "积分光波");
        }else if ("title".equals(type)){
            setTitle(isCoin ? "头衔商城" : "积分头衔");
        }else if ("profile_effects".equals(type)){
            setTitle(isCoin ? "主页特效商城" : "积分主页特效");
        }
        mallBiz = new HnMallBiz(this);
        // The activity is its own callback, so list responses arrive in requestSuccess and
        // requestFail.
        mallBiz.setCallback(this);
        initListener();
    }

    /**
     * Starts this screen with the category key and coin flag that onCreateNew reads back; for
     * example, luncher(a, "mount", false) opens the points mount list with the integral_mount
     * title.
     */
    public static void luncher(Activity activity, String type, boolean isCoin) {
        activity.startActivity(new Intent(activity, HnPersonalityMallMoreActivity.class).putExtra("type", type).putExtra("isCoin", isCoin));
    }

    public final void initListener() {
        //刷新
        mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
        setLoadViewState(HnLoadingLayout.Loading, mLoadLayout);
        mRefresh.setPtrHandler(new RefreshHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptr) {
                // Resetting to 1 before loading makes requestSuccess clear the old rows instead of
                // appending to them.
                page = 1;
                getInitData();
            }
        });
        mLoadLayout.setOnReloadListener(v -> reloadFromFirstPage(v));
        mRecycler.setPadding(10, 36, 10, 0);
        mRecycler.setHasFixedSize(true);
        mRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new MallPersonalityTireAdapter(items, false);
        // Passing the parent gives the view its layout params, while false keeps it detached so
        // the adapter can take it later.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_data_layout,
                (ViewGroup) mRecycler.getParent(), false);
        HnLoadingLayout loadMyFollow = emptyView.findViewById(R.id.mLoading);
        loadMyFollow.setEmptyText(AppUtils.getStringById(R.string.now_no_data));
        loadMyFollow.setStatus(HnLoadingLayout.Empty);
        mRecycler.setAdapter(adapter);
        adapter.getLoadMoreModule().setLoadMoreView(new DefaultLoadMoreView());
        // Load-more fires once the user scrolls to within six items of the end of the list.
        adapter.getLoadMoreModule().setPreLoadNumber(6);
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadNextPage());
        adapter.setOnItemClickListener((adapter, view, position) -> onMallItemClick(adapter, view, position));
    }

    @Override
    public void requesting() {

    }
    @Override
    public void getInitData(){
        mallBiz.loadMallList(page, type, isCoin);
    }

    @Override
    public void requestSuccess(String tag, String msg, Object model) {
        // Responses that arrive after the activity has started finishing are dropped.
        if (this.isFinishing() || mallBiz == null)
            return;
        if ("MallData".equals(tag)) {
            refreshFinish();
            HnMallListModel data = (HnMallListModel) model;
            // A null model, body or list leaves the current rows untouched; only the empty-view
            // check runs.
            if (data != null && data.getD() != null && data.getD().getList() != null){
                // For example, page 1 with 20 rows replaces whatever was shown, and page 2 with 20
                // more grows the list to 40.
                if (page == 1)
                    items.clear();
                items.addAll(data.getD().getList());
                adapter.notifyDataSetChanged();
                showEmptyView();
            }else{
                showEmptyView();
            }
            // Runs after every MallData success with the page and the total row count, even when
            // the list was null or empty.
            AppUtils.updateLoadMore(adapter, page, 20, items.size());
        }
    }

    @Override
    public void requestFail(String tag, int code, String msg) {
        if (this.isFinishing() || mallBiz == null)
            return;
        // A failure shows the message, stops the refresh spinner and updates load-more the same
        // way a success does.
        if ("MallData".equals(tag)) {
            ToastUtils.displayToast(msg);
            refreshFinish();
            showEmptyView();
            AppUtils.updateLoadMore(adapter, page, 20, items.size());
        }
    }

    public void refreshFinish() {
        if (mRefresh != null)
            mRefresh.refreshComplete();
    }

    /**
     * 点击事件
     * @param adapter
     * @param view
     * @param position
     */
    private void onMallItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        // Positions at or past items.size() have no backing entry and are ignored.
        if (position >= items.size()){
            return;
        }
        // The tapped ornament is marked as selected in the adapter before its dialog opens,
        // whatever the category.
        this.adapter.setSelectedId(items.get(position).getOrnament_id());
        // Each category opens its own dialog, built from the tapped item and true; the dialog's
        // purchase callback shows the success tip.
        if ("avatar_frame".equals(type)){
            HnPersonalityFrameDialog.newInstance(items.get(position), true)
                    .setCallback(() -> notifyFrameBought()).show(getFragmentManager(), "personalityFrame");
        }else if ("mount".equals(type)){
            HnPersonalityMountDialog.newInstance(items.get(position), true).setCallback(() -> notifyMountBought()).show(getFragmentManager(), "personalityMount");
        }else if ("bubble".equals(type)){
            HnPersonalityBubbleDialog.newInstance(items.get(position), true).setCallback(() -> notifyBubbleBought()).show(getFragmentManager(), "personalityBubble");
        }else if ("sound_wave".equals(type)){
            HnPersonalitySpeakHaloDialog.newInstance(items.get(position), true).setCallback(() -> notifySpeakHaloBought()).show(getFragmentManager(), "speakHalo");
        }else if ("profile_effects".equals(type)){
            HnPersonalityHomeEffDialog.newInstance(items.get(position), true).setListener(() -> notifyHomeEffBought()).show(getFragmentManager(), "personalityHomeEff");
        }else if ("title".equals(type)){
            HnPersonalityHeadTitleDialog.newInstance(items.get(position), true).setListener(() -> notifyHeadTitleBought()).show(getFragmentManager(), "personalityHeadTitle");
        }
    }
    /**
     * A purchase that completes after the screen has started finishing shows no tip; the other
     * five notify methods follow the same rule.
     */
    private void notifyFrameBought() {
        if (!isFinishing()) {
            showPurchaseSuccessTip();
        }
    }
    private void notifyMountBought() {
        if (!isFinishing()) {
            showPurchaseSuccessTip();
        }
    }
    private void notifyBubbleBought() {
        if (!isFinishing()) {
            showPurchaseSuccessTip();
        }
    }
    private void notifySpeakHaloBought() {
        if (!isFinishing()) {
            showPurchaseSuccessTip();
        }
    }
    private void notifyHomeEffBought() {
        if (!isFinishing()) {
            showPurchaseSuccessTip();
        }
    }
    private void notifyHeadTitleBought() {
        if (!isFinishing()) {
            showPurchaseSuccessTip();
        }
    }

    public synchronized void showEmptyView() {

        setLoadViewState(HnLoadingLayout.Success, mLoadLayout);

        // The empty view is attached only when there are no rows and the adapter already exists.
        if ((null == items || items.size() < 1) && null != adapter) {
            if (null != emptyView) {
                // A view can have only one parent, so it is removed from any earlier parent before
                // the adapter takes it.
                if (null != emptyView.getParent()) {
                    ((ViewGroup) emptyView.getParent()).removeView(emptyView);
                }
                adapter.setEmptyView(emptyView);
            }
        }
        setNetwork(mLoadLayout);
    }

    private void reloadFromFirstPage(View v) {
        // Performs the same reset as pull-to-refresh, for the loading layout's reload action.
        page = 1;
        getInitData();
    }

    private void loadNextPage() {
        // The counter is raised before the request, so requestSuccess appends the next page rather
        // than clearing the list.
        page++;
        getInitData();
    }

    /**
     * 显示购买成功的提示
     */
    public final void showPurchaseSuccessTip() {
        setTipDialog("恭喜你，购买成功", 2);
    }

}
