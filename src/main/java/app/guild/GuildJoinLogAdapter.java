/*
 * Binds guild join requests into the adapter_guild_message_join layout: avatar, nickname with
 * gender icon, an "ID:" line and a status button. The status string sets the tvPass text,
 * background and text color, and decides whether tvRefruse is shown. Only "checking" leaves
 * tvRefruse visible. The avatar and both buttons are child-click targets, so a host listener
 * decides what each tap does.
 */
package app.guild;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoImageView;
import com.seldarel.model.HnGuildJoinLogModel;
import com.teamgame.top.R;

import app.color.ContextResKt;
import app.color.ViewExtKt;
import app.image.FrescoLoader;
import app.util.GenderViewHelper;

import kotlin.jvm.internal.Intrinsics;

public final class GuildJoinLogAdapter extends BaseQuickAdapter<HnGuildJoinLogModel.DBean.ListBean, BaseViewHolder> implements LoadMoreModule {
    public GuildJoinLogAdapter() {
        super(R.layout.adapter_guild_message_join, null);
        // Taps on these three views reach an item-child click listener along with the view, so the
        // host can tell them apart by id.
        addChildClickViewIds(R.id.tvPass, R.id.tvRefruse, R.id.mIvHead);
    }

    @Override
    public void convert(BaseViewHolder holder, HnGuildJoinLogModel.DBean.ListBean item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        FrescoImageView frescoImageView = (FrescoImageView) holder.getView(R.id.mIvHead);
        FrescoLoader.loadImageWithHierarchy(frescoImageView, item.getUser_avatar());
        TextView textView = (TextView) holder.getView(R.id.tvPass);
        // A recycled row may have had tvPass hidden by the default branch, so it is made visible
        // again before each bind.
        ViewExtKt.setVisibleOrGone(textView, true);
        String status = item.getStatus();
        if (status != null) {
            // For example, "not_pass" sets the rejected text, a gray background and the unselected
            // tab text color, and hides tvRefruse.
            switch (status) {
                case "pass": {
                    textView.setText(textView.getContext().getString(R.string.guild_message_join_approved));
                    Context context = textView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "context");
                    textView.setBackground(ContextResKt.getDrawableOf(context, R.drawable.shape_comm_card_bg));
                    Context context2 = textView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context2, "context");
                    textView.setTextColor(ContextResKt.getColorOf(context2, R.color.white));
                    holder.setGone(R.id.tvRefruse, true);
                    break;
                }
                // This is the only case that keeps tvRefruse visible, and it uses the main-color
                // background instead of gray or card.
                case "checking": {
                    textView.setText(textView.getContext().getString(R.string.guild_message_join_approve));
                    Context context7 = textView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context7, "context");
                    textView.setBackground(ContextResKt.getDrawableOf(context7, R.drawable.shape_main_max));
                    Context context8 = textView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context8, "context");
                    textView.setTextColor(ContextResKt.getColorOf(context8, R.color.white));
                    // Visibility is set explicitly to false because a recycled row may have hidden
                    // tvRefruse.
                    holder.setGone(R.id.tvRefruse, false);
                    break;
                }
                case "not_pass": {
                    textView.setText(textView.getContext().getString(R.string.guild_message_join_rejected));
                    Context context5 = textView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context5, "context");
                    textView.setBackground(ContextResKt.getDrawableOf(context5, R.drawable.shape_gray_max));
                    Context context6 = textView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context6, "context");
                    textView.setTextColor(ContextResKt.getColorOf(context6, R.color.tab_color_unselect));
                    holder.setGone(R.id.tvRefruse, true);
                    break;
                }
                case "invalid": {
                    textView.setText(textView.getContext().getString(R.string.guild_message_join_expired));
                    Context context3 = textView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context3, "context");
                    textView.setBackground(ContextResKt.getDrawableOf(context3, R.drawable.shape_gray_max));
                    Context context4 = textView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context4, "context");
                    textView.setTextColor(ContextResKt.getColorOf(context4, R.color.tab_color_unselect));
                    holder.setGone(R.id.tvRefruse, true);
                    break;
                }
                // A status that is not recognised hides both buttons, the same as a null status.
                default:
                    ViewExtKt.setVisibleOrGone(textView, false);
                    holder.setGone(R.id.tvRefruse, true);
                    break;
            }
        } else {
            ViewExtKt.setVisibleOrGone(textView, false);
            holder.setGone(R.id.tvRefruse, true);
        }
        // The nickname and ID are bound whatever the status is.
        TextView nicknameView = (TextView) holder.getView(R.id.tvnae);
        nicknameView.setText(item.getUser_nickname());
        GenderViewHelper.setGenderCommunityCompoundIcon(nicknameView, item.getUser_gender());
        holder.setText(R.id.tvID, "ID:" + item.getUser_number());
    }
}
