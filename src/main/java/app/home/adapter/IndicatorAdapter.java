/*
 * Draws a row of page-indicator dots from a list of Booleans, one dot per entry, where true marks
 * the selected page.
 */
package app.home.adapter;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teamgame.top.R;

import java.util.List;

public class IndicatorAdapter extends BaseQuickAdapter<Boolean, BaseViewHolder> {
    public IndicatorAdapter(List<Boolean> data) {
        super(R.layout.adapter_item_indicator, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Boolean item) {
        ImageView ivIndicator = helper.getView(R.id.ivIndicator);
        // Both branches set the background, so a recycled dot never keeps its old state; the
        // selection changes only when the list values change and the rows are bound again.
        if (item) {
            ivIndicator.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.icon_indicator_select));
        } else {
            ivIndicator.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.icon_indicator_unselect));
        }
    }


}
