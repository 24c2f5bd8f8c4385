/*
 * Shows the mounts the user owns in a three-column paged grid and lets them preview, wear or take
 * off a mount. onCreateNew creates an HnMallBiz with this activity as its RequestCallback and then
 * sets up the adapter. getInitData asks for the page held in pageIndex, and requestSuccess or
 * requestFail take the reply, refill dataList and update the load-more state. avatarFrame holds
 * the worn mount, taken from a first-page reply or copied from a tapped item, and refreshMountView
 * plays its SVGA source in mSVGAImage or hides the view. Tapping an item opens a dialog whose
 * callback runs applyItem, and the subtitle button sends a take-off request.
 */
package com.bellenor.live.ui.mall.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hn.library.base.BaseActivity;
import com.hn.library.loadstate.HnLoadingLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.seldarel.model.HnMallListModel;
import com.seldarel.model.HnMySyviNexModel;
import com.bellenor.live.biz.HnMallBiz;
import com.bellenor.live.ui.mall.dialog.HnPersonalityMountDialog;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.util.ColorUtils;
import kotlin.jvm.functions.Function1;
import app.loadmore.DefaultLoadMoreView;
import mall.MallPersonalityTireAdapter;
import app.svga.SvgaPlaybackKt;
import com.hn.library.base.RequestCallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAVideoEntity;
import kotlin.Unit;
import app.util.AppUtils;
import app.util.ToastUtils;

import com.teamgame.top.R;

/**
 * 管理我拥有的坐骑：展示列表、穿戴/取下
 */
public class HnEditMountActivity extends BaseActivity implements RequestCallback {
    /**
     * Filled by HnEditMountActivity_ViewBinding from R.id.mRecycler. unbind sets it back to null.
     */
    @BindView(R.id.mRecycler)
    public RecyclerView mRecycler;

    /**
     * Shows the worn mount's animation. refreshMountView checks it for null before use, because
     * unbind sets it back to null.
     */
    @BindView(R.id.mSVGAImage)
    public SVGAImageView mSVGAImage;

    /**
     * Sends the list and update requests. requestFail and requestSuccess return early while it is
     * null, so replies are ignored until onCreateNew has created it.
     */
    public HnMallBiz mallBiz;

    /**
     * Empty-state view, inflated once in initAdapter. showEmptyView hands it to the adapter
     * whenever dataList has no rows.
     */
    public View emptyView;

    /**
     * 1-based page number sent with each list request. loadNextPage increments it. A value of 1
     * makes requestSuccess clear dataList before adding rows, and any other value makes it append.
     */
    public int pageIndex = 1;

    public MallPersonalityTireAdapter adapter;

    /**
     * Rows shown in the grid, passed to the adapter when it is built. Page 1 replies clear it and
     * later pages add to its end.
     */
    public List<HnMallListModel.DBean.ListBean> dataList = new ArrayList<>();

    /**
     * The mount being worn. A null value or an ornament id of "0" means none, and refreshMountView
     * and cancelMount both treat either case as nothing worn.
     */
    public HnMySyviNexModel.DBean.UserAvatarFrameBean avatarFrame;

    /**
     * Starts this screen with the inRoom flag stored as a boolean extra on the intent.
     */
    public static void launch(Activity activity, boolean inRoom) {
        activity.startActivity(new Intent(activity, HnEditMountActivity.class)
                .putExtra("inRoom", inRoom));
    }

