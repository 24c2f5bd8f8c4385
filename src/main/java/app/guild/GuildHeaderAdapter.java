/*
 * Shows each member of a guild detail response as a single avatar image in the
 * adapter_guild_header layout. It has no click targets or load-more support; binding a row only
 * loads the avatar through FrescoLoader.
 */
package app.guild;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoImageView;
import com.seldarel.model.HnGuildDetailModel;
import com.teamgame.top.R;

import app.image.FrescoLoader;

import kotlin.jvm.internal.Intrinsics;

public final class GuildHeaderAdapter extends BaseQuickAdapter<HnGuildDetailModel.DBean.OrganizationUserListBean, BaseViewHolder> {
    public GuildHeaderAdapter() {
        super(R.layout.adapter_guild_header, null);
    }

    @Override
    public void convert(BaseViewHolder holder, HnGuildDetailModel.DBean.OrganizationUserListBean item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        FrescoImageView frescoImageView = (FrescoImageView) holder.getView(R.id.mIvHead);
        FrescoLoader.loadImageWithHierarchy(frescoImageView, item.getUser_avatar());
    }
}
