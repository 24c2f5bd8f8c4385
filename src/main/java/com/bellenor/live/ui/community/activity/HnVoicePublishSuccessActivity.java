/*
 * Shows a screen after a voice post is published: an image that fades in and out in a loop, and a
 * three-column grid of at most six recommended rooms loaded through HnHomeBiz, with this activity
 * as its request callback. onCreateNew creates the biz and registers the listener, then sets up
 * the grid and loading layout, then starts the animation. Both the success and failure results for
 * "HomeRoomList" end in showEmptyView, which turns the loading layout to Success and attaches the
 * empty view only when no rooms are held. Tapping a room opens it. Both "more" links close the
 * screen, and the room link first posts a home tab change event.
 */
package com.bellenor.live.ui.community.activity;

import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hn.library.base.BaseActivity;
import com.hn.library.loadstate.HnLoadingLayout;
import com.seldarel.event.EventBusBean;
import com.seldarel.model.HnHomeCateRoomModel;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnHomeBiz;
import com.bellenor.live.room.activity.HnRoomEnterActivity;

import java.util.ArrayList;
import java.util.List;

import community.adapter.PartyRoomAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hn.library.base.RequestCallback;
import app.session.UserSession;
import app.util.AppUtils;
import app.util.DensityUtil;

import org.greenrobot.eventbus.EventBus;

public class HnVoicePublishSuccessActivity extends BaseActivity implements RequestCallback {


    @BindView(R.id.mTvAnim)
    public ImageView mIvAnim;
    @BindView(R.id.mRecycler)
    public RecyclerView mRecycler;
    @BindView(R.id.mLoadingLayout)
    public HnLoadingLayout mLoadingLayout;

    /**
     * 推荐语音房
     */
    public PartyRoomAdapter adapter;
    /**
     * Passed to the adapter constructor; requestSuccess clears and refills this same list in
     * place, then calls notifyDataSetChanged.
     */
    public List<HnHomeCateRoomModel.DBean.ListBean> rooms = new ArrayList<>();

    /**
     * Inflated once in initListener and reused; it is handed to the adapter only while rooms is
     * empty.
     */
    public View emptyView;

    public HnHomeBiz biz;

    @Override
    public int getContentViewId() {
        return R.layout.activity_voice_publish_success;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setTitle(R.string.mood);
        setShowBack(true);
        // The listener is registered here so results reach requestSuccess and requestFail;
        // getInitData sends nothing while biz is null.
        biz = new HnHomeBiz(this);
        biz.setListener(this);
        initListener();
        startAnim();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mIvAnim != null) {
            mIvAnim.clearAnimation();
        }

    }

    public final void initListener() {
        // The layout stays in the Loading state until a result arrives and showEmptyView switches
        // it to Success.
        setLoadViewState(HnLoadingLayout.Loading, mLoadingLayout);
        mLoadingLayout.setOnReloadListener(this::onRetryClick);
        mRecycler.setHasFixedSize(true);
        // Each cell gets 4dp on every side, so neighbouring cells end up 8dp apart and cells on
        // the outer edge 4dp from it.
        mRecycler.addItemDecoration(new HnVoicePublishSuccessActivity.SpaceItemDecoration(DensityUtil.dp2px(this, 4.0F)));
        mRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new PartyRoomAdapter(rooms);
        // The parent is passed only for layout params; false keeps the view unattached until the
        // adapter takes it.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_data_layout,
                (ViewGroup) mRecycler.getParent(), false);
        HnLoadingLayout loadingLayout = emptyView.findViewById(R.id.mLoading);
        loadingLayout.setEmptyText(AppUtils.getStringById(R.string.now_no_data));
        loadingLayout.setStatus(HnLoadingLayout.Empty);
        mRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onRoomItemClick);
    }

    private void onRetryClick(View view) {
        getInitData();
    }


    private void onRoomItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A position with no backing room is ignored, so rooms.get cannot throw.
        if (position >= rooms.size()) {
            return;
        }
        // Only the exact string "Y" counts as an auth-protected room; any other value, null
        // included, passes false.
        HnRoomEnterActivity.luncher(this,
                rooms.get(position).getRoom_id(), "Y".equals(rooms.get(position).getRoom_auth_flg()),
                rooms.get(position).getRoom_user_id(), null);
    }


    @Override
    public void requesting() {
    }


    @Override
    public void getInitData() {
        if (biz != null) {
            biz.loadHomeRooms("recommend", "-1", 1);
        }
    }

    @Override
    public void requestFail(String type, int code, String msg) {
        // Results that arrive while the screen is closing are dropped without touching views.
        if (isFinishing()) {
            return;
        }
        // Rooms are left as they are, so the empty view appears only if the list was already
        // empty.
        if (biz != null && "HomeRoomList".equals(type)) {
            showEmptyView();
        }
    }

    @Override
    public void requestSuccess(String type, String response, Object obj) {
        if (isFinishing()) {
            return;
        }
        if (biz != null && "HomeRoomList".equals(type)) {
            HnHomeCateRoomModel model = (HnHomeCateRoomModel) obj;
            // Missing data is treated as no result; rooms is not cleared, so earlier results stay
            // on screen.
            if (model == null || model.getD() == null || model.getD().getList() == null) {
                showEmptyView();
                return;
            }
            rooms.clear();
            // Caps the grid at six: a list of 10 shows items 0 to 5, and a list of 4 shows all 4.
            if (model.getD().getList().size() > 6) {
                rooms.addAll(model.getD().getList().subList(0, 6));
            } else {
                rooms.addAll(model.getD().getList());
            }
            adapter.notifyDataSetChanged();
            showEmptyView();
        }
    }

    /**
     * Runs after both success and failure, so the loading layout always leaves the Loading state
     * once a result arrives.
     */
    public synchronized void showEmptyView() {
        setLoadViewState(HnLoadingLayout.Success, mLoadingLayout);
        if ((rooms == null || rooms.size() < 1) && adapter != null && emptyView != null) {
            // Detaches the empty view from any earlier parent so the adapter can add it again
            // without the "child already has a parent" error.
            if (emptyView.getParent() != null) {
                ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            }
            adapter.setEmptyView(emptyView);
        }

        setNetwork(mLoadingLayout);
    }

    public final void startAnim() {
        // 1000 ms fade in 0 to 1, then back out 1 to 0 in reverse, linear, repeated for as long
        // as the screen is up.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(mIvAnim, View.ALPHA, 0.0F, 1.0F);
        alphaAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        alphaAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        alphaAnimator.setDuration(1000);
        alphaAnimator.setInterpolator(new LinearInterpolator());
        alphaAnimator.start();
    }


    @OnClick({R.id.mTvMoreVoice, R.id.mTvMoreRoom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvMoreRoom:
                // Posts the homeChangeTab event with code 0 before finishing.
                EventBus.getDefault().post(new EventBusBean(0, UserSession.EventNames.homeChangeTab, null));
                finish();
                break;
            case R.id.mTvMoreVoice:
                finish();

                break;
        }
    }

    /**
     * Offsets are applied only under a GridLayoutManager; with any other layout manager, outRect
     * is left as it was passed in.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        public int spacing;

        public SpaceItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {

                outRect.bottom = spacing;
                outRect.top = spacing;
                outRect.left = spacing;
                outRect.right = spacing;
            }

        }

    }
}
