/*
 * Binds rich-ranking entries, each describing one user sending a gift to another. For each row it
 * marks the top three positions with border images, shows how long ago the gift was sent, and
 * loads both avatars and the gift image. It also builds a colored sentence from the item's fields
 * with buildSendInfoSpan. Tapping an avatar opens that user's home page, and the extra action
 * opens the item's room, or the sender's home page when there is no room id.
 */
package com.bellenor.live.ui.chat.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import app.image.FrescoLoader;
import app.util.ZodiacUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teamgame.top.R;
import com.bellenor.live.room.activity.HnRoomEnterActivity;
import com.bellenor.live.ui.chat.model.HnMostRichModel;
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity;

import java.util.List;

/**
 * 富豪榜
 */
public class RichRankAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<HnMostRichModel.DBean.ListBean, BaseViewHolder>
        implements com.chad.library.adapter.base.module.LoadMoreModule {

    /**
     * Used both in the full sentence and in the gift part, so indexOf can find the gift part
     * inside the sentence.
     */
    private static final String GIFT_SEPARATOR = " x";

    public RichRankAdapter(List<HnMostRichModel.DBean.ListBean> list) {
        super(R.layout.adapter_item_rich_new, list);
    }

    @Override
    public void convert(BaseViewHolder holder, HnMostRichModel.DBean.ListBean item) {

        ImageView ivRichBorder = holder.getView(R.id.ivRichBorder);
        // Positions 0, 1 and 2 get their own border drawables. Every other position hides the
        // border, which also clears a border left on a recycled holder.
        switch (holder.getAdapterPosition()) {
            case 0:
                ivRichBorder.setVisibility(View.VISIBLE);
                ivRichBorder.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(getContext(), R.drawable.icon_rich_new_border_1));
                break;
            case 1:
                ivRichBorder.setVisibility(View.VISIBLE);
                ivRichBorder.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(getContext(), R.drawable.icon_rich_new_border_2));
                break;
            case 2:
                ivRichBorder.setVisibility(View.VISIBLE);
                ivRichBorder.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(getContext(), R.drawable.icon_rich_new_border_3));
                break;
            default:
                ivRichBorder.setVisibility(View.GONE);
                break;
        }
        //首行：x时间前
        holder.setText(R.id.tvSendTime, ZodiacUtils.formatTimeAgo(Long.parseLong(item.getGift_top_msg_create_time())));
        //发送用户头像
        FrescoLoader.loadBlurImage(holder.getView(R.id.fivHeaderFrom), item.getSend_user_avatar());

        //fiv_gift
        FrescoLoader.loadSizedImage(holder.getView(R.id.fivGift), item.getGift_logo());

        FrescoLoader.loadBlurImage(holder.getView(R.id.fivHeaderTo), item.getGet_user_avatar());
        // Sentence order is: sender nickname, fixed connecting text, receiver nickname, the item's
        // send text, more fixed text, then gift name, separator and count. For a gift named Rose
        // with count 3, the highlighted gift part is Rose x3.
        holder.setText(R.id.qtvSendInfo, buildSendInfoSpan(item.getSend_user_nickname_end() + "\u5bf9"
                        + item.getGet_user_nickname_end() + item.getSend_gift_text() + "\uff0c\u58d5\u5237 "
                        + item.getGift_name() + GIFT_SEPARATOR + item.getGift_number(), item.getGift_name() + GIFT_SEPARATOR + item.getGift_number(),
                item.getSend_user_nickname_end()));

        // With no room id the tap opens the sender's home page. Otherwise it enters the room,
        // passing false and two empty strings as the remaining arguments.
        holder.getView(R.id.tvEatWatermelon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(item.getRoom_id())) {
                    HnUserHomeActivity.launch(getContext(), item.getSend_user_id());
                } else {
                    HnRoomEnterActivity.luncher(getContext(), item.getRoom_id(), false, "", "");
                }
            }
        });
        holder.getView(R.id.fivHeaderFrom).setOnClickListener(v -> onSendUserClick(item, v));
        holder.getView(R.id.fivHeaderTo).setOnClickListener(v -> onGetUserClick(item, v));
    }

    private void onSendUserClick(HnMostRichModel.DBean.ListBean item, View view) {
        HnUserHomeActivity.launch(getContext(), item.getSend_user_id());
    }

    private void onGetUserClick(HnMostRichModel.DBean.ListBean item, View view) {
        HnUserHomeActivity.launch(getContext(), item.getGet_user_id());
    }

    /**
     * Colors two ranges of fullText: the first occurrence of giftPart, and the single character
     * right after a prefix as long as roomPart. When roomPart is the sender nickname Ann, that
     * character is at index 3, the first one after the name.
     */
    public final SpannableString buildSendInfoSpan(final String fullText, final String giftPart, String roomPart) {
        // A null nickname counts as one character, so the second span then covers index 1 to 2.
        if (roomPart == null) {
            roomPart = " ";
        }
        SpannableString spannableString = new SpannableString(fullText);

        // 礼物文字
        app.span.ColorClickSpan giftSpan = new app.span.ColorClickSpan(
                androidx.core.content.ContextCompat.getColor(getContext(), R.color.room_tip_friend),
                androidx.core.content.ContextCompat.getColor(getContext(), R.color.room_tip_friend), 0, 0) {
            // The click handler does nothing; the span is used for its colors.
            @Override
            public void onSpanClick(View widget) {
            }
        };
        // The range starts at the first match of giftPart and runs for its length, so giftPart
        // must appear in fullText.
        spannableString.setSpan(giftSpan,
                fullText.indexOf(giftPart),
                fullText.indexOf(giftPart) + giftPart.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // 昵称后的一个字符
        app.span.ColorClickSpan roomSpan = new app.span.ColorClickSpan(
                androidx.core.content.ContextCompat.getColor(getContext(), R.color.room_tip_friend),
                androidx.core.content.ContextCompat.getColor(getContext(), R.color.room_tip_friend), 0, 0) {
            @Override
            public void onSpanClick(View widget) {
            }
        };
        spannableString.setSpan(roomSpan,
                roomPart.length(),
                roomPart.length() + 1,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

}
