/*
 * Shows a points-mall storefront with five item categories (avatar frames, chat bubbles, mounts,
 * entrance effects and sound-wave halos), each drawn as a header row above a three-column grid.
 * initView builds an HnMallBiz with this fragment as its callback, and fetchData asks it for the
 * data. requestSuccess then refills the five lists with up to three items each, notifies the
 * adapters and calls showEmptyView, which hides empty categories or switches to the empty state.
 * Tapping an item marks it as selected across all five grids at once and opens that category's
 * dialog, whose callback shows a success tip. Each "more" link opens the full list for one
 * category.
 */
package com.bellenor.live.ui.mall.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.recycler.HnMeaRecyclerView;
import com.seldarel.model.HnMallIntegralModel;
import com.seldarel.model.HnMallListModel;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnMallBiz;
import com.bellenor.live.ui.mall.activity.HnPersonalityEnterRoomEffectActivity;
import com.bellenor.live.ui.mall.activity.HnPersonalityMallActivity;
import com.bellenor.live.ui.mall.activity.HnPersonalityMallMoreActivity;
import com.bellenor.live.ui.mall.dialog.HnPersonalityBubbleDialog;
import com.bellenor.live.ui.mall.dialog.HnPersonalityEnterRoomDialog;
import com.bellenor.live.ui.mall.dialog.HnPersonalityFrameDialog;
import com.bellenor.live.ui.mall.dialog.HnPersonalityMountDialog;
import com.bellenor.live.ui.mall.dialog.HnPersonalitySpeakHaloDialog;

import java.util.ArrayList;
import java.util.List;

import com.hn.library.base.RequestCallback;
import com.hn.library.base.BaseFragment;
import mall.MallPersonalityTireAdapter;

/**
 * 个性化商城fragment
 */
public class HnIntegralMallFragment extends BaseFragment implements RequestCallback {

    /**
     * Each category has a header RelativeLayout and a grid, both bound by the companion binding
     * class. showEmptyView always shows or hides the two of a pair together.
     */
    @BindView(R.id.mRlFrame)
    public RelativeLayout mRlFrame;
    @BindView(R.id.mRecyclerFrame)
    public HnMeaRecyclerView mRecyclerFrame;
    @BindView(R.id.mRlBubble)
    public RelativeLayout mRlBubble;
    @BindView(R.id.mRecyclerBubble)
    public HnMeaRecyclerView mRecyclerBubble;
    @BindView(R.id.mRlMount)
    public RelativeLayout mRlMount;
    @BindView(R.id.mRecyclerMount)
    public HnMeaRecyclerView mRecyclerMount;
    @BindView(R.id.mRlEnter)
    public RelativeLayout mRlEnter;
    @BindView(R.id.mRecyclerEnter)
    public HnMeaRecyclerView mRecyclerEnter;
    @BindView(R.id.mRlSpeck)
    public RelativeLayout mRlSpeck;
    @BindView(R.id.mRecyclerSpeck)
    public HnMeaRecyclerView mRecyclerSpeck;
    @BindView(R.id.loading)
    public HnLoadingLayout mLoadLayout;


    /**
     * There is one adapter per grid. initListener is the only place they are created, so they are
     * null until initView has run.
     */
    public MallPersonalityTireAdapter frameAdapter;
    public MallPersonalityTireAdapter bubbleAdapter;
    public MallPersonalityTireAdapter mountAdapter;
    public MallPersonalityTireAdapter enterAdapter;
    public MallPersonalityTireAdapter speckAdapter;

    /**
     * Each list holds the data for the adapter of the same category. Because the adapters are
     * built around these exact list objects, loads clear and refill them in place instead of
     * assigning new lists. After a successful load, each list holds at most three items.
     */
    public List<HnMallListModel.DBean.ListBean> frameList = new ArrayList<>();
    public List<HnMallListModel.DBean.ListBean> bubbleList = new ArrayList<>();
    public List<HnMallListModel.DBean.ListBean> mountList = new ArrayList<>();
    public List<HnMallListModel.DBean.ListBean> enterList = new ArrayList<>();
    public List<HnMallListModel.DBean.ListBean> speckList = new ArrayList<>();


