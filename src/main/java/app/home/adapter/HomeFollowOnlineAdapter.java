/*
 * Binds each online followed user into the adapter_item_home_attention row, filling the avatar
 * through Glide, the nickname, and a status label taken from the user's category. LoadMoreModule
 * lets the hosting screen attach the list library's load-more behaviour to this adapter.
 */
package app.home.adapter;

import com.chad.library.adapter.base.module.LoadMoreModule;
import kotlin.jvm.internal.Intrinsics;

import android.widget.ImageView;

import app.image.GlideLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldarel.model.HnHomeFollowOnlineModel;
import com.teamgame.top.R;

import java.util.ArrayList;

public final class HomeFollowOnlineAdapter extends BaseQuickAdapter<HnHomeFollowOnlineModel.DBean.ListBean, BaseViewHolder> implements LoadMoreModule {
    public HomeFollowOnlineAdapter(ArrayList<HnHomeFollowOnlineModel.DBean.ListBean> mList) {
        super(R.layout.adapter_item_home_attention, mList);
    }

    @Override
    public void convert(BaseViewHolder helper, HnHomeFollowOnlineModel.DBean.ListBean item) {
        // Both checks fail fast if a null holder or item is passed in.
        Intrinsics.checkNotNullParameter(helper, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        GlideLoader.loadThumbnail(getContext(), (ImageView) helper.getView(R.id.ivHeader), item.getUser_avatar());
        helper.setText(R.id.tvUserName, item.getUser_nickname());
        // The label starts empty, and each branch sets it only after an exact equals match on
        // "party", "user" or "live". A null category or any other value leaves the status text
        // blank.
        String statusTxt = "";
        String user_category = item.getUser_category();
        if (user_category != null) {
            int hashCode = user_category.hashCode();
            if (hashCode != 3322092) {
                if (hashCode != 3599307) {
                    if (hashCode == 106437350 && user_category.equals("party")) {
                        statusTxt = "派对中";
                    }
                } else if (user_category.equals("user")) {
                    statusTxt = "在线";
                }
            } else if (user_category.equals("live")) {
                statusTxt = "直播中";
            }
        }
        helper.setText(R.id.tvStatus, statusTxt);
    }
}
