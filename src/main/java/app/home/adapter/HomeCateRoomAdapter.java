/*
 * Binds each recommended-room item into the adapter_home_cate_room card. On each bind, convert
 * reads the bean and sets the cover, reward badge, PK label, lock overlay, name, category tag, PK
 * animation and heat count. It also builds a nested horizontal row of seat avatars backed by
 * RoomSeatAdapter, then sets an optional animated cover and a rank badge. The category tag reads
 * categoryTagIcons, a public map the caller fills. Card holders are reused, so each section sets
 * its view's state on both branches instead of relying on layout defaults.
 */
package app.home.adapter;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.image.FrescoLoader;
import app.util.DensityUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.seldarel.model.HnHomeFollowModel;
import com.teamgame.top.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.core.content.ContextCompat;

public class HomeCateRoomAdapter extends BaseQuickAdapter<HnHomeFollowModel.DBean.GuessYouLikeBean, BaseViewHolder> {

    /**
     * Maps a room_party_category_id to the image URL of its tag icon. It starts empty, so every
     * card gets the built-in tag drawable until the caller adds entries, and a change only shows
     * on cards bound after it.
     */
    public Map<String, String> categoryTagIcons = new HashMap<>();

    public HomeCateRoomAdapter(List<HnHomeFollowModel.DBean.GuessYouLikeBean> list) {
        super(R.layout.adapter_home_cate_room, list);
    }

