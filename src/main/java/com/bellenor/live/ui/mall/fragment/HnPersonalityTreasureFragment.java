/*
 * Shows a two-column grid of treasure gifts loaded through HnGiftBiz, lets the user pick one gift
 * and a quantity, and sends it with the current user's own id as receiver. HnGiftBiz reports back
 * through this fragment's RequestCallback methods, which branch on the tag "GiftData" for the list
 * load and "GiftSend" for a send. The chosen gift is kept in selectedGift, and the quantity in
 * sendNum, which the text watcher, the quantity popup and setSendButtonState all write. A
 * "treasure_switch_mall" event drops the selection and the hint bar and then reloads the list.
 */
package com.bellenor.live.ui.mall.fragment;

import app.color.ViewExtKt;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.team.dialog.BindPhoneDialogLauncher;

import butterknife.BindView;
import butterknife.OnClick;

import com.hn.library.control.HnAppConfigUtil;
import com.hn.library.control.HnUserControl;
import com.hn.library.dialog.CommDialog;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.network.NetworkUtil;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.view.edit.HnSkinTextView;
import com.hn.library.view.image.HnImageView;
import com.orhanobut.hawk.Hawk;
import com.seldarel.event.HnGiftEvent;
import com.seldarel.model.HnTreasureModel;
import com.teamgame.top.R;
import com.bellenor.live.ui.account.recharge.RechargeMviActivity;
import com.bellenor.live.ui.gift.HnGiftBiz;
import com.bellenor.live.ui.gift.HnSendGiftModel;
import com.bellenor.live.ui.gift.dialog.HnBoxRuleDialog;
import com.bellenor.live.ui.gift.dialog.HnGiftOneKeySendDialog;
import com.bellenor.live.ui.gift.dialog.HnGiftSendNumPopWindow;

import app.gift.dialog.SingleRewardDialog;
import app.gift.dialog.TreasureRewardDialog;
import app.image.FrescoLoader;
import mall.MallTreasureAdapter;

import java.util.ArrayList;

import app.sticky.EventChannel;

import kotlin.Unit;

import app.util.AppUtils;
import app.util.DensityUtils;
import app.util.ToastUtils;

import com.hn.library.base.RequestCallback;
import com.hn.library.base.BaseFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import kotlin.jvm.functions.Function1;

public class HnPersonalityTreasureFragment extends BaseFragment implements RequestCallback {

    @BindView(R.id.ptr_refresh)
    public PtrClassicFrameLayout mRefresh;
    @BindView(R.id.recyclerview)
    public RecyclerView mRecycler;
    @BindView(R.id.loading)
    public HnLoadingLayout mLoadLayout;
    @BindView(R.id.tvQuestion)
    public TextView tvQuestion;
    @BindView(R.id.fivGiftLogo)
    public FrescoImageView fivGiftLogo;
    @BindView(R.id.mTvCoin)
    public HnSkinTextView mTvCoin;
    @BindView(R.id.mTvToRecharge)
    public TextView mTvToRecharge;
    @BindView(R.id.mTvSend)
    public TextView mTvSend;
    @BindView(R.id.rlHintRoot)
    public RelativeLayout rlHintRoot;
    @BindView(R.id.tvHintText)
    public TextView tvHintText;
    @BindView(R.id.mTvSendNum)
    public EditText mTvSendNum;
    @BindView(R.id.mIvSelectNum)
    public HnImageView mIvSelectNum;

    /**
     * Created on the first showPopWindow call and reused after that, so its listeners are attached
     * only once.
     */
    public HnGiftSendNumPopWindow sendNumPopWindow;
    /**
     * Null until a grid item is tapped; sendGift refuses to send while this is null or has an
     * empty gift id.
     */
    public HnGiftEvent selectedGift;
    /**
     * Inflated once in initListener with its inner loading layout already set to Empty;
     * showEmptyView attaches it only when the adapter has no items.
     */
    public View emptyView;
    public HnGiftBiz giftBiz;
    public MallTreasureAdapter adapter;

    /**
     * Quantity to send, starting at 1. Clearing the text field sets it to 0, and sendGift turns 0
     * back into 1, so an empty field sends one gift.
     */
    public long sendNum = 1;

    /**
     * Runs for each "treasure_switch_mall" event and ignores the payload. The send button state is
     * not touched here.
     */
    private void onTreasureSwitch(Object event) {
        selectedGift = null;
        dismissWallPop();
        fetchData();
    }