    /**
     * This is assigned only in initView, so fetchData needs initView to have run first. While it
     * is null, requestSuccess and requestFail ignore any result.
     */
    public HnMallBiz mallBiz;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_integral_mall;
    }

    /**
     * Starts the load. The outcome is handled only in requestSuccess and requestFail, and both act
     * only on the action "MallIntegralData".
     */
    @Override
    public void fetchData() {
        mallBiz.loadIntegralData();
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Shows the loading state before any data exists. showEmptyView later replaces it with
        // Success or Empty.
        setLoadViewState(HnLoadingLayout.Loading, mLoadLayout);
        // The fragment registers itself as the request callback here, before fetchData can use
        // mallBiz.
        mallBiz = new HnMallBiz(mActivity);
        mallBiz.setCallback(this);
        initListener();
    }

    /**
     * Sets up all five grids the same way and hooks up the reload button and the item clicks. It
     * must run after the views are bound, because it dereferences every bound field.
     */
    public final void initListener() {
        setLoadViewState(HnLoadingLayout.Loading, mLoadLayout);
        // The reload button on the loading layout simply repeats fetchData through onRetryClicked.
        mLoadLayout.setOnReloadListener((v) -> {
            onRetryClicked(v);
        });
        // Nested scrolling is turned off on every grid, so none of them takes part in its parent's
        // nested scrolling.
        mRecyclerFrame.setNestedScrollingEnabled(false);
        mRecyclerMount.setNestedScrollingEnabled(false);
        mRecyclerSpeck.setNestedScrollingEnabled(false);
        mRecyclerEnter.setNestedScrollingEnabled(false);
        mRecyclerBubble.setNestedScrollingEnabled(false);
        mRecyclerFrame.setHasFixedSize(true);
        mRecyclerFrame.setPadding(10, 0, 10, 0);
        // Three columns match the three-item cap applied in requestSuccess, so each category fills
        // at most one row. The horizontal padding is 10 raw pixels on each side, since setPadding
        // takes pixels, not dp.
        mRecyclerFrame.setLayoutManager(new GridLayoutManager(mActivity, 3));
        frameAdapter = new MallPersonalityTireAdapter(frameList, false);
        mRecyclerFrame.setAdapter(frameAdapter);
        mRecyclerBubble.setHasFixedSize(true);
        mRecyclerBubble.setPadding(10, 0, 10, 0);
        mRecyclerBubble.setLayoutManager(new GridLayoutManager(mActivity, 3));
        bubbleAdapter = new MallPersonalityTireAdapter(bubbleList, false);
        mRecyclerBubble.setAdapter(bubbleAdapter);
        mRecyclerMount.setHasFixedSize(true);
        mRecyclerMount.setPadding(10, 0, 10, 0);
        mRecyclerMount.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mountAdapter = new MallPersonalityTireAdapter(mountList, false);
        mRecyclerMount.setAdapter(mountAdapter);
        mRecyclerEnter.setHasFixedSize(true);
        mRecyclerEnter.setPadding(10, 0, 10, 0);
        mRecyclerEnter.setLayoutManager(new GridLayoutManager(mActivity, 3));
        enterAdapter = new MallPersonalityTireAdapter(enterList, false);
        mRecyclerEnter.setAdapter(enterAdapter);
        mRecyclerSpeck.setHasFixedSize(true);
        mRecyclerSpeck.setPadding(10, 0, 10, 0);
        mRecyclerSpeck.setLayoutManager(new GridLayoutManager(mActivity, 3));
        speckAdapter = new MallPersonalityTireAdapter(speckList, false);
        mRecyclerSpeck.setAdapter(speckAdapter);

        // Each grid's listener forwards to its own handler. The handlers differ only in which
        // list, adapter, dialog and tag they use.
        frameAdapter.setOnItemClickListener((adapter, view, position) -> {
            onFrameItemClick(adapter, view, position);
        });
        bubbleAdapter.setOnItemClickListener((adapter, view, position) -> {
            onBubbleItemClick(adapter, view, position);
        });
        mountAdapter.setOnItemClickListener((adapter, view, position) -> {
            onMountItemClick(adapter, view, position);
        });
        enterAdapter.setOnItemClickListener((adapter, view, position) -> {
            onEnterItemClick(adapter, view, position);
        });
        speckAdapter.setOnItemClickListener((adapter, view, position) -> {
            onSpeckItemClick(adapter, view, position);
        });


    }

    /**
     * The guard drops positions past the end of the list, such as a position reported after the
     * list has shrunk.
     */
    private void onSpeckItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        if (position >= speckList.size())
            return;
        // Selection is exclusive across the five grids. The tapped item's ornament id marks it in
        // its own adapter, and "-1" is given to the other four adapters to clear theirs. The item
        // is then passed to the category dialog, and the dialog's callback is routed to the
        // matching dismiss handler.
        speckAdapter.setSelectedId(speckList.get(position).getOrnament_id());
        mountAdapter.setSelectedId("-1");
        enterAdapter.setSelectedId("-1");
        frameAdapter.setSelectedId("-1");
        bubbleAdapter.setSelectedId("-1");
        HnPersonalitySpeakHaloDialog.newInstance(speckList.get(position), true)
                .setCallback(() -> {
                    onSpeckDismiss();
                })
                .show(mActivity.getFragmentManager(), "speakHalo");
    }

    private void onMountItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        if (position >= mountList.size())
            return;
        mountAdapter.setSelectedId(mountList.get(position).getOrnament_id());
        speckAdapter.setSelectedId("-1");
        enterAdapter.setSelectedId("-1");
        frameAdapter.setSelectedId("-1");
        bubbleAdapter.setSelectedId("-1");
        HnPersonalityMountDialog.newInstance(mountList.get(position), true)
                .setCallback(() -> {
                    onMountDismiss();
                })
                .show(mActivity.getFragmentManager(), "personalityMount");
    }

    private void onBubbleItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        if (position >= bubbleList.size())
            return;
        bubbleAdapter.setSelectedId(bubbleList.get(position).getOrnament_id());
        speckAdapter.setSelectedId("-1");
        enterAdapter.setSelectedId("-1");
        frameAdapter.setSelectedId("-1");
        mountAdapter.setSelectedId("-1");
        HnPersonalityBubbleDialog.newInstance(bubbleList.get(position), true)
                .setCallback(() -> {
                    onBubbleDismiss();
                })
                .show(mActivity.getFragmentManager(), "personalityBubble");
    }

    private void onEnterItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        if (position >= enterList.size())
            return;
        enterAdapter.setSelectedId(enterList.get(position).getOrnament_id());
        speckAdapter.setSelectedId("-1");
        mountAdapter.setSelectedId("-1");
        frameAdapter.setSelectedId("-1");
        bubbleAdapter.setSelectedId("-1");
        HnPersonalityEnterRoomDialog.newInstance(enterList.get(position), true)
                .setCallback(() -> {
                    onEnterDismiss();
                })
                .show(mActivity.getFragmentManager(), "enterRoom");
    }

    /**
     * This is the same exclusive-selection flow for avatar frames. Only this category's dialog
     * callback also refreshes the host activity's head wear.
     */
    private void onFrameItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        if (position >= frameList.size())
            return;
        frameAdapter.setSelectedId(frameList.get(position).getOrnament_id());
        bubbleAdapter.setSelectedId("-1");
        mountAdapter.setSelectedId("-1");
        speckAdapter.setSelectedId("-1");
        enterAdapter.setSelectedId("-1");
        HnPersonalityFrameDialog.newInstance(frameList.get(position), true)
                .setCallback(() -> {
                    onFrameDismiss();
                })
                .show(mActivity.getFragmentManager(), "personalityFrame");
    }

    /**
     * Runs through the dialog callback. The mActivity check skips the tip once the fragment has no
     * activity, because showTipDialog uses mActivity directly.
     */
    private void onSpeckDismiss() {
        if (mActivity != null) {
            showTipDialog();
        }
    }

    private void onEnterDismiss() {
        if (mActivity != null) {
            showTipDialog();
        }
    }

    private void onMountDismiss() {
        if (mActivity != null) {
            showTipDialog();
        }
    }

    private void onBubbleDismiss() {
        if (mActivity != null) {
            showTipDialog();
        }
    }

    private void onFrameDismiss() {
        if (mActivity != null) {
            showTipDialog();
        }
        // The cast means this fragment may only be hosted by HnPersonalityMallActivity. Any other
        // host would throw ClassCastException here when a frame dialog calls back.
        if (getActivity() != null) {
            ((HnPersonalityMallActivity) getActivity()).refreshHeadWear();
        }
    }

    /**
     * This is the reload path used by the loading layout. It starts a fresh request without
     * changing the load state first.
     */
    private void onRetryClicked(View v) {
        fetchData();
    }

    /**
     * Does nothing, because the loading state is already set in initView.
     */
    @Override
    public void requesting() {

    }


    /**
     * Handles only "MallIntegralData", and only while both an activity and mallBiz exist; other
     * actions are ignored. If the model or its d part is null, the lists are left as they were,
     * and showEmptyView judges visibility from them.
     */
    @Override
    public void requestSuccess(String action, String message, Object obj) {
        if (mActivity != null && mallBiz != null && "MallIntegralData".equals(action)) {
            HnMallIntegralModel hnMallIntegralModel = (HnMallIntegralModel) obj;
            if (hnMallIntegralModel != null && hnMallIntegralModel.getD() != null) {
                // Every category follows the same clear, cap, add and notify sequence. A null
                // category ends up empty, and showEmptyView then hides it.
                frameList.clear();
                // Each category is capped at three entries. For example, five frames from the
                // server give subList(0,3), which holds items 0, 1 and 2, and two frames are
                // copied whole. A null category leaves its list empty.
                if (hnMallIntegralModel.getD().getAvatar_frame() != null && hnMallIntegralModel.getD().getAvatar_frame().size() > 3) {
                    frameList.addAll(hnMallIntegralModel.getD().getAvatar_frame().subList(0, 3));
                } else if (hnMallIntegralModel.getD().getAvatar_frame() != null) {
                    frameList.addAll(hnMallIntegralModel.getD().getAvatar_frame());
                }
                frameAdapter.notifyDataSetChanged();
                bubbleList.clear();
                if (hnMallIntegralModel.getD().getBubble() != null && hnMallIntegralModel.getD().getBubble().size() > 3) {
                    bubbleList.addAll(hnMallIntegralModel.getD().getBubble().subList(0, 3));
                } else if (hnMallIntegralModel.getD().getBubble() != null) {
                    bubbleList.addAll(hnMallIntegralModel.getD().getBubble());
                }
                bubbleAdapter.notifyDataSetChanged();
                mountList.clear();
                if (hnMallIntegralModel.getD().getMount() != null && hnMallIntegralModel.getD().getMount().size() > 3) {
                    mountList.addAll(hnMallIntegralModel.getD().getMount().subList(0, 3));
                } else if (hnMallIntegralModel.getD().getMount() != null) {
                    mountList.addAll(hnMallIntegralModel.getD().getMount());
                }
                mountAdapter.notifyDataSetChanged();
                enterList.clear();
                if (hnMallIntegralModel.getD().getEntrance_effects() != null && hnMallIntegralModel.getD().getEntrance_effects().size() > 3) {
                    enterList.addAll(hnMallIntegralModel.getD().getEntrance_effects().subList(0, 3));
                } else if (hnMallIntegralModel.getD().getEntrance_effects() != null) {
                    enterList.addAll(hnMallIntegralModel.getD().getEntrance_effects());
                }
                enterAdapter.notifyDataSetChanged();
                speckList.clear();
                if (hnMallIntegralModel.getD().getSound_wave() != null && hnMallIntegralModel.getD().getSound_wave().size() > 3) {
                    speckList.addAll(hnMallIntegralModel.getD().getSound_wave().subList(0, 3));
                } else if (hnMallIntegralModel.getD().getSound_wave() != null) {
                    speckList.addAll(hnMallIntegralModel.getD().getSound_wave());
                }
                speckAdapter.notifyDataSetChanged();
                // Visibility can only be decided after all five lists are refilled, so this call
                // comes last.
                showEmptyView();
            } else {
                showEmptyView();
            }
        }
    }

    /**
     * A failed load leaves the lists untouched, so a previous successful result stays on screen.
     * With no earlier data, all five lists are empty and showEmptyView sets the Empty state.
     */
    @Override
    public void requestFail(String action, int errorCode, String errorMess) {
        if (mActivity != null && mallBiz != null && "MallIntegralData".equals(action)) {
            showEmptyView();
        }
    }

    /**
     * Each "more" link opens the full list for one category and passes the same key the model uses
     * for it, for example "avatar_frame" for frames. Entrance effects use
     * HnPersonalityEnterRoomEffectActivity instead of HnPersonalityMallMoreActivity. Any other id
     * falls through the switch and does nothing.
     */
    @OnClick({R.id.mTvFrameMore, R.id.mTvBubbleMore, R.id.mTvMountMore, R.id.mTvEnterMore, R.id.mTvSpeckMore})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvFrameMore:
                //头像框
                HnPersonalityMallMoreActivity.luncher(mActivity, "avatar_frame", false);
                break;
            case R.id.mTvBubbleMore:
                //聊天气泡
                HnPersonalityMallMoreActivity.luncher(mActivity, "bubble", false);
                break;
            case R.id.mTvMountMore:
                //坐骑
                HnPersonalityMallMoreActivity.luncher(mActivity, "mount", false);
                break;
            case R.id.mTvEnterMore:
                //进场特效
                HnPersonalityEnterRoomEffectActivity.luncher(mActivity, "entrance_effects", false);
                break;
            case R.id.mTvSpeckMore:
                //音效光环
                HnPersonalityMallMoreActivity.luncher(mActivity, "sound_wave", false);
                break;
        }
    }


    /**
     * Sets Success first, then hides each category whose list is empty, header and grid together.
     * It switches to Empty only when all five lists are empty. For example, two frames and nothing
     * else leave only the frame section visible, with the state at Success. setNetwork runs on
     * every call.
     */
    public synchronized void showEmptyView()
    {
        setLoadViewState(HnLoadingLayout.Success, mLoadLayout);
        if (frameList.size() < 1) {
            mRlFrame.setVisibility(View.GONE);
            mRecyclerFrame.setVisibility(View.GONE);
        } else {
            mRlFrame.setVisibility(View.VISIBLE);
            mRecyclerFrame.setVisibility(View.VISIBLE);
        }
        if (bubbleList.size() < 1) {
            mRlBubble.setVisibility(View.GONE);
            mRecyclerBubble.setVisibility(View.GONE);
        } else {
            mRlBubble.setVisibility(View.VISIBLE);
            mRecyclerBubble.setVisibility(View.VISIBLE);
        }
        if (mountList.size() < 1) {
            mRlMount.setVisibility(View.GONE);
            mRecyclerMount.setVisibility(View.GONE);
        } else {
            mRlMount.setVisibility(View.VISIBLE);
            mRecyclerMount.setVisibility(View.VISIBLE);
        }
        if (enterList.size() < 1) {
            mRlEnter.setVisibility(View.GONE);
            mRecyclerEnter.setVisibility(View.GONE);
        } else {
            mRlEnter.setVisibility(View.VISIBLE);
            mRecyclerEnter.setVisibility(View.VISIBLE);
        }
        if (speckList.size() < 1) {
            mRlSpeck.setVisibility(View.GONE);
            mRecyclerSpeck.setVisibility(View.GONE);
        } else {
            mRlSpeck.setVisibility(View.VISIBLE);
            mRecyclerSpeck.setVisibility(View.VISIBLE);
        }
        if (frameList.size() < 1 && bubbleList.size() < 1 && mountList.size() < 1 && speckList.size() < 1 && enterList.size() < 1) {
            setLoadViewState(HnLoadingLayout.Empty, mLoadLayout);
        }
        setNetwork(mLoadLayout);
    }

    /**
     * Shows a purchase-success tip on the host activity. Callers check mActivity first because
     * this method does not.
     */
    public final void showTipDialog() {
        mActivity.setTipDialog("恭喜你，购买成功", 2);
    }
}
