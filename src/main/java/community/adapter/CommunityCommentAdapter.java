/*
 * Binds each comment in a paged comment list to a row layout through BaseQuickAdapter, whose
 * convert method fills one recycled row per item. A row shows the author's avatar, name,
 * emoji-parsed text, level badges, gender and VIP flag. It also shows the like count with the
 * viewer's like state, a formatted timestamp, and an optional preview of the latest reply. Clicks
 * on the child views registered in the constructor go to whatever child-click listener the host
 * sets on the adapter. LoadMoreModule opts the adapter into the library's load-more support.
 */
package community.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.control.HnUserControl;
import com.hn.library.emoji.EmojiUtils;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.view.edit.HnSkinCenterTextView;
import com.seldarel.model.HnCommunityCommentModle;
import com.teamgame.top.R;
import com.bellenor.live.widget.SwipeMenuLayout;

import java.util.List;

import com.chad.library.adapter.base.module.LoadMoreModule;
import app.image.FrescoLoader;
import app.util.AppUtils;
import app.util.GenderViewHelper;
import app.util.LiveLevelIcons;
import app.util.NetworkUtils;
import app.util.TimeUtils;

public class CommunityCommentAdapter extends BaseQuickAdapter<HnCommunityCommentModle.DBean.ItemsBean, BaseViewHolder> implements LoadMoreModule {

    public CommunityCommentAdapter(List<HnCommunityCommentModle.DBean.ItemsBean> data) {
        super(R.layout.bbs_adapter_community_commentlist, data);
        // These child views raise the adapter's child-click callback, so the host can handle
        // likes, avatar taps, deletes and row taps separately.
        addChildClickViewIds(R.id.mTvZanNum, R.id.mIvImag, R.id.mTvDelete, R.id.mRlItem);
    }

    @Override
    public void convert(BaseViewHolder helper, HnCommunityCommentModle.DBean.ItemsBean item) {

        // Finds the position with indexOf, a linear search that relies on equals. The divider is
        // hidden on the last row: with 5 items, p = 4 gives 4 < 4, which is false, so the view is
        // hidden. It is also hidden when the item is not found (p = -1).
        int p = getData().indexOf(item);
        helper.setVisible(R.id.viewDivider, p >= 0 && p < (getData().size() - 1));

        FrescoLoader.loadImageWithHierarchy((FrescoImageView) helper.getView(R.id.mIvImag), item.getUser_avatar());
        helper.setText(R.id.mTvName, item.getUser_nickname());
        // Only comments written by the logged-in user can be swiped, so the swipe menu opens only
        // on the viewer's own rows.
        if (HnUserControl.getInstance().loadUserInfo().getUser_id().equals(item.getUser_id())) {
            ((SwipeMenuLayout) helper.getView(R.id.mSwipeLayout)).setSwipeEnable(true);
        } else {
            ((SwipeMenuLayout) helper.getView(R.id.mSwipeLayout)).setSwipeEnable(false);
        }
        // If emoji parsing throws, the raw comment text is shown so the row never stays blank.
        try {
            EmojiUtils.setEmojiTextView((TextView) helper.getView(R.id.mTvContent), item.getComment_content(), getContext(), false);
        } catch (Exception e) {
            helper.setText(R.id.mTvContent, item.getComment_content());
        }

        LiveLevelIcons.bindLevelViewsWithBadge(((ImageView) helper.getView(R.id.mIvCharmLv)), item.getUser_charm_level(), ((ImageView) helper.getView(R.id.mIvRichLv)), item.getUser_rich_level(), ((FrescoImageView) helper.getView(R.id.mIvMedal)), item.getUser_nobility_source());
        GenderViewHelper.setGenderLeftCommunityIcon((HnSkinCenterTextView) helper.getView(R.id.mTvSexAge), item.getUser_gender());
        if ("Y".equals(item.getUser_is_member())) {
            helper.setVisible(R.id.mIvVip, true);
        } else {
            helper.setVisible(R.id.mIvVip, false);
        }
        // The like count is joined to an empty string because formatNumber takes text.
        helper.setText(R.id.mTvZanNum, NetworkUtils.formatNumber(item.getComment_like_num() + ""));
        // An empty or "0" like id means the viewer has not liked this comment. The selected state
        // and the text colour both follow that, and both are set in each branch so a recycled row
        // never keeps the old state.
        if (TextUtils.isEmpty(item.getComment_like_id()) || "0".equals(item.getComment_like_id())) {
            helper.getView(R.id.mTvZanNum).setSelected(false);
            helper.setTextColor(R.id.mTvZanNum, ContextCompat.getColor(getContext(), R.color.comm_text_color_black_s));
        } else {
            helper.getView(R.id.mTvZanNum).setSelected(true);
            helper.setTextColor(R.id.mTvZanNum, ContextCompat.getColor(getContext(), R.color.community_zan_select_color));
        }
        try {
            // If formatting the creation time throws, a fixed literal label is shown instead.
            helper.setText(R.id.mTvAddressAndTime, TimeUtils.formatTimestamp(item.getCreate_time()));
        } catch (Exception e) {
            helper.setText(R.id.mTvAddressAndTime, "刚刚");
        }


        // The reply preview is shown only when a reply user id other than empty or "0" is present;
        // otherwise the whole block is gone.
        if (TextUtils.isEmpty(item.getShow_reply_user_id()) || "0".equals(item.getShow_reply_user_id())) {
            helper.setGone(R.id.mRlReply, true);
        } else {
            helper.setVisible(R.id.mRlReply, true);
            // Builds the text as "nickname：content" with a full-width colon, which the span
            // offsets below depend on.
            String string = item.getShow_reply_user_nickname() + "：" + item.getShow_reply_content();
            try {
                SpannableStringBuilder builder = EmojiUtils.parseEmojiText((TextView) helper.getView(R.id.mTvReply), "", string, getContext());
                ForegroundColorSpan greenSpan = new ForegroundColorSpan(AppUtils.getAppResources().getColor(R.color.comm_text_color_black_s));
                ForegroundColorSpan greenSpan2 = new ForegroundColorSpan(AppUtils.getAppResources().getColor(R.color.comm_text_color_black));
                // Span offsets are measured on the unparsed string. For nickname "Ann", the prefix
                // "Ann：" is 4 chars, so the first colour covers 0..4 and the second covers 4..end.
                // If the parsed builder is shorter than that, setSpan throws and the catch shows
                // the plain string.
                builder.setSpan(greenSpan, 0, (item.getShow_reply_user_nickname() + "：").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(greenSpan2, (item.getShow_reply_user_nickname() + "：").length(), string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.mTvReply, builder);
            } catch (Exception e) {
                helper.setText(R.id.mTvReply, string);
            }
            // Puts the reply count into the localized reply-count pattern.
            helper.setText(R.id.mTvReplyNum, String.format(AppUtils.getStringById(R.string.bbs_comment_reply_num), item.getReply_num()));
        }

    }

}
