/*
 * Binds paged rows of a points history: the score with a 积分 suffix, the remark and the creation
 * time. The time is first written in full date-time form, and when the raw value is present it is
 * rewritten as 今天 plus a clock time for entries from today.
 */
package adapters;

import android.text.TextUtils;

import app.util.DateUtils;
import app.util.TimeUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldarel.model.HnIntegralDetailModel;
import com.teamgame.top.R;

import java.util.List;

import com.chad.library.adapter.base.module.LoadMoreModule;

public class IntegralDetailAdapter extends BaseQuickAdapter<HnIntegralDetailModel.DBean.ListBean, BaseViewHolder> implements LoadMoreModule {
    public IntegralDetailAdapter(List<HnIntegralDetailModel.DBean.ListBean> data) {
        super(R.layout.adapter_integral_detail, data);
    }

    @Override
    public void convert(BaseViewHolder holder, HnIntegralDetailModel.DBean.ListBean listBean) {
        holder.setText(R.id.mTvIntegral, listBean.getScore() + "积分");
        holder.setText(R.id.mTvContent, listBean.getRemark());
        holder.setText(R.id.mTvTime, DateUtils.formatUnixTime(listBean.getCreate_time(), "yyyy-MM-dd HH:mm:ss"));

        // When create_time is empty the full-form text from the earlier call stays. Otherwise the
        // value must be decimal digits, because parseLong throws NumberFormatException on anything
        // else.
        if (!TextUtils.isEmpty(listBean.getCreate_time())) {

            if (TimeUtils.isToday(Long.parseLong(listBean.getCreate_time()))) {
                holder.setText(R.id.mTvTime, "今天" + "  " + DateUtils.formatUnixTime(listBean.getCreate_time(), "HH:mm:ss"));
            } else {
                holder.setText(R.id.mTvTime, DateUtils.formatUnixTime(listBean.getCreate_time(), "yyyy-MM-dd HH:mm:ss"));
            }
        }
    }
}
