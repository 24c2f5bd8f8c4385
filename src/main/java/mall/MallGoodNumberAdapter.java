/*
 * Lists special numbers for sale and highlights the row at selectedPosition with an orange number
 * and a visible tick.
 */
package mall;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldarel.model.HnGoodNumberModel;
import com.teamgame.top.R;

import java.util.List;

/**
 * 商城 靓号
 */
public class MallGoodNumberAdapter extends BaseQuickAdapter<HnGoodNumberModel.DBean.ListBean, BaseViewHolder> implements com.chad.library.adapter.base.module.LoadMoreModule {

    /**
     * -1 means nothing is selected, since indexOf never returns -1 for an item being bound from
     * the list.
     */
    public int selectedPosition = -1;

    public MallGoodNumberAdapter(List<HnGoodNumberModel.DBean.ListBean> datas) {
        super(R.layout.adapter_mall_good_number, datas);
    }

    @Override
    public void convert(BaseViewHolder holder, HnGoodNumberModel.DBean.ListBean item) {
        holder.setText(R.id.mTvGoodNumber, item.getSpecial_number());
        holder.setText(R.id.mTvName, item.getSpecial_number_name());
        holder.setText(R.id.mTvPrice, item.getSpecial_number_coin());
        // indexOf scans the list using equals, so the value compared is the first equal item's
        // index, and each bind costs a linear search.
        if (selectedPosition == getData().indexOf(item)) {
            holder.setTextColor(R.id.mTvGoodNumber, 0xFFFF6600);
            holder.setGone(R.id.mIvSelect, false);
        } else {
            holder.setTextColor(R.id.mTvGoodNumber, ContextCompat.getColor(getContext(), R.color.comm_text_color_black));
            holder.setGone(R.id.mIvSelect, true);
        }
    }

    public void setSelectItem(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
