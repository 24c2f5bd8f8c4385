/*
 * Shows a mall dialog for an avatar frame, previewing the frame over the current user's avatar
 * with a bottom button that either buys the item or makes the owned frame current. onCreateDialog
 * reads the item and buy flag from the arguments, binds the views, fills the price label and loads
 * both images. Clicks send a purchase or a frame update through HnMallBiz, whose replies reach
 * requestSuccess and requestFail. On success the frame may also be applied locally through
 * DecorApplier; then FrameCallback is notified and the dialog closes.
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

import app.decor.DecorApplier;

import app.util.ToastUtils;
import app.util.AppUtils;

import com.hn.library.base.RequestCallback;

/**
 * 个性头像框
 *
 */

public class HnPersonalityFrameDialog extends DialogFragment implements RequestCallback {
    @BindView(R.id.mIvHead)
    public FrescoImageView mIvHead;
    @BindView(R.id.mIvFrame)
    public FrescoImageView mIvFrame;
    @BindView(R.id.mTvPriceAndDay)
    public HnSkinTextView mTvPriceAndDay;
    @BindView(R.id.mLlBuy)
    public LinearLayout mLlBuy;

    /**
     * Frame image source copied from the bean in onCreateDialog; when it is empty, loadFrameImage
     * leaves the frame view blank.
     */
    public String ornamentSource;
    public HnMallBiz mallBiz;
    public Unbinder unbinder;
    public BaseActivity activity;
    public FrameCallback callback;
    public HnMallListModel.DBean.ListBean bean;
    /**
     * True makes the button buy, false makes it set the owned frame as current. It is replaced
     * from the arguments and forced to true for an expired item.
     */
    public boolean buy = true;

    /**
     * The arguments Bundle carries the item and the flag across fragment recreation;
     * onCreateDialog reads them back under the keys "bean" and "buy".
     */
    public static HnPersonalityFrameDialog newInstance(HnMallListModel.DBean.ListBean bean, boolean buy) {
        HnPersonalityFrameDialog fragment = new HnPersonalityFrameDialog();
        Bundle args = new Bundle();
        args.putSerializable("bean", bean);
        args.putBoolean("buy", buy);
        fragment.setArguments(args);
        return fragment;
    }

