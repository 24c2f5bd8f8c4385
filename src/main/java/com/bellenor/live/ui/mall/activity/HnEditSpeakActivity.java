/*
 * Shows the speaking halos the user owns in a three-column paged grid over a blurred copy of their
 * avatar, and previews the worn halo as an SVGA animation. Paging, reply handling in
 * requestSuccess and requestFail, and the item dialog follow the same flow as the mount screen,
 * using the "sound_wave" list. Unlike that screen, wearing or taking off a halo also updates the
 * cached user info's sound-wave source and posts a "Change_SpeakHalo_Success" event on EventBus.
 * When nothing is worn, a bundled default halo plays instead of the view being hidden.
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
import com.hn.library.control.HnUserControl;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.HnLoadingLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.seldarel.event.EventBusBean;
import com.seldarel.model.HnMallListModel;
import com.seldarel.model.HnMySyviNexModel;
import com.bellenor.live.biz.HnMallBiz;
import com.bellenor.live.ui.mall.dialog.HnPersonalitySpeakHaloDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.util.ColorUtils;
import kotlin.jvm.functions.Function1;
import app.image.FrescoLoader;
import app.loadmore.DefaultLoadMoreView;
import mall.MallPersonalityTireAdapter;
import app.svga.SvgaPlaybackKt;
import com.hn.library.base.RequestCallback;
import com.opensource.svgaplayer.SVGAVideoEntity;
import kotlin.Unit;
import app.util.AppUtils;
import app.util.ToastUtils;

import com.teamgame.top.R;

/**
 * 管理说话光圈：展示我拥有的光圈，支持穿戴/取下
 */
public class HnEditSpeakActivity extends BaseActivity implements RequestCallback {
    @Override
    public void requesting() {

    }

    @BindView(R.id.mRecycler)
    public RecyclerView mRecycler;
    @BindView(R.id.mSVGAImage)
    public SVGAImageView mSVGAImage;
    /**
     * Background avatar, loaded blurred in onCreateNew.
     */
    @BindView(R.id.mIvHead)
    public FrescoImageView mIvHead;

    public HnMallBiz mallBiz;

    public View emptyView;

    /**
     * Page number for the next list request. A value of 1 makes requestSuccess clear dataList
     * first, and loadNextPage increments it.
     */
    public int pageIndex = 1;

    public MallPersonalityTireAdapter adapter;

    public List<HnMallListModel.DBean.ListBean> dataList = new ArrayList<>();

    /**
     * The halo being worn, filled from getUser_sound_wave in list replies or from a tapped item. A
     * null value or an id of "0" means none, and refreshHaloView then plays the default asset.
     */
    public HnMySyviNexModel.DBean.UserAvatarFrameBean avatarFrame;

    public static void launch(Activity activity, boolean inRoom) {
        activity.startActivity(new Intent(activity, HnEditSpeakActivity.class)
                .putExtra("inRoom", inRoom));
    }

