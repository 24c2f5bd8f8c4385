/*
 * Binds each reward-ranking entry into a row with its rank, a badge for ranks one to three, the
 * giver's avatar and nickname, the gift logo and a labelled coin value; tapping the avatar opens
 * that user's home page.
 */
package community.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoImageView;
import com.seldarel.model.HnCommunityRewardPeopleModel;
import com.teamgame.top.R;
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity;

import app.image.FrescoLoader;

import java.util.List;

/**
 * Implementing LoadMoreModule opts the adapter into the library's load-more support so further
 * pages can be appended.
 */
public class RewardPeopleAdapter extends BaseQuickAdapter<HnCommunityRewardPeopleModel.DBean.ListBean, BaseViewHolder> implements com.chad.library.adapter.base.module.LoadMoreModule {

    public RewardPeopleAdapter(List<HnCommunityRewardPeopleModel.DBean.ListBean> data) {
        super(R.layout.bbs_adapter_community_reward_people, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final HnCommunityRewardPeopleModel.DBean.ListBean c) {
        helper.setText(R.id.mTvNumber, c.getRank());
        // Rank is compared as text, so only exactly "1", "2" or "3" get a badge; "01" or "4" fall
        // to default, and a null rank makes the switch throw NullPointerException.
        String rank = c.getRank();
        // Only the top three ranks show a badge icon
        switch (rank) {
            case "1":
                helper.setGone(R.id.mIvRank, false);
                helper.setImageResource(R.id.mIvRank, R.drawable.icon_community_gift_rank1);
                break;
            case "2":
                helper.setGone(R.id.mIvRank, false);
                helper.setImageResource(R.id.mIvRank, R.drawable.icon_community_gift_rank2);
                break;
            case "3":
                helper.setGone(R.id.mIvRank, false);
                helper.setImageResource(R.id.mIvRank, R.drawable.icon_community_gift_rank3);
                break;
            // Hiding explicitly matters because rows are recycled; a view that last showed a
            // rank-one badge would otherwise keep it for rank 5.
            default:
                helper.setGone(R.id.mIvRank, true);
                break;
        }
        FrescoLoader.loadImageWithHierarchy((FrescoImageView) helper.getView(R.id.mIvHead), c.getUser_avatar());
        helper.setText(R.id.mTvName, c.getUser_nickname());
        FrescoLoader.loadSizedImage((FrescoImageView) helper.getView(R.id.mIvImage), c.getGift_logo());
        helper.setText(R.id.mTvGiftName, "助力值："+c.getCoin());

        // Rebound on every bind so a recycled avatar opens the current entry's user, captured
        // through the final parameter.
        helper.getView(R.id.mIvHead).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HnUserHomeActivity.launch(getContext(), c.getUser_id());
            }
        });
    }
}
