/*
 * Shows one mall mount item as a centered dialog with its animation, a price or status line and
 * one button that either buys the item or applies it as the user's current mount. newInstance
 * packs the item and the buy flag into arguments, and onCreate caches the host activity.
 * onCreateDialog then reads the arguments, binds the views, fills the label, starts the animation
 * and sizes the window. A tap sends an HnMallBiz request, or opens another screen, and the results
 * come back through the RequestCallback methods keyed by tag. On success the listener is notified
 * and the dialog closes.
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
import com.hn.library.view.edit.HnSkinTextView;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.seldarel.model.HnMallListModel;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnMallBiz;
import com.bellenor.live.ui.account.recharge.RechargeMviActivity;
import com.bellenor.live.ui.user.activity.HnMineSignAndTaskActivity;
import com.bellenor.live.ui.web.HnWebActivity;

import app.svga.SvgaPlaybackKt;

import app.util.ToastUtils;
import app.util.AppUtils;

import com.hn.library.base.RequestCallback;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public class HnPersonalityMountDialog extends DialogFragment implements RequestCallback {
	@BindView(R.id.mSVGAImage)
	public SVGAImageView mSVGAImage;
	@BindView(R.id.mTvPriceAndDay)
	public HnSkinTextView mTvPriceAndDay;
	@BindView(R.id.mLlBuy)
	public LinearLayout mLlBuy;
	/**
	 * Item being shown; it is null until onCreateDialog reads it from the arguments, which is why
	 * the click handler checks it.
	 */
	public HnMallListModel.DBean.ListBean mountBean;
	public Unbinder unbinder;
	public BaseActivity activity;
	/**
	 * True means the button purchases the item; false means the item is owned and the button
	 * applies it.
	 */
	public boolean buy = true;
	public HnMallBiz mallBiz;
	public OnDoneListener callback;
	/**
	 * Animation URL copied from the item; loadSvgaSource does nothing while it is empty.
	 */
	public String ornamentSource;

	/**
	 * The item goes into the arguments bundle, not a field, so it survives the fragment being
	 * recreated.
	 */
	public static HnPersonalityMountDialog newInstance(HnMallListModel.DBean.ListBean mountBean, boolean buy) {

		HnPersonalityMountDialog fragment = new HnPersonalityMountDialog();
		Bundle args = new Bundle();
		args.putSerializable("bean", mountBean);
		args.putBoolean("buy", buy);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * The day value "-1" selects the forever text; any other value is put into the days template,
	 * so "30" renders that template with 30. It needs mountBean to be set.
	 */
	public final String getEffectiveText() {
		return "-1".equals(mountBean.getOrnament_effective_day())
			? AppUtils.getStringById(R.string.mount_effective_period_forever)
			: String.format(AppUtils.getStringById(R.string.mount_effective_period_days), mountBean.getOrnament_effective_day());
	}

	public HnPersonalityMountDialog setCallback(OnDoneListener callback) {
		this.callback = callback;
		return this;
	}

	/**
	 * Bails out while the view is unbound, the URL is empty or the fragment is detached.
	 */
	public final void loadSvgaSource() {
		if (mSVGAImage == null || TextUtils.isEmpty(ornamentSource) || getActivity() == null) {
			return;
		}
		try {
			SvgaPlaybackKt.playUrl(ornamentSource, new Function1<SVGAVideoEntity, Unit>() {
				@Override
				public Unit invoke(SVGAVideoEntity videoItem) {
					// The load finishes later, so the fragment may have been detached in the
					// meantime.
					if (getActivity() == null) {
						return null;
					}
					// Knighthood mounts hide a rank-specific layer of the animation
					if (!TextUtils.isEmpty(mountBean.getOrnament_name())) {
						// Rank names are tested in this order with contains, so a name holding two
						// rank words uses the first match, and each match hides a different named
						// layer.
						if (mountBean.getOrnament_name().contains(AppUtils.getStringById(R.string.knighthood_rank_knight))) {
							SVGADynamicEntity svgaBuilder = new SVGADynamicEntity();
							svgaBuilder.setHidden(true, "psd_1248");
							SVGADrawable svgaBitmapDrawable = new SVGADrawable(
								videoItem,
								svgaBuilder
							);
							mSVGAImage.setImageDrawable(svgaBitmapDrawable);
						} else if (mountBean.getOrnament_name().contains(AppUtils.getStringById(R.string.knighthood_rank_baron))) {
							SVGADynamicEntity svgaBuilder = new SVGADynamicEntity();
							svgaBuilder.setHidden(true, "psd_17");
							SVGADrawable svgaBitmapDrawable = new SVGADrawable(
								videoItem,
								svgaBuilder
							);
							mSVGAImage.setImageDrawable(svgaBitmapDrawable);
						} else if (mountBean.getOrnament_name().contains(AppUtils.getStringById(R.string.knighthood_rank_viscount))) {
							SVGADynamicEntity svgaBuilder = new SVGADynamicEntity();
							svgaBuilder.setHidden(true, "psd_1319");
							SVGADrawable svgaBitmapDrawable = new SVGADrawable(
								videoItem,
								svgaBuilder
							);
							mSVGAImage.setImageDrawable(svgaBitmapDrawable);
						} else if (mountBean.getOrnament_name().contains(AppUtils.getStringById(R.string.knighthood_rank_earl))) {
							SVGADynamicEntity svgaBuilder = new SVGADynamicEntity();
							svgaBuilder.setHidden(true, "psd_1602");
							SVGADrawable svgaBitmapDrawable = new SVGADrawable(
								videoItem,
								svgaBuilder
							);
							mSVGAImage.setImageDrawable(svgaBitmapDrawable);
						} else if (mountBean.getOrnament_name().contains(AppUtils.getStringById(R.string.knighthood_rank_marquis))) {
							SVGADynamicEntity svgaBuilder = new SVGADynamicEntity();
							svgaBuilder.setHidden(true, "psd_1857");
							SVGADrawable svgaBitmapDrawable = new SVGADrawable(
								videoItem,
								svgaBuilder
							);
							mSVGAImage.setImageDrawable(svgaBitmapDrawable);
						} else if (mountBean.getOrnament_name().contains(AppUtils.getStringById(R.string.knighthood_rank_duke))) {
							SVGADynamicEntity svgaBuilder = new SVGADynamicEntity();
							svgaBuilder.setHidden(true, "psd_2003");
							SVGADrawable svgaBitmapDrawable = new SVGADrawable(
								videoItem,
								svgaBuilder
							);
							mSVGAImage.setImageDrawable(svgaBitmapDrawable);
						} else if (mountBean.getOrnament_name().contains(AppUtils.getStringById(R.string.knighthood_rank_emperor))) {
							SVGADynamicEntity svgaBuilder = new SVGADynamicEntity();
							svgaBuilder.setHidden(true, "psd_2277");
							SVGADrawable svgaBitmapDrawable = new SVGADrawable(
								videoItem,
								svgaBuilder
							);
							mSVGAImage.setImageDrawable(svgaBitmapDrawable);
						} else {
							// Names without a rank word get the unmodified animation.
							if (mSVGAImage != null) {
								mSVGAImage.setVideoItem(videoItem);
							}
						}
					} else {
						if (mSVGAImage != null) {
							mSVGAImage.setVideoItem(videoItem);
						}
					}
					if (mSVGAImage != null) {
						// With true as the second argument the animation plays from frame 0.
						mSVGAImage.stepToFrame(0, true);
					}
					return null;
				}
			}, () -> null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast requires the host to be a BaseActivity, and onCreateDialog relies on this field
		// being set first.
		activity = (BaseActivity) getActivity();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		mallBiz = new HnMallBiz(activity);
		// Results of the requests made in onViewClicked come back to this dialog's requestSuccess
		// and requestFail.
		mallBiz.setCallback(this);
		mountBean = (HnMallListModel.DBean.ListBean) getArguments().getSerializable("bean");
		buy = getArguments().getBoolean("buy");

		ornamentSource = mountBean.getOrnament_source();
		// An expired item is always shown in buy mode, even when the caller passed false.
		if ("Y".equals(mountBean.getExpire_flg())) {
			buy = true;
		}

		View rootView = View.inflate(activity, R.layout.dialog_personality_mount, null);
		unbinder = ButterKnife.bind(this, rootView);

		// Owned items show only the "now setting" text.
		if (!buy) {
			mTvPriceAndDay.setLeftDrawable(0);
			mTvPriceAndDay.setText(R.string.now_setting);
		} else {
			if ("score".equals(mountBean.getOrnament_buy_category())) {
				mTvPriceAndDay.setLeftDrawable(0);
				mTvPriceAndDay.setText(String.format(
					AppUtils.getStringById(R.string.mount_price_with_period),
					String.format(AppUtils.getStringById(R.string.mount_score_amount), mountBean.getOrnament_sale_score()),
					getEffectiveText()
				));
			} else if ("coin".equals(mountBean.getOrnament_buy_category())) {
				// Unlike the other branches, the coin branch does not call setLeftDrawable(0), so
				// the layout's left drawable stays.
				mTvPriceAndDay.setText(String.format(
					AppUtils.getStringById(R.string.mount_price_with_period),
					mountBean.getOrnament_sale_coin(),
					getEffectiveText()
				));
			} else if ("activity".equals(mountBean.getOrnament_buy_category())) {
				mTvPriceAndDay.setLeftDrawable(0);
				// Empty target info means the activity is over; the button gets the alternate
				// background and a tap does nothing.
				if (TextUtils.isEmpty(mountBean.getActivity_target_info())) {
					mTvPriceAndDay.setText(R.string.mount_activity_ended);
					mLlBuy.setBackgroundResource(R.drawable.shape_mall_buyno_bottom);
				} else {
					mTvPriceAndDay.setText(R.string.mount_join_activity);
					mLlBuy.setBackgroundResource(R.drawable.shape_mall_buy_bottom);
				}
			} else {
				mTvPriceAndDay.setLeftDrawable(0);
				// Any other category shows the subtitle followed by the expired label or the
				// effective period.
				if ("Y".equals(mountBean.getExpire_flg())) {
					mTvPriceAndDay.setText(String.format(
						AppUtils.getStringById(R.string.mount_subtitle_with_period),
						mountBean.getOrnament_subtitle(),
						AppUtils.getStringById(R.string.mount_expired_label)
					));
				} else {
					mTvPriceAndDay.setText(String.format(
						AppUtils.getStringById(R.string.mount_subtitle_with_period),
						mountBean.getOrnament_subtitle(),
						getEffectiveText()
					));
				}
			}
		}

		loadSvgaSource();

		Dialog dialog = new Dialog(activity, R.style.PXRightDialog);
		dialog.setContentView(rootView);
		dialog.setCanceledOnTouchOutside(true);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams lp = window.getAttributes();
		// The dialog is 72% of the display width, truncated; a display 1080 px wide gives (int)
		// 777.6 = 777 px.
		lp.width = (int) (activity.getWindowManager().getDefaultDisplay().getWidth() * 0.72);
		window.setAttributes(lp);
		return dialog;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Views are bound only in onCreateDialog, so unbinder may still be null here.
		if (unbinder != null) {
			unbinder.unbind();
		}
	}

	@OnClick(R.id.mLlBuy)
	public void onViewClicked(View view) {
		if (view.getId() != R.id.mLlBuy || mountBean == null) {
			return;
		}
		if (buy) {
			// While account login is disabled, no purchase is attempted and the bind-phone dialog
			// opens instead.
			if (HnUserControl.getInstance().isAccountLoginDisabled()) {
				BindPhoneDialogLauncher.show(activity);
				return;
			}
			if ("score".equals(mountBean.getOrnament_buy_category())) {
				// Balance is checked before any request; if it is short, a toast appears and the
				// screen where score can be earned opens.
				if (!HnUserControl.getInstance().canAffordScore(mountBean.getOrnament_sale_score())) {
					ToastUtils.displayToast(AppUtils.getStringById(R.string.user_score_not_enough));
					HnMineSignAndTaskActivity.launch(getActivity());
					return;
				}
				mallBiz.buyOrnament(mountBean.getOrnament_id());
			} else if ("coin".equals(mountBean.getOrnament_buy_category())) {
				// A short coin balance sends the user to recharge instead of calling the server.
				if (!HnUserControl.getInstance().canAffordCoin(mountBean.getOrnament_sale_coin())) {
					ToastUtils.displayToast(AppUtils.getStringById(R.string.user_coin_not_enough));
					RechargeMviActivity.launch(getActivity());
					return;
				}
				mallBiz.buyOrnament(mountBean.getOrnament_id());
			} else if ("activity".equals(mountBean.getOrnament_buy_category())) {
				if (!TextUtils.isEmpty(mountBean.getActivity_target_info())) {
					HnWebActivity.launch(activity, mountBean.getOrnament_subtitle(), mountBean.getActivity_target_info(), "activity");
				}
			}
		} else {
			// Not in buy mode, the tap applies the owned mount, and the result comes back under
			// the tag "MallEditUserMount".
			mallBiz.updateUserMount(mountBean.getOrnament_id());
		}
	}

	@Override
	public void requesting() {}

	@Override
	public void requestFail(String tag, int code, String message) {
		// The server message is shown for any failed tag, but the two codes below redirect only
		// for failed purchases: 10027 opens recharge and 10064 opens the sign-and-task screen.
		if (getActivity() == null || mallBiz == null) {
			return;
		}
		ToastUtils.displayToast(message);
		if ("MallBuy".equals(tag)) {
			if (getActivity() == null) {
				return;
			}
			if (10027 == code) {
				RechargeMviActivity.launch(activity);
			} else if (10064 == code) {
				HnMineSignAndTaskActivity.launch(activity);
			}
		}
	}

	@Override
	public void requestSuccess(String tag, String message, Object resultModel) {
		if (getActivity() == null) {
			return;
		}
		if (mallBiz == null) {
			return;
		}
		// A purchase and a mount change are handled the same way; other tags are ignored.
		if ("MallBuy".equals(tag)) {
			if (callback != null) {
				callback.onDone();
			}
			// The allowing-state-loss variant does not throw if the activity has already saved its
			// state when the response arrives.
			dismissAllowingStateLoss();
		} else if ("MallEditUserMount".equals(tag)) {
			if (callback != null) {
				callback.onDone();
			}
			dismissAllowingStateLoss();
		}
	}

	@Override
	public void show(FragmentManager manager, String tag) {
		try {
			// Any earlier add of this instance is removed first, and the tag passed in is replaced
			// by "personalityMount"; any failure is only printed.
			manager.beginTransaction().remove(this).commitAllowingStateLoss();
			super.show(manager, "personalityMount");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Called after a purchase or mount change succeeds, just before the dialog closes.
	 */
	public interface OnDoneListener {
		void onDone();
	}
}
