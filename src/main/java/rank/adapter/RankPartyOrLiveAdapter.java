/*
 * Binds ranked entries from fourth place on, in one of two modes chosen at construction. Party
 * mode shows rooms and the price gap to the entry one place higher. The other mode shows users
 * with their live price and whether they are live. Callers must set topPrice before the first row
 * binds in party mode, because that row's gap is measured against it.
 */
package rank.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldarel.model.HnRankPartyOrLiveModel;
import com.teamgame.top.R;

import java.util.List;

import app.image.FrescoLoader;
import app.image.GlideLoader;
import com.chad.library.adapter.base.module.LoadMoreModule;

/**
 * 派对/直播榜 第4名起 adapter
 */
public class RankPartyOrLiveAdapter extends BaseQuickAdapter<HnRankPartyOrLiveModel.DBean.ListBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Fixed by the constructor. It decides which fields and strings each row uses.
     */
    public boolean partyMode;

    public RankPartyOrLiveAdapter(boolean isParty, List<HnRankPartyOrLiveModel.DBean.ListBean> data) {
        super(R.layout.adapter_rank_party_or_live, data);
        partyMode = isParty;
        addChildClickViewIds(R.id.mTvGo, R.id.mIvImage);
    }

    /**
     * The party price of the entry ranked just above the first listed entry, used only for that
     * first row's gap.
     */
    public long topPrice;

    @Override
    public void convert(BaseViewHolder helper, HnRankPartyOrLiveModel.DBean.ListBean item) {

        helper.setText(R.id.mTvRank, getData().indexOf(item) + 4 + "");
        if (partyMode) {
            helper.setText(R.id.mTvGo, R.string.go_to_room);
            helper.setText(R.id.mTvName, item.getRoom_name());
            GlideLoader.loadRoundedThumbnail(getContext(), helper.getView(R.id.mIvImage), item.getRoom_cover(), 6);

            // Example: with topPrice at 1000 and party prices "800" then "650", the rows show gaps
            // of 200 and 150. Long.parseLong throws NumberFormatException on a null or non-numeric
            // price.
            if (getData().indexOf(item) == 0) {
                helper.setText(R.id.mTvNum, "距前1名" + (topPrice - Long.parseLong(item.getParty_price())));
            } else {
                // Each later row subtracts its own price from the previous entry's price, found
                // through indexOf.
                helper.setText(R.id.mTvNum, "距前1名" + (Long.parseLong(getData().get(getData().indexOf(item) - 1).getParty_price()) - Long.parseLong(item.getParty_price())));
            }


            if ("Y".equals(item.getLive_status())) {
                helper.setGone(R.id.mIvGIF, false);
                FrescoLoader.loadResourceImage(helper.getView(R.id.mIvGIF), R.drawable.gif_icon_home_user_inroom);
            } else {
                helper.setGone(R.id.mIvGIF, true);
            }
        } else {
            // In user mode the go button text tells whether the user is live, and the price is
            // shown as is.
            helper.setText(R.id.mTvName, item.getUser_nickname());
            helper.setText(R.id.mTvNum, item.getLive_price() + "");
            GlideLoader.loadRoundedThumbnail(getContext(), helper.getView(R.id.mIvImage), item.getUser_avatar(), 6);
            if ("Y".equals(item.getUser_live_flg())) {
                helper.setText(R.id.mTvGo, R.string.living_in_room);
                helper.setGone(R.id.mIvGIF, false);
                FrescoLoader.loadResourceImage(helper.getView(R.id.mIvGIF), R.drawable.gif_icon_home_user_inroom);
            } else {
                helper.setGone(R.id.mIvGIF, true);
                helper.setText(R.id.mTvGo, R.string.living_not_in_room);
            }
        }
    }

    /**
     * Takes effect only for rows bound after the call.
     */
    public void setTopPrice(long topPrice) {
        this.topPrice = topPrice;
    }
}
