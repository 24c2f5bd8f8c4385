/*
 * Binds each daily recommended room from HnRoomRecommendDailyBean to a cell that shows its cover,
 * the room name and the user nickname with a gender marker.
 */
package app.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.view.edit.HnSkinTextView;
import com.teamgame.top.R;
import com.bellenor.live.room.entity.HnRoomRecommendDailyBean;

import java.util.List;

import app.image.FrescoLoader;
import app.util.GenderViewHelper;

public class RoomRecommendDailyAdapter extends BaseQuickAdapter<HnRoomRecommendDailyBean.DBean.ListBean, BaseViewHolder> {

    public RoomRecommendDailyAdapter(List<HnRoomRecommendDailyBean.DBean.ListBean> data) {
        super(R.layout.adapter_room_recommond_daily_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HnRoomRecommendDailyBean.DBean.ListBean item) {
        FrescoImageView headView = helper.getView(R.id.mIvImg);
        // Uses the same 120.0F sized cover load as HomeCateRoomAdapter2.
        FrescoLoader.loadImageWithHierarchySized(headView, item.getRoom_cover(), 120.0F);
        helper.setText(R.id.mTvRoomName, item.getRoom_name());
        //用户昵称
        HnSkinTextView tvUserName = helper.getView(R.id.tvUsername);
        // The same HnSkinTextView that shows the nickname is then given to GenderViewHelper along
        // with user_gender; no separate gender view is looked up in this cell.
        tvUserName.setText(item.getUser_nickname());
        //用户性别
        GenderViewHelper.setGenderRightSingleIcon(tvUserName, item.getUser_gender());
    }
}
