/*
 * Shows the user's own bubble ornaments in a three-column paged grid and previews one bubble as a
 * nine-patch background with corner GIFs. HnMallBiz loads pages and reports back through
 * requestSuccess and requestFail, which fill dataList, the same list the adapter was built on, and
 * read the user's bubble into avatarFrame. Tapping an item opens a dialog whose callback either
 * reloads from page 1 for an expired item or copies the item into avatarFrame and redraws the
 * preview. The subtitle button calls updateUserBubble with "0", and a matching success clears the
 * local preview state.
 */
package com.bellenor.live.ui.mall.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.live.bubble.BubbleGifLoader;
import app.loadmore.DefaultLoadMoreView;
import app.image.NinePatchChunks;
import com.hn.library.base.RequestCallback;
import app.util.AppUtils;
import app.util.ToastUtils;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hn.library.base.BaseActivity;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.HnLoadingLayout;
import com.seldarel.model.HnMallListModel;
import com.seldarel.model.HnMySyviNexModel;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnMallBiz;
import com.bellenor.live.ui.mall.dialog.HnPersonalityBubbleDialog;

import java.util.ArrayList;
import java.util.List;

import mall.MallPersonalityTireAdapter;

/**
 * @name : 编辑气泡
 */
public class HnEditBubbleActivity extends BaseActivity implements RequestCallback {

    @BindView(R.id.mRecycler)
    public RecyclerView mRecycler;
    @BindView(R.id.mTvState)
    public TextView mTvState;
    @BindView(R.id.mTvContent)
    public TextView mTvContent;
    @BindView(R.id.mFlContent)
    public FrameLayout mFlContent;
    @BindView(R.id.mIvLeftTop)
    public FrescoImageView mIvLeftTop;
    @BindView(R.id.mIvRightTop)
    public FrescoImageView mIvRightTop;
    @BindView(R.id.mIvLeftBottom)
    public FrescoImageView mIvLeftBottom;
    @BindView(R.id.mIvRightBottom)
    public FrescoImageView mIvRightBottom;
    @BindView(R.id.mIvBigLeftBottom)
    public FrescoImageView mIvBigLeftBottom;
    @BindView(R.id.mIvBigRightBottom)
    public FrescoImageView mIvBigRightBottom;
    public MallPersonalityTireAdapter adapter;
    public HnMallBiz mallBiz;
    /**
     * One-based page index of the next list request; loadNextPage raises it and an expired pick
     * resets it to 1.
     */
    public int page = 1;
    /**
     * Shared with the adapter, which receives this same list in initAdapter, so it is changed in
     * place and never reassigned.
     */
    public List<HnMallListModel.DBean.ListBean> dataList = new ArrayList<>();
    public View emptyView;

    public static void start(Activity activity, boolean isInRoom) {
        activity.startActivity(new Intent(activity, HnEditBubbleActivity.class).putExtra("inRoom",  isInRoom));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_edit_user_bubble;
    }

    /**
     * Requests page number page of "bubble" items; it needs mallBiz, which onCreateNew creates,
     * and the answer arrives in requestSuccess or requestFail.
     */
    @Override
    public void getInitData() {
        mallBiz.loadMySyviNexList("bubble", page);
    }

