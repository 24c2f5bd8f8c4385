/*
 * Shows a preview of a voice halo ornament and lets the user buy it or apply it. The ornament's
 * SVGA animation plays over the user's blurred avatar. `newInstance` stores the item and the buy
 * flag in the fragment arguments. `onCreate` caches the host activity, and `onCreateDialog` then
 * reads the arguments, creates an `HnMallBiz` with this dialog as its callback, binds the views
 * and labels the button by purchase category. A button click starts a purchase, opens a redirect
 * or calls `updateSoundWave`. The biz answers through `requestSuccess`/`requestFail`, which notify
 * the `SuccessCallback` and dismiss the dialog.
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

import app.team.dialog.BindPhoneDialogLauncher;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hn.library.base.BaseActivity;
import com.hn.library.control.HnUserControl;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.view.edit.HnSkinTextView;
import com.opensource.svgaplayer.SVGAImageView;
import com.seldarel.model.HnMallListModel;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnMallBiz;
import com.bellenor.live.ui.account.recharge.RechargeMviActivity;
import com.bellenor.live.ui.user.activity.HnMineSignAndTaskActivity;
import com.bellenor.live.ui.web.HnWebActivity;

import app.image.FrescoLoader;
import app.svga.SvgaPlaybackKt;
import app.util.AppUtils;
import app.util.ToastUtils;

import com.hn.library.base.RequestCallback;

/**
 * desc   : 语音光环
 */
public class HnPersonalitySpeakHaloDialog extends DialogFragment implements RequestCallback {
    /**
     * These view fields are filled by the generated binding when `onCreateDialog` binds the
     * inflated layout. `onDestroyView` nulls them again through `unbind`.
     */
    @BindView(R.id.mSVGAImage)
    public SVGAImageView mSVGAImage;
    @BindView(R.id.mTvPriceAndDay)
    public HnSkinTextView mTvPriceAndDay;
    @BindView(R.id.mLlBuy)
    public LinearLayout mLlBuy;
    @BindView(R.id.mIvHead)
    public FrescoImageView mIvHead;
    /**
     * Cast from `getActivity()` in `onCreate`, so the host must be a `BaseActivity`. It is set
     * before `onCreateDialog`, which uses it to inflate and size the dialog.
     */
    public BaseActivity activity;
    public HnMallBiz mallBiz;
    public HnMallListModel.DBean.ListBean item;
    /**
     * When true, the button buys or joins the item; when false, it applies an ornament the user
     * already owns. `onCreateDialog` forces it to true for expired items.
     */
    public boolean buy = true;
    /**
     * The animation URL, copied from the item in `onCreateDialog`. `loadHalo` does nothing while
     * it is empty.
     */
    public String ornamentSource;
    public Unbinder unbinder;

    /**
     * Invoked after a successful purchase or apply, just before the dialog dismisses itself.
     */
    public interface SuccessCallback {
        void onSuccess();
    }

    public SuccessCallback callback;

