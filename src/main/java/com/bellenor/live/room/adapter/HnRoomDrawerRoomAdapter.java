/*
 * Lists party rooms in a drawer. Each row shows a cover, name, lock mark, tag image, an optional
 * animated cover and a horizontal strip of seat avatars. Every bind builds a new RoomSeatAdapter
 * for the strip and routes its item clicks to this adapter's OnRvClickListener, which receives the
 * outer row's position. The adapter supports load-more paging.
 */
package com.bellenor.live.room.adapter;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.seldarel.model.HnRoomPartyRandomModel;
import com.teamgame.top.R;

import app.image.FrescoLoader;
import app.util.DensityUtils;
import app.home.adapter.RoomSeatAdapter;
import com.hn.library.recycler.OnItemClickListener;
import com.hn.library.recycler.SimpleRecyclerAdapter;

import java.util.List;

public class HnRoomDrawerRoomAdapter extends BaseQuickAdapter<HnRoomPartyRandomModel.DBean.ListBean, BaseViewHolder> implements com.chad.library.adapter.base.module.LoadMoreModule {
    public HnRoomDrawerRoomAdapter(List<HnRoomPartyRandomModel.DBean.ListBean> data) {
        super(R.layout.adapter_room_drawer, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HnRoomPartyRandomModel.DBean.ListBean item) {
        FrescoLoader.loadImageSized((FrescoImageView) helper.getView(R.id.mIvImg), item.getRoom_cover(), 120f);
        // The lock overlay is shown only when the auth flag is Y.
        helper.setGone(R.id.mRlSuo, !"Y".equals(item.getRoom_auth_flg()));
        ((TextView) helper.getView(R.id.mTvName)).setText(item.getRoom_name());
        // Any exception while loading the tag image hides the tag instead of failing the whole
        // bind.
        try {
            helper.setGone(R.id.ivTagType, false);
            if (!TextUtils.isEmpty(item.getParty_tag_bg())) {
                FrescoLoader.loadImageWithHierarchySized((FrescoImageView) helper.getView(R.id.ivTagType), item.getParty_tag_bg(), 30.0F);
            } else {
                // Rooms without a tag background get a built-in tag icon at the same size.
                FrescoLoader.loadResourceWithSize((FrescoImageView) helper.getView(R.id.ivTagType), R.drawable.icon_party_home_tag_friend, 30.0F);
            }
        } catch (Exception e) {
            helper.setGone(R.id.ivTagType, true);
        }
        RecyclerView rvRoomHead = helper.getView(R.id.rvRoomHead);
        // The seat list must not be null; an empty list hides the avatar strip.
        if (item.getRoom_seat_list().size() <= 0) {
            rvRoomHead.setVisibility(View.GONE);
        } else {
            rvRoomHead.setVisibility(View.VISIBLE);
            SimpleRecyclerAdapter adapter = new RoomSeatAdapter(item.getRoom_seat_list());
            rvRoomHead.setLayoutManager(new HnLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            // Recycled rows keep their decoration, so adding one only when none exists stops the
            // offsets from stacking on every rebind.
            if (rvRoomHead.getItemDecorationCount() == 0) {
                rvRoomHead.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        // every avatar after the first overlaps its neighbour by 4dp
                        if (parent.getChildAdapterPosition(view) > 0) {
                            // The negative offset is converted to pixels for the device, so three
                            // avatars span 8dp less than they would laid edge to edge.
                            outRect.left = DensityUtils.dp2px(getContext(), -4);
                        } else {
                            outRect.left = 0;
                        }
                    }
                });
            }
            // The inner position is ignored: whichever avatar is tapped, the listener gets the
            // outer row's adapter position. Nothing happens until setOnRvClickListener has been
            // called.
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (onRvClickListener != null) {
                        onRvClickListener.onClick(helper.getAdapterPosition());
                    }
                }
            });
            rvRoomHead.setAdapter(adapter);
        }
        // The animated cover shows only for a non-empty URL starting with http in any letter case.
        // Otherwise it is hidden, so a recycled row does not keep an old animation.
        if (!TextUtils.isEmpty(item.getRoom_cover_gif()) && item.getRoom_cover_gif().toLowerCase().startsWith("http")) {
            FrescoLoader.loadImageWithHierarchySized((FrescoImageView) helper.getView(R.id.mIvImageGif), item.getRoom_cover_gif(), 30f);
            helper.setGone(R.id.mIvImageGif, false);
        } else {
            helper.setGone(R.id.mIvImageGif, true);
        }
    }

    private int getRandomInt() {
        double random = Math.random();
        return (int) (random * 3);
    }

    /**
     * Optional; while it is null, avatar taps are ignored.
     */
    private OnRvClickListener onRvClickListener;

    public void setOnRvClickListener(OnRvClickListener onRvClickListener) {
        this.onRvClickListener = onRvClickListener;
    }

    public interface OnRvClickListener {
        void onClick(int pos);
    }
}
