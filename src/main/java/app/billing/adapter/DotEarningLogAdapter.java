/*
 * Binds each earning log row into the adapter_gift_dot_log layout. It picks an icon from the
 * entry's category and fills in the remark, the cash amount and the formatted creation time.
 * Implementing LoadMoreModule lets the base quick adapter attach its load-more paging to this
 * list.
 */
package app.billing.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldarel.model.HnDotEaringLogModel;
import com.teamgame.top.R;

import java.util.List;

import com.chad.library.adapter.base.module.LoadMoreModule;
import app.util.DateUtils;

public class DotEarningLogAdapter extends BaseQuickAdapter<HnDotEaringLogModel.DBean.ListBean, BaseViewHolder> implements LoadMoreModule {

    public DotEarningLogAdapter(List<HnDotEaringLogModel.DBean.ListBean> data) {
        super(R.layout.adapter_gift_dot_log, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HnDotEaringLogModel.DBean.ListBean bean) {
        // Category ids are compared as strings, so only "1" through "5" get their own icons. Any
        // other value, including null, reaches the final branch, because "1".equals(null) is
        // false.
        if ("1".equals(bean.getCategory_id())) {
            helper.setImageResource(R.id.mIvType, R.drawable.icon_gift_earning_withdraw);
        } else if ("2".equals(bean.getCategory_id())) {
            helper.setImageResource(R.id.mIvType, R.drawable.icon_invite_earning_invite);
        } else if ("3".equals(bean.getCategory_id())) {
            helper.setImageResource(R.id.mIvType, R.drawable.icon_invite_earning_recharge);
        }else if ("4".equals(bean.getCategory_id())){
            helper.setImageResource(R.id.mIvType,R.drawable.icon_invite_earning_excharge);
        } else if ("5".equals(bean.getCategory_id())) {
            helper.setImageResource(R.id.mIvType, R.drawable.icon_gift_earning_withdraw_fail);
        } else {
            //兜底
            helper.setImageResource(R.id.mIvType, R.drawable.icon_invite_earning_recharge);
        }
        helper.setText(R.id.mTvName, bean.getRemark());
        helper.setText(R.id.mTvDot, bean.getCash());
        // The creation time is formatted down to the second, and the cash value is shown as given,
        // with no unit added.
        helper.setText(R.id.mTvTime, DateUtils.formatDate(bean.getCreate_time(), "yyyy-MM-dd HH:mm:ss"));
    }
}
