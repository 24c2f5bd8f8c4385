/*
 * Binds party-room items to rows with a cover image, a name, a formatted online count, a lock
 * badge for protected rooms and a GIF room-category icon. Through LoadMoreModule it supports the
 * library's load-more paging.
 */
package community.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoImageView;
import com.seldarel.model.HnHomeCateRoomModel;
import com.teamgame.top.R;

import java.util.List;

import app.image.FrescoLoader;
import app.util.DensityUtils;

public class PartyRoomAdapter extends BaseQuickAdapter<HnHomeCateRoomModel.DBean.ListBean, BaseViewHolder> implements com.chad.library.adapter.base.module.LoadMoreModule {

    public PartyRoomAdapter(List<HnHomeCateRoomModel.DBean.ListBean> data) {
        super(R.layout.adapter_voice_publish_party_room, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HnHomeCateRoomModel.DBean.ListBean item) {

        boolean isSecret = "Y".equals(item.getRoom_auth_flg());
        // the lock badge is only shown for rooms flagged "Y"
        helper.setGone(R.id.mRlSuo, !isSecret);

        // The cover is requested at size 120 and the category GIF at size 30, as passed to
        // FrescoLoader.
        FrescoLoader.loadImageWithHierarchySized((FrescoImageView) helper.getView(R.id.mIvImg), item.getRoom_cover(), 120);
        helper.setText(R.id.mTvName, item.getRoom_name());

        // The online count is shown through DensityUtils.formatCount rather than as the raw
        // number.
        helper.setText(R.id.mTvNum, DensityUtils.formatCount(item.getRoom_online_count()));

        FrescoLoader.loadResourceWithSize((FrescoImageView) helper.getView(R.id.mIvGIF), R.drawable.gif_icon_room_cate, 30);
    }
}