    public static HnPersonalityTreasureFragment newInstance() {
        HnPersonalityTreasureFragment fragment = new HnPersonalityTreasureFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {

        return R.layout.fragment_mall_treasure;
    }

    /**
     * Any exception is swallowed, so calling this before the views are bound does nothing instead
     * of crashing.
     */
    public void dismissWallPop() {
        try {
            tvHintText.setText("");
            rlHintRoot.setVisibility(View.GONE);
        } catch (Exception ignore) {
        }
    }

    @Override
    public void fetchData() {
        // Does nothing until initView has created giftBiz; results come back through
        // requestSuccess or requestFail.
        if (giftBiz != null)
            giftBiz.getGiftTreasure();
    }

    public final void initListener() {
        // Pull-to-refresh is turned off, so reloads come only from the loading layout's reload
        // action or a switch event. The Loading state set next stays until a response reaches
        // showEmptyView.
        mRefresh.setMode(PtrFrameLayout.Mode.NONE);
        setLoadViewState(HnLoadingLayout.Loading, mLoadLayout);
        mLoadLayout.setOnReloadListener(v -> {
            fetchData();
        });
        // The cast needs the refresh layout's parent to be a RelativeLayout. The margins are given
        // in dp and converted to pixels, e.g. 16 dp becomes 48 px at density 3.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRefresh.getLayoutParams();
        layoutParams.topMargin = DensityUtils.dp2px(mActivity, 16);
        layoutParams.leftMargin = DensityUtils.dp2px(mActivity, 12);
        layoutParams.rightMargin = DensityUtils.dp2px(mActivity, 5);
        mRefresh.setLayoutParams(layoutParams);
        mRecycler.setPadding(6, 0, 6, 0);
        mRecycler.setHasFixedSize(true);
        mRecycler.setLayoutManager(new GridLayoutManager(mActivity, 2));
        adapter = new MallTreasureAdapter(new ArrayList<>());

        // The recycler's parent is passed only to build layout params; the view is not attached
        // here, because the adapter takes it later as its empty view.
        emptyView = LayoutInflater.from(mActivity).inflate(R.layout.empty_data_layout, (ViewGroup) mRecycler.getParent(), false);
        HnLoadingLayout loading = emptyView.findViewById(R.id.mLoading);
        loading.setEmptyText(AppUtils.getStringById(R.string.now_no_data));
        loading.setStatus(HnLoadingLayout.Empty);

        //防止闪现
        if (mRecycler.getItemAnimator() != null) {
            // Item taps call notifyItemChanged, so with these settings a selection change redraws
            // the cell in place.
            mRecycler.getItemAnimator().setChangeDuration(0);
            if (mRecycler.getItemAnimator() instanceof SimpleItemAnimator) {
                ((SimpleItemAnimator) mRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
            }
        }
        mRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The index is checked against the current data so that a tap landing while the
                // list is replaced cannot read past its end.
                if (position >= 0 && position < HnPersonalityTreasureFragment.this.adapter.getData().size()) {
                    // The old selection is unchecked by its gift id before the new one is built,
                    // so only one cell shows as checked.
                    if (selectedGift != null) {
                        HnPersonalityTreasureFragment.this.adapter.clearSelected(selectedGift.getGiftId());
                    }
                    // String flags become booleans here. Any buy category other than "coin" gives
                    // true, and each "Y" flag gives true. Since equals is called on the constant,
                    // a null field gives false; for example, a category of "coin" gives false.
                    selectedGift = new HnGiftEvent(
                            HnPersonalityTreasureFragment.this.adapter.getItem(position).getGift_id(),
                            HnPersonalityTreasureFragment.this.adapter.getItem(position).getGift_name(),
                            HnPersonalityTreasureFragment.this.adapter.getItem(position).getGift_coin(),
                            HnPersonalityTreasureFragment.this.adapter.getItem(position).getGift_logo(),
                            HnPersonalityTreasureFragment.this.adapter.getItem(position).getGift_source(),
                            HnPersonalityTreasureFragment.this.adapter.getItem(position).getGift_score(),
                            !"coin".equals(HnPersonalityTreasureFragment.this.adapter.getItem(position).getGift_buy_category()), "Y".equals(HnPersonalityTreasureFragment.this.adapter.getItem(position).getGift_draw_flg()), "Y".equals(HnPersonalityTreasureFragment.this.adapter.getItem(position).getGift_love_wall_flg()), HnPersonalityTreasureFragment.this.adapter.getItem(position).getLove_wall_show_time(),
                            HnPersonalityTreasureFragment.this.adapter.getItem(position).getGoods_category(), "Y".equals(HnPersonalityTreasureFragment.this.adapter.getItem(position).getGift_continuous_flg()),
                            HnPersonalityTreasureFragment.this.adapter.getItem(position).getGift_fans_group_level());

                    HnPersonalityTreasureFragment.this.adapter.getItem(position).setCheck(true);
                    HnPersonalityTreasureFragment.this.adapter.notifyItemChanged(position);

                    // The hint bar takes this item's title text, rule url and logo url.
                    showWallPopWindow(HnPersonalityTreasureFragment.this.adapter.getItem(position).getTitle_show(), HnPersonalityTreasureFragment.this.adapter.getItem(position).getTitle_rule_url(), HnPersonalityTreasureFragment.this.adapter.getItem(position).getTitle_gift_logo());

                    // Enabling the button also re-reads sendNum from the quantity field.
                    setSendButtonState(true);
                }
            }
        });
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Hawk.contains("Gift_Num_Select_Save");

