/*
 * Binds each user in a paged list to a row that shows the avatar, nickname, charm and rich level
 * icons, and a nobility badge. It uses BaseQuickAdapter's single-layout model. Implementing
 * LoadMoreModule lets the library attach its load-more footer.
 */
package community.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoImageView;
import com.seldarel.model.HnCommunityZanPeopleModel;
import com.teamgame.top.R;

import java.util.List;

import app.image.FrescoLoader;
import app.util.LiveLevelIcons;

public class CommunityZanPeopleAdapter extends BaseQuickAdapter<HnCommunityZanPeopleModel.DBean.ItemsBean, BaseViewHolder> implements com.chad.library.adapter.base.module.LoadMoreModule {

    public CommunityZanPeopleAdapter(List<HnCommunityZanPeopleModel.DBean.ItemsBean> data) {
        super(R.layout.bbs_adapter_community_zan_people, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HnCommunityZanPeopleModel.DBean.ItemsBean item) {
        FrescoImageView mIvImage = ((FrescoImageView) helper.getView(R.id.mIvImage));
        // The avatar goes through FrescoLoader's hierarchy loader rather than a plain URI set on
        // the view.
        FrescoLoader.loadImageWithHierarchy(mIvImage, item.getUser_avatar());

        helper.setText(R.id.mTvName, item.getUser_nickname());
        // Charm level, rich level and nobility source go to LiveLevelIcons in one call, which
        // binds all three views together.
        LiveLevelIcons.bindLevelViewsWithBadge(
                (ImageView) helper.getView(R.id.mIvCharmLv),
                item.getUser_charm_level(),
                (ImageView) helper.getView(R.id.mIvRichLv),
                item.getUser_rich_level(),
                (FrescoImageView) helper.getView(R.id.mIvMedal),
                item.getUser_nobility_source()
        );
    }
}
