/*
 * Shows the user's owned profile effects in a paged three-column grid, previews the active one as
 * an SVGA animation, and lets the user choose or clear it. getInitData asks mallBiz for one page
 * of "profile_effects", and the answer comes back through requestSuccess or requestFail, told
 * apart by the type string. Page 1 replaces the list and later pages append to it. The shared
 * avatarFrame field holds the current effect: list responses overwrite it, applyEffect fills it
 * from a clicked item, and a successful cancel sets its id to "0". updateSvgaImage reads it after
 * each such change.
 */
package com.bellenor.live.ui.mall.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hn.library.base.BaseActivity;
import com.hn.library.loadstate.HnLoadingLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.seldarel.model.HnMallListModel;
import com.seldarel.model.HnMySyviNexModel;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnMallBiz;
import com.bellenor.live.ui.mall.dialog.HnPersonalityHomeEffDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.util.ColorUtils;
import app.loadmore.DefaultLoadMoreView;
import mall.MallPersonalityTireAdapter;
import com.hn.library.base.RequestCallback;
import app.svga.SvgaPlaybackKt;
import app.util.AppUtils;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered as its own RequestCallback, so every mallBiz result for this screen arrives in
 * requestSuccess or requestFail.
 */
@SuppressLint("Registered")
public class HnEditUserHomeEffActivity extends BaseActivity implements RequestCallback {

    @BindView(R.id.mRecycler)
    public RecyclerView mRecycler;
    @BindView(R.id.mSVGAImage)
    public SVGAImageView mSVGAImage;
    @BindView(R.id.mRlHint)
    public TextView mRlHint;

    /**
     * One-based page index. loadNextPage raises it before the request, so requestSuccess appends;
     * resetting it to 1 makes the next response replace the list.
     */
    public int page = 1;
    public View emptyView;
    public HnMallBiz mallBiz;
    public MallPersonalityTireAdapter adapter;
    public List<HnMallListModel.DBean.ListBean> items = new ArrayList<>();
    /**
     * An id of "0" means no effect; cancelEffect, updateSvgaImage and requestSuccess all test for
     * it.
     */
    public HnMySyviNexModel.DBean.UserAvatarFrameBean avatarFrame;

    /**
     * Called by the adapter's load-more module; page changes first so the response is treated as a
     * later page.
     */
    private void loadNextPage() {
        page++;
        getInitData();
    }

    /**
     * Runs from the dialog's listener after the user confirms; it only changes local state and the
     * preview, without a server request.
     */
    private void applyEffect(int pos) {
        // An expired item reloads the list from the first page
        if ("Y".equals(items.get(pos).getExpire_flg())) {
            page = 1;
            getInitData();
        } else {
            // A first-time choice may find no effect loaded yet, so a fresh bean is created to
            // hold the copied fields.
            if (avatarFrame == null) {
                avatarFrame = new HnMySyviNexModel.DBean.UserAvatarFrameBean();
            }
            avatarFrame.setOrnament_id(items.get(pos).getOrnament_id());
            avatarFrame.setOrnament_name(items.get(pos).getOrnament_name());
            avatarFrame.setOrnament_static_img(items.get(pos).getOrnament_static_img());
            avatarFrame.setOrnament_source(items.get(pos).getOrnament_source());
            avatarFrame.setOrnament_expire_time(items.get(pos).getOrnament_effective_day());
            avatarFrame.setShow_time(items.get(pos).getShow_time());
            updateSvgaImage();
        }
    }

    private void showEffectDialog(BaseQuickAdapter adapter, View view, int pos) {
        // Guards the index against a click outside the current list before it is used below.
        if (pos >= items.size()) return;
        // The selection is marked before the dialog opens, so it stays marked even if the dialog
        // is closed without confirming.
        this.adapter.setSelectedId(items.get(pos).getOrnament_id());
        HnPersonalityHomeEffDialog.newInstance(items.get(pos), false).setListener(() -> applyEffect(pos)).show(getFragmentManager(), "personalityHomeEff");
    }

