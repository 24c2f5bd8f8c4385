/*
 * Shows a dialog previewing a chat-bubble ornament and lets the user buy it or set it as their
 * bubble. newInstance packs the ornament and a buy flag into the arguments. onCreateDialog reads
 * them back, binds the views, fills the price label and builds a two-row preview list. It also
 * sizes the window to part of the screen width. A click on the buy row is routed by purchase
 * category to HnMallBiz. HnMallBiz reports back through requestSuccess/requestFail by request tag,
 * and on success the dialog applies the bubble, fires the callback and dismisses itself. The
 * activity field set in onCreate must exist before onCreateDialog uses it.
 */
package com.bellenor.live.ui.mall.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.graphics.Bitmap;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.team.dialog.BindPhoneDialogLauncher;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hn.library.base.BaseActivity;
import com.hn.library.control.HnUserControl;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.hn.library.view.edit.HnSkinTextView;
import com.seldarel.model.HnMallListModel;
import com.seldarel.model.HnStringModel;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnMallBiz;
import com.bellenor.live.ui.account.recharge.RechargeMviActivity;
import com.bellenor.live.ui.user.activity.HnMineSignAndTaskActivity;
import com.bellenor.live.ui.web.HnWebActivity;

import app.decor.DecorApplier;
import app.image.FrescoLoader;
import app.live.bubble.BubbleGifLoader;
import app.image.NinePatchChunks;

import com.hn.library.recycler.BaseViewHolder2;
import com.hn.library.recycler.SimpleRecyclerAdapter;

import app.util.AppUtils;
import app.util.ToastUtils;

import com.hn.library.base.RequestCallback;

/**
 * 个性气泡预览
 */
public class HnPersonalityBubbleDialog extends DialogFragment implements RequestCallback {

  /**
   * Set by ButterKnife.bind in onCreateDialog and released in onDestroyView.
   */
  public Unbinder unbinder;

  public HnMallListModel.DBean.ListBean ornamentBean;
  /**
   * True means price/buy mode; false means the button sets the ornament as the user's bubble via
   * updateUserBubble.
   */
  public boolean isBuy = true;

  @BindView(R.id.mTvPriceAndDay)
  public HnSkinTextView mTvPriceAndDay;
  @BindView(R.id.mRecycler)
  public RecyclerView mRecycler;
  @BindView(R.id.mLlBuy)
  public LinearLayout mLlBuy;

  public BaseActivity activity;
  public HnMallBiz mallBiz;

  public interface BubbleCallback {
    void onComplete();
  }

  /**
   * Optional; called after a successful buy or set, just before the dialog dismisses.
   */
  public BubbleCallback callback;

  /**
   * Values go into the arguments Bundle under "bean" and "buy" so onCreateDialog can read them
   * back, including after the fragment is recreated.
   */
  public static HnPersonalityBubbleDialog newInstance(HnMallListModel.DBean.ListBean bean, boolean isBuy) {
    HnPersonalityBubbleDialog dialog = new HnPersonalityBubbleDialog();
    Bundle bundle = new Bundle();
    bundle.putSerializable("bean", bean);
    bundle.putBoolean("buy", isBuy);
    dialog.setArguments(bundle);
    return dialog;
  }