    @Override
    public void convert(BaseViewHolder holder, HnHomeFollowModel.DBean.GuessYouLikeBean bean) {

        FrescoLoader.loadImageWithHierarchySized((FrescoImageView) holder.getView(R.id.mIvImg), bean.getRoom_cover(), 120.0F);

        // Reward rank "1", "2" or "3" picks its drawable and shows the badge; any other string
        // hides it. In the holder's helpers, setGone(id, false) makes a view VISIBLE and
        // setGone(id, true) makes it GONE. A Java switch on a null String throws
        // NullPointerException, so this getter and the two switched on below must not return null.
        switch (bean.getRoom_hot_reward_number()) {
            case "1":
                holder.setGone(R.id.ivTopPartyRoom, false);
                holder.setImageResource(R.id.ivTopPartyRoom, R.drawable.icon_party_reward_1);
                break;
            case "2":
                holder.setGone(R.id.ivTopPartyRoom, false);
                holder.setImageResource(R.id.ivTopPartyRoom, R.drawable.icon_party_reward_2);
                break;
            case "3":
                holder.setGone(R.id.ivTopPartyRoom, false);
                holder.setImageResource(R.id.ivTopPartyRoom, R.drawable.icon_party_reward_3);
                break;
            default:
                holder.setGone(R.id.ivTopPartyRoom, true);
                break;
        }

        TextView tvPkTag = holder.getView(R.id.tvPkWeekRank);
        // Text, text color and background are set together for each place, so a reused holder
        // never keeps an earlier room's color or background; the default branch blanks the text.
        switch (bean.getPk_title()) {
            case "first_place":
                holder.setGone(R.id.tvPkWeekRank, true);
                tvPkTag.setText("PK冠军厅");
                tvPkTag.setTextColor(ContextCompat.getColor(getContext(), R.color.comm_text_color_main));
                holder.setBackgroundResource(R.id.tvPkWeekRank, R.drawable.shape_bg_party_pk_week_1);
                break;
            case "second_place":
                holder.setGone(R.id.tvPkWeekRank, true);
                tvPkTag.setText("PK亚军厅");
                tvPkTag.setTextColor(ContextCompat.getColor(getContext(),  R.color.home_party_pk_week_2));
                holder.setBackgroundResource(R.id.tvPkWeekRank, R.drawable.shape_bg_party_pk_week_2);
                break;
            case "third_place":
                holder.setGone(R.id.tvPkWeekRank, true);
                tvPkTag.setText("PK季军厅");
                tvPkTag.setTextColor(ContextCompat.getColor(getContext(), R.color.tab_color_blue));
                holder.setBackgroundResource(R.id.tvPkWeekRank, R.drawable.shape_bg_party_pk_week_3);
                break;
            default:
                tvPkTag.setText("");
                holder.setGone(R.id.tvPkWeekRank, true);
                break;
        }

        // "Y".equals tolerates a null flag, which hides the lock overlay just like any value other
        // than "Y".
        if ("Y".equals(bean.getRoom_auth_flg())) {
            holder.setGone(R.id.mRlSuo, false);
        }else {
            holder.setGone(R.id.mRlSuo, true);
        }

        ((TextView) holder.getView(R.id.mTvName)).setText(bean.getRoom_name());

        // The view is made visible before loading. If the map lookup or the image load throws, the
        // catch hides the view instead of letting the exception escape convert.
        try {
            holder.setGone(R.id.ivTagType, false);
            if (categoryTagIcons.containsKey(bean.getRoom_party_category_id())){
                FrescoLoader.loadBlurImage(((FrescoImageView)holder.getView(R.id.ivTagType)),categoryTagIcons.get(bean.getRoom_party_category_id()));
            }else {
                FrescoLoader.loadResourceImage(((FrescoImageView)holder.getView(R.id.ivTagType)),R.drawable.icon_party_home_tag_friend);
            }
        } catch (Exception e) {
            holder.setGone(R.id.ivTagType, true);
        }

        //PK动画
        FrescoLoader.loadResourceSmall(getContext(),holder.getView(R.id.mIvGIF),R.drawable.icon_gif_host_head);
        // The animation is loaded on every bind; only the in-PK flag decides whether it shows.
        if ("Y".equals(bean.getIn_pk_flg())) {
            holder.setGone(R.id.mIvGIF, false);
        }else {
            holder.setGone(R.id.mIvGIF, true);
        }

        //热度动画
         FrescoLoader.loadResourceSmall(getContext(),holder.getView(R.id.ivGif),R.drawable.icon_home_hot_value_gif_red);
        //热度数
        holder.setText(R.id.mTvNum, DensityUtils.formatCount(bean.getRoom_hot_value()));
        //主播头像
        RecyclerView rvRoomHead = holder.getView(R.id.rvRoomHead);

        // The seat list must not be null. An empty list hides the row. Otherwise each bind
        // attaches a new RoomSeatAdapter and horizontal layout manager. That adapter reports at
        // least six items, so a room with two seats still shows six avatars, four of them
        // placeholders.
        if (bean.getRoom_seat_list().size() <= 0) {
            rvRoomHead.setVisibility(View.GONE);
        } else {
            rvRoomHead.setVisibility(View.VISIBLE);
            RoomSeatAdapter adapter = new RoomSeatAdapter(bean.getRoom_seat_list());
            LinearLayoutManager layoutManager = new HnLinearLayoutManager(getContext());
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            rvRoomHead.setLayoutManager(layoutManager);
            // The holder keeps its RecyclerView across binds, so the decoration is added only when
            // none exists; adding one per bind would stack the offsets. Each item after the first
            // gets a left offset of -8dp, so with four items, positions 1 to 3 each slide 8dp onto
            // their left neighbour.
            if (rvRoomHead.getItemDecorationCount() == 0) {
                rvRoomHead.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        if (parent.getChildAdapterPosition(view) > 0) {
                            outRect.left = DensityUtils.dp2px(getContext(), -8.0F);
                        } else {
                            outRect.left = 0;
                        }
                    }
                });
            }
            rvRoomHead.setAdapter(adapter);
        }

        //GIF图片
        if (!TextUtils.isEmpty(bean.getRoom_cover_gif()) &&
                bean.getRoom_cover_gif().toLowerCase().startsWith("http")) {
            FrescoLoader.loadImageWithHierarchy((FrescoImageView) holder.getView(R.id.mIvImageGif), bean.getRoom_cover_gif());
            holder.setGone(R.id.mIvImageGif, false);
        } else {
            holder.setGone(R.id.mIvImageGif, true);
            // Clearing the controller drops whatever animation the reused view was showing for an
            // earlier room.
            FrescoLoader.clearController(holder.getView(R.id. mIvImageGif));
        }

        //显示排名等标签
        String gifType = bean.getRoom_show_tag();
        // Here setVisible(id, false) makes the badge INVISIBLE, so it keeps its layout space,
        // unlike the GONE used above. Hot ranks, PK places and new rooms each have a drawable; any
        // other tag hides the badge.
        switch (gifType) {
            case "first_sort":
                holder.setVisible(R.id.ivRankTop,true);
                holder.setImageResource(R.id.ivRankTop, R.drawable.icon_party_home_hot_1);
                break;
            case "second_sort":
                holder.setVisible(R.id.ivRankTop,true);
                holder.setImageResource(R.id.ivRankTop, R.drawable.icon_party_home_hot_2);
                break;
            case "third_sort":
                holder.setVisible(R.id.ivRankTop,true);
                holder.setImageResource(R.id.ivRankTop, R.drawable.icon_party_home_hot_3);
                break;
            case "first_place":
                holder.setVisible(R.id.ivRankTop,true);
                holder.setImageResource(R.id.ivRankTop, R.drawable.icon_party_home_pk_1);
                break;
            case "second_place":
                holder.setVisible(R.id.ivRankTop,true);
                holder.setImageResource(R.id.ivRankTop, R.drawable.icon_party_home_pk_2);
                break;
            case "third_place":
                holder.setVisible(R.id.ivRankTop,true);
                holder.setImageResource(R.id.ivRankTop, R.drawable.icon_party_home_pk_3);
                break;
            case "new_room":
                holder.setVisible(R.id.ivRankTop,true);
                holder.setImageResource(R.id.ivRankTop, R.drawable.icon_party_home_new);
                break;
            default:
                holder.setVisible(R.id.ivRankTop,false);
                break;
        }
    }
}
