/*
 * Binds hot-rank room entries to rows with a rank label, room name, rounded cover, hot value and
 * an in-room animation. Taps on the go button and the cover are registered as child clicks for the
 * host screen to handle.
 */
package rank.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldarel.model.HnRankHotModel;
import com.teamgame.top.R;

import java.util.List;

import app.image.FrescoLoader;
import app.image.GlideLoader;
import com.chad.library.adapter.base.module.LoadMoreModule;

public class HotRankAdapter extends BaseQuickAdapter<HnRankHotModel.DBean.ListBean, BaseViewHolder> implements LoadMoreModule {

    public HotRankAdapter(List<HnRankHotModel.DBean.ListBean> data) {
        super(R.layout.adapter_rank_party_or_live, data);
        addChildClickViewIds(R.id.mTvGo, R.id.mIvImage);
    }

    @Override
    public void convert(BaseViewHolder helper, HnRankHotModel.DBean.ListBean item) {
        // The label is the item's list index plus 4, so the first entry reads 4. indexOf uses
        // equals, so two equal entries both show the first match's rank, and each bind scans the
        // list.
        helper.setText(R.id.mTvRank, getData().indexOf(item) + 4 + "");
        helper.setText(R.id.mTvGo, R.string.go_to_room);
        helper.setText(R.id.mTvName, item.getRoom_name());
        // Corner radius argument is 6.
        GlideLoader.loadRoundedThumbnail(getContext(), helper.getView(R.id.mIvImage), item.getRoom_cover(), 6);
        helper.setText(R.id.mTvNum, item.getRoom_hot_rank_total_value() + "");

        // Rooms with live status "Y" show the in-room animation in mIvGIF; other rooms hide it.
        if ("Y".equals(item.getLive_status())) {
            // Visibility is set in both branches because holders are recycled.
            helper.setGone(R.id.mIvGIF, false);
            FrescoLoader.loadResourceImage(helper.getView(R.id.mIvGIF), R.drawable.gif_icon_home_user_inroom);
        } else {
            helper.setGone(R.id.mIvGIF, true);
        }
    }
}
