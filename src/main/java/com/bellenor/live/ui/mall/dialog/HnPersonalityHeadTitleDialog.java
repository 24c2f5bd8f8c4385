/*
 * Shows a centered dialog for one mall head-title ornament, either offering it for purchase or
 * letting the user apply one already owned. newInstance packs the item and a buy flag into
 * arguments; onCreate caches the host activity, and onCreateDialog then reads the arguments, binds
 * the layout, fills the price label and previews the frame. A tap on the buy row either checks the
 * local balance and asks HnMallBiz to buy, opens an activity page, or asks it to set the title.
 * Results come back through the RequestCallback methods, which notify the listener and dismiss.
 */
package com.bellenor.live.ui.mall.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import app.image.FrescoLoader;

import app.team.dialog.BindPhoneDialogLauncher;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hn.library.base.BaseActivity;
import com.hn.library.control.HnUserControl;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.view.edit.HnSkinTextView;
import com.seldarel.model.HnMallListModel;
import com.seldarel.model.HnStringModel;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnMallBiz;
import com.bellenor.live.ui.account.recharge.RechargeMviActivity;
import com.bellenor.live.ui.user.activity.HnMineSignAndTaskActivity;
import com.bellenor.live.ui.web.HnWebActivity;

import app.util.AppUtils;
import app.util.ToastUtils;

import com.hn.library.base.RequestCallback;

public class HnPersonalityHeadTitleDialog extends DialogFragment implements RequestCallback {
    @BindView(R.id.mIvFrame)
    public FrescoImageView mIvFrame;
    @BindView(R.id.mTvPriceAndDay)
    public HnSkinTextView mTvPriceAndDay;
    @BindView(R.id.mLlBuy)
    public LinearLayout mLlBuy;
    public BaseActivity activity;
    public Unbinder unbinder;

    public HnMallListModel.DBean.ListBean item;
    public String ornamentSource;
    /**
     * True selects the purchase path (price label and buy actions); false means the item is owned
     * and a tap applies it. onCreateDialog forces it back to true for expired items.
     */
    public boolean buy = true;
    public HnMallBiz biz;
    /**
     * Called after a successful purchase or title update, just before the dialog dismisses itself.
     */
    public OnBuyDoneListener listener;


    public interface OnBuyDoneListener {
        void onDone();
    }

    /**
     * Arguments go into a Bundle rather than fields so they survive the fragment being recreated;
     * putSerializable requires the item to be Serializable.
     */
    public static HnPersonalityHeadTitleDialog newInstance(HnMallListModel.DBean.ListBean item, boolean buy) {

        Bundle args = new Bundle();
        HnPersonalityHeadTitleDialog fragment = new HnPersonalityHeadTitleDialog();
        args.putSerializable("bean", item);
        args.putBoolean("buy", buy);
        fragment.setArguments(args);
        return fragment;
    }

