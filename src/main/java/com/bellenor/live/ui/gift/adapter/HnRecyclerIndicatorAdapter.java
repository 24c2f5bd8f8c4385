/*
 * Draws page-indicator dots. Each item string is compared with the selected index stored as a
 * string: a match gets the solid white shape and the rest get the translucent one. The default
 * selection is "1".
 */
package com.bellenor.live.ui.gift.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teamgame.top.R;

import java.util.List;

public class HnRecyclerIndicatorAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public HnRecyclerIndicatorAdapter(List<String> data) {
        super(R.layout.tx_adapter_recycler_indicator, data);
    }

    private String mSelectItem = "1";

    @Override
    public int getDefItemCount() {
        return super.getDefItemCount();
    }

    /**
     * Stores the index as text and redraws every dot. For example, setSelectItem(2) stores "2", so
     * only the item equal to "2" turns solid.
     */
    public void setSelectItem(int selectItem) {
        mSelectItem = String.valueOf(selectItem);
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {

        if (mSelectItem.equals(item)) {
            helper.setBackgroundResource(R.id.mIvIndicator, R.drawable.shape_white_6);
        } else {
            helper.setBackgroundResource(R.id.mIvIndicator, R.drawable.shape_white_t50_6);
        }
    }
}
