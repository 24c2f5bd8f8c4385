/*
 * Binds guild rank rows into adapter_guild_rank. It starts with no data, so rows arrive later
 * through setList or the load-more module.
 */
package app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoImageView;
import com.seldarel.model.HnGuildRankModel;
import com.teamgame.top.R;

import app.image.FrescoLoader;

/**
 * Guild rows of the guild rank and the guild search (both from /user/organization/OrganizationRanking):
 * place, cover, name, id, level icon and score.
 */
public final class GuildRankAdapter extends BaseQuickAdapter<HnGuildRankModel.DBean.ListBean, BaseViewHolder> implements LoadMoreModule {
    public GuildRankAdapter() {
        super(R.layout.adapter_guild_rank, null);
    }

    @Override
    public int getDefItemCount() {
        return super.getDefItemCount();
    }

    @Override
    public void convert(BaseViewHolder holder, HnGuildRankModel.DBean.ListBean item) {
        // The place is the item's index in the loaded data plus one, so it keeps counting across
        // appended pages. For example, the 21st loaded guild shows 21.
        holder.setText(R.id.mTvNumber, String.valueOf(getItemPosition(item) + 1));
        FrescoLoader.loadImageWithHierarchy((FrescoImageView) holder.getView(R.id.mIvHead), item.getOrganization_cover());
        holder.setText(R.id.mTvName, item.getOrganization_name());
        // The id gets an "ID: " prefix, so for example 1024 shows as "ID: 1024".
        holder.setText(R.id.mTvId, "ID: " + item.getOrganization_id());
        // Turned into a String so setText takes it as text and not as a string resource id.
        holder.setText(R.id.mTvScore, String.valueOf(item.getScore()));
        FrescoLoader.loadImageWithHierarchy((FrescoImageView) holder.getView(R.id.mIvLevel), item.getOrganization_level_icon());
    }
}