    /**
     * Sets up a three-column grid, the empty-state view, load-more paging and item taps.
     * setPreLoadNumber(6) lets the load-more module ask for the next page while six rows are still
     * left before the end, so scrolling triggers loadNextPage a little early.
     */
    public final void initAdapter() {
        mRecycler.setBackgroundColor(ColorUtils.getColor(this, R.color.main_color));
        mRecycler.setPadding(10, 0, 10, 0);
        mRecycler.setHasFixedSize(true);
        mRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new MallPersonalityTireAdapter(dataList, true);
        // Inflated against the recycler's parent with attachToRoot false, so its layout params
        // resolve but the view stays detached until showEmptyView gives it to the adapter.
        View notDataView = LayoutInflater.from(this).inflate(R.layout.empty_data_layout, (ViewGroup) mRecycler.getParent(), false);
        emptyView = notDataView;

        HnLoadingLayout loading = emptyView.findViewById(R.id.mLoading);
        loading.setEmptyText(AppUtils.getStringById(R.string.now_no_data));
        // The status is set to Empty only here, so whenever the view is shown it carries the
        // no-data text.
        loading.setStatus(HnLoadingLayout.Empty);

        mRecycler.setAdapter(adapter);
        adapter.getLoadMoreModule().setLoadMoreView(new DefaultLoadMoreView());
        adapter.getLoadMoreModule().setPreLoadNumber(6);
        // Every load-more request goes through loadNextPage, which advances pageIndex before
        // fetching.
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadNextPage);
        adapter.setOnItemClickListener(this::showMountDialog);
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle(R.string.mount);
        setShowSubTitle(true);
        getIntent().getBooleanExtra("inRoom", false);
        // Replies to mallBiz requests come back to requestFail and requestSuccess because this
        // activity is registered as its callback.
        mallBiz = new HnMallBiz(this);
        mallBiz.setCallback(this);
        mSubtitle.setText(R.string.cancel_mount);
        // The subtitle works as the take-off button.
        mSubtitle.setOnClickListener(this::cancelMount);
        initAdapter();
    }

    /**
     * Asks for the next page. For example, after page 1 has loaded, pageIndex becomes 2, and
     * requestSuccess appends the new rows after the existing ones because the index is no longer
     * 1.
     */
    private void loadNextPage() {
        pageIndex++;
        getInitData();
    }

    /**
     * Runs when the mount dialog calls back. If the item's expire flag is "Y", it is not worn;
     * pageIndex is reset to 1 and the list is reloaded. Otherwise the item's fields are copied
     * into avatarFrame, which is created on first use, and the preview is replayed. No request is
     * sent from this method.
     */
    private void applyItem(int position) {
        if ("Y".equals(dataList.get(position).getExpire_flg())) {
            pageIndex = 1;
            getInitData();
        } else {
            if (avatarFrame == null) {
                avatarFrame = new HnMySyviNexModel.DBean.UserAvatarFrameBean();
            }
            avatarFrame.setOrnament_id(dataList.get(position).getOrnament_id());
            avatarFrame.setOrnament_name(dataList.get(position).getOrnament_name());
            avatarFrame.setOrnament_static_img(dataList.get(position).getOrnament_static_img());
            avatarFrame.setOrnament_source(dataList.get(position).getOrnament_source());
            // The item's effective-day value is stored as the expire time.
            avatarFrame.setOrnament_expire_time(dataList.get(position).getOrnament_effective_day());
            avatarFrame.setShow_time(dataList.get(position).getShow_time());
            refreshMountView();
        }
    }

    /**
     * Positions at or past dataList's size are ignored. Otherwise the row is marked selected in
     * the adapter and the dialog opens. The callback captures position, so applyItem reads
     * whatever row sits at that index when the dialog confirms.
     */
    private void showMountDialog(BaseQuickAdapter adapter, View view, int position) {
        if (position >= dataList.size()) return;
        this.adapter.setSelectedId(dataList.get(position).getOrnament_id());
        HnPersonalityMountDialog.newInstance(dataList.get(position), false)
                .setCallback(() -> applyItem(position))
                .show(getFragmentManager(), "personalityMount");
    }

    /**
     * 未穿戴坐骑时提示未选择，已穿戴则取下坐骑
     */
    private void cancelMount(View view) {
        // When nothing is worn, only a toast is shown.
        if (avatarFrame == null || "0".equals(avatarFrame.getOrnament_id())) {
            ToastUtils.displayToast(AppUtils.getStringById(R.string.mount_not_selected));
        } else {
            // Sends "0" as the mount id. requestSuccess handles a MallEditUserMount reply whose
            // url is "0" by clearing the preview and the selection.
            mallBiz.updateUserMount("0");
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_edit_user_mount;
    }

    @Override
    public void getInitData() {
        // Requests the "mount" category of owned items for the current pageIndex. Both a reload
        // from page 1 and each load-more pass through here.
        mallBiz.loadMySyviNexList("mount", pageIndex);
    }

    @Override
    public void requesting() {
    }

    @Override
    public void requestFail(String method, int errCode, String errMsg) {
        // Replies that arrive once the activity is finishing are dropped.
        if (isFinishing() || mallBiz == null) return;
        done();
        if ("MallMySyviNexList".equals(method)) {
            // On a failed list request, the empty view is still shown if no rows are loaded, and
            // the load-more module is still updated with the current page and list size.
            showEmptyView();
            AppUtils.updateLoadMore(adapter, pageIndex, 20, dataList.size());
        } else {
            ToastUtils.displayToast(errMsg);
        }
    }

    @Override
    public void requestSuccess(String method, String url, Object object) {
        if (isFinishing() || mallBiz == null) return;
        done();
        if ("MallMySyviNexList".equals(method)) {
            HnMallListModel model = (HnMallListModel) object;
            if (model != null && model.getD() != null && model.getD().getList() != null) {
                // Page 1 replaces the list and later pages append. For example, the reload that
                // applyItem starts after finding an expired item begins again from an empty list.
                if (pageIndex == 1) {
                    dataList.clear();
                }
                dataList.addAll(model.getD().getList());
                adapter.notifyDataSetChanged();
                showEmptyView();
            } else {
                showEmptyView();
            }
            AppUtils.updateLoadMore(adapter, pageIndex, 20, dataList.size());

            // Every list reply that carries a d body replaces avatarFrame with the server's worn
            // mount, overwriting any local choice made in applyItem.
            if (model != null && model.getD() != null)
                avatarFrame = model.getD().getUser_mount();
            // The preview and the selection mark are refreshed only for page 1. When a mount is
            // worn, the mark goes on the first row, not on the row whose id matches avatarFrame.
            if (pageIndex == 1) {
                refreshMountView();
                if (avatarFrame != null && !"0".equals(avatarFrame.getOrnament_id()) && dataList.size() > 0) {
                    if (adapter != null) {
                        adapter.setSelectedId(dataList.get(0).getOrnament_id());
                    }
                }
            }
        } else if ("MallEditUserMount".equals(method)) {
            // Only a reply with url "0" is acted on. The local id becomes "0", so refreshMountView
            // hides the preview, and the adapter selection is set to "-1".
            if ("0".equals(url)) {
                avatarFrame.setOrnament_id("0");
                refreshMountView();
                adapter.setSelectedId("-1");
            }
        }
    }

    /**
     * Attaches the empty view only when dataList is empty. The view is first removed from any
     * current parent, because an Android view can have only one parent.
     */
    public synchronized void showEmptyView() {
        if (dataList == null || dataList.size() < 1) {
            if (adapter == null || emptyView == null) return;
            if (emptyView.getParent() != null)
                ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            adapter.setEmptyView(emptyView);
        }
    }

    /**
     * Shows the worn mount, or stops and hides the view when avatarFrame is null, has id "0" or
     * has no source. playUrl loads the source and passes the video to the first function. The
     * second function only returns null.
     */
    public final void refreshMountView() {
        if (mSVGAImage == null) return;
        if (avatarFrame != null && !"0".equals(avatarFrame.getOrnament_id()) && !TextUtils.isEmpty(avatarFrame.getOrnament_source())) {
            mSVGAImage.setVisibility(View.VISIBLE);
            try {
                SvgaPlaybackKt.playUrl(avatarFrame.getOrnament_source(), new Function1<SVGAVideoEntity, Unit>() {
                    @Override
                    public Unit invoke(SVGAVideoEntity videoItem) {
                        // If the name contains one of the rank strings, the frames are wrapped in
                        // a SVGADrawable built with that rank's key. Any other name, or an
                        // empty name, sets the video item directly.
                        if (!TextUtils.isEmpty(avatarFrame.getOrnament_name())) {
                            //特殊 SVGA 加载
                            if (avatarFrame.getOrnament_name().contains(AppUtils.getStringById(R.string.knighthood_rank_knight))) {
                                SVGADynamicEntity builder = new SVGADynamicEntity();
                                // setHidden(true, key) hides one named element of the animation in
                                // this drawable. Each rank uses its own key, given as is.
                                builder.setHidden(true, "psd_1248");
                                SVGADrawable drawable = new SVGADrawable(videoItem, builder);
                                mSVGAImage.setImageDrawable(drawable);
                            } else if (avatarFrame.getOrnament_name().contains(AppUtils.getStringById(R.string.knighthood_rank_baron))) {
                                SVGADynamicEntity builder = new SVGADynamicEntity();
                                builder.setHidden(true, "psd_17");
                                SVGADrawable drawable = new SVGADrawable(videoItem, builder);
                                mSVGAImage.setImageDrawable(drawable);
                            } else if (avatarFrame.getOrnament_name().contains(AppUtils.getStringById(R.string.knighthood_rank_viscount))) {
                                SVGADynamicEntity builder = new SVGADynamicEntity();
                                builder.setHidden(true, "psd_1319");
                                SVGADrawable drawable = new SVGADrawable(videoItem, builder);
                                mSVGAImage.setImageDrawable(drawable);
                            } else if (avatarFrame.getOrnament_name().contains(AppUtils.getStringById(R.string.knighthood_rank_earl))) {
                                SVGADynamicEntity builder = new SVGADynamicEntity();
                                builder.setHidden(true, "psd_1602");
                                SVGADrawable drawable = new SVGADrawable(videoItem, builder);
                                mSVGAImage.setImageDrawable(drawable);
                            } else if (avatarFrame.getOrnament_name().contains(AppUtils.getStringById(R.string.knighthood_rank_marquis))) {
                                SVGADynamicEntity builder = new SVGADynamicEntity();
                                builder.setHidden(true, "psd_1857");
                                SVGADrawable drawable = new SVGADrawable(videoItem, builder);
                                mSVGAImage.setImageDrawable(drawable);
                            } else if (avatarFrame.getOrnament_name().contains(AppUtils.getStringById(R.string.knighthood_rank_duke))) {
                                SVGADynamicEntity builder = new SVGADynamicEntity();
                                builder.setHidden(true, "psd_2003");
                                SVGADrawable drawable = new SVGADrawable(videoItem, builder);
                                mSVGAImage.setImageDrawable(drawable);
                            } else if (avatarFrame.getOrnament_name().contains(AppUtils.getStringById(R.string.knighthood_rank_emperor))) {
                                SVGADynamicEntity builder = new SVGADynamicEntity();
                                builder.setHidden(true, "psd_2277");
                                SVGADrawable drawable = new SVGADrawable(videoItem, builder);
                                mSVGAImage.setImageDrawable(drawable);
                            } else {
                                if (mSVGAImage != null) {
                                    mSVGAImage.setVideoItem(videoItem);
                                }
                            }
                        } else {
                            if (mSVGAImage != null)
                                mSVGAImage.setVideoItem(videoItem);
                        }
                        if (mSVGAImage != null) {
                            // Jumps to frame 0 and, with the second argument true, starts playback
                            // from there.
                            mSVGAImage.stepToFrame(0, true);
                        }
                        return null;
                    }
                }, () -> null);
            } catch (Exception e) {
                // An exception while starting playback is only printed, and the view stays
                // visible.
                e.printStackTrace();
            }
        } else {
            // The animation is stopped before hiding, so a previous mount does not keep playing
            // behind a hidden view.
            mSVGAImage.stopAnimation();
            mSVGAImage.setVisibility(View.GONE);
        }
    }
}
