/*
 * Binds each guild member row. convert fills in the avatar, nickname and number, and shows the
 * admin badge from isAdmin. The manageMode flag decides whether the set/cancel-admin and remove
 * buttons show. The constructor registers the avatar and both buttons for child clicks, which the
 * adapter's owner handles.
 */
package app.guild;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoImageView;
import com.seldarel.model.HnGuildDetailModel;
import com.teamgame.top.R;

import app.image.FrescoLoader;

/**
 * The guild's member list: avatar, nickname, number and the admin badge; in manage mode (the
 * owner's) each member but the leader gets the set/cancel-admin and remove actions.
 */
public final class GuildMemberAdapter extends BaseQuickAdapter<HnGuildDetailModel.DBean.OrganizationUserListBean, BaseViewHolder> {
    /**
     * Read only in convert, so a change shows on rows bound after it; rows already on screen keep
     * their buttons until they are rebound.
     */
    private boolean manageMode;

    public GuildMemberAdapter() {
        super(R.layout.adapter_guild_member, null);
        addChildClickViewIds(R.id.mIvHead, R.id.mTvSetAdmin, R.id.tvRemove);
    }

    public void setManageMode(boolean manageMode) {
        this.manageMode = manageMode;
    }

    @Override
    public int getDefItemCount() {
        return super.getDefItemCount();
    }

    @Override
    public void convert(BaseViewHolder holder, HnGuildDetailModel.DBean.OrganizationUserListBean item) {
        FrescoLoader.loadImageWithHierarchy((FrescoImageView) holder.getView(R.id.mIvHead), item.getUser_avatar());
        holder.setText(R.id.mTvName, item.getUser_nickname());
        holder.setText(R.id.mTvNumber, "ID: " + item.getUser_number());
        // The leader is marked by the text Y; any other value, null included, counts as not
        // leader, and the leader never gets the action buttons.
        boolean leader = "Y".equals(item.getIs_leader());
        holder.setGone(R.id.mTvAdmin, !item.isAdmin());
        boolean actions = manageMode && !leader;
        holder.setGone(R.id.mTvSetAdmin, !actions);
        holder.setGone(R.id.tvRemove, !actions);
        // The button's text follows the member's current state: an admin gets cancel, anyone else
        // gets set.
        holder.setText(R.id.mTvSetAdmin, item.isAdmin() ? R.string.guild_member_cancel_admin : R.string.guild_member_set_admin);
    }
}