    /**
     * Asks the server to clear the effect only when one with a non-"0" id is set; the reply comes
     * back as "MallEditUserHomeEff".
     */
    private void cancelEffect(View view) {
        if (avatarFrame == null || "0".equals(avatarFrame.getOrnament_id())) {
            ToastUtils.displayToast("未选择特效");
        } else {
            mallBiz.updateHomeEffect("0");
        }
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, HnEditUserHomeEffActivity.class));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_edit_user_mount;
    }

    @Override
    public void getInitData() {
        mallBiz.loadMySyviNexList("profile_effects", page);
    }

    /**
     * The empty view is inflated against the list's parent without attaching it, and showEmptyView
     * installs it only when the list is empty. With a pre-load number of 6, the next page is
     * requested before the user reaches the last row.
     */
    public final void initAdapter() {
        mRecycler.setBackgroundColor(ColorUtils.getColor(this, R.color.main_color));
        mRecycler.setPadding(10, 0, 10, 0);
        mRecycler.setHasFixedSize(true);
        mRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new MallPersonalityTireAdapter(items, true);
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_data_layout, (ViewGroup) mRecycler.getParent(), false);
        HnLoadingLayout loading = emptyView.findViewById(R.id.mLoading);
        loading.setEmptyText(AppUtils.getStringById(R.string.now_no_data));
        loading.setStatus(HnLoadingLayout.Empty);
        mRecycler.setAdapter(adapter);
        adapter.getLoadMoreModule().setLoadMoreView(new DefaultLoadMoreView());
        adapter.getLoadMoreModule().setPreLoadNumber(6);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadNextPage);
        adapter.setOnItemClickListener(this::showEffectDialog);
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle(R.string.user_home_effects);
        setShowSubTitle(true);
        // mallBiz and its callback are set up before initAdapter wires the load-more listener that
        // calls getInitData.
        mallBiz = new HnMallBiz(this);
        mallBiz.setCallback(this);
        mSubtitle.setText(R.string.cancel_enter_room_effect);
        mSubtitle.setOnClickListener(this::cancelEffect);
        initAdapter();
        mRlHint.setText("我的特效");
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestFail(String type, int code, String msg) {
        // Drops results that arrive after the screen starts finishing.
        if (isFinishing() || mallBiz == null) return;
        done();
        if ("MallMySyviNexList".equals(type)) {
            showEmptyView();
            // Passes the page size of 20 and the item count so load-more state can be updated even
            // when the request fails.
            AppUtils.updateLoadMore(adapter, page, 20, items.size());
        } else {
            ToastUtils.displayToast(msg);
        }
    }

    @Override
    public void requestSuccess(String type, String code, Object info) {
        if (isFinishing() || mallBiz == null) return;
        done();
        if ("MallMySyviNexList".equals(type)) {
            HnMallListModel model = (HnMallListModel) info;
            if (model != null && model.getD() != null && model.getD().getList() != null) {
                // Example: with 25 items shown, a page-1 response holding 20 items leaves 20,
                // while a page-2 response adds them to make 45.
                if (page == 1) items.clear();
                items.addAll(model.getD().getList());
                adapter.notifyDataSetChanged();
                showEmptyView();
            } else {
                showEmptyView();
            }
            AppUtils.updateLoadMore(adapter, page, 20, items.size());
            // Runs even when the list check above failed, so a response with a null model or data
            // part keeps the current effect; the shown effect is taken from the same page response as the list.
            avatarFrame = model != null && model.getD() != null ? model.getD().getUser_profile_effects() : avatarFrame;
            if (page == 1) {
                updateSvgaImage();
                // On page 1 with an active effect, the first item in the list is the one marked as
                // selected.
                if (avatarFrame != null && !"0".equals(avatarFrame.getOrnament_id()) && items.size() > 0 && adapter != null) {
                    adapter.setSelectedId(items.get(0).getOrnament_id());
                }
            }
        } else if ("MallEditUserHomeEff".equals(type)) {
            // A code of "0" counts as success; the id is set to "0" so the preview is hidden, and
            // "-1" clears the grid's selection.
            if ("0".equals(code)) {
                avatarFrame.setOrnament_id("0");
                updateSvgaImage();
                adapter.setSelectedId("-1");
            }
        }

    }


    /**
     * Any parent the view already has is removed first, because Android does not let a View be
     * added to a second parent. When the list has items, this does nothing, and an empty view set
     * earlier is not removed here.
     */
    public synchronized void showEmptyView() {
        if ((items == null || items.size() < 1) && adapter != null && emptyView != null) {
            if (emptyView.getParent() != null)
                ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            adapter.setEmptyView(emptyView);
        }
    }

    /**
     * The preview is shown only for a non-"0" id with a non-empty source; otherwise the animation
     * is stopped and the view is hidden.
     */
    public final void updateSvgaImage() {
        if (mSVGAImage == null) {
            return;
        }
        if (avatarFrame != null && !"0".equals(avatarFrame.getOrnament_id()) && !TextUtils.isEmpty(avatarFrame.getOrnament_source())) {
            mSVGAImage.setVisibility(View.VISIBLE);
            try {
                SvgaPlaybackKt.playUrl(avatarFrame.getOrnament_source(), (model) -> {
                    // The load finishes asynchronously, and unbinding may have set the view to
                    // null by then.
                    if (mSVGAImage != null) {
                        mSVGAImage.setVideoItem(model);
                        // Starts at frame 0 and plays from there.
                        mSVGAImage.stepToFrame(0, true);
                    }
                    return null;
                }, () -> null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mSVGAImage.stopAnimation();
            mSVGAImage.setVisibility(View.GONE);
        }
    }
}
