/*
 * Binds user rank entries from fourth place on, with a rank label in a bundled font, nickname with
 * a gender icon, total score, cropped avatar and a living indicator. Only the avatar is registered
 * as a child click.
 */
package rank.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldarel.model.HnLiveAnchorRankModel;
import com.teamgame.top.R;

import java.util.List;

import app.image.FrescoLoader;
import com.chad.library.adapter.base.module.LoadMoreModule;
import app.util.GenderViewHelper;

/**
 * 用户榜 第4名起 adapter
 */
public class RankLiveAdapter extends BaseQuickAdapter<HnLiveAnchorRankModel.DBean.ListBean, BaseViewHolder> implements LoadMoreModule {

    public RankLiveAdapter(boolean isParty, List<HnLiveAnchorRankModel.DBean.ListBean> data) {
        super(R.layout.adapter_rank_live_new, data);
        addChildClickViewIds(R.id.mIvImage);
    }

    @Override
    public void convert(BaseViewHolder helper, HnLiveAnchorRankModel.DBean.ListBean item) {

        // The first entry reads 4 because the index is offset by 4. indexOf uses equals, so equal
        // entries show the same label.
        helper.setText(R.id.mTvRank, getData().indexOf(item) + 4 + "");
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/DIN_Alternate_Bold.ttf");
        ((TextView) helper.getView(R.id.mTvRank)).setTypeface(typeface);
        helper.setText(R.id.mTvName, item.getUser_nickname());
        // The gender icon is attached as a compound drawable of the name view, based on the
        // entry's gender value.
        GenderViewHelper.setGenderCommunityCompoundIcon(helper.getView(R.id.mTvName), item.getUser_gender());
        helper.setText(R.id.mTvNum, item.getTotal_score() + "");
        FrescoLoader.loadThumbnailCrop(helper.getView(R.id.mIvImage), item.getUser_avatar());


        // A room id of "0" means the user is not in a room. Any other value, including null, shows
        // both the living label and the animation.
        if (!"0".equals(item.getRoom_id())) {
            helper.setGone(R.id.tvLiving, false);
            helper.setGone(R.id.mIvGIF, false);
            // The animation loader receives the resource and a float size argument.
            FrescoLoader.loadResourceWithSize(helper.getView(R.id.mIvGIF), R.drawable.gif_icon_home_user_inroom, 30.0F);
        } else {
            // Both views are hidden together so that recycled rows stay consistent.
            helper.setGone(R.id.mIvGIF, true);
            helper.setGone(R.id.tvLiving, true);
        }
    }
}