  /**
   * Needs activity and ornamentBean already set, so it is called from onCreateDialog only after
   * both are assigned.
   */
  public final void initRecycler() {
    mRecycler.setLayoutManager(new HnLinearLayoutManager(activity, RecyclerView.VERTICAL, false));
    mRecycler.setAdapter(new SimpleRecyclerAdapter() {
      @Override
      public int getItemCount() {
        // Always exactly two sample message rows.
        return 2;
      }

      @Override
      public int getLayoutID(int viewType) {
        return R.layout.adapter_bubble_perview;
      }

      @Override
      public void onBindView(BaseViewHolder2 holder, int position) {
        FrescoImageView mIvImg = (FrescoImageView) holder.getView(R.id.mIvImg);
        // Both rows show the current user's avatar as the sender.
        FrescoLoader.loadImageWithHierarchy(mIvImg, HnUserControl.getInstance().getAvatar());
        if (position == 0) {
          holder.setText(R.id.tv_msg_content, "你好");
        } else {
          holder.setText(R.id.tv_msg_content, "很高兴认识你");
        }
        // The background is applied asynchronously, so rows first appear without the bubble image.
        Glide.with(HnPersonalityBubbleDialog.this.getActivity())
            .asBitmap() // asBitmap before into Target!
            .load(ornamentBean.getOrnament_9patch())
            .into(new SimpleTarget<Bitmap>() {
              @Override
              public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                // A bitmap with a compiled nine-patch chunk uses that chunk; otherwise a chunk is
                // built from the bitmap's width and height so the image can still stretch around
                // the text.
                if (NinePatch.isNinePatchChunk(bitmap.getNinePatchChunk())) {
                  NinePatchDrawable ninePatchDrawable = new NinePatchDrawable(bitmap, bitmap.getNinePatchChunk(), new Rect(), null);
                  holder.getView(R.id.tv_msg_content).setBackground(ninePatchDrawable);
                } else {
                  NinePatchDrawable ninePatchDrawable = new NinePatchDrawable(bitmap, NinePatchChunks.createChunk
                      (bitmap.getWidth(), bitmap.getHeight()), new Rect(), null);
                  holder.getView(R.id.tv_msg_content).setBackground(ninePatchDrawable);
                }
              }
            });
        // Loads the ornament's decoration images into six corner views around the bubble.
        BubbleGifLoader.loadBubbleGifs(
            ornamentBean.getBobble_gif_list(),
            (FrescoImageView) holder.getView(R.id.mIvLeftTop),
            (FrescoImageView) holder.getView(R.id.mIvLeftBottom),
            (FrescoImageView) holder.getView(R.id.mIvRightTop),
            (FrescoImageView) holder.getView(R.id.mIvRightBottom),
            (FrescoImageView) holder.getView(R.id.mIvBigLeftBottom),
            (FrescoImageView) holder.getView(R.id.mIvBigRightBottom)
        );
      }
    });
  }

  /**
   * Returns this so it can be chained, e.g. newInstance(bean, true).setCallback(cb).show(fm, tag).
   */
  public HnPersonalityBubbleDialog setCallback(BubbleCallback callback)
  {
    this.callback = callback;
    return this;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The host must be a BaseActivity, otherwise this cast throws ClassCastException.
    activity = (BaseActivity) getActivity();
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {

    // Results of mallBiz requests come back to this dialog through RequestCallback.
    mallBiz = new HnMallBiz(activity);
    mallBiz.setCallback(this);
    ornamentBean = (HnMallListModel.DBean.ListBean) getArguments().getSerializable("bean");
    isBuy = getArguments().getBoolean("buy");
    // An expired ornament is always shown in buy mode, even if the caller passed false.
    if ("Y".equals(ornamentBean.getExpire_flg())) {
      isBuy = true;
    }
    View view = View.inflate(activity, R.layout.dialog_personality_bubble, null);
    unbinder = ButterKnife.bind(this, view);
    // Set mode hides the left drawable and shows a fixed label. Buy mode picks the label by
    // purchase category.
    if (!isBuy) {
      mTvPriceAndDay.setLeftDrawable(0);
      mTvPriceAndDay.setText(R.string.now_setting);
    } else {
      if ("score".equals(ornamentBean.getOrnament_buy_category())) {
        mTvPriceAndDay.setLeftDrawable(0);
        // An effective day of "-1" shows a fixed label instead of a day count. For example, score
        // 100 with effective day "30" gives "100积分  (30天)".
        mTvPriceAndDay.setText(ornamentBean.getOrnament_sale_score() + "积分  " + "(" + ("-1".equals(ornamentBean.getOrnament_effective_day()) ? "永久" : ornamentBean.getOrnament_effective_day() + "天") + ")");
      } else if ("coin".equals(ornamentBean.getOrnament_buy_category())) {
        // This coin branch is the only one that keeps the left drawable.
        mTvPriceAndDay.setText(ornamentBean.getOrnament_sale_coin() + "  " + "(" + ("-1".equals(ornamentBean.getOrnament_effective_day()) ? "永久" : ornamentBean.getOrnament_effective_day() + "天") + ")");
      } else if ("activity".equals(ornamentBean.getOrnament_buy_category())) {
        mTvPriceAndDay.setLeftDrawable(0);
        // An activity item with no target info gets the ended label and the other background.
        // Clicking it then does nothing.
        if (TextUtils.isEmpty(ornamentBean.getActivity_target_info())) {
          mTvPriceAndDay.setText("已结束");
          mLlBuy.setBackgroundResource(R.drawable.shape_mall_buyno_bottom);
        } else {
          mTvPriceAndDay.setText("去参与");
          mLlBuy.setBackgroundResource(R.drawable.shape_mall_buy_bottom);
        }
      } else {
        // Any other category shows the subtitle, with an expired marker if the expire flag is "Y".
        mTvPriceAndDay.setLeftDrawable(0);
        if ("Y".equals(ornamentBean.getExpire_flg())) {
          mTvPriceAndDay.setText(ornamentBean.getOrnament_subtitle() + "  (已失效)");
        } else {
          mTvPriceAndDay.setText(ornamentBean.getOrnament_subtitle() + "  " + "(" + ("-1".equals(ornamentBean.getOrnament_effective_day()) ? "永久" : ornamentBean.getOrnament_effective_day() + "天") + ")");
        }
      }
    }

    initRecycler();

    //配置dialog
    final Dialog dialog = new Dialog(activity, R.style.PXRightDialog);
    dialog.setContentView(view);
    dialog.setCanceledOnTouchOutside(true);
    final Window window = dialog.getWindow();
    window.setGravity(Gravity.CENTER);
    final WindowManager.LayoutParams attributes = window.getAttributes();
    // For example, a 1080 px wide display gives 1080 × 0.72 = 777.6, truncated to 777 px.
    int dialogWidth = (int) (activity.getWindowManager().getDefaultDisplay().getWidth() * 0.72);

    attributes.width = dialogWidth;
    window.setAttributes(attributes);
    return dialog;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // It stays null if the view was never bound, so the check avoids a NullPointerException here.
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  @OnClick({R.id.mLlBuy})
  public void onViewClicked(View view) {
    if (view.getId() == R.id.mLlBuy) {
      if (ornamentBean == null) {
        return;
      }
      if (isBuy) {
        // Users whose account login is disabled are sent to phone binding, and no purchase is
        // attempted.
        if (HnUserControl.getInstance().isAccountLoginDisabled()) {
          BindPhoneDialogLauncher.show(activity);
          return;
        }
        if ("score".equals(ornamentBean.getOrnament_buy_category())) {
          // If the user cannot afford it, a toast is shown and the sign/task screen opens instead
          // of buying.
          if (HnUserControl.getInstance().canAffordScore(ornamentBean.getOrnament_sale_score())) {
            mallBiz.buyOrnament(ornamentBean.getOrnament_id());
          } else {
            ToastUtils.displayToast(AppUtils.getStringById(R.string.user_score_not_enough));
            HnMineSignAndTaskActivity.launch(getActivity());
          }
        } else if ("coin".equals(ornamentBean.getOrnament_buy_category())) {
          // If the user lacks coins, a toast is shown and the recharge screen opens.
          if (HnUserControl.getInstance().canAffordCoin(ornamentBean.getOrnament_sale_coin())) {
            mallBiz.buyOrnament(ornamentBean.getOrnament_id());
          } else {
            ToastUtils.displayToast(AppUtils.getStringById(R.string.user_coin_not_enough));
            RechargeMviActivity.launch(getActivity());
          }
        } else if ("activity".equals(ornamentBean.getOrnament_buy_category())) {
          if (!TextUtils.isEmpty(ornamentBean.getActivity_target_info())) {
            HnWebActivity.launch(activity, ornamentBean.getOrnament_subtitle(), ornamentBean.getActivity_target_info(), "activity");
          }
        }
      } else {
        // In set mode the request reports back with tag "MallEditUserBubble".
        mallBiz.updateUserBubble(ornamentBean.getOrnament_id());
      }
    }
  }

  @Override
  public void requesting() {

  }

  @Override
  public void requestFail(String tag, int resultCode, String errorInfo) {
    // Results that arrive after the dialog has detached are ignored.
    if (getActivity() == null || mallBiz == null) {
      return;
    }
    ToastUtils.displayToast(errorInfo);

    if ("MallBuy".equals(tag)) {
      if (getActivity() == null) {
        return;
      }
      // Only buy failures are routed: result code 10027 opens recharge, 10064 opens the sign/task
      // screen, and other codes only show the toast.
      if (10027 == resultCode) {
        RechargeMviActivity.launch(activity);
      } else if (10064 == resultCode) {
        HnMineSignAndTaskActivity.launch(activity);
      }
    }
  }

  @Override
  public void requestSuccess(String tag, String msg, Object obj) {
    if (getActivity() == null) {
      return;
    }

    if (mallBiz == null) {
      return;
    }
    if ("MallBuy".equals(tag)) {
      HnStringModel m = (HnStringModel) obj;
      // A purchase applies the bubble only when the response's set flag is "Y". The callback and
      // dismiss happen either way.
      if (m != null && m.getD() != null && "Y".equals(m.getD().getSet_flg())) {
        DecorApplier.applyBubble(ornamentBean);
      }
      if (callback != null) {
        callback.onComplete();
      }
      // Allows state loss so a result arriving after the activity has saved its state does not
      // throw.
      dismissAllowingStateLoss();
    } else if ("MallEditUserBubble".equals(tag)) {
      DecorApplier.applyBubble(ornamentBean);
      if (callback != null) {
        callback.onComplete();
      }
      dismissAllowingStateLoss();
    }
  }

  @Override
  public void show(FragmentManager fragmentManager, String tag) {
    try {
      // Removes this fragment first so a repeated show does not add it twice. The tag parameter is
      // ignored and "personalityBubble" is always used. Exceptions are caught and printed rather
      // than propagated.
      fragmentManager.beginTransaction().remove(this).commitAllowingStateLoss();
      super.show(fragmentManager, "personalityBubble");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
