/*
 * Shows the user's backpack gifts through the BaseQuickAdapter base class. It reuses the gift cell
 * layout and adds a count badge. convert binds each ListBean and installs a tap handler that posts
 * an HnGiftEvent with the backpack item id and count, then one HnGiftWallEvent. Selection and
 * count changes are written into the items of getData() and shown with notifyItemChanged.
 */
package com.bellenor.live.ui.gift.adapter;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import app.image.FrescoLoader;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoImageView;
import com.seldarel.event.HnGiftEvent;
import com.seldarel.model.HnGiftBackpackModel;
import com.teamgame.top.R;
import com.bellenor.live.ui.gift.HnGiftWallEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.util.AppUtils;

public class HnGiftBackpackAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<HnGiftBackpackModel.DBean.ListBean, BaseViewHolder> {

    public HnGiftBackpackAdapter(List<HnGiftBackpackModel.DBean.ListBean> data) {
        super(R.layout.adapter_item_gift, data);
    }

    /**
     * Checks the first non-null item with this id and rebinds it; null entries are skipped and
     * other items keep their flags.
     */
    public void updateSelected(String gift_id) {
        int index = -1;
        for (HnGiftBackpackModel.DBean.ListBean model : getData()) {
            if (model == null) {
                continue;
            }
            if (gift_id.equals(model.getGift_id())) {
                model.setCheck(true);
                index = getData().indexOf(model);
                break;
            }
        }
        if (index < 0 || index >= getDefItemCount()) {
            return;
        }

        notifyItemChanged(index);
    }

    public void clearSelected(String gift_id) {
        int index = -1;
        for (HnGiftBackpackModel.DBean.ListBean model : getData()) {
            if (model == null) {
                continue;
            }
            if (gift_id.equals(model.getGift_id())) {
                model.setCheck(false);
                index = getData().indexOf(model);
                break;
            }
        }
        // Unlike updateSelected, an id with no match causes a full refresh instead of nothing.
        if (index >= 0 && index < getDefItemCount()) {
            notifyItemChanged(index);
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Only delegates to the superclass; the range checks in this class use it as the item count.
     */
    @Override
    public int getDefItemCount() {
        return super.getDefItemCount();
    }

    /**
     * Stores the new count string on the matching item so its rebind shows the new number; unknown
     * ids are ignored.
     */
    public void updateSelected(String gift_id, String number) {
        int index = -1;
        for (HnGiftBackpackModel.DBean.ListBean model : getData()) {
            if (model == null) {
                continue;
            }
            if (gift_id.equals(model.getGift_id())) {
                model.setGift_number(number);
                index = getData().indexOf(model);
                break;
            }
        }
        if (index < 0 || index >= getDefItemCount()) {
            return;
        }
        notifyItemChanged(index);
    }

    /**
     * Loaded lazily with getContext() on the first checked bind, since the constructor takes no
     * context.
     */
    private ScaleAnimation animation;

    private void initAnimation(Context context) {
        animation = (ScaleAnimation) AnimationUtils.loadAnimation(context, R.anim.gift_anim);
    }

    /**
     * Shared by all rows: a second tap on any item within 300 ms is dropped.
     */
    private long mClickTime = 0;

    @Override
    public void convert(BaseViewHolder holder, HnGiftBackpackModel.DBean.ListBean listBean) {
        // The handler sits on the mLlClick container and has no nobility check, so every accepted
        // tap goes straight to the events.
        holder.getView(R.id.mLlClick).setOnClickListener(v -> {
            if (System.currentTimeMillis() - mClickTime < 300) {
                return;
            }
            mClickTime = System.currentTimeMillis();

            // Passes the knapsack item id and count. The literal true and the "get" comparison
            // fill further flags, and the last flag is false only for treasure goods.
            EventBus.getDefault().post(new HnGiftEvent(listBean.getGift_id(), listBean.getGift_name(), listBean.getGift_coin(), listBean.getGift_logo(), listBean.getGift_source(),
                    listBean.getKnapsack_item_id(), listBean.getGift_number(), true, "get".equals(listBean.getGift_buy_category()),
                    listBean.getGoods_category(), listBean.getKnapsack_category(), !"treasure".equals(listBean.getGoods_category())));

            // Treasure takes priority over a title. The title event carries no rule URL, and any
            // other item posts the reset event.
            if ("treasure".equals(listBean.getGoods_category())) {
                EventBus.getDefault().post(new HnGiftWallEvent("treasure", listBean.getTitle_show(), true, listBean.getTitle_rule_url(), listBean.getTitle_gift_logo()));
            } else if ("Y".equals(listBean.getUser_title_flg())) { // 有专属头衔
                EventBus.getDefault().post(new HnGiftWallEvent("title", listBean.getTitle_show(), true, null, listBean.getTitle_gift_logo()));
            } else {
                EventBus.getDefault().post(new HnGiftWallEvent(null, "0", false, null, null));
            }


        });

        FrescoLoader.loadSizedImage((FrescoImageView) holder.getView(R.id.mIvGift), listBean.getGift_logo());

        // The count badge is turned on only if it is not already visible; HnGiftAdapter never sets
        // it, although both adapters use the same layout.
        if (holder.getView(R.id.mTvNum).getVisibility() != View.VISIBLE) {
            holder.setVisible(R.id.mTvNum, true);
        }
        holder.setText(R.id.mTvNum, String.valueOf(listBean.getGift_number()));

        // Score gifts append the integral label to the score; every other category, null included,
        // shows the coin price.
        if ("score".equals(listBean.getGift_buy_category())) {
            holder.setText(R.id.mTvGiftCoin, listBean.getGift_score() + AppUtils.getStringById(R.string.integral));
            ((TextView)holder.getView(R.id.mTvGiftCoin)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_tt_integral_gray, 0, 0, 0);
        } else {
            ((TextView)holder.getView(R.id.mTvGiftCoin)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_coin_36, 0, 0, 0);
            holder.setText(R.id.mTvGiftCoin, listBean.getGift_coin());
        }
        holder.setText(R.id.mTvGiftName, listBean.getGift_name());

        // Checked cells start the shared animation and get the selected background; unchecked ones
        // clear both, because views are recycled.
        if (listBean.isCheck()) {
            if (animation == null) {
                initAnimation(getContext());
            }
            holder.getView(R.id.mIvGift).startAnimation(animation);
            holder.getView(R.id.mTvGiftName).setSelected(true);
            holder.setBackgroundResource(R.id.mLlClick, R.drawable.shape_bg_gift_select);
        } else {
            holder.getView(R.id.mIvGift).clearAnimation();
            holder.getView(R.id.mTvGiftName).setSelected(false);
            holder.setBackgroundResource(R.id.mLlClick, 0);
        }
    }
}