    public final void initAdapter() {
        mRecycler.setBackgroundColor(ContextCompat.getColor(this, R.color.main_color));
        mRecycler.setPadding(10, 0, 10, 0);
        mRecycler.setHasFixedSize(true);
        mRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new MallPersonalityTireAdapter(dataList, true);
        // Inflated against the recycler's parent for layout params but not attached; showEmptyView
        // hands it to the adapter when the list is empty.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_data_layout, (ViewGroup) mRecycler.getParent(), false);
        HnLoadingLayout loadingLayout = emptyView.findViewById(R.id.mLoading);
        loadingLayout.setEmptyText(AppUtils.getStringById(R.string.now_no_data));
        loadingLayout.setStatus(HnLoadingLayout.Empty);

        mRecycler.setAdapter(adapter);

        adapter.getLoadMoreModule().setLoadMoreView(new DefaultLoadMoreView());
        // A preload number of 6 lets the load-more module start the next page request while about
        // six items are still left to scroll.
        adapter.getLoadMoreModule().setPreLoadNumber(6);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadNextPage);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    private void loadNextPage() {
        // Incremented before the request, so after page 1 the next call asks for page 2.
        page++;
        getInitData();
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle(R.string.bubble);
        setShowSubTitle(true);

        Intent intent = getIntent();
        boolean inRoom = intent.getBooleanExtra("inRoom",  false);

        mallBiz = new HnMallBiz(this);
        mallBiz.setCallback(this);
        mSubtitle.setText(R.string.cancle_bubble);
        mSubtitle.setOnClickListener(this::onCancelClick);
        initAdapter();
    }

    private void onCancelClick(View v) {
        // A null avatarFrame or an id of "0" means no bubble is applied, so there is nothing to
        // cancel.
        if (avatarFrame == null || "0".equals(avatarFrame.getOrnament_id())) {
            ToastUtils.displayToast("未选择气泡");
            return;
        }
        mallBiz.updateUserBubble("0");
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Positions beyond dataList are ignored so the get calls below cannot throw.
        if (position >= dataList.size()) {
            return;
        }
        // The grid highlight moves at once, before the dialog confirms anything.
        this.adapter.setSelectedId(dataList.get(position).getOrnament_id());
        HnPersonalityBubbleDialog.newInstance(dataList.get(position), false).setCallback(() -> {
            applyBubble(position);
        }).show(getFragmentManager(), "personalityBubble");
    }

    private void applyBubble(int position) {
        // An expire flag of "Y" reloads the list from page 1 instead of previewing the item.
        if ("Y".equals(dataList.get(position).getExpire_flg())) {
            page = 1;
            getInitData();
        } else {
            // avatarFrame is created on demand so a pick works even when the list response held no
            // user bubble.
            if (avatarFrame == null) {
                avatarFrame = new HnMySyviNexModel.DBean.UserAvatarFrameBean();
            }
            avatarFrame.setOrnament_id(dataList.get(position).getOrnament_id());
            avatarFrame.setOrnament_name(dataList.get(position).getOrnament_name());
            avatarFrame.setOrnament_static_img(dataList.get(position).getOrnament_static_img());
            avatarFrame.setOrnament_source(dataList.get(position).getOrnament_source());
            avatarFrame.setOrnament_expire_time(dataList.get(position).getOrnament_effective_day());
            avatarFrame.setShow_time(dataList.get(position).getShow_time());
            avatarFrame.setOrnament_9patch(dataList.get(position).getOrnament_9patch());
            avatarFrame.setBobble_gif_list(dataList.get(position).getBobble_gif_list());
            refreshBubbleView();
        }
    }

    @Override
    public void requestFail(String methodAmdCode, int taskId, String errorMessage) {
        // Responses that arrive after the activity starts finishing, or before mallBiz exists, are
        // dropped.
        if (isFinishing() || mallBiz == null) {
            return;
        }
        done();
        if ("MallMySyviNexList".equals(methodAmdCode)) {
            // A failed list load still shows the empty view and updates load-more with a page size
            // of 20.
            showEmptyView();
            AppUtils.updateLoadMore(adapter, page, 20, this.dataList.size());
        } else {
            ToastUtils.displayToast(errorMessage);
        }
    }

    @Override
    public void requesting() {

    }

    /**
     * Bubble currently applied or previewed; it is null until a response or a pick supplies one,
     * and an id of "0" means none.
     */
    public HnMySyviNexModel.DBean.UserAvatarFrameBean avatarFrame;

