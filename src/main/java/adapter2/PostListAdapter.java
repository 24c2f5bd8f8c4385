package adapter2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldarel.model.HnSearchModel;
import com.teamgame.top.R;

import java.util.List;

/**
 * Post topics found by a search: the topic's text and how many posts it holds.
 */
public class PostListAdapter extends BaseQuickAdapter<HnSearchModel.DBean.PostsBean, BaseViewHolder> implements LoadMoreModule {

    public PostListAdapter(List<HnSearchModel.DBean.PostsBean> data) {
        super(R.layout.adapter_search_post, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HnSearchModel.DBean.PostsBean item) {
        helper.setText(R.id.mTvName, "#" + item.getShort_posts_tag_text());
        helper.setText(R.id.mTvNum, item.getPosts_count());
    }
}
