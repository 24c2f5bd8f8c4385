/*
 * Binds each party room into the adapter_home_party_item card with paged loading. Each card shows
 * the cover, name, room number, host nickname and wealth level, a category tag icon, an optional
 * label icon, online count, a fixed row of seat avatars, an optional animated cover and a rank
 * badge. Callers supply category icons through setCategoryTagIcons and a click callback through
 * setOnRvClickListener. A tap on any seat in the nested row is reported as a tap on the whole card
 * through OnRoomClickListener.
 */
package app.home.adapter;

import com.chad.library.adapter.base.module.LoadMoreModule;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.image.FrescoLoader;
import app.image.GlideLoader;
import app.util.DensityUtils;
import app.util.LiveLevelIcons;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.seldarel.model.HnHomeCateRoomModel;
import com.teamgame.top.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.hn.library.recycler.OnItemClickListener;
import com.hn.library.recycler.SimpleRecyclerAdapter;

public class HomePartyRoomAdapter extends BaseQuickAdapter<HnHomeCateRoomModel.DBean.ListBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Maps a category id to a tag icon URL. The map is read on every bind, so it must not be null.
     */
    public Map<String, String> categoryTagIcons = new HashMap<>();
    public Map<String, String> categoryNames;
    /**
     * Optional. The seat click handler checks it for null at click time, so a listener set after
     * binding still receives taps.
     */
    public OnRoomClickListener roomClickListener;

    public HomePartyRoomAdapter(List<HnHomeCateRoomModel.DBean.ListBean> list) {
        super(R.layout.adapter_home_party_item, list);
        new HashMap<>();
    }

    @Override
    public void convert(BaseViewHolder holder, HnHomeCateRoomModel.DBean.ListBean bean) {
        FrescoImageView img = holder.getView(R.id.mIvImg);
        FrescoLoader.loadImageWithHierarchySized(img,bean.getRoom_cover(),80.0F);
        //直播间名称
        holder.setText(R.id.mTvName, bean.getRoom_name());
        //ID
        holder.setText(R.id.mTvRoomId, "ID " + bean.getRoom_number());
        //主播名字
        holder.setText(R.id.mTvUserName, bean.getUser_nickname());
        ImageView mIvRichLv = holder.getView(R.id.mIvRichLv);
        LiveLevelIcons.setWealthLevelImageWithVisibility(mIvRichLv,bean.getUser_rich_level());

        // A missing key and a key mapped to an empty string both fall back to the default type
        // drawable.
        if (TextUtils.isEmpty(categoryTagIcons.get(bean.getRoom_party_category_id()))){
            FrescoLoader.loadResourceImage(((FrescoImageView)holder.getView(R.id.ivTagType)),R.drawable.icon_home_room_type_def);
        }else {
            FrescoLoader.loadImageWithHierarchy(((FrescoImageView)holder.getView(R.id.ivTagType)),categoryTagIcons.get(bean.getRoom_party_category_id()));
        }

        // The label icon shows only when the room has a non-empty icon URL; otherwise the view is
        // GONE.
        if (TextUtils.isEmpty(bean.getRoom_tag_icon())) {
            holder.setGone(R.id.mIvLab, true);
        } else {
            holder.setGone(R.id.mIvLab, false);
            FrescoLoader.loadImageWithHierarchy(holder.getView(R.id.mIvLab),bean.getRoom_tag_icon());
        }

        //在线人数
        ((TextView) holder.getView(R.id.mTvNum)).setText(DensityUtils.formatCount(bean.getRoom_online_count()));
        RecyclerView headView = holder.getView(R.id.rvRoomHead);
        // Each bind builds a new seat adapter and layout manager for the reused row. The manager
        // refuses both scroll directions, so the user cannot scroll the row.
        SimpleRecyclerAdapter adapter = new RoomSeatAdapter(bean.getRoom_seat_list());
        headView.setLayoutManager(new HnLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Added only once per row view because the holder is reused. Each seat after the first is
        // pulled 4dp left so avatars overlap; for example, the third seat ends 8dp left of where
        // it would sit without the offsets.
        if (headView.getItemDecorationCount() == 0) {
            headView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    if (parent.getChildAdapterPosition(view) > 0) {
                        outRect.left = DensityUtils.dp2px(getContext(), -4.0F);
                    } else {
                        outRect.left = 0;
                    }
                }
            });
        }
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // If the card is no longer bound to a position, getAdapterPosition returns
                // NO_POSITION (-1), and the value passed on is -1 less the header count.
                if (roomClickListener != null) {
                    // Reports the card's data position (its adapter position less the headers),
                    // not the tapped seat's position.
                    roomClickListener.onClick(holder.getAdapterPosition() - getHeaderLayoutCount());
                }
            }
        });
        headView.setAdapter(adapter);
        //GIF图片
        if (!TextUtils.isEmpty(bean.getRoom_cover_gif()) &&
                bean.getRoom_cover_gif().toLowerCase().startsWith("http")) {
            // Only URLs starting with "http" in any letter case are loaded through Glide;
            // otherwise the view becomes INVISIBLE and keeps its space.
            GlideLoader.loadThumbnailCrop(getContext(), holder.getView(R.id.mIvImageGif),bean.getRoom_cover_gif());
            holder.setVisible(R.id.mIvImageGif, true);
        } else {
            holder.setVisible(R.id.mIvImageGif, false);
        }

        //显示排名等标签
        if (TextUtils.isEmpty(bean.getRoom_show_tag())) {
            // An empty tag and an unknown non-empty tag both end GONE; a known tag such as
            // "new_room" shows the badge with its drawable.
            holder.setGone(R.id.ivRankTop, true);
        }else {
            holder.setGone(R.id.ivRankTop, false);
            String gifType = bean.getRoom_show_tag();
            switch (gifType) {
                case "first_sort":
                    holder.setImageResource(R.id.ivRankTop, R.drawable.icon_party_home_hot_1);
                    break;
                case "second_sort":
                    holder.setImageResource(R.id.ivRankTop, R.drawable.icon_party_home_hot_2);
                    break;
                case "third_sort":
                    holder.setImageResource(R.id.ivRankTop, R.drawable.icon_party_home_hot_3);
                    break;
                case "first_place":
                    holder.setImageResource(R.id.ivRankTop, R.drawable.icon_party_home_pk_1);
                    break;
                case "second_place":
                    holder.setImageResource(R.id.ivRankTop, R.drawable.icon_party_home_pk_2);
                    break;
                case "third_place":
                    holder.setImageResource(R.id.ivRankTop, R.drawable.icon_party_home_pk_3);
                    break;
                case "new_room":
                    holder.setImageResource(R.id.ivRankTop, R.drawable.icon_party_home_new);
                    break;
                default:
                    holder.setGone(R.id.ivRankTop, true);
                    break;
            }
        }

    }

    /**
     * Replaces the map reference without notifying the adapter, so only cards bound afterwards use
     * it. Passing null makes the next bind throw.
     */
    public void setCategoryTagIcons(Map<String, String> categoryTagIcons) {
        this.categoryTagIcons = categoryTagIcons;
    }

    public void setCategoryNames(Map<String, String> categoryNames) {
        this.categoryNames = categoryNames;
    }

    @Override
    public int getDefItemCount() {
        return super.getDefItemCount();
    }

    /**
     * A null listener is allowed and turns seat taps into no-ops.
     */
    public void setOnRvClickListener(OnRoomClickListener roomClickListener) {
        this.roomClickListener = roomClickListener;
    }

    /**
     * Receives the tapped card's position in the data list, with header rows already subtracted.
     */
    public interface OnRoomClickListener {
        void onClick(int position);
    }
}
