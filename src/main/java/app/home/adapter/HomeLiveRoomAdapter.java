/*
 * Binds each live room into the adapter_home_live_child_item card, filling the blurred cover,
 * category label, PK and anchor badges, room title, host nickname and a formatted heat count.
 * LoadMoreModule lets the host screen add paged loading.
 */
package app.home.adapter;

import com.chad.library.adapter.base.module.LoadMoreModule;
import android.widget.TextView;

import app.image.FrescoLoader;
import app.util.DensityUtils;
import app.util.GenderViewHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoImageView;
import com.seldarel.model.HnLiveRoomModel;
import com.teamgame.top.R;

import java.util.List;

public class HomeLiveRoomAdapter extends BaseQuickAdapter<HnLiveRoomModel.DBean.ListBean, BaseViewHolder> implements LoadMoreModule {

    public HomeLiveRoomAdapter(List<HnLiveRoomModel.DBean.ListBean> list) {
        super(R.layout.adapter_home_live_child_item, list);
    }

    @Override
    public void convert(BaseViewHolder holder, HnLiveRoomModel.DBean.ListBean bean) {
        //直播封面
        FrescoLoader.loadBlurImage((FrescoImageView) holder.getView(R.id.mIvImgLive),bean.getRoom_cover());
        //标签
        holder.setText(R.id.tvCategory,bean.getLive_room_category_name());
        // Both badges show only for the exact flag "Y"; a null or any other value makes them
        // INVISIBLE, and they keep their space.
        holder.setVisible(R.id.mIvPk, "Y".equals(bean.getIn_pk_flg()));
        holder.setVisible(R.id.mTvAnchor, "Y".equals(bean.getAuthenticate_user()));
        //直播间名称
        holder.setText(R.id.mTvNameLive, bean.getLive_room_title());
        //主播名字
        holder.setText(R.id.mTvUserNameLive, bean.getUser_nickname());
        TextView tv = holder.getView(R.id.mTvUserNameLive);
        GenderViewHelper.setGenderSelected(tv,bean.getUser_gender());
        ((TextView) holder.getView(R.id.mTvNum)).setText(DensityUtils.formatCount(bean.getRoom_hot_value()));
    }
}
