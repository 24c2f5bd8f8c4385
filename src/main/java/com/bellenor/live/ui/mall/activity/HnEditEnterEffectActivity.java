/*
 * Shows the user's owned entrance effects in a paged list, previews the active one as an SVGA
 * animation, and lets the user pick or clear an effect. mallBiz sends the requests and reports
 * back through requestSuccess and requestFail, which branch on the response tag. List pages fill
 * dataList, which is handed to the adapter, and store the user's current effect in avatarFrame.
 * refreshEffectView loads the avatar through Glide, then plays either the current effect's SVGA
 * source or a bundled default, and drawEnterEffect fills the animation's dynamic slots.
 */
package com.bellenor.live.ui.mall.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hn.library.base.BaseActivity;
import com.hn.library.config.NetConstant;
import com.hn.library.control.HnUserControl;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.opensource.svgaplayer.SVGAImageView;
import com.seldarel.model.HnMallListModel;
import com.seldarel.model.HnMySyviNexModel;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnMallBiz;
import com.bellenor.live.ui.mall.dialog.HnPersonalityEnterRoomDialog;

import java.util.ArrayList;
import java.util.List;

import bitmap.BitmapUtils;
import app.loadmore.DefaultLoadMoreView;
import mall.MallEnterRoomEffectAdapter;
import com.hn.library.base.RequestCallback;
import app.svga.SvgaPlaybackKt;
import app.util.AppUtils;
import app.util.LiveLevelIcons;
import app.util.ToastUtils;

import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAVideoEntity;

import kotlin.jvm.functions.Function1;

/**
 * 入场特效界面
 */
public class HnEditEnterEffectActivity extends BaseActivity implements RequestCallback {
    @BindView(R.id.mRecycler)
    public RecyclerView mRecycler;
    @BindView(R.id.mSVGAImage)
    public SVGAImageView mSVGAImage;
    public HnMallBiz mallBiz;
    public MallEnterRoomEffectAdapter adapter;
    /**
     * Next page to request; starts at 1, and loadNextPage increments it before requesting, so a
     * page 1 response replaces dataList and later pages append to it.
     */
    public int page = 1;
    public View emptyView; // 空页面
    public List<HnMallListModel.DBean.ListBean> dataList = new ArrayList<>();
    /**
     * The user's current entrance effect; an ornament id of "0" is treated throughout as no effect
     * selected.
     */
    public HnMySyviNexModel.DBean.UserAvatarFrameBean avatarFrame;
    /**
     * Activity-owned copy of the avatar bitmap from the last drawEnterEffect call, recycled in
     * onDestroy.
     */
    public Bitmap cachedBitmap;

    @Override
    public int getContentViewId() {
        return R.layout.activity_edit_user_enter_effect;
    }

    /**
     * Starts this screen, passing inRoom as an intent extra.
     */
    public static void launch(Activity activity,boolean inRoom) {
        activity.startActivity(new Intent(activity,HnEditEnterEffectActivity.class).putExtra("inRoom",inRoom));
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle(R.string.enter_room_effect);
        setShowSubTitle(true);
        boolean inRoom = getIntent().getBooleanExtra("inRoom", false);
        mallBiz = new HnMallBiz(this);
        // Every mallBiz response is routed back to requestSuccess or requestFail on this activity.
        mallBiz.setCallback(this);
        mSubtitle.setText(R.string.cancel_enter_room_effect);
        mSubtitle.setOnClickListener(this::onCancelClick);
        initAdapter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Playback is stopped before the bitmap it draws is recycled below.
        if (mSVGAImage != null && mSVGAImage.isAnimating()) {
            mSVGAImage.stopAnimation();
        }
        if (cachedBitmap != null) {
            cachedBitmap.recycle();
        }
    }

    /**
     * 取消入场特效
     */
    private void onCancelClick(View view) {
        // There is nothing to cancel when the list has not loaded yet or the id is already "0".
        if (avatarFrame == null || "0".equals(avatarFrame.getOrnament_id())){
            ToastUtils.displayToast("未选择特效");
            return;
        }
        // Sending "0" asks the server to clear the effect; the reply arrives tagged
        // MallEditUserEntranceEffects.
        mallBiz.updateEntranceEffects("0");
    }

    /**
     * Load-more listener: for example, page 1 becomes 2, and the reply is appended to dataList.
     */
    private void loadNextPage() {
        page++;
        getInitData();
    }


