/*
 * Binds room rank entries from fourth place on, with a rank number, avatar, nickname and the score
 * gap to the entry one place higher. The caller sets topScore so that the first row has a score to
 * be measured against.
 */
package rank.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.view.edit.HnSkinTextView;
import com.seldarel.model.HnRankModel;
import com.teamgame.top.R;

import java.util.List;

import app.image.FrescoLoader;

/**
 * 榜单 adapter
 */
public class RoomRankAdapter extends BaseQuickAdapter<HnRankModel.DBean.RankBean, BaseViewHolder> {

    /**
     * The score of the entry just above the first listed one. It defaults to 0, which would give
     * the first row a negative gap.
     */
    public long topScore;

    public RoomRankAdapter(boolean isList, List<HnRankModel.DBean.RankBean> data, String typeString, boolean revood) {
        super(R.layout.adapter_room_rank, data);
    }

    public void setTopScore(long topScore) {
        this.topScore = topScore;
    }

    @Override
    public void convert(BaseViewHolder helper, HnRankModel.DBean.RankBean item) {

        helper.setText(R.id.mTvNumber, getData().indexOf(item) + 4 + "");
        FrescoLoader.loadImageWithHierarchy(helper.getView(R.id.mIvOther), item.getUser_avatar());
        helper.setText(R.id.mTvName, item.getUser_nickname());
        ((HnSkinTextView) helper.getView(R.id.mTvPay)).setVisibility(View.VISIBLE);
        helper.setGone(R.id.mTvHint, false);
        // Example: with topScore at 500 and rank scores 420 then 300, the rows show 80 and 120.
        // Later rows look up their predecessor through indexOf.
        if (getData().indexOf(item) == 0) {
            helper.setText(R.id.mTvPay, (topScore - item.getRank_score()) + "");
        } else {
            helper.setText(R.id.mTvPay, (getData().get(getData().indexOf(item) - 1).getRank_score() - item.getRank_score()) + "");
        }
    }
}
