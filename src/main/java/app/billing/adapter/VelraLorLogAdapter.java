/*
 * Renders coin bill rows, each with an amount plus a unit suffix, a category name and a time. Rows
 * can also carry a detail list that opens below them. The state icon is registered as a child
 * click view, so its taps reach whatever child click listener the owner sets on this adapter. On
 * each bind, convert reads the bean's expand flag and detail list and builds the nested list from
 * them when the row is expanded and has entries.
 */
package app.billing.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.control.HnAppConfigUtil;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.hn.library.recycler.HnMeaRecyclerView;
import com.seldarel.model.HnBillModel;
import com.teamgame.top.R;
import com.bellenor.live.room.activity.HnRoomEnterActivity;
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity;

import java.util.List;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.hn.library.recycler.BaseViewHolder2;
import com.hn.library.recycler.SimpleRecyclerAdapter;
import app.util.DateUtils;
import app.util.DensityUtils;

public class VelraLorLogAdapter extends BaseQuickAdapter<HnBillModel.DBean.ListBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Picks the unit suffix: true appends the default coin name and false appends the dot name,
     * both read from HnAppConfigUtil.
     */
    public boolean useCoinUnit=true;

    public VelraLorLogAdapter(List<HnBillModel.DBean.ListBean> data,boolean useCoinUnit) {
        super(R.layout.adapter_coin_bill_log, data);
        this.useCoinUnit = useCoinUnit;
        // Registering mIvState sends taps on it through the base adapter's child click path
        // instead of the row's item click.
        addChildClickViewIds(R.id.mIvState);
    }

    @Override
    public void convert(BaseViewHolder helper, HnBillModel.DBean.ListBean bean) {
        // For example, with useCoinUnit false the text is the formatted coin value followed
        // directly by the dot name, with no separator.
        helper.setText(R.id.mTvPrice, DensityUtils.formatCoin(bean.getCoin()) + (useCoinUnit ? HnAppConfigUtil.getDefaultCoinName() : HnAppConfigUtil.getDotName()));

        helper.setText(R.id.mTvContent, bean.getCategory_name());
        helper.setText(R.id.mTvTime, DateUtils.formatDate(bean.getCreate_time(), "yyyy-MM-dd HH:mm:ss"));

        // Only a flag of exactly "Y" shows the state icon. Null or any other value hides it.
        if (!"Y".equals(bean.getShow_detail_flg())) {
            helper.setVisible(R.id.mIvState, false);

        } else {
            helper.setVisible(R.id.mIvState, true);
            // An expanded row with at least one detail entry gets the collapse icon and a visible
            // detail block. An expanded bean whose detail list is null or empty is drawn
            // collapsed.
            if (bean.isExpand() && bean.getmDetail() != null && bean.getmDetail().size() > 0) {
                helper.setImageResource(R.id.mIvState, R.drawable.icon_water_log_off);
                helper.setGone(R.id.mLlDetail, false);
                HnMeaRecyclerView view = helper.getView(R.id.mRecycler);
                // A new layout manager and inner adapter are set on every bind, so the nested list
                // matches the current bean even when the row view was recycled from another entry.
                view.setLayoutManager(new HnLinearLayoutManager(getContext(), HnLinearLayoutManager.VERTICAL, false));
                view.setHasFixedSize(true);
                view.setAdapter(new SimpleRecyclerAdapter() {
                    @Override
                    public int getItemCount() {

                        // The count is read from the bean's live detail list each time, not from a
                        // copy taken at bind.
                        return bean.getmDetail().size();
                    }

                    @Override
                    public int getLayoutID(int pos) {
                        return R.layout.adapter_coin_bill_log_detail;
                    }

                    @Override
                    public void onBindView(BaseViewHolder2 holder, int pos) {
                        // Skips a position at or past the current detail size, so a list that
                        // shrank after binding does not cause an index error.
                        if (pos >= bean.getmDetail().size()) {
                            return;
                        }
                        holder.setText(R.id.mTvLeft, bean.getmDetail().get(pos).getTitle());

                        // The look button appears only when both target type and target param are
                        // non-empty. Otherwise it is made INVISIBLE, which keeps its space in the
                        // layout.
                        if (!TextUtils.isEmpty(bean.getmDetail().get(pos).getTarget_type()) && !TextUtils.isEmpty(bean.getmDetail().get(pos).getTarget_param())) {
                            holder.getView(R.id.mTvLook).setVisibility(View.VISIBLE);

                            holder.getView(R.id.mTvLook).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    //  "room" - 跳转到直播间
                                    //  "profile" - 跳转到用户资料页
                                    //  "technician_order" - 不处理

                                    switch (bean.getmDetail().get(pos).getTarget_type()) {

                                        case "room":
                                            // Passes the detail's target param to the room screen
                                            // along with the fixed arguments false, "0" and null.
                                            HnRoomEnterActivity.luncher(VelraLorLogAdapter.this.getContext(), bean.getmDetail().get(pos).getTarget_param(), false, "0", null);
                                            break;
                                        case "profile":
                                            HnUserHomeActivity.launch(VelraLorLogAdapter.this.getContext(), bean.getmDetail().get(pos).getTarget_param());
                                            break;
                                        // Any type not listed here also does nothing, since the
                                        // switch has no default branch.
                                        case "technician_order":
                                            break;
                                    }
                                }
                            });

                        } else {
                            holder.getView(R.id.mTvLook).setVisibility(View.INVISIBLE);
                        }
                    }
                });
            } else {
                // A collapsed row shows the expand icon and hides the detail block as gone, so the
                // block takes no space.
                helper.setImageResource(R.id.mIvState, R.drawable.icon_water_log_on);
                helper.setGone(R.id.mLlDetail, true);
            }
        }


    }

}