    /**
     * The item goes into the arguments as a `Serializable`, so item and flag survive fragment
     * recreation. `onCreateDialog` reads them back from there, so dialogs must be built through
     * this method.
     */
    public static HnPersonalitySpeakHaloDialog newInstance(HnMallListModel.DBean.ListBean item, boolean isBuy) {
        HnPersonalitySpeakHaloDialog dialog = new HnPersonalitySpeakHaloDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", item);
        bundle.putBoolean("buy", isBuy);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Returns `this` so it can be chained between `newInstance` and `show`. The callback lives
     * only in this field, not in the arguments.
     */
    public HnPersonalitySpeakHaloDialog setCallback(SuccessCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Loading is asynchronous, so the result lambda checks the view and activity again: the dialog
     * may have been destroyed by the time the file arrives. `stepToFrame(0, true)` starts playback
     * from the first frame.
     */
    public final void loadHalo() {
        if (mSVGAImage == null || TextUtils.isEmpty(ornamentSource) || getActivity() == null) {
            return;
        }
        try {
            SvgaPlaybackKt.playUrl(ornamentSource, videoItem -> {
                if (mSVGAImage != null && getActivity() != null) {
                    mSVGAImage.setVideoItem(videoItem);
                    mSVGAImage.stepToFrame(0, true);
                }
                return null;
            }, () -> null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (BaseActivity) getActivity();
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mallBiz = new HnMallBiz(this.activity);
        mallBiz.setCallback(this);
        // A null arguments bundle or a missing "bean" makes this, and `item.getOrnament_source()`
        // below, throw.
        item = (HnMallListModel.DBean.ListBean) getArguments().getSerializable("bean");
        buy = getArguments().getBoolean("buy");
        ornamentSource = item.getOrnament_source();
        // An expired ornament is treated as not owned, so the button shows a price or an expired
        // label and a click goes down the buy path instead of applying.
        if ("Y".equals(item.getExpire_flg())) {
            buy = true;
        }
        View contentView = View.inflate(activity, R.layout.dialog_personality_speak_halo, null);
        unbinder = ButterKnife.bind(HnPersonalitySpeakHaloDialog.this, contentView);
        // Label rules: for "score", a sale score of 500 and an effective day of "30" give "500积分
        // (30天)"; an effective day of "-1" gives the "永久" suffix instead of a day count.
        if (!buy) {
            mTvPriceAndDay.setLeftDrawable(0);
            mTvPriceAndDay.setText(R.string.now_setting);
        } else {
            if ("score".equals(item.getOrnament_buy_category())) {
                mTvPriceAndDay.setLeftDrawable(0);
                mTvPriceAndDay.setText(item.getOrnament_sale_score() + "积分  (" + (!"-1".equals(item.getOrnament_effective_day()) ? item.getOrnament_effective_day() + "天" : "永久") + ")");
            } else if ("coin".equals(item.getOrnament_buy_category())) {
                // Only the "coin" branch keeps the view's left drawable; every other branch clears
                // it.
                mTvPriceAndDay.setText(item.getOrnament_sale_coin() + "  (" + (!"-1".equals(item.getOrnament_effective_day()) ? item.getOrnament_effective_day() + "天" : "永久") + ")");
            } else if ("activity".equals(item.getOrnament_buy_category())) {
                mTvPriceAndDay.setLeftDrawable(0);
                if (TextUtils.isEmpty(item.getActivity_target_info())) {
                    mTvPriceAndDay.setText("已结束");
                    mLlBuy.setBackgroundResource(R.drawable.shape_mall_buyno_bottom);
                } else {
                    mTvPriceAndDay.setText("去参与");
                    mLlBuy.setBackgroundResource(R.drawable.shape_mall_buy_bottom);
                }
            } else {
                // Any other category shows the subtitle, followed by either the expired marker or
                // the same day/permanent suffix.
                mTvPriceAndDay.setLeftDrawable(0);
                if ("Y".equals(item.getExpire_flg())) {
                    mTvPriceAndDay.setText(item.getOrnament_subtitle() + "  (已失效)");
                } else {
                    mTvPriceAndDay.setText(item.getOrnament_subtitle() + "  (" + (!"-1".equals(item.getOrnament_effective_day()) ? item.getOrnament_effective_day() + "天" : "永久") + ")");
                }
            }
        }

        FrescoLoader.loadBlurImage(mIvHead, HnUserControl.getInstance().getAvatar());
        // Called only after `ButterKnife.bind`, because `loadHalo` returns early while
        // `mSVGAImage` is null.
        loadHalo();

        Dialog dialog = new Dialog(activity, R.style.PXRightDialog);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog is 72% of the display width, truncated to an int; for example, 1080 px gives
        // 777.
        lp.width = (int) (activity.getWindowManager().getDefaultDisplay().getWidth() * 0.72);
        window.setAttributes(lp);

        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // `unbind` throws if called twice, and `unbinder` is null if `onCreateDialog` never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick({R.id.mLlBuy})
    public void onViewClicked(View view) {
        // Buy mode checks login state, then balance, then starts the request or a redirect. Apply
        // mode goes straight to `updateSoundWave`. Both requests report back through
        // `requestSuccess`/`requestFail`.
        if (view.getId() == R.id.mLlBuy) {
            if (item == null) {
                return;
            }
            if (buy) {
                // Accounts with account login disabled are sent to the phone binding dialog before
                // any purchase is tried.
                if (HnUserControl.getInstance().isAccountLoginDisabled()) {
                    BindPhoneDialogLauncher.show(activity);
                    return;
                }
                if ("score".equals(item.getOrnament_buy_category())) {
                    // If the balance check fails, the user gets a toast and the sign-in/task page,
                    // and no request is sent. Otherwise the purchase result arrives as "MallBuy".
                    if (!HnUserControl.getInstance().canAffordScore(item.getOrnament_sale_score())) {
                        ToastUtils.displayToast(AppUtils.getStringById(R.string.user_score_not_enough));
                        HnMineSignAndTaskActivity.launch(getActivity());
                    } else {
                        mallBiz.buyOrnament(item.getOrnament_id());
                    }
                } else if ("coin".equals(item.getOrnament_buy_category())) {
                    if (!HnUserControl.getInstance().canAffordCoin(item.getOrnament_sale_coin())) {
                        ToastUtils.displayToast(AppUtils.getStringById(R.string.user_coin_not_enough));
                        RechargeMviActivity.launch(getActivity());
                    } else {
                        mallBiz.buyOrnament(item.getOrnament_id());
                    }
                } else if ("activity".equals(item.getOrnament_buy_category())) {
                    // Opens the activity page, titled with the subtitle. An ended activity (empty
                    // target info) does nothing on click.
                    if (!TextUtils.isEmpty(item.getActivity_target_info())) {
                        HnWebActivity.launch(activity, item.getOrnament_subtitle(), item.getActivity_target_info(), "activity");
                    }
                }
            } else {
                // Applies the owned ornament; its result arrives as "MallEditUserSoundWave".
                mallBiz.updateSoundWave(item.getOrnament_id());
            }
        }
    }

    @Override
    public void requestSuccess(String requestType, String message, Object data) {
        // Responses can arrive after the dialog has detached, so nothing is touched without an
        // activity.
        if (getActivity() == null) {
            return;
        }
        if (mallBiz == null) {
            return;
        }
        if ("MallBuy".equals(requestType)) {
            if (callback != null) {
                callback.onSuccess();
            }
            // `dismissAllowingStateLoss` avoids the `IllegalStateException` a plain `dismiss`
            // throws once the activity has saved its state.
            dismissAllowingStateLoss();
        } else if ("MallEditUserSoundWave".equals(requestType)) {
            if (callback != null) {
                callback.onSuccess();
            }
            dismissAllowingStateLoss();
        }

    }

    @Override
    public void requestFail(String requestType, int errorCode, String message) {
        if (getActivity() == null) {
            return;
        }
        if (mallBiz == null) {
            return;
        }
        // Every failure shows the server message. Only "MallBuy" failures may also redirect: 10027
        // to recharge, and 10064 to the sign-in/task page.
        ToastUtils.displayToast(message);
        if ("MallBuy".equals(requestType)) {
            if (getActivity() == null) {
                return;
            }
            if (10027 == errorCode) {
                //余额不足
                RechargeMviActivity.launch(activity);
            } else if (10064 == errorCode) {
                HnMineSignAndTaskActivity.launch(activity);
            }
        }


    }


    /**
     * Ignores the passed tag and always uses "speakHalo". A removal of this fragment is queued
     * ahead of the add that `super.show` commits. Exceptions from either step are only printed.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, "speakHalo");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No loading indicator is shown while a request is in flight.
     */
    @Override
    public void requesting() {
    }
}
