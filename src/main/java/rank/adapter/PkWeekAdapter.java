/*
 * Binds weekly PK rank entries from fourth place on, with a rank label in a bundled font, room
 * name, blurred cover, score and an animation for rooms currently in a PK. Only the cover is
 * registered as a child click.
 */
package rank.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldarel.model.HnRankPkWeekModel;
import com.teamgame.top.R;

import java.util.List;

import app.image.FrescoLoader;
import com.chad.library.adapter.base.module.LoadMoreModule;

/**
 * pk周榜
 */
public class PkWeekAdapter extends BaseQuickAdapter<HnRankPkWeekModel.DBean.ListBean, BaseViewHolder> implements LoadMoreModule {

    public PkWeekAdapter(List<HnRankPkWeekModel.DBean.ListBean> data) {
        super(R.layout.adapter_rank_party_or_live2, data);
        addChildClickViewIds(R.id.mIvImage);
    }

    @Override
    public void convert(BaseViewHolder helper, HnRankPkWeekModel.DBean.ListBean item) {

        // The label is the list index plus 4, matched with equals, so the first entry reads 4 and
        // equal entries share the first match's label.
        helper.setText(R.id.mTvRank, getData().indexOf(item) + 4 + "");
        // Each bind creates the typeface from assets anew.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/DIN_Alternate_Bold.ttf");
        ((TextView) helper.getView(R.id.mTvRank)).setTypeface(typeface);
        helper.setText(R.id.mTvName, item.getRoom_name());
        // The blurred-image loader receives the cover URL and a float size argument.
        FrescoLoader.loadBlurImageSized(helper.getView(R.id.mIvImage), item.getRoom_cover(), 120.0F);
        helper.setText(R.id.mTvNum, item.getScore() + "");

        // An in-PK flag of "Y" shows the animation; any other value, including null, hides it.
        if ("Y".equals(item.getIn_pk_flg())) {
            helper.setGone(R.id.mIvGIF, false);
            FrescoLoader.loadResourceCached(helper.getView(R.id.mIvGIF), R.drawable.icon_gif_host_head);
        } else {
            // Hiding is needed so that a recycled row does not keep a previous entry's animation.
            helper.setGone(R.id.mIvGIF, true);
        }
    }
}
