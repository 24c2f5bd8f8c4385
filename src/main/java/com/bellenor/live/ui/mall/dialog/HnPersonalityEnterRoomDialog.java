/*
 * Shows a mall dialog for an entrance effect. It previews the effect as an SVGA animation filled
 * with the current user's avatar, wealth level icon and nickname, and its bottom button either
 * buys the item or makes the owned item the current effect. onCreate keeps the host activity.
 * onCreateDialog reads the item and buy flag from the arguments, binds the views, fills the price
 * label and starts the preview. The click handler then sends a request through HnMallBiz, whose
 * replies reach requestSuccess and requestFail, and a success notifies EnterRoomCallback and
 * closes the dialog.
 */
package com.bellenor.live.ui.mall.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hn.library.base.BaseActivity;
import com.hn.library.config.NetConstant;
import com.hn.library.control.HnUserControl;
import com.hn.library.view.edit.HnSkinTextView;
import com.opensource.svgaplayer.SVGAImageView;
import com.seldarel.model.HnMallListModel;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnMallBiz;
import com.bellenor.live.ui.account.recharge.RechargeMviActivity;
import com.bellenor.live.ui.user.activity.HnMineSignAndTaskActivity;
import com.bellenor.live.ui.web.HnWebActivity;

import app.svga.SvgaPlaybackKt;

import bitmap.BitmapUtils;

import app.util.LiveLevelIcons;
import app.util.ToastUtils;
import app.util.AppUtils;

import com.hn.library.base.RequestCallback;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;

/**
 * 个性进场
 *
 */

public class HnPersonalityEnterRoomDialog extends DialogFragment implements RequestCallback {
    @BindView(R.id.mSVGAImage)
    public SVGAImageView mSVGAImage;
    @BindView(R.id.mTvPriceAndDay)
    public HnSkinTextView mTvPriceAndDay;
    @BindView(R.id.mLlBuy)
    public LinearLayout mLlBuy;

    /**
     * Animation URL of the item, copied from the bean in onCreateDialog; when it is empty,
     * loadEnterRoomSvga does nothing and no preview is shown.
     */
    public String ornamentSource;
    public HnMallBiz mallBiz;
    public Unbinder unbinder;
    public BaseActivity activity;
    /**
     * Notified once after a successful purchase or effect update, just before the dialog closes;
     * may be null.
     */
    public EnterRoomCallback callback;
    public HnMallListModel.DBean.ListBean bean;
    /**
     * Rounded avatar handed to the animation's image layer; it is recycled in onDismiss, so it
     * must not be used after the dialog closes.
     */
    public Bitmap avatarBitmap;
    /**
     * True makes the button buy the item, false makes it set the owned item as current.
     * onCreateDialog overwrites it from the arguments and forces it to true for an expired item.
     */
    public boolean buy = true;

