/*
 * Binds each community tag entry into a list row: the tag text wrapped in hash marks, its post
 * count filled into a string-resource pattern, and a background image.
 */
package community.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoImageView;
import com.seldarel.model.HnCommunityTagsModel;
import com.teamgame.top.R;

import app.image.FrescoLoader;

import java.util.List;

public class CommunityTagAdapter extends BaseQuickAdapter<HnCommunityTagsModel.DBean.ListBean, BaseViewHolder> {


    public CommunityTagAdapter(List<HnCommunityTagsModel.DBean.ListBean> data) {
        super(R.layout.adapter_community_tip, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HnCommunityTagsModel.DBean.ListBean item) {
        // The %1s specifier only sets a minimum width of one, so tag text "abc" shows as "#abc#"
        // and a null tag as "#null#".
        helper.setText(R.id.mTvTip, String.format("#%1s#", item.getShort_posts_tag_text()));
        // The localized resource string is itself the format pattern, with the post count as its
        // only argument.
        helper.setText(R.id.mTvCommunityNum, String.format(getContext().getString(R.string.tip_num_content_only), item.getShort_posts_num()));
        FrescoLoader.loadImageWithHierarchySized((FrescoImageView) helper.getView(R.id.mIvImg), item.getShort_posts_tag_bg_image(), 120.0F);
    }

    /**
     * Delegates unchanged, so the row count is whatever the base adapter reports.
     */
    @Override
    public int getDefItemCount() {
        return super.getDefItemCount();
    }
}