    @Override
    public void requestSuccess(String methodAmdCode, String requestURL, Object data) {
        if (isFinishing() || mallBiz == null) {
            return;
        }
        done();
        if ("MallMySyviNexList".equals(methodAmdCode)) {
            HnMallListModel model = (HnMallListModel) data;
            if (model != null && model.getD() != null && model.getD().getList() != null) {
                // Page 1 replaces the list while later pages append, so a reload after expiry
                // starts from an empty list.
                if (page == 1) {
                    this.dataList.clear();
                }
                this.dataList.addAll(model.getD().getList());
                adapter.notifyDataSetChanged();
                showEmptyView();
            } else {
                showEmptyView();
            }

            AppUtils.updateLoadMore(this.adapter, page, 20, this.dataList.size());
            // The applied bubble is read only when model and model.getD() are non-null.
            if (model != null && model.getD() != null) {
                // Overwritten on every list page whose data object is present, not only the first.
                avatarFrame = model.getD().getUser_bubble();
            }
            if (page == 1) {
                refreshBubbleView();
                // When a bubble is applied, the first item's id is highlighted.
                if (avatarFrame != null && !"0".equals(avatarFrame.getOrnament_id())) {
                    if (dataList.size() > 0 && adapter != null) {
                        adapter.setSelectedId(dataList.get(0).getOrnament_id());
                    }
                }
            }

        } else if ("MallEditUserBubble".equals(methodAmdCode)) {

            // Only a requestURL of "0" clears local state: the id becomes "0", the preview is
            // redrawn without a bubble and the adapter's selected id becomes "-1".
            if ("0".equals(requestURL)) {
                avatarFrame.setOrnament_id("0");
                refreshBubbleView();
                adapter.setSelectedId("-1");
            }
        }
    }

    public final void refreshBubbleView() {
        if (mFlContent == null) {
            return;
        }
        // The preview needs a non-null avatarFrame, an id other than "0" and a non-empty
        // nine-patch URL; otherwise the corner GIFs are cleared by passing null, and mFlContent
        // keeps its current visibility.
        if (avatarFrame != null && !"0".equals(avatarFrame.getOrnament_id()) && !TextUtils.isEmpty(avatarFrame.getOrnament_9patch())) {
            Glide.with(this).asBitmap().load(avatarFrame.getOrnament_9patch()).diskCacheStrategy(DiskCacheStrategy.DATA).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    // A bitmap carrying a valid nine-patch chunk uses it; any other gets a chunk
                    // built from its width and height, and new Rect() gives zero padding.
                    if (NinePatch.isNinePatchChunk(resource.getNinePatchChunk())) {
                        mTvContent.setBackground(new NinePatchDrawable(resource, resource.getNinePatchChunk(), new Rect(), null));
                    } else {
                        mTvContent.setBackground(new NinePatchDrawable(resource, NinePatchChunks.createChunk(resource.getWidth(), resource.getHeight()), new Rect(), null));
                    }
                }
            });
            BubbleGifLoader.loadBubbleGifs(avatarFrame.getBobble_gif_list(), mIvLeftTop, mIvLeftBottom, mIvRightTop, mIvRightBottom, mIvBigLeftBottom, mIvBigRightBottom);
            mFlContent.setVisibility(View.VISIBLE);
        } else {
            BubbleGifLoader.loadBubbleGifs(null, mIvLeftTop, mIvLeftBottom, mIvRightTop, mIvRightBottom, mIvBigLeftBottom, mIvBigRightBottom);
        }

    }


    public synchronized void showEmptyView() {
        // Only an empty list gets the empty view; a filled list leaves the adapter as it is.
        if (dataList == null || this.dataList.size() < 1) {
            if (adapter != null && emptyView != null) {
                // A view can have only one parent, so it is detached first; adding a view that
                // still has a parent throws IllegalStateException.
                if (emptyView.getParent() != null) {
                    ((ViewGroup) emptyView.getParent()).removeView(emptyView);
                }
                adapter.setEmptyView(emptyView);
            }
        }
    }


}
