/*
 * Binds guild exit records into the adapter_guild_message_exit layout: the avatar, the nickname
 * with a gender icon, an "ID:" line and the exit time. The adapter implements LoadMoreModule, so a
 * host can page through records. The avatar is a child-click target, so the host decides what an
 * avatar tap does.
 */
package app.guild;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoImageView;
import com.seldarel.model.HnGuildJoinLogModel;
import com.teamgame.top.R;

import app.image.FrescoLoader;
import app.util.DateUtils;
import app.util.GenderViewHelper;

import kotlin.jvm.internal.Intrinsics;

public final class GuildExitLogAdapter extends BaseQuickAdapter<HnGuildJoinLogModel.DBean.ListBean, BaseViewHolder> implements LoadMoreModule {
    public GuildExitLogAdapter() {
        super(R.layout.adapter_guild_message_exit, null);
        // Registering mIvHead sends avatar taps to an item-child click listener, not to the row
        // click listener.
        addChildClickViewIds(R.id.mIvHead);
    }

    @Override
    public void convert(BaseViewHolder holder, HnGuildJoinLogModel.DBean.ListBean item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        FrescoImageView frescoImageView = (FrescoImageView) holder.getView(R.id.mIvHead);
        FrescoLoader.loadImageWithHierarchy(frescoImageView, item.getUser_avatar());
        TextView textView = (TextView) holder.getView(R.id.tvname);
        textView.setText(item.getUser_nickname());
        GenderViewHelper.setGenderCommunityCompoundIcon(textView, item.getUser_gender());
        holder.setText(R.id.tvId, "ID:" + item.getUser_number());
        String exit_organization_log_create_time = item.getExit_organization_log_create_time();
        Intrinsics.checkNotNullExpressionValue(exit_organization_log_create_time, "exit_organization_log_create_time");
        // The create time is parsed as whole seconds and multiplied by 1000 to get milliseconds
        // for formatting, so "1700000000" becomes 1700000000000. A value that is not numeric makes
        // Long.parseLong throw NumberFormatException.
        holder.setText(R.id.tvPass, String.valueOf(DateUtils.formatMillis(Long.parseLong(exit_organization_log_create_time) * 1000, "MM-dd HH:mm")));
    }
}
