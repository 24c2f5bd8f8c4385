/*
 * Binds broadcast list rows, where each entry's view type picks one of the two layouts registered
 * in the constructor. convert fills avatar, nickname and content for every row, and adds the coin
 * amount only on type-0 rows. LoadMoreModule lets the hosting list append further pages.
 */
package com.bellenor.live.ui.chat.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoImageView;
import com.seldarel.model.HnBroadCastListModel;
import com.teamgame.top.R;

import app.image.FrescoLoader;

public final class BroadCastAdapter extends BaseMultiItemQuickAdapter<HnBroadCastListModel.DBean.ListBean, BaseViewHolder> implements LoadMoreModule {

    public BroadCastAdapter() {
        // Passing null starts the adapter with no rows; the two addItemType calls map view type 0
        // and 1 to their layouts.
        super(null);
        addItemType(0, R.layout.adapter_all_broadcast_server_item_0);
        addItemType(1, R.layout.adapter_all_broadcast_server_item);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, HnBroadCastListModel.DBean.ListBean listBean) {
        FrescoLoader.loadImageWithHierarchy((FrescoImageView) baseViewHolder.getView(R.id.ivHeader), listBean.getUser_avatar());
        baseViewHolder.setText(R.id.tvName, listBean.getUser_nickname());
        baseViewHolder.setText(R.id.tvHint, listBean.getContent());
        // Only rows of view type 0 get the coin text, since that value is shown only in the type-0
        // layout.
        if (baseViewHolder.getItemViewType() == 0) {
            baseViewHolder.setText(R.id.tvCoin, listBean.getCoin());
        }
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
