/*
 * Binds paged search results: avatar, numeric ID, nickname with a gender icon on its right, follow
 * icon, and charm and wealth levels. The avatar and follow views are registered for child clicks,
 * so the host handles those taps and rebinds the row to change the follow icon.
 */
package adapters;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import app.image.FrescoLoader;
import app.util.GenderViewHelper;
import app.util.LiveLevelIcons;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.control.HnUserControl;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.view.edit.HnSkinTextView;
import com.seldarel.model.HnUserListModel;
import com.teamgame.top.R;

import java.util.List;

import com.chad.library.adapter.base.module.LoadMoreModule;

public class SearchUserAdapter extends BaseQuickAdapter<HnUserListModel.DBean.ListBean, BaseViewHolder> implements LoadMoreModule {
    public SearchUserAdapter(List<HnUserListModel.DBean.ListBean> data) {
        super(R.layout.adapter_search_user, data);
        addChildClickViewIds(R.id.mIvHead);
        addChildClickViewIds(R.id.mTvFollow);
    }

    @Override
    public void convert(BaseViewHolder holder, HnUserListModel.DBean.ListBean listBean) {

        FrescoLoader.loadImageWithHierarchy((FrescoImageView) holder.getView(R.id.mIvHead), listBean.getUser_avatar());
        holder.setText(R.id.mTvId, "ID: " + listBean.getUser_number());
        HnSkinTextView view = (HnSkinTextView) holder.getView(R.id.mTvName);
        view.setRightDrawable(GenderViewHelper.getGenderCommunityIcon(listBean.getUser_gender()));
        view.setText(listBean.getUser_nickname());
        // When HnUserControl accepts the user number, with an empty second argument, the ID gets a
        // leading icon; passing 0 otherwise clears the drawable that a recycled row may carry.
        if (HnUserControl.getInstance().isValidNickname(listBean.getUser_number(), "")) {
            ((HnSkinTextView) holder.getView(R.id.mTvId)).setLeftDrawable(R.drawable.icon_goodnumber_type);
        } else {
            ((HnSkinTextView) holder.getView(R.id.mTvId)).setLeftDrawable(0);
        }

        // Only the exact string Y counts as followed; null or any other value shows the unfollow
        // icon.
        if ("Y".equals(listBean.getUser_follow_flg())) {
            ((ImageView) holder.getView(R.id.mTvFollow)).setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_userhome_follow_black));
        } else {
            ((ImageView) holder.getView(R.id.mTvFollow)).setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_userhome_unfollow_black));
        }
        // Forced visible on every bind so the follow button never stays hidden on a reused view.
        holder.setVisible(R.id.mTvFollow, true);
        LiveLevelIcons.bindLevelViews(holder.getView(R.id.mIvCharmLv),listBean.getUser_charm_level(),
                holder.getView(R.id.mIvRichLv),listBean.getUser_rich_level());
    }

}
