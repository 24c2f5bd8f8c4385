/*
 * Renders community notification rows in two parts. The upper target block shows the post or wall
 * entry the message refers to. It is chosen first by whether a post id exists, then by
 * message_type. The lower part shows the sender, with avatar, name, gender, levels and time, plus
 * a body whose text or template is chosen by message_type in one if/else chain. The
 * deleted-content types posts_delete and reply_delete overwrite the sender avatar and name with a
 * system-message look, so those steps must run after the sender fields are bound.
 */
package community.adapter;

import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.emoji.EmojiUtils;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.view.edit.HnSkinTextView;
import com.seldarel.model.HnCommunityMessageModel;
import com.teamgame.top.R;

import java.util.List;

import com.chad.library.adapter.base.module.LoadMoreModule;
import app.image.FrescoLoader;
import app.util.AppUtils;
import app.util.GenderViewHelper;
import app.util.LiveLevelIcons;
import app.util.TimeUtils;

public class CommunityMessageAdapter extends BaseQuickAdapter<HnCommunityMessageModel.DBean.ItemsBean, BaseViewHolder> implements LoadMoreModule {
    public CommunityMessageAdapter(List<HnCommunityMessageModel.DBean.ItemsBean> data) {
        super(R.layout.bbs_adapter_community_msg, data);
        // These child views report taps through the adapter's child-click callback, one id per
        // tappable area.
        addChildClickViewIds(R.id.mIvImag, R.id.mIvUserHead, R.id.mLlContent, R.id.mTvReply, R.id.mRlClick);
    }