    public HnPersonalityHeadTitleDialog setListener(OnBuyDoneListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Loads only while views are bound and the item has a source; a null or empty source leaves
     * the frame image as the layout defines it.
     */
    public final void loadFrame() {
        if(mIvFrame == null)
            return;
        if (!TextUtils.isEmpty(ornamentSource)) {
            FrescoLoader.loadSeatImage(mIvFrame, ornamentSource);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast assumes the host is a BaseActivity; any other host fails here with a
        // ClassCastException.
        activity = (BaseActivity) getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Both the biz and the Dialog below are built from activity, which onCreate has already
        // set when the framework calls this.
        biz = new HnMallBiz(activity);
        biz.setCallback(this);

        item = (HnMallListModel.DBean.ListBean) getArguments().getSerializable("bean");
        buy = getArguments().getBoolean("buy");
        // Assumes the "bean" argument was supplied; without it item is null and this line throws.
        ornamentSource = item.getOrnament_source();

        // An expired item (flag "Y") goes down the purchase path even if the caller passed
        // buy=false, so it can be bought again.
        if ("Y".equals(item.getExpire_flg())) {
            buy = true;
        }
        View view = View.inflate(activity, R.layout.dialog_personality_head_title, null);
        // Binding must come before every use of mTvPriceAndDay and mLlBuy below, which stay null
        // until then.
        unbinder = ButterKnife.bind(this, view);
        if (!buy) {
            mTvPriceAndDay.setLeftDrawable(0);
            mTvPriceAndDay.setText(R.string.now_setting);
        } else {
            // Score items drop the left drawable and show the score price with a duration in
            // parentheses; effective day "-1" picks the fixed permanent label, so score "100" with
            // day "7" gives "100" + score label + "  (7" + day label + ")".
            if ("score".equals(item.getOrnament_buy_category())) {
                mTvPriceAndDay.setLeftDrawable(0);
                mTvPriceAndDay.setText(
                        item.getOrnament_sale_score() + "积分" + "  (" +
                                ("-1".equals(item.getOrnament_effective_day()) ? "永久" : item.getOrnament_effective_day() + "天") + ")");
            } else if ("coin".equals(item.getOrnament_buy_category())) {
                // Coin items keep the layout's left drawable, so the coin price sits beside it.
                mTvPriceAndDay.setText(item.getOrnament_sale_coin() + "  (" +
                        ("-1".equals(item.getOrnament_effective_day()) ? "永久" : item.getOrnament_effective_day() + "天") + ")");
            } else if ("activity".equals(item.getOrnament_buy_category())) {
                mTvPriceAndDay.setLeftDrawable(0);
                // An empty target info shows the ended text with the inactive button background;
                // otherwise the join text with the active background.
                if (TextUtils.isEmpty(item.getActivity_target_info())) {
                    mTvPriceAndDay.setText("已结束");
                    mLlBuy.setBackgroundResource(R.drawable.shape_mall_buyno_bottom);
                } else {
                    mTvPriceAndDay.setText("去参与");
                    mLlBuy.setBackgroundResource(R.drawable.shape_mall_buy_bottom);
                }
            } else {
                // Any other category shows the subtitle, followed by the expired marker when the
                // expire flag is "Y" or by the duration otherwise.
                mTvPriceAndDay.setLeftDrawable(0);
                if ("Y".equals(item.getExpire_flg())) {
                    mTvPriceAndDay.setText(item.getOrnament_subtitle() + "  (已失效)");
                } else {
                    mTvPriceAndDay.setText(item.getOrnament_subtitle() + "  (" +
                            ("-1".equals(item.getOrnament_effective_day()) ? "永久" : item.getOrnament_effective_day() + "天") + ")");
                }
            }
        }
        loadFrame();
        Dialog dialog = new Dialog(activity, R.style.PXRightDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window win = dialog.getWindow();
        win.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = win.getAttributes();
        // Width is 72% of the display width, truncated by the int cast: a 1080-pixel display gives
        // 777.6, so 777.
        params.width = (int) (activity.getWindowManager().getDefaultDisplay().getWidth() * 0.72);
        win.setAttributes(params);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when the layout was never bound, so the guard avoids a null dereference on early
        // teardown.
        if (unbinder != null) {
            unbinder.unbind();
        }

    }

    @OnClick({R.id.mLlBuy})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.mLlBuy) {
            if (item == null) {
                return;
            }
            if (buy) {
                // Accounts with login disabled are sent to bind a phone instead, and nothing is
                // requested.
                if (HnUserControl.getInstance().isAccountLoginDisabled()) {
                    BindPhoneDialogLauncher.show(activity);
                    return;
                }
                if ("score".equals(item.getOrnament_buy_category())) {
                    // The affordability check runs locally before any request; on failure the user
                    // gets a toast and the sign-in and task screen instead of a purchase.
                    if (!HnUserControl.getInstance().canAffordScore(item.getOrnament_sale_score())) {
                        ToastUtils.displayToast(AppUtils.getStringById(R.string.user_score_not_enough));
                        HnMineSignAndTaskActivity.launch(getActivity());
                        return;
                    }
                    biz.buyOrnament(item.getOrnament_id());
                } else if ("coin".equals(item.getOrnament_buy_category())) {
                    // Coin shortfalls follow the same pattern but open the recharge screen.
                    if (!HnUserControl.getInstance().canAffordCoin(item.getOrnament_sale_coin())) {
                        ToastUtils.displayToast(AppUtils.getStringById(R.string.user_coin_not_enough));
                        RechargeMviActivity.launch(getActivity());
                        return;
                    }
                    biz.buyOrnament(item.getOrnament_id());
                } else if ("activity".equals(item.getOrnament_buy_category())) {
                    // With empty target info the activity has ended and the tap does nothing.
                    if (!TextUtils.isEmpty(item.getActivity_target_info())) {
                        HnWebActivity.start(activity, item.getOrnament_subtitle(), item.getActivity_target_info(), "activity");
                    }
                }
            } else {
                // Owned item: asks the server to make this ornament the current head title;
                // success returns under key "MallEditUserHeadTitle".
                biz.updateHeadTitle(item.getOrnament_id());
            }
        }
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestFail(String key, int code, String msg) {
        // Skips everything once the fragment has no activity or before the biz exists, since the
        // toast and screen launches need a live host.
        if (getActivity() == null || biz == null)
            return;

        ToastUtils.displayToast(msg);
        if ("MallBuy".equals(key)) {
            if (getActivity() == null)
                return;
            // Server code 10027 opens the recharge screen and 10064 the sign-in and task screen;
            // any other code only shows the message.
            if (10027 == code) {
                RechargeMviActivity.launch(activity);
            } else if (10064 == code) {
                HnMineSignAndTaskActivity.launch(activity);
            }
        }
    }

    @Override
    public void requestSuccess(String key, String msg, Object ts) {
        if (getActivity() == null || biz == null)
            return;
        if ("MallBuy".equals(key)) {
            // For "MallBuy" the payload is cast to HnStringModel; when its set flag is "Y" the
            // cached user info from HnUserControl gets this ornament's source as its title source.
            HnStringModel model = (HnStringModel) ts;
            if ("Y".equals(model.getD().getSet_flg())) {
                HnUserControl.getInstance().loadUserInfo().setUser_title_source(item.getOrnament_source());
            }
            if (listener != null) {
                listener.onDone();
            }
            // dismissAllowingStateLoss does not throw when the result arrives after the activity
            // has saved its state.
            dismissAllowingStateLoss();
        } else if ("MallEditUserHeadTitle".equals(key)) {
            if (listener != null) {
                listener.onDone();
            }
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Queues removal of this instance from the manager before adding it again under a
            // fixed tag; the tag argument is ignored, and any exception is only printed, leaving
            // the dialog unshown.
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, "personalityHeadTitle");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
