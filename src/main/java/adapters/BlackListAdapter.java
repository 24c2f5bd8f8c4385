/*
 * Binds one row per user in a paged list that offers a remove action: the avatar, the nickname
 * with a gender icon on its right, and the wealth and charm level images, all read from one list
 * bean. Taps on the avatar and the remove view reach the base adapter's child-click listener, and
 * LoadMoreModule lets the host page in more rows.
 */
package adapters;

import android.widget.ImageView;

import app.image.FrescoLoader;
import app.util.GenderViewHelper;
import app.util.LiveLevelIcons;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.view.edit.HnSkinTextView;
import com.seldarel.model.HnUserListModel;
import com.teamgame.top.R;

import java.util.List;

import com.chad.library.adapter.base.module.LoadMoreModule;

public class BlackListAdapter extends BaseQuickAdapter<HnUserListModel.DBean.ListBean, BaseViewHolder> implements LoadMoreModule {
    public BlackListAdapter(List<HnUserListModel.DBean.ListBean> data) {
        super(R.layout.adapter_black_list, data);
        // Only these two views are registered, so the host can tell an avatar tap from a remove
        // tap, and taps on other child views never reach the child-click listener.
        addChildClickViewIds(R.id.mIvImg);
        addChildClickViewIds(R.id.mTvRemove);
    }

    @Override
    public void convert(BaseViewHolder holder, HnUserListModel.DBean.ListBean listBean) {

        FrescoLoader.loadImageWithHierarchy((FrescoImageView) holder.getView(R.id.mIvImg), listBean.getUser_avatar());
        holder.setText(R.id.mTvName, listBean.getUser_nickname());
        GenderViewHelper.setGenderRightSingleIcon((HnSkinTextView) holder.getView(R.id.mTvName), listBean.getUser_gender());
        LiveLevelIcons.setWealthLevelImage((ImageView) holder.getView(R.id.mIvRichLv), listBean.getUser_rich_level());
        LiveLevelIcons.setCharmLevelImage((ImageView) holder.getView(R.id.mIvCharmLv), listBean.getUser_charm_level());

    }

}