    public HnPersonalityFrameDialog setCallback(FrameCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Runs after binding from onCreateDialog; it returns early when the view is not bound or no
     * source is set.
     */
    public final void loadFrameImage() {
        if (mIvFrame == null) return;
        if (TextUtils.isEmpty(ornamentSource)) return;
        FrescoLoader.loadSeatImage(mIvFrame, ornamentSource);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (BaseActivity) getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mallBiz = new HnMallBiz(activity);
        mallBiz.setCallback(this);
        // The bean must be present in the arguments; it is used below without a null check.
        bean = (HnMallListModel.DBean.ListBean) getArguments().getSerializable("bean");
        buy = getArguments().getBoolean("buy");
        ornamentSource = bean.getOrnament_source();
        // An item whose expire flag is "Y" is always offered for purchase again, whatever flag the
        // caller passed.
        if ("Y".equals(bean.getExpire_flg())) {
            buy = true;
        }
        View view = View.inflate(activity, R.layout.dialog_personality_frame, null);
        unbinder = ButterKnife.bind(this, view);
        // The label follows the same cases as the entrance-effect dialog. For example, a coin item
        // priced 50 with an effective day of "-1" shows 50 with the fixed label in place of a day
        // count.
        if (!buy) {
            mTvPriceAndDay.setLeftDrawable(0);
            mTvPriceAndDay.setText(R.string.now_setting);
        } else {
            if ("score".equals(bean.getOrnament_buy_category())) {
                mTvPriceAndDay.setLeftDrawable(0);
                mTvPriceAndDay.setText(bean.getOrnament_sale_score() + "积分" + "  (" + ("-1".equals(bean.getOrnament_effective_day()) ? "永久" : (bean.getOrnament_effective_day() + "天")) + ")");
            } else if ("coin".equals(bean.getOrnament_buy_category())) {
                // Only coin items keep the layout's left drawable; every other branch clears it.
                mTvPriceAndDay.setText(bean.getOrnament_sale_coin() + "  (" + ("-1".equals(bean.getOrnament_effective_day()) ? "永久" : (bean.getOrnament_effective_day() + "天")) + ")");
            } else if ("activity".equals(bean.getOrnament_buy_category())) {
                mTvPriceAndDay.setLeftDrawable(0);
                if (TextUtils.isEmpty(bean.getActivity_target_info())) {
                    mTvPriceAndDay.setText("已结束");
                    mLlBuy.setBackgroundResource(R.drawable.shape_mall_buyno_bottom);
                } else {
                    mTvPriceAndDay.setText("去参与");
                    mLlBuy.setBackgroundResource(R.drawable.shape_mall_buy_bottom);
                }
            } else {
                mTvPriceAndDay.setLeftDrawable(0);
                if ("Y".equals(bean.getExpire_flg())) {
                    mTvPriceAndDay.setText(bean.getOrnament_subtitle() + "  " + "(已失效" + ")");
                } else {
                    mTvPriceAndDay.setText(bean.getOrnament_subtitle() + "  " + "(" + ("-1".equals(bean.getOrnament_effective_day()) ? "永久" : (bean.getOrnament_effective_day() + "天")) + ")");
                }
            }
        }
        // The avatar goes under the frame so that the preview shows how the frame sits on it.
        FrescoLoader.loadImageWithHierarchy(mIvHead, HnUserControl.getInstance().getAvatar());
        loadFrameImage();
        Dialog dialog = new Dialog(activity, R.style.PXRightDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is 72% of the display width, cut to an int: 720 px gives 518 px.
        lp.width = (int) (activity.getWindowManager().getDefaultDisplay().getWidth() * 0.72);
        window.setAttributes(lp);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields and the listener; skipped when binding never happened.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick(R.id.mLlBuy)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.mLlBuy) {
            if (bean == null) {
                return;
            }
            // In buy mode, a disabled account goes to phone binding first. Score and coin items
            // are bought when affordable, or else a toast shows and the task or recharge screen
            // opens. Activity items open their link only when one is set.
            if (buy) {
                if (HnUserControl.getInstance().isAccountLoginDisabled()) {
                    BindPhoneDialogLauncher.show(activity);
                    return;
                }
                if ("score".equals(bean.getOrnament_buy_category())) {
                    if (HnUserControl.getInstance().canAffordScore(bean.getOrnament_sale_score())) {
                        mallBiz.buyOrnament(bean.getOrnament_id());
                    } else {
                        ToastUtils.displayToast(AppUtils.getStringById(R.string.user_score_not_enough));
                        HnMineSignAndTaskActivity.launch(getActivity());
                    }
                } else if ("coin".equals(bean.getOrnament_buy_category())) {
                    if (HnUserControl.getInstance().canAffordCoin(bean.getOrnament_sale_coin())) {
                        mallBiz.buyOrnament(bean.getOrnament_id());
                    } else {
                        ToastUtils.displayToast(AppUtils.getStringById(R.string.user_coin_not_enough));
                        RechargeMviActivity.launch(getActivity());
                    }
                } else if ("activity".equals(bean.getOrnament_buy_category())) {
                    if (!TextUtils.isEmpty(bean.getActivity_target_info())) {
                        HnWebActivity.launch(activity, bean.getOrnament_subtitle(), bean.getActivity_target_info(), "activity");
                    }
                }
            } else {
                // For an owned frame, asks the server to make it current; the reply comes back
                // with type MallEditAvatarFrame.
                mallBiz.updateAvatarFrame(bean.getOrnament_id());
            }
        }
    }

    @Override
    public void requestSuccess(String type, String api, Object data) {
        // Replies after detachment, or before HnMallBiz exists, are ignored.
        if (getActivity() == null) return;
        if (mallBiz == null) return;
        if ("MallBuy".equals(type)) {
            // The purchase reply is cast to HnStringModel. When its set flag is "Y" the frame is
            // also applied locally; otherwise only the callback runs before closing.
            if ("Y".equals(((HnStringModel) data).getD().getSet_flg())) {
                DecorApplier.applyDecor("avatar_frame", bean);
            }
            if (callback != null) {
                callback.onSuccess();
            }
            dismissAllowingStateLoss();
        } else if ("MallEditAvatarFrame".equals(type)) {
            // A frame update always applies the frame locally before notifying the caller and
            // closing.
            DecorApplier.applyDecor("avatar_frame", bean);
            if (callback != null) {
                callback.onSuccess();
            }
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void requestFail(String type, int code, String msg) {
        if (getActivity() == null) return;
        if (mallBiz == null) return;
        // Every failure shows the server message. For purchases, code 10027 opens recharge and
        // 10064 opens the sign-in and task screen.
        ToastUtils.displayToast(msg);
        if ("MallBuy".equals(type)) {
            if (getActivity() == null)
                return;
            if (10027 == code) {
                RechargeMviActivity.launch(activity);
            } else if (10064 == code) {
                HnMineSignAndTaskActivity.launch(activity);
            }
        }
    }

    @Override
    public void requesting() {

    }

    /**
     * Implemented by the caller to refresh after a frame purchase or change.
     */
    public interface FrameCallback {
        void onSuccess();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Commits a removal of this fragment before showing it, always under the tag
            // "personalityFrame" whatever tag is passed; exceptions are only logged.
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, "personalityFrame");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