    /**
     * The item and the flag go into the arguments Bundle rather than into fields, so they survive
     * the fragment being recreated. onCreateDialog reads them back under the same keys "bean" and
     * "buy".
     */
    public static HnPersonalityEnterRoomDialog newInstance(HnMallListModel.DBean.ListBean bean, boolean buy) {
        HnPersonalityEnterRoomDialog fragment = new HnPersonalityEnterRoomDialog();
        Bundle args = new Bundle();
        args.putSerializable("bean", bean);
        args.putBoolean("buy", buy);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns this so it can be chained after newInstance. The callback is a plain field and is
     * not kept in the arguments, so a recreated fragment has none.
     */
    public HnPersonalityEnterRoomDialog setCallback(EnterRoomCallback callback) {
        this.callback = callback;
        return this;
    }

    // Plays the entrance effect with the user's avatar, wealth level icon and name filled in.
    public final void loadEnterRoomSvga() {
        // Called from onCreateDialog right after binding, so the view field is already set; the
        // guards cover an empty source and a fragment that is no longer attached.
        if (mSVGAImage == null) return;
        if (TextUtils.isEmpty(ornamentSource)) return;
        if (getActivity() == null) return;
        try {
            // The avatar is loaded first as a 50 by 50 centre crop with full disk caching, and the
            // animation is fetched only once that bitmap arrives, so both must load before
            // anything plays.
            Glide.with(this).asBitmap().load(NetConstant.setImageUriMin(HnUserControl.getInstance().getAvatar()))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .override(50, 50)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            try {
                                // The image arrives asynchronously, so the fragment may be
                                // detached by now, and every later step needs resources and the
                                // view.
                                if (getActivity() == null)
                                    return;
                                // Fetches the animation and fills its replaceable layers inside
                                // the success lambda; that lambda checks for detachment again
                                // because it is a second asynchronous step.
                                SvgaPlaybackKt.playUrl(ornamentSource, videoItem -> {
                                    if (getActivity() == null)
                                        return null;
                                    // Dynamic images and text are matched to layers of the
                                    // animation by key, so the keys used below must match layer
                                    // names inside the effect file.
                                    SVGADynamicEntity svgaBuilder = new SVGADynamicEntity();
                                    avatarBitmap = BitmapUtils.toAvatarBitmap(resource);
                                    svgaBuilder.setDynamicImage(avatarBitmap, "psd_37");
                                    // The icon resource is chosen from the rich level in the
                                    // cached user info, then decoded into a bitmap for its own
                                    // layer.
                                    Bitmap wealthLevel = BitmapFactory.decodeResource(getResources(), LiveLevelIcons.getWealthLevelIconRes(HnUserControl.getInstance().loadUserInfo().getUser_rich_level()));
                                    svgaBuilder.setDynamicImage(wealthLevel, "psd_43");
                                    // The caption is the user's short nickname followed by the
                                    // localized enter-room string.
                                    StringBuilder text = new StringBuilder("" + HnUserControl.getInstance().getShortNickname() + AppUtils.getStringById(R.string.user_enter_room));
                                    TextPaint textPaint = new TextPaint();
                                    textPaint.setColor(Color.WHITE);
                                    textPaint.setTextSize(24);
                                    // Lays out the caption in white at size 24 with normal
                                    // alignment, a line spacing multiplier of 1.0 and no extra
                                    // spacing, for the text layer.
                                    StaticLayout staticLayout = new StaticLayout(text, 0, text.length(), textPaint, 0, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                                    svgaBuilder.setDynamicText(staticLayout, "psd_45");
                                    SVGADrawable aDrawable = new SVGADrawable(videoItem, svgaBuilder);
                                    mSVGAImage.setImageDrawable(aDrawable);
                                    // Passing true to stepToFrame starts playback from the first
                                    // frame instead of only showing it.
                                    mSVGAImage.stepToFrame(0, true);
                                    return null;
                                }, () -> null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be a BaseActivity. This reference builds HnMallBiz and the
        // Dialog, and it launches the other screens.
        activity = (BaseActivity) getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // HnMallBiz gets this fragment as its callback, so request results come back to
        // requestSuccess and requestFail.
        mallBiz = new HnMallBiz(activity);
        mallBiz.setCallback(this);
        // The arguments must hold the bean put there by newInstance; the following lines read from
        // it without a null check.
        bean = (HnMallListModel.DBean.ListBean) getArguments().getSerializable("bean");
        buy = getArguments().getBoolean("buy");
        ornamentSource = bean.getOrnament_source();
        // An item whose expire flag is "Y" is always treated as a purchase, even when the caller
        // passed false, so the button offers to buy it again.
        if ("Y".equals(bean.getExpire_flg())) {
            buy = true;
        }
        View view = View.inflate(activity, R.layout.dialog_personality_mount, null);
        unbinder = ButterKnife.bind(this, view);
        // An owned, usable item shows the set-now string. Otherwise the text depends on the
        // purchase category: for example, a score item priced 100 with 7 effective days reads
        // "100积分  (7天)", and an effective day of "-1" replaces the day count with a fixed label.
        if (!buy) {
            mTvPriceAndDay.setLeftDrawable(0);
            mTvPriceAndDay.setText(R.string.now_setting);
        } else {
            if ("score".equals(bean.getOrnament_buy_category())) {
                mTvPriceAndDay.setLeftDrawable(0);
                mTvPriceAndDay.setText(bean.getOrnament_sale_score() + "积分" + "  (" + ("-1".equals(bean.getOrnament_effective_day()) ? "永久" : (bean.getOrnament_effective_day() + "天")) + ")");
            } else if ("coin".equals(bean.getOrnament_buy_category())) {
                // Coin items keep the left drawable from the layout; every other branch clears it
                // with setLeftDrawable(0).
                mTvPriceAndDay.setText(bean.getOrnament_sale_coin() + "  (" + ("-1".equals(bean.getOrnament_effective_day()) ? "永久" : (bean.getOrnament_effective_day() + "天")) + ")");
            } else if ("activity".equals(bean.getOrnament_buy_category())) {
                mTvPriceAndDay.setLeftDrawable(0);
                // For activity items, an empty target link shows the ended text with the inactive
                // button background; otherwise the button invites the user to join and uses the
                // active background.
                if (TextUtils.isEmpty(bean.getActivity_target_info())) {
                    mTvPriceAndDay.setText("已结束");
                    mLlBuy.setBackgroundResource(R.drawable.shape_mall_buyno_bottom);
                } else {
                    mTvPriceAndDay.setText("去参与");
                    mLlBuy.setBackgroundResource(R.drawable.shape_mall_buy_bottom);
                }
            } else {
                // Any other category shows the subtitle, followed by an expired marker when the
                // expire flag is "Y" and by the duration otherwise.
                mTvPriceAndDay.setLeftDrawable(0);
                if ("Y".equals(bean.getExpire_flg())) {
                    mTvPriceAndDay.setText(bean.getOrnament_subtitle() + "  " + "(已失效" + ")");
                } else {
                    mTvPriceAndDay.setText(bean.getOrnament_subtitle() + "  " + "(" + ("-1".equals(bean.getOrnament_effective_day()) ? "永久" : (bean.getOrnament_effective_day() + "天")) + ")");
                }
            }
        }
        // Must run after ButterKnife.bind, because loadEnterRoomSvga returns at once while
        // mSVGAImage is null.
        loadEnterRoomSvga();
        Dialog dialog = new Dialog(activity, R.style.PXRightDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog width is 72% of the display width, cut to an int: a 1080 px display gives 777
        // px.
        lp.width = (int) (activity.getWindowManager().getDefaultDisplay().getWidth() * 0.72);
        window.setAttributes(lp);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and the click listener. The null check covers a view that
        // was never bound, since unbind runs only if bind did.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Recycles the avatar bitmap that was made for the animation once the dialog is gone.
        if (avatarBitmap != null) {
            avatarBitmap.recycle();
        }
    }

    @OnClick(R.id.mLlBuy)
    public void onViewClicked(View view) {
        // In buy mode, a disabled account is sent to phone binding first. Score and coin items are
        // bought when the balance allows; otherwise a toast shows and the task screen or the
        // recharge screen opens. Activity items open their target link.
        if (view.getId() == R.id.mLlBuy) {
            if (bean == null) {
                return;
            }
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
                // For an owned item, asks the server to make it the current entrance effect; the
                // reply comes back with type MallEditUserEntranceEffects.
                mallBiz.updateEntranceEffects(bean.getOrnament_id());
            }
        }
    }

    @Override
    public void requestSuccess(String type, String api, Object data) {
        // Replies that arrive after the fragment is detached, or before HnMallBiz exists, are
        // dropped.
        if (getActivity() == null) return;
        if (mallBiz == null) return;
        // A purchase and an effect update end the same way. Dismissing with state loss allowed
        // lets the dialog close even when the reply arrives after the activity has saved its
        // state.
        if ("MallBuy".equals(type)) {
            if (callback != null) {
                callback.onSuccess();
            }
            dismissAllowingStateLoss();
        } else if ("MallEditUserEntranceEffects".equals(type)) {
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
        // The server message is always shown. For a failed purchase only, code 10027 opens
        // recharge and 10064 opens the sign-in and task screen; any other code only shows the
        // toast.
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

    /**
     * Nothing is shown while a request is running.
     */
    @Override
    public void requesting() {

    }

    /**
     * Implemented by the caller to refresh its own state after a purchase or an effect change.
     */
    public interface EnterRoomCallback {
        void onSuccess();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Commits a removal of this fragment before showing it, and ignores the passed tag in
            // favour of "enterRoom". Exceptions from either step are only logged.
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, "enterRoom");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