    @Override
    public void convert(BaseViewHolder helper, HnCommunityMessageModel.DBean.ItemsBean item) {
        // An empty or "0" post id means the target post is gone. All target fields are hidden and
        // only the deleted notice is shown.
        if (TextUtils.isEmpty(item.getShort_posts_id()) || "0".equals(item.getShort_posts_id())) {
            helper.setGone(R.id.mIvUserHead, true);
            helper.setGone(R.id.mTvUserName, true);
            helper.setGone(R.id.mTvUserTitle, true);
            helper.setGone(R.id.mTvUserTime, true);
            // setGone(view, false) makes the view visible; true hides it.
            helper.setGone(R.id.mTvUserDelete, false);
            helper.setText(R.id.mTvUserDelete, R.string.now_no_community_delete);
        } else {
            if ("reply".equals(item.getMessage_type()) || "reply_delete".equals(item.getMessage_type())) {
                // Reply-type targets show only the quoted content and its time, without the target
                // author's avatar or name.
                helper.setGone(R.id.mIvUserHead, true);
                helper.setGone(R.id.mTvUserName, true);
                helper.setGone(R.id.mTvUserTitle, false);
                helper.setGone(R.id.mTvUserTime, false);
                helper.setGone(R.id.mTvUserDelete, true);

                try {
                    helper.setText(R.id.mTvUserTime, TimeUtils.formatTimestamp(item.getMessage_target_extra().getExtra_time()));
                } catch (Exception e1) {
                    helper.setText(R.id.mTvUserTime, R.string.just_now);
                }

                try {
                    // The target content is wrapped in double quotes, so content hi is shown as
                    // "hi".
                    EmojiUtils.setEmojiTextView((TextView) helper.getView(R.id.mTvUserTitle), "\"" + item.getMessage_target_extra().getExtra_content() + "\"", getContext(), false);
                } catch (Exception e) {
                    helper.setText(R.id.mTvUserTitle, "\"" + item.getMessage_target_extra().getExtra_content() + "\"");
                }

            } else if ("love_wall_reply".equals(item.getMessage_type()) || "love_wall_comment".equals(item.getMessage_type()) || "love_wall_like".equals(item.getMessage_type())) {
                // Love-wall messages show the wall entry behind a localized label prefix, again
                // without avatar or name.
                helper.setGone(R.id.mIvUserHead, true);
                helper.setGone(R.id.mTvUserName, true);
                helper.setGone(R.id.mTvUserTitle, false);
                helper.setGone(R.id.mTvUserTime, false);
                helper.setGone(R.id.mTvUserDelete, true);

                try {
                    helper.setText(R.id.mTvUserTime, TimeUtils.formatTimestamp(item.getMessage_target_extra().getExtra_time()));
                } catch (Exception e1) {
                    helper.setText(R.id.mTvUserTime, R.string.just_now);
                }


                try {
                    // The colour span starts after the prefix. With a prefix of length L, only
                    // tt[L..end], the entry content, is recoloured.
                    String string = getContext().getString(R.string.confession_wall_colon);
                    String tt = string + item.getMessage_target_extra().getExtra_content();
                    SpannableStringBuilder builder = EmojiUtils.parseEmojiText((TextView) helper.getView(R.id.mTvUserTitle), "", tt, getContext());
                    ForegroundColorSpan greenSpan2 = new ForegroundColorSpan(AppUtils.getAppResources().getColor(R.color.comm_text_color_black));
                    builder.setSpan(greenSpan2, string.length(), tt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    helper.setText(R.id.mTvUserTitle, builder);
                } catch (Exception e) {
                    helper.setText(R.id.mTvUserTitle, getContext().getString(R.string.confession_wall_colon) + item.getMessage_target_extra().getExtra_content());
                }
            } else {
                // Every other type with a live post shows the target author's avatar and name
                // together with the content and time.
                helper.setGone(R.id.mIvUserHead, false);
                helper.setGone(R.id.mTvUserName, false);
                helper.setGone(R.id.mTvUserTitle, false);
                helper.setGone(R.id.mTvUserTime, false);
                helper.setGone(R.id.mTvUserDelete, true);
                FrescoLoader.loadImageWithHierarchy((FrescoImageView) helper.getView(R.id.mIvUserHead), item.getMessage_target_extra().getUser_avatar());
                helper.setText(R.id.mTvUserName, item.getMessage_target_extra().getUser_nickname());
                try {
                    EmojiUtils.setEmojiTextView((TextView) helper.getView(R.id.mTvUserTitle), item.getMessage_target_extra().getExtra_content(), getContext(), false);
                } catch (Exception e) {
                    helper.setText(R.id.mTvUserTitle, item.getMessage_target_extra().getExtra_content());
                }
                try {
                    helper.setText(R.id.mTvUserTime, TimeUtils.formatTimestamp(item.getMessage_target_extra().getExtra_time()));
                } catch (Exception e) {
                    helper.setText(R.id.mTvUserTime, R.string.just_now);
                }
            }
        }

        // The detail link is shown only for gift messages.
        if ("gift".equals(item.getMessage_type())) {
            helper.setGone(R.id.mTvLookDetail, false);
        } else {
            helper.setGone(R.id.mTvLookDetail, true);
        }

        HnSkinTextView mTvName = helper.getView(R.id.mTvName);
        mTvName.setText(item.getSend_user_nickname());
        // mTvSexAge is hidden by default and shown only for the two deleted-content types.
        // Resetting it here matters because rows are recycled.
        helper.setVisible(R.id.mTvSexAge, false);

        if ("posts_delete".equals(item.getMessage_type()) || "reply_delete".equals(item.getMessage_type())) {
            helper.setVisible(R.id.mTvSexAge, true);
            // setRightDrawable(0) clears the gender icon that a recycled row may still hold.
            mTvName.setRightDrawable(0);
        } else {
            GenderViewHelper.setGenderRightSingleIcon(mTvName, item.getSend_user_gender());
        }

        // Binds the sender's levels without the medal badge that the comment adapters bind.
        LiveLevelIcons.bindLevelViews(((ImageView) helper.getView(R.id.mIvCharmLv)), item.getSend_charm_level(), ((ImageView) helper.getView(R.id.mIvRichLv)), item.getSend_rich_level());
        FrescoLoader.loadImageWithHierarchy((FrescoImageView) helper.getView(R.id.mIvImag), item.getSend_user_avatar());
        try {
            helper.setText(R.id.mTvTime, TimeUtils.formatTimestamp(item.getCreate_time()));
        } catch (Exception e) {
            helper.setText(R.id.mTvTime, R.string.just_now);
        }

        // The reply action is offered only for reply and comment messages.
        if ("reply".equals(item.getMessage_type()) || "comment".equals(item.getMessage_type())) {
            helper.setVisible(R.id.mTvReply, true);
        } else {
            helper.setVisible(R.id.mTvReply, false);
        }

        // The first matching type sets the body; types not listed fall through to the final
        // plain-content branch.
        if ("love_wall_reply".equals(item.getMessage_type())) {
            try {
                EmojiUtils.setEmojiTextView((TextView) helper.getView(R.id.mTvContent), (item.getMessage_content()), getContext(), false);
            } catch (Exception e) {
                helper.setText(R.id.mTvContent, item.getMessage_content());
            }

        } else if ("love_wall_comment".equals(item.getMessage_type())) {
            try {
                EmojiUtils.setEmojiTextView((TextView) helper.getView(R.id.mTvContent), (item.getMessage_content()), getContext(), false);
            } catch (Exception e) {
                helper.setText(R.id.mTvContent, item.getMessage_content());
            }

        } else if ("love_wall_like".equals(item.getMessage_type())) {
            // Love-wall likes have no message text and use a fixed string instead.
            helper.setText(R.id.mTvContent, R.string.community_msg_love_wall_liked);
        } else if ("posts_delete".equals(item.getMessage_type())) {
            FrescoImageView imageView = helper.getView(R.id.mIvImag);
            Uri uri = Uri.parse("res://" + getContext().getPackageName() + "/2131230818");
            imageView.setImageURI(uri);
            helper.setText(R.id.mTvName, R.string.system_message);

            try {
                EmojiUtils.setEmojiTextView((TextView) helper.getView(R.id.mTvContent), (item.getMessage_content()), getContext(), false);
            } catch (Exception e) {
                helper.setText(R.id.mTvContent, item.getMessage_content());
            }
        } else if ("reply_delete".equals(item.getMessage_type())) {
            FrescoImageView imageView = helper.getView(R.id.mIvImag);
            // Deleted replies are shown in the same system-message style as deleted posts.
            Uri uri = Uri.parse("res://" + getContext().getPackageName() + "/2131230818");
            imageView.setImageURI(uri);
            helper.setText(R.id.mTvName, R.string.system_message);
            try {
                EmojiUtils.setEmojiTextView((TextView) helper.getView(R.id.mTvContent), (item.getMessage_content()), getContext(), false);
            } catch (Exception e) {
                helper.setText(R.id.mTvContent, item.getMessage_content());
            }
        } else if ("reply".equals(item.getMessage_type())) {
            // The reply content is inserted into a localized "replied to you" template before
            // emoji parsing.
            String string = getContext().getString(R.string.community_msg_reply_you, item.getMessage_content());

            try {
                EmojiUtils.setEmojiTextView((TextView) helper.getView(R.id.mTvContent), (string), getContext(), false);
            } catch (Exception e) {
                helper.setText(R.id.mTvContent, string);
            }
        } else if ("gift".equals(item.getMessage_type())) {
            // The gift body comes from the gift name in the target extra data, not from
            // message_content.
            helper.setText(R.id.mTvContent, getContext().getString(R.string.community_msg_gift_tip, item.getMessage_target_extra().getGift_name()));
        } else {
            // The default branch covers comment and any type not matched above, and shows the
            // message content as emoji text.
            try {
                EmojiUtils.setEmojiTextView((TextView) helper.getView(R.id.mTvContent), item.getMessage_content(), getContext(), false);
            } catch (Exception e) {
                helper.setText(R.id.mTvContent, item.getMessage_content());
            }
        }
    }
}
