/*
 * Binds each post result into adapter_search_post: the topic text prefixed with "#" goes in
 * mTvName with the first match of the current keyword tinted, and the post count goes in mTvNum.
 * The keyword is a plain field, so rows already on screen keep their old highlight until they are
 * bound again.
 */
package adapter2;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldarel.model.HnSearchModel;
import com.teamgame.top.R;

import java.util.List;

/**
 * Post topics found by a search: the topic's text, with the searched keyword highlighted as in the
 * room and user results, and how many posts it holds.
 */
public class PostListAdapter extends BaseQuickAdapter<HnSearchModel.DBean.PostsBean, BaseViewHolder> implements LoadMoreModule {
    public String keyword = "";

    public PostListAdapter(List<HnSearchModel.DBean.PostsBean> data) {
        super(R.layout.adapter_search_post, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HnSearchModel.DBean.PostsBean item) {
        String text = "#" + item.getShort_posts_tag_text();
        // A null or empty keyword means no highlight. indexOf is case-sensitive, finds only the
        // first match and counts the "#". For example, "ab" in "#xabc" starts at 2 and is tinted
        // over 2 up to 4.
        int start = keyword == null || keyword.isEmpty() ? -1 : text.indexOf(keyword);
        if (start > -1) {
            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6B64")), start, start + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.mTvName, spannableString);
        } else {
            helper.setText(R.id.mTvName, text);
        }
        helper.setText(R.id.mTvNum, item.getPosts_count());
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
