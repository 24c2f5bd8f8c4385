/*
 * Binds reply items under a comment to a row layout via BaseQuickAdapter. For each reply, convert
 * sets the avatar, name, level badges, gender and time. Swipe is enabled only when the reply
 * belongs to the logged-in user. When the reply targets another user, the body starts with a
 * coloured "@nickname" prefix. Clicks on the registered child views go to the host's child-click
 * listener.
 */
package community.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.control.HnUserControl;
import com.hn.library.emoji.EmojiUtils;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.view.edit.HnSkinCenterTextView;
import com.seldarel.model.HnCommunityCommentReplyModel;
import com.teamgame.top.R;
import com.bellenor.live.widget.SwipeMenuLayout;

import java.util.List;

import com.chad.library.adapter.base.module.LoadMoreModule;
import app.image.FrescoLoader;
import app.util.AppUtils;
import app.util.GenderViewHelper;
import app.util.LiveLevelIcons;
import app.util.TimeUtils;

public class CommunityCommentReplyAdapter extends BaseQuickAdapter<HnCommunityCommentReplyModel.DBean.ReplyBean.ItemsBean, BaseViewHolder> implements LoadMoreModule {

    public CommunityCommentReplyAdapter(List<HnCommunityCommentReplyModel.DBean.ReplyBean.ItemsBean> data) {
        super(R.layout.bbs_adapter_community_comment_head, data);
        // Clicks on the avatar, delete action and row area are reported through the adapter's
        // child-click callback.
        addChildClickViewIds(R.id.mIvImag, R.id.mTvDelete,R.id.mRlClick);
    }

    @Override
    public void convert(BaseViewHolder helper, HnCommunityCommentReplyModel.DBean.ReplyBean.ItemsBean item) {
        FrescoLoader.loadImageWithHierarchy((FrescoImageView) helper.getView(R.id.mIvImag), item.getUser_avatar());
        helper.setText(R.id.mTvName, item.getUser_nickname());
        // Only the viewer's own replies can be swiped open.
        if (HnUserControl.getInstance().loadUserInfo().getUser_id().equals(item.getUser_id())) {
            ((SwipeMenuLayout) helper.getView(R.id.mSwipeLayout)).setSwipeEnable(true);
        } else {
            ((SwipeMenuLayout) helper.getView(R.id.mSwipeLayout)).setSwipeEnable(false);
        }

        // An empty or "0" @-target id means a plain reply, shown as emoji text with a raw-text
        // fallback.
        if (TextUtils.isEmpty(item.getAt_user_id()) || "0".equals(item.getAt_user_id())) {
            try {
                EmojiUtils.setEmojiTextView((TextView) helper.getView(R.id.mTvContent), item.getReply_content(), getContext(), false);
            } catch (Exception e) {
                helper.setText(R.id.mTvContent, item.getReply_content());
            }
        } else {
            try {
                // The text is "@nickname", two spaces, then the content, and only "@nickname" is
                // coloured. For nickname "Bo" the span covers 0..3. Parsing runs against mTvReply,
                // but the result is set on mTvContent.
                SpannableStringBuilder builder = EmojiUtils.parseEmojiText((TextView) helper.getView(R.id.mTvReply), "", "@" + item.getAt_user_nickname() + "  " + item.getReply_content(), getContext());
                ForegroundColorSpan greenSpan = new ForegroundColorSpan(AppUtils.getAppResources().getColor(R.color.comm_text_color_main));
                builder.setSpan(greenSpan, 0, ("@" + item.getAt_user_nickname()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.mTvContent, builder);
            } catch (Exception e) {
                // The fallback joins with a full-width colon instead of the two spaces, and has no
                // colour.
                helper.setText(R.id.mTvContent, ("@" + item.getAt_user_nickname() + "：" + item.getReply_content()));
            }
        }
        LiveLevelIcons.bindLevelViewsWithBadge(((ImageView) helper.getView(R.id.mIvCharmLv)), item.getUser_charm_level(), ((ImageView) helper.getView(R.id.mIvRichLv)), item.getUser_rich_level(), ((FrescoImageView) helper.getView(R.id.mIvMedal)), item.getUser_nobility_source());
        GenderViewHelper.setGenderLeftSingleIcon((HnSkinCenterTextView) helper.getView(R.id.mTvSexAge), item.getUser_gender());
        try {
            helper.setText(R.id.mTvAddressAndTime, TimeUtils.formatTimestamp(item.getCreate_time()));
        } catch (Exception e1) {
            // A failed time format shows the just_now string resource.
            helper.setText(R.id.mTvAddressAndTime, R.string.just_now);
        }
    }
}