    @Override
    public void getInitData() {
        mallBiz.loadMySyviNexList("entrance_effects", page);
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestFail(String tag, int httpCode, String tips) {
        // Responses that arrive after the screen starts finishing are ignored.
        if (isFinishing() || mallBiz == null) return;
        done();
        if ("MallMySyviNexList".equals(tag)) {
            showEmptyView();
            // Passes the current page, a page size of 20 and the item count so the adapter's
            // load-more state matches what has loaded.
            AppUtils.updateLoadMore(adapter, page, 20, dataList.size());
        } else {
            ToastUtils.displayToast(tips);
        }
    }

    @Override
    public void requestSuccess(String tag, String code, Object model) {
        if (isFinishing() || mallBiz == null) return;
        done();
        if ("MallMySyviNexList".equals(tag)) {
            HnMallListModel mallListModel = (HnMallListModel) model;
            if (mallListModel != null && mallListModel.getD() != null && mallListModel.getD().getList() != null) {
                // A first-page response replaces the list instead of appending, so reloading from
                // page 1 drops stale items.
                if (page == 1) {
                    dataList.clear();
                }
                dataList.addAll(mallListModel.getD().getList());
                adapter.notifyDataSetChanged();
                showEmptyView();
            } else {
                showEmptyView();
            }
            AppUtils.updateLoadMore(adapter, page, 20, dataList.size());
            if (mallListModel != null && mallListModel.getD() != null) {
                // Each list response carries the user's current effect, so avatarFrame is
                // refreshed even when the list itself is null.
                avatarFrame = mallListModel.getD().getUser_entrance_effects();
            }
            // The preview and highlight are reset only for the first page, not on load-more.
            if (page == 1){
                refreshEffectView();
                // With an active effect, the first entry is highlighted; an id of "0" or an empty
                // list leaves the highlight unchanged.
                if (avatarFrame != null && !"0".equals(avatarFrame.getOrnament_id()) && dataList.size() > 0) {
                    if (adapter != null) {
                        adapter.setSelectedId(dataList.get(0).getOrnament_id());
                    }
                }
            }
        } else if ("MallEditUserEntranceEffects".equals(tag)) {
            // Code "0" counts as success; avatarFrame is non-null here because onCancelClick,
            // which sends this request, returns early when it is null.
            if ("0".equals(code)){
                avatarFrame.setOrnament_id("0");
                refreshEffectView();
                adapter.setSelectedId("-1");
            }
        }
    }

    /**
     * Attaches the shared empty view only when the list is empty, first removing it from any
     * previous parent because a view can have only one parent.
     */
    public synchronized void showEmptyView() {
        if ((dataList == null || dataList.size() < 1) && adapter != null) {
            if (emptyView != null) {
                if (emptyView.getParent() != null)
                    ((ViewGroup) emptyView.getParent()).removeView(emptyView);
                adapter.setEmptyView(emptyView);
            }
        }
    }

    public final void initAdapter() {
        mRecycler.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, R.color.main_color));
        mRecycler.setPadding(10, 0, 10, 0);
        mRecycler.setHasFixedSize(true);
        mRecycler.setLayoutManager(new HnLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new MallEnterRoomEffectAdapter(dataList, true);
        // Inflated against the recycler's parent for layout params but not attached, since the
        // adapter shows it as its empty view.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_data_layout, (ViewGroup) mRecycler.getParent(), false);
        HnLoadingLayout loadingLayout =emptyView.findViewById(R.id.mLoading);
        loadingLayout.setEmptyText(AppUtils.getStringById(R.string.now_no_data));
        loadingLayout.setStatus(HnLoadingLayout.Empty);
        mRecycler.setAdapter(adapter);
        adapter.getLoadMoreModule().setLoadMoreView(new DefaultLoadMoreView());
        // Load-more is triggered once the user scrolls within 6 items of the end.
        adapter.getLoadMoreModule().setPreLoadNumber(6);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadNextPage);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    private void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter1, View view, int position) {
        // Ignores positions beyond the data, such as a footer row.
        if (position >= dataList.size()){
            return;
        }
        adapter.setSelectedId(dataList.get(position).getOrnament_id());
        HnPersonalityEnterRoomDialog.newInstance(dataList.get(position),false)
                .setCallback(()->{
                    // After the dialog's callback, an expired item ("Y") triggers a full reload
                    // from page 1; otherwise its fields are copied into avatarFrame and only the
                    // preview is refreshed, with no request sent.
                    if ("Y".equals(dataList.get(position).getExpire_flg())){
                        page = 1;
                        getInitData();
                    }else {
                        if (avatarFrame == null){
                            avatarFrame = new HnMySyviNexModel.DBean.UserAvatarFrameBean();
                        }
                        avatarFrame.setOrnament_id(dataList.get(position).getOrnament_id());
                        avatarFrame.setOrnament_name(dataList.get(position).getOrnament_name());
                        avatarFrame.setOrnament_static_img(dataList.get(position).getOrnament_static_img());
                        avatarFrame.setOrnament_source(dataList.get(position).getOrnament_source());
                        // The item's effective-day value is stored as the frame's expire time.
                        avatarFrame.setOrnament_expire_time(dataList.get(position).getOrnament_effective_day());
                        avatarFrame.setShow_time(dataList.get(position).getShow_time());
                        refreshEffectView();
                    }
                }).show(getFragmentManager(),"personalityMount");

    }
    /**
     * 构建入场特效
     */
    public final void drawEnterEffect(Bitmap bitmap, SVGAVideoEntity videoItem) {
        if (isFinishing()) {
            return;
        }
        // Returns without drawing when the SVGA failed to load or Glide has already recycled the
        // bitmap.
        if (videoItem == null || bitmap.isRecycled()) {
            return;
        }
        SVGADynamicEntity svgaBuilder = new SVGADynamicEntity();
        // Copies the bitmap so the animation keeps a bitmap the activity owns and recycles itself.
        cachedBitmap = BitmapUtils.copyBitmap(bitmap);
        svgaBuilder.setDynamicImage(cachedBitmap, "psd_37");
        // Maps the user's wealth level to an icon resource, which is decoded and placed in slot
        // psd_43.
        int entranceLevelIcon = LiveLevelIcons.getWealthLevelIconRes(HnUserControl.getInstance().loadUserInfo().getUser_rich_level());
        Bitmap levelBitmap = BitmapFactory.decodeResource(getResources(), entranceLevelIcon);
        svgaBuilder.setDynamicImage(levelBitmap, "psd_43");
// 入场信息
        StringBuilder builder = new StringBuilder(HnUserControl.getInstance().getShortNickname() + AppUtils.getStringById(R.string.user_enter_room));
        // Renders the short nickname plus the enter-room string in white 24px text for slot
        // psd_45.
        TextPaint textPaint = new TextPaint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(24f);
        StaticLayout staticLayout = new StaticLayout(
                builder,
                0,
                builder.length(),
                textPaint,
                0,
                Layout.Alignment.ALIGN_NORMAL,
                1.0f,
                0.0f,
                false
        );
        svgaBuilder.setDynamicText(staticLayout, "psd_45");
// 构建SVGA绘制资源
        com.opensource.svgaplayer.SVGADrawable drawable = new com.opensource.svgaplayer.SVGADrawable(videoItem, svgaBuilder);
        mSVGAImage.setImageDrawable(drawable);
        // Shows frame 0 and starts playback.
        mSVGAImage.stepToFrame(0, true);
    }

    /**
     * Rebuilds the preview from avatarFrame; it runs after page 1 loads, after a clear succeeds,
     * and after a non-expired item is chosen.
     */
    public final void refreshEffectView(){
        if(mSVGAImage == null)
            return;
        // Stops any running animation so the new drawable does not overlap the old one.
        if (mSVGAImage.isAnimating()) {
            mSVGAImage.stopAnimation();
            mSVGAImage.clearAnimation();
        }
        mSVGAImage.setVisibility(View.VISIBLE);
        // Plays the user's own effect only when one is set and has a source URL; otherwise the
        // bundled default animation is used.
        if (avatarFrame != null && !"0".equals(avatarFrame.getOrnament_id()) && !TextUtils.isEmpty(avatarFrame.getOrnament_source())) {
            // The avatar is fetched as a 50x50 center-cropped bitmap, because drawEnterEffect
            // needs it before the animation can be built.
            Glide.with(HnEditEnterEffectActivity.this).asBitmap().load(NetConstant.setImageUriMin(HnUserControl.getInstance().getAvatar())).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop().override(50,50)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                            try {
                                if (isFinishing()) {
                                    return;
                                }
                                // Downloads and parses the SVGA at the effect's URL, then draws it
                                // with the avatar; the failure lambda does nothing, so the
                                // previous drawable stays.
                                SvgaPlaybackKt.playUrl(avatarFrame.getOrnament_source(), new Function1<SVGAVideoEntity, kotlin.Unit>() {
                                    @Override
                                    public kotlin.Unit invoke(SVGAVideoEntity videoItem) {
                                        drawEnterEffect(bitmap, videoItem);
                                        return null;
                                    }
                                }, () -> null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
        }else {
            try {
                Glide.with(HnEditEnterEffectActivity.this).asBitmap().load(NetConstant.setImageUriMin(HnUserControl.getInstance().getAvatar())).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop().override(50,50) //设置图片的宽高；这里保持正方形 
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                if (isFinishing()) {
                                    return;
                                }
                                // Loads the default animation from app assets and draws it the
                                // same way as a user effect.
                                SvgaPlaybackKt.playAsset("def_enter_room.svga", new Function1<SVGAVideoEntity, kotlin.Unit>() {
                                    @Override
                                    public kotlin.Unit invoke(SVGAVideoEntity videoItem) {
                                        drawEnterEffect(bitmap, videoItem);
                                        return null;
                                    }
                                }, () -> null);
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