        giftBiz = new HnGiftBiz(mActivity);
        giftBiz.setListener(this);
        // The field starts with the default quantity of 1.
        mTvSendNum.setText(String.valueOf(sendNum));
        setUserCoin(HnUserControl.getInstance().getCoin());

        mTvSendNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field maps to 0 rather than failing, which sendGift later treats as 1.
                if (TextUtils.isEmpty(editable.toString())) {
                    sendNum = 0;
                } else {
                    sendNum = Long.parseLong(editable.toString());
                }

            }
        });

        initListener();

        // Taps within 1000 ms of each other are ignored. Accounts whose login is disabled get the
        // bind-phone dialog and never reach sendGift.
        ViewExtKt.setDebouncedClickListener(mTvSend, 1000L, new Function1<TextView, Unit>() {
            @Override
            public Unit invoke(TextView view) {
                if (HnUserControl.getInstance().isAccountLoginDisabled()) {
                    BindPhoneDialogLauncher.show(HnPersonalityTreasureFragment.this.getActivity());
                    return null;
                }
                sendGift();
                return null;
            }
        });

        // The observer is bound to this fragment's lifecycle.
        EventChannel.instance
                .with("treasure_switch_mall")
                .observe(this, this::onTreasureSwitch, false);
    }

    @OnClick({R.id.mIvBackpack, R.id.mIvSelectNum, R.id.mTvCoin, R.id.mTvToRecharge})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.mIvBackpack:
                // The one-key dialog is opened with the current user as target and "SendUser" as
                // the send type, the same type sendGift uses.
                HnGiftOneKeySendDialog.newInstance(HnUserControl.getInstance().getNickname(), HnUserControl.getInstance().getUserId(),
                        HnUserControl.getInstance().getAvatar(), "", "SendUser", false, false, false
                ).show(getChildFragmentManager());
                break;
            case R.id.mIvSelectNum:
                // The arrow turns to 180 degrees while the popup is open; the popup's dismiss
                // listener turns it back.
                rotateIcon(true);
                showPopWindow(view);
                break;
            case R.id.mTvCoin:
            case R.id.mTvToRecharge:
                // Both the coin balance and the recharge label open the recharge screen.
                RechargeMviActivity.launch(mActivity);
                break;
            default:
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the balance on return, e.g. after coming back from the recharge screen.
        setUserCoin(HnUserControl.getInstance().getCoin());
    }

    public void refreshFinish() {
        if (mRefresh != null) {
            mRefresh.refreshComplete();
        }
    }

    @Override
    public void requestFail(String tag, int code, String msg) {
        // Results that arrive after the host activity or giftBiz is gone are dropped.
        if (mActivity == null || giftBiz == null) {
            return;
        }
        // Closes the progress shown in requesting.
        mActivity.done();
        if ("GiftData".equals(tag)) {
            refreshFinish();
            // A failed list load still leaves the Loading state, and the empty view shows if no
            // items were loaded before.
            showEmptyView();
            AppUtils.disableLoadMore(adapter);
        } else if ("GiftSend".equals(tag)) {
            setSendButtonState(true);
            // Error code 10027 opens the recharge prompt instead of a toast. In both cases the
            // balance label is redrawn from the cached value.
            if (10027 == code) {
                toRecharge();
            } else {
                ToastUtils.showToastText(msg);
            }
            setUserCoin(HnUserControl.getInstance().getCoin());
        }
    }

    @Override
    public void requestSuccess(String tag, String flag, Object model) {
        if (mActivity == null || giftBiz == null) {
            return;
        }
        mActivity.done();
        if ("GiftData".equals(tag)) {
            refreshFinish();
            HnTreasureModel treasureModel = (HnTreasureModel) model;
            // If the response has no data or no gift list, the items already shown stay in place.
            if (treasureModel.getD() != null && treasureModel.getD().getGift() != null) {
                adapter.setList(treasureModel.getD().getGift());
            }
            showEmptyView();
            AppUtils.disableLoadMore(adapter);
            // The cached balance is overwritten only when the server sends a non-empty value.
            if (treasureModel.getD() != null && !TextUtils.isEmpty(treasureModel.getD().getUser_coin())) {
                HnUserControl.getInstance().setUserCoin(treasureModel.getD().getUser_coin());
            }
            setUserCoin(HnUserControl.getInstance().getCoin());
        } else if ("GiftSend".equals(tag)) {
            setSendButtonState(true);
            HnSendGiftModel sendGiftModel = (HnSendGiftModel) model;
            if (sendGiftModel != null && sendGiftModel.getD() != null) {
                if (!TextUtils.isEmpty(sendGiftModel.getD().getUser_coin())) {
                    HnUserControl.getInstance().setUserCoin(sendGiftModel.getD().getUser_coin());
                }
                if (!TextUtils.isEmpty(sendGiftModel.getD().getUser_score())) {
                    HnUserControl.getInstance().setScore(sendGiftModel.getD().getUser_score());
                }
                setUserCoin(HnUserControl.getInstance().getCoin());

                // One reward item opens SingleRewardDialog, and two or more open
                // TreasureRewardDialog; a null or empty list shows no dialog.
                if (sendGiftModel.getD().getGift_list() != null && !sendGiftModel.getD().getGift_list().isEmpty()) {
                    if (sendGiftModel.getD().getGift_list().size() == 1) {
                        SingleRewardDialog.Companion.newInstance(sendGiftModel.getD().getGift_list().get(0))
                                .show(getChildFragmentManager());
                    } else {
                        TreasureRewardDialog.Companion.newInstance(sendGiftModel.getD().getGift_list())
                                .show(getChildFragmentManager());
                    }
                }
            }
        }
    }

    @Override
    public void requesting() {
        // Shows progress and disables sending. Only an item tap and the GiftSend branches of the
        // result callbacks turn the button back on.
        mActivity.showDoing("", null);
        setSendButtonState(false);
    }

    /**
     * 旋转箭头
     */
    public final synchronized void rotateIcon(final boolean show) {
        // Opening rotates from 0 to 180 and closing from 180 to 360, so each turn takes 200 ms.
        // setFillAfter keeps the arrow flipped while the popup is open. When the closing turn
        // ends, the animation is cleared and the arrow returns to its plain state, which looks the
        // same as 360.
        RotateAnimation anim = new RotateAnimation(show ? 0 : 180, show ? 180 : 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        anim.setRepeatCount(0);
        anim.setDuration(200);
        anim.setFillAfter(true);
        anim.setInterpolator(new LinearInterpolator());
        anim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                if (mIvSelectNum != null && !show) {
                    mIvSelectNum.clearAnimation();
                }
            }
        });
        if (mIvSelectNum != null) {
            mIvSelectNum.startAnimation(anim);
        }
    }

    /**
     * Checks run in order: a quantity of 0 becomes 1, no network (type -1) shows a toast, and no
     * selected gift shows a toast. Any exception thrown on the way is swallowed.
     */
    public final void sendGift() {
        try {
            if (getActivity() == null) {
                return;
            }
            if (sendNum == 0) {
                sendNum = 1;
            }
            if (-1 == NetworkUtil.getNetworkType(mActivity)) {
                ToastUtils.showToastText("\u7f51\u7edc\u5df2\u65ad\u5f00,\u8bf7\u5148\u94fe\u63a5\u7f51\u7edc");
                return;
            }
            if (selectedGift == null || TextUtils.isEmpty(selectedGift.getGiftId())) {
                ToastUtils.showToastResource(R.string.please_select_gift);
                return;
            }
            if (selectedGift == null) {
                return;
            }
            // The button is disabled before the request is made, so a second tap cannot start
            // another send before a result arrives.
            setSendButtonState(false);
            giftBiz.sendGift(null, selectedGift.getGiftId(), HnUserControl.getInstance().getUserId(),
                    sendNum, "SendUser", false, selectedGift.getGiftType(), false);
        } catch (Exception ignored) {
        }
    }

    /**
     * Enabled and selected are always set together. When the button is enabled, sendNum is parsed
     * again from the field; if parsing fails, the previous value is kept.
     */
    public final void setSendButtonState(boolean isCanSend) {
        if (getActivity() == null) {
            return;
        }
        if (mTvSend != null) {
            mTvSend.setEnabled(isCanSend);
            mTvSend.setSelected(isCanSend);
        }
        if (isCanSend) {
            try {
                sendNum = Long.parseLong(mTvSendNum.getText().toString());
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Returns early until the activity and views exist, so it can be called from callbacks at any
     * time.
     */
    public final void setUserCoin(String coin) {
        if (getActivity() == null) {
            return;
        }
        if (mTvCoin == null) {
            return;
        }
        mTvCoin.setText(DensityUtils.formatCoin(coin));
        mTvCoin.setLeftDrawable(R.drawable.icon_coin_48);
        mTvToRecharge.setText(R.string.gift_to_recharge);
    }

    /**
     * Always moves the loading layout to Success. When the adapter is empty, the empty view is
     * first removed from any former parent, because a view can have only one parent, and is then
     * handed to the adapter.
     */
    public synchronized void showEmptyView() {
        setLoadViewState(HnLoadingLayout.Success, mLoadLayout);
        if (adapter.getData().size() < 1 && adapter != null) {
            if (emptyView != null) {
                if (emptyView.getParent() != null) {
                    ((ViewGroup) emptyView.getParent()).removeView(emptyView);
                }
                adapter.setEmptyView(emptyView);
            }
        }
        setNetwork(mLoadLayout);
    }

    public final void showPopWindow(final View view) {
        // The popup is built once with the quantity at that time; later calls only update it
        // through resetType.
        if (sendNumPopWindow == null) {
            sendNumPopWindow = new HnGiftSendNumPopWindow(getActivity(), sendNum);
            sendNumPopWindow.setOnItemClickListener(new HnGiftSendNumPopWindow.OnItemClickListener() {

                @Override
                public void itemClick(int num) {
                    // Picking a preset sets sendNum directly. setText then fires the text watcher,
                    // which parses the same number again.
                    sendNum = num;
                    if (mTvSendNum != null) {
                        mTvSendNum.setText("" + num);
                    }
                }
            });
            sendNumPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    rotateIcon(false);
                }
            });
        }
        // Syncs the popup with the current quantity, including one typed by hand, before it opens
        // anchored on the tapped view.
        sendNumPopWindow.resetType(sendNum);
        sendNumPopWindow.showUp2(view);
    }

    /**
     * 提示前往充值
     */
    public final void toRecharge() {
        // The right button opens recharge, and the left one only closes the dialog. Touches
        // outside do not close it, and showIfNotShowing keeps repeated failures from stacking
        // dialogs. The message is formatted with the configured coin name.
        CommDialog.create(mActivity)
                .showDoubleButtons(new CommDialog.ButtonClickListener() {
                    @Override
                    public void rightClick() {
                        RechargeMviActivity.launch(HnPersonalityTreasureFragment.this.mActivity);
                    }

                    @Override
                    public void leftClick() {

                    }
                })
                .setOutsideCancelable(false)
                .setMessage(String.format(
                        AppUtils.getStringById(R.string.user_coin_not_send_gift_to_recharge),
                        HnAppConfigUtil.getConfigPreferCache().getCoin_name()
                ))
                .setRightText(AppUtils.getStringById(R.string.go_to_recharge))
                .showIfNotShowing();
    }

    /**
     * Returns silently if the activity or any hint view is missing. The bar is cleared before it
     * is filled again. The question icon and the logo are each hidden when their url is empty.
     */
    public final void showWallPopWindow(String hint, final String ruleUrl, String logoUrl) {
        if (getActivity() == null || mActivity == null) {
            return;
        }
        if (rlHintRoot == null || tvHintText == null || tvQuestion == null || fivGiftLogo == null) {
            return;
        }
        dismissWallPop();
        rlHintRoot.setVisibility(View.VISIBLE);
        tvQuestion.setVisibility(TextUtils.isEmpty(ruleUrl) ? View.GONE : View.VISIBLE);
        fivGiftLogo.setVisibility(TextUtils.isEmpty(logoUrl) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(logoUrl)) {
            FrescoLoader.loadSizedImage(fivGiftLogo, logoUrl);
        }
        // The click listener is replaced on every call, so it always opens the rule dialog for the
        // most recently selected gift.
        ViewExtKt.setDebouncedClickListener(tvQuestion, 1000L, v -> {
            if (!TextUtils.isEmpty(ruleUrl)) {
                HnBoxRuleDialog.newInstance(ruleUrl).show(getChildFragmentManager(), "howPlay");
            }
            return null;
        });
        rlHintRoot.setBackgroundResource(R.drawable.icon_gift_hint_bg_with_question);
        tvHintText.setText(hint);
    }
}
