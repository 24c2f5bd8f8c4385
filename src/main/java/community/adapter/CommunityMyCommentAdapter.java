/*
 * Binds items from a list of the user's comments via BaseQuickAdapter. Each row has an upper block
 * describing the post that was commented on and a lower block with the comment's own author, time
 * and text. When the post id is empty or "0", the post block is replaced by a deleted notice.
 * Clicks on the registered child views go to the host's child-click listener.
 */
package community.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.emoji.EmojiUtils;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.view.edit.HnSkinCenterTextView;
import com.seldarel.model.HnCommunityMyCommentModel;
import com.teamgame.top.R;

import java.util.List;

import com.chad.library.adapter.base.module.LoadMoreModule;
import app.image.FrescoLoader;
import app.util.GenderViewHelper;
import app.util.LiveLevelIcons;
import app.util.TimeUtils;

public class CommunityMyCommentAdapter extends BaseQuickAdapter<HnCommunityMyCommentModel.DBean.ItemsBean, BaseViewHolder> implements LoadMoreModule {

    public CommunityMyCommentAdapter(List<HnCommunityMyCommentModel.DBean.ItemsBean> data) {
        super(R.layout.bbs_adapter_community_mycomment, data);
        // Avatar, post-author avatar, comment text and row area raise the adapter's child-click
        // callback.
        addChildClickViewIds(R.id.mIvImag, R.id.mIvUserHead, R.id.mTvContent, R.id.mRlClick);
    }

    @Override
    public void convert(BaseViewHolder helper, HnCommunityMyCommentModel.DBean.ItemsBean item) {
        // A missing post id hides every post field and shows only the deleted-post notice.
        if (TextUtils.isEmpty(item.getShort_posts_id()) || "0".equals(item.getShort_posts_id())) {
            helper.setGone(R.id.mIvUserHead, true);
            helper.setGone(R.id.mTvUserName, true);
            helper.setGone(R.id.mTvUserTitle, true);
            helper.setGone(R.id.mTvUserTime, true);
            helper.setGone(R.id.mTvUserDelete, false);
            helper.setText(R.id.mTvUserDelete, R.string.now_no_community_delete);

        } else {
            // Every post field is made visible again, which a recycled row that last showed the
            // deleted notice needs.
            helper.setGone(R.id.mIvUserHead, false);
            helper.setGone(R.id.mTvUserName, false);
            helper.setGone(R.id.mTvUserTitle, false);
            helper.setGone(R.id.mTvUserTime, false);
            helper.setGone(R.id.mTvUserDelete, true);
            // The post block uses the post author's avatar and name, while the comment author's
            // come from the comment_ fields below.
            FrescoLoader.loadImageWithHierarchy((FrescoImageView) helper.getView(R.id.mIvUserHead), item.getUser_avatar());

            helper.setText(R.id.mTvUserName, item.getUser_nickname());
            try {
                EmojiUtils.setEmojiTextView((TextView) helper.getView(R.id.mTvUserTitle), item.getShort_posts_word(), getContext(), false);
            } catch (Exception e) {
                helper.setText(R.id.mTvUserTitle, item.getShort_posts_word());
            }

            try {
                // The post block uses create_time, and the comment row uses comment_create_time.
                // Both fall back to date_ago_just_now when formatting throws.
                helper.setText(R.id.mTvUserTime, TimeUtils.formatTimestamp(item.getCreate_time()));
            } catch (Exception e) {
                helper.setText(R.id.mTvUserTime, R.string.date_ago_just_now);
            }
        }


        // Only the rich level is shown here, through a single level image.
        LiveLevelIcons.setWealthLevelImage(((ImageView) helper.getView(R.id.mButLv)), item.getUser_rich_level());
        GenderViewHelper.setGenderLeftSingleIcon((HnSkinCenterTextView) helper.getView(R.id.mTvSexAge), item.getUser_gender());
        // The VIP icon is shown only when user_is_member is exactly "Y".
        if ("Y".equals(item.getUser_is_member())) {
            helper.setVisible(R.id.mIvVip, true);
        } else {
            helper.setVisible(R.id.mIvVip, false);
        }
        // The lower block shows the commenter from the comment_user_ fields.
        FrescoLoader.loadImageWithHierarchy((FrescoImageView) helper.getView(R.id.mIvImag), item.getComment_user_avatar());
        helper.setText(R.id.mTvName, item.getComment_user_nickname());
        try {
            helper.setText(R.id.mTvTime, TimeUtils.formatTimestamp(item.getComment_create_time()));
        } catch (Exception e) {
            helper.setText(R.id.mTvTime, R.string.date_ago_just_now);
        }

        try {
            // The comment text is emoji-parsed, falling back to raw text if parsing throws.
            EmojiUtils.setEmojiTextView((TextView) helper.getView(R.id.mTvContent), (item.getComment_content()), getContext(), false);
        } catch (Exception e) {
            helper.setText(R.id.mTvContent, item.getComment_content());
        }

    }
}