    /**
     * Same grid, empty view and load-more setup as the mount screen, with item taps opening the
     * halo dialog.
     */
    public final void initAdapter() {
        mRecycler.setBackgroundColor(ColorUtils.getColor(this, R.color.main_color));
        mRecycler.setPadding(10, 0, 10, 0);
        mRecycler.setHasFixedSize(true);
        mRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new MallPersonalityTireAdapter(dataList, true);
        View notDataView = LayoutInflater.from(this).inflate(R.layout.empty_data_layout, (ViewGroup) mRecycler.getParent(), false);
        emptyView = notDataView;

        HnLoadingLayout loading = emptyView.findViewById(R.id.mLoading);
        loading.setEmptyText(AppUtils.getStringById(R.string.now_no_data));
        loading.setStatus(HnLoadingLayout.Empty);

        mRecycler.setAdapter(adapter);
        adapter.getLoadMoreModule().setLoadMoreView(new DefaultLoadMoreView());
        adapter.getLoadMoreModule().setPreLoadNumber(6);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadNextPage);
        adapter.setOnItemClickListener(this::showHaloDialog);
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle(R.string.speak_halo);
        setShowSubTitle(true);
        getIntent().getBooleanExtra("inRoom", false);
        mallBiz = new HnMallBiz(this);
        mallBiz.setCallback(this);
        mSubtitle.setText(R.string.cancel_speak_halo);
        mSubtitle.setOnClickListener(this::cancelHalo);
        initAdapter();
        // The avatar comes from the cached user in HnUserControl and is drawn blurred behind the
        // preview.
        FrescoLoader.loadBlurImage(mIvHead, HnUserControl.getInstance().getAvatar());
    }

    /**
     * Advances pageIndex and fetches that page, which requestSuccess then appends.
     */
    private void loadNextPage() {
        pageIndex++;
        getInitData();
    }

    /**
     * Runs when the halo dialog calls back. An item whose expire flag is "Y" triggers a reload
     * from page 1. Otherwise its fields go into avatarFrame, the cached user's sound-wave source
     * is set, the change event is posted, and the preview replays.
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
            avatarFrame.setOrnament_expire_time(dataList.get(position).getOrnament_effective_day());
            avatarFrame.setShow_time(dataList.get(position).getShow_time());
            // The cached user info is updated in place, so later reads of it see the new halo
            // source without a server reply.
            HnUserControl.getInstance().loadUserInfo().setUser_sound_wave_source(dataList.get(position).getOrnament_source());
            EventBus.getDefault().post(new EventBusBean(0, "Change_SpeakHalo_Success", ""));
            refreshHaloView();
        }
    }

    /**
     * Ignores positions at or past dataList's size. Otherwise it marks the row selected and opens
     * the halo dialog, whose callback applies the row at the captured position.
     */
    private void showHaloDialog(BaseQuickAdapter adapter, View view, int position) {
        if (position >= dataList.size()) return;
        this.adapter.setSelectedId(dataList.get(position).getOrnament_id());
        HnPersonalitySpeakHaloDialog.newInstance(dataList.get(position), false)
                .setCallback(() -> applyItem(position))
                .show(getFragmentManager(), "personalityMount");
    }

    private void cancelHalo(View view) {
        // When no halo is worn, only a toast is shown. Otherwise "0" is sent, and the reply is
        // handled under MallEditUserSoundWave in requestSuccess.
        if (avatarFrame == null || "0".equals(avatarFrame.getOrnament_id())) {
            ToastUtils.displayToast("未选择光波");
        } else {
            mallBiz.updateSoundWave("0");
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_edit_user_speak_halo;
    }

    @Override
    public void getInitData() {
        // Requests the "sound_wave" category of owned items for the current pageIndex.
        mallBiz.loadMySyviNexList("sound_wave", pageIndex);
    }

    @Override
    public void requestFail(String method, int errCode, String errMsg) {
        // Replies that arrive once the activity is finishing are dropped.
        if (isFinishing() || mallBiz == null) return;
        done();
        if ("MallMySyviNexList".equals(method)) {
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
                // Page 1 replaces the list and later pages append to it.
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
            if (model != null && model.getD() != null) {
                // The server's worn halo replaces any local choice made in applyItem.
                avatarFrame = model.getD().getUser_sound_wave();
            }
            // Only page 1 replays the preview and puts the selection mark on the first row when a
            // halo is worn.
            if (pageIndex == 1) {
                refreshHaloView();
                if (avatarFrame != null && !"0".equals(avatarFrame.getOrnament_id()) && dataList.size() > 0) {
                    if (adapter != null) {
                        adapter.setSelectedId(dataList.get(0).getOrnament_id());
                    }
                }
            }
        } else if ("MallEditUserSoundWave".equals(method)) {
            // On a reply with url "0", the local id becomes "0", so refreshHaloView switches to
            // the default animation. The cached source is set to null, and the same change event
            // is posted as when a halo is worn.
            if ("0".equals(url)) {
                avatarFrame.setOrnament_id("0");
                refreshHaloView();
                adapter.setSelectedId("-1");
                HnUserControl.getInstance().loadUserInfo().setUser_sound_wave_source(null);
                EventBus.getDefault().post(new EventBusBean(0, "Change_SpeakHalo_Success", ""));
            }
        }
    }

    /**
     * Attaches the empty view only when dataList is empty, first detaching it from any parent it
     * already has.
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
     * Stops any running animation first, so the old halo does not keep playing while a new one
     * loads. It then plays the worn halo's source, or the bundled def_speak_halo.svga asset when
     * none is worn. The view is made visible in both branches.
     */
    public final void refreshHaloView() {
        if (mSVGAImage == null) return;
        if (mSVGAImage.isAnimating()) {
            mSVGAImage.stopAnimation();
            mSVGAImage.clearAnimation();
        }
        if (avatarFrame != null && !"0".equals(avatarFrame.getOrnament_id()) && !TextUtils.isEmpty(avatarFrame.getOrnament_source())) {
            mSVGAImage.setVisibility(View.VISIBLE);
            try {
                SvgaPlaybackKt.playUrl(avatarFrame.getOrnament_source(), new Function1<SVGAVideoEntity, Unit>() {
                    @Override
                    public Unit invoke(SVGAVideoEntity videoItem) {
                        if (mSVGAImage != null) {
                            mSVGAImage.setVideoItem(videoItem);
                            // Jumps to frame 0 and starts playing from there.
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
            mSVGAImage.setVisibility(View.VISIBLE);
            SvgaPlaybackKt.playAsset("def_speak_halo.svga", new Function1<SVGAVideoEntity, Unit>() {
                @Override
                public Unit invoke(SVGAVideoEntity videoItem) {
                    if (mSVGAImage != null) {
                        mSVGAImage.setVideoItem(videoItem);
                        mSVGAImage.stepToFrame(0, true);
                    }
                    return null;
                }
            }, () -> null);
        }
    }
}
