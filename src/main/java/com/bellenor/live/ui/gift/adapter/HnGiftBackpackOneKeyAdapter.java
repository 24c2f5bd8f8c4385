/*
 * Binds backpack gift entries into gift cells showing image, owned count, price, name and
 * selection state. The price text and its icon come from the entry's buy category. updateSelected
 * takes the entry with the given gift id out of the adapter's data, so its cell disappears from
 * the list.
 */
package com.bellenor.live.ui.gift.adapter;

import android.view.View;
import android.widget.TextView;

import app.image.FrescoLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoImageView;
import com.seldarel.model.HnGiftBackpackModel;
import com.teamgame.top.R;

import java.util.List;

import app.util.AppUtils;

public class HnGiftBackpackOneKeyAdapter extends BaseQuickAdapter<HnGiftBackpackModel.DBean.ListBean, BaseViewHolder> {

    public HnGiftBackpackOneKeyAdapter(List<HnGiftBackpackModel.DBean.ListBean> data) {
        super(R.layout.adapter_item_gift, data);
    }


    @Override
    public int getDefItemCount() {
        return super.getDefItemCount();
    }

    /**
     * Removes the first entry whose id matches instead of marking it. The break stops iteration
     * right after the list is modified. Null entries are skipped, but gift_id itself must not be
     * null because equals is called on it.
     */
    public void updateSelected(String gift_id) {
        for (HnGiftBackpackModel.DBean.ListBean item : getData()) {
            if (item != null && gift_id.equals(item.getGift_id())) {
                remove(item);
                break;
            }
        }
    }

    @Override
    public void convert(BaseViewHolder helper, HnGiftBackpackModel.DBean.ListBean item) {

        FrescoLoader.loadSizedImage((FrescoImageView) helper.getView(R.id.mIvGift), item.getGift_logo());
        // Forces the count visible on every bind, whatever state the layout or an earlier bind
        // left it in.
        if (helper.getView(R.id.mTvNum).getVisibility() != View.VISIBLE) {
            helper.setVisible(R.id.mTvNum, true);
        }
        helper.setText(R.id.mTvNum, String.valueOf(item.getGift_number()));
        // Only the exact value "score" shows score points with the integral suffix and gray icon.
        // Any other category, including null, falls to the coin branch.
        if ("score".equals(item.getGift_buy_category())) {
            helper.setText(R.id.mTvGiftCoin, item.getGift_score() + AppUtils.getStringById(R.string.integral));
            ((TextView) helper.getView(R.id.mTvGiftCoin)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_tt_integral_gray, 0, 0, 0);
        } else {
            //金币赠送
            ((TextView) helper.getView(R.id.mTvGiftCoin)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_coin_36, 0, 0, 0);
            helper.setText(R.id.mTvGiftCoin, item.getGift_coin());
        }

        helper.setText(R.id.mTvGiftName, item.getGift_name());
        // Both branches set the name's selected state, the check icon and the background, so a
        // reused cell never keeps another item's highlight.
        if (item.isCheck()) {
            helper.getView(R.id.mTvGiftName).setSelected(true);
            helper.setVisible(R.id.mIvSelect, true);
            helper.setBackgroundResource(R.id.mLlClick, R.drawable.shape_bg_gift_select);
        } else {
            helper.setVisible(R.id.mIvSelect, false);
            helper.getView(R.id.mTvGiftName).setSelected(false);
            helper.setBackgroundResource(R.id.mLlClick, 0);

        }
    }
}
