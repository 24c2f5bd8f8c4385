/*
 * Binds each followed-room entry from HnHomeFollowModel to a row of the home room list. A row
 * shows the cover image, reward and PK-rank badges, lock and live-PK markers, the room name and
 * hot value, a horizontal strip of seat avatars, an optional animated cover and a category tag.
 * BaseQuickAdapter calls convert with a recycled holder for each visible position, so every
 * section sets an explicit shown or hidden state and never relies on layout defaults. The category
 * tag reads the public categoryIconMap, which callers fill; while it is empty, every row falls
 * back to the default tag drawable.
 */
package app.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.seldarel.model.HnHomeFollowModel;
import com.teamgame.top.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.image.FrescoLoader;
import app.util.DensityUtils;

public class HomeCateRoomAdapter2 extends BaseQuickAdapter<HnHomeFollowModel.DBean.FollowRoomBean, BaseViewHolder> {

    /**
     * Maps a room_party_category_id to an icon source for the tag view; it is read on every bind,
     * so entries added after rows are drawn appear only when those rows are bound again.
     */
    public Map<String, String> categoryIconMap = new HashMap<>();

    public HomeCateRoomAdapter2(List<HnHomeFollowModel.DBean.FollowRoomBean> data) {
        super(R.layout.adapter_home_cate_room, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HnHomeFollowModel.DBean.FollowRoomBean item) {
        FrescoImageView headView = helper.getView(R.id.mIvImg);
        // The cover goes through the sized loader with 120.0F, the same value
        // RoomRecommendDailyAdapter uses for its covers.
        FrescoLoader.loadImageWithHierarchySized(headView, item.getRoom_cover(), 120.0F);

        //派对奖励房
        switch (item.getRoom_hot_reward_number()) {
            // Only the exact strings "1", "2" and "3" show a reward badge, each with its own
            // drawable; any other value, such as "0" or "4", hides the badge, so a recycled row
            // that showed one before is cleared.
            case "1":
                helper.setGone(R.id.ivTopPartyRoom, false);
                helper.setImageResource(R.id.ivTopPartyRoom, R.drawable.icon_party_reward_1);
                break;
            case "2":
                helper.setGone(R.id.ivTopPartyRoom, false);
                helper.setImageResource(R.id.ivTopPartyRoom, R.drawable.icon_party_reward_2);
                break;
            case "3":
                helper.setGone(R.id.ivTopPartyRoom, false);
                helper.setImageResource(R.id.ivTopPartyRoom, R.drawable.icon_party_reward_3);
                break;
            default:
                helper.setGone(R.id.ivTopPartyRoom, true);
                break;
        }

        //PK房排名
        TextView tvWeekRank = helper.getView(R.id.tvPkWeekRank);
        switch (item.getPk_title()) {
            // Each placement sets text, text colour and background together, because a recycled
            // view would otherwise keep the colour or background of the previous row's placement.
            case "first_place":
                helper.setGone(R.id.tvPkWeekRank, false);
                tvWeekRank.setText("PK冠军厅");
                tvWeekRank.setTextColor(ContextCompat.getColor(getContext(), R.color.comm_text_color_main));
                helper.setBackgroundResource(R.id.tvPkWeekRank, R.drawable.shape_bg_party_pk_week_1);
                break;
            case "second_place":
                helper.setGone(R.id.tvPkWeekRank, false);
                tvWeekRank.setText("PK亚军厅");
                tvWeekRank.setTextColor(ContextCompat.getColor(getContext(), R.color.home_party_pk_week_2));
                helper.setBackgroundResource(R.id.tvPkWeekRank, R.drawable.shape_bg_party_pk_week_2);
                break;
            case "third_place":
                helper.setGone(R.id.tvPkWeekRank, false);
                tvWeekRank.setText("PK季军厅");
                tvWeekRank.setTextColor(ContextCompat.getColor(getContext(), R.color.tab_color_blue));
                helper.setBackgroundResource(R.id.tvPkWeekRank, R.drawable.shape_bg_party_pk_week_3);
                break;
            default:
                tvWeekRank.setText("");
                helper.setGone(R.id.tvPkWeekRank, true);
                break;
        }

        //小锁
        helper.setGone(R.id.mRlSuo, !"Y".equals(item.getRoom_auth_flg()));

        //GIF图标呼吸
        FrescoLoader.loadResourceSmall(getContext(), helper.getView(R.id.mIvGIF), R.drawable.icon_gif_host_head);
        // The breathing GIF is loaded on every bind whatever the flag, then shown only when
        // in_pk_flg is exactly "Y"; "y", "N" or null all hide it, and the literal-first equals
        // never throws on null.
        helper.setGone(R.id.mIvGIF, !"Y".equals(item.getIn_pk_flg()));

        //房间名称
        ((TextView) helper.getView(R.id.mTvName)).setText(item.getRoom_name());
        //房间热度
        FrescoLoader.loadResourceSmall(getContext(), (ImageView) helper.getView(R.id.ivGif), R.drawable.icon_home_hot_value_gif_red);
        helper.setText(R.id.mTvNum, DensityUtils.formatHotValue(item.getRoom_hot_value()));

        //头像麦位
        RecyclerView mRvRoomHead = helper.getView(R.id.rvRoomHead);
        // An empty seat list hides the avatar strip entirely instead of leaving an empty
        // horizontal RecyclerView inside the row.
        if (item.getRoom_seat_list().size() <= 0) {
            mRvRoomHead.setVisibility(View.GONE);
        } else {
            mRvRoomHead.setVisibility(View.VISIBLE);
            // A fresh seat adapter and horizontal layout manager are built on each bind, so the
            // nested list shows this item's seats and not those of the row the holder showed
            // before.
            RoomSeatAdapter adapter = new RoomSeatAdapter(item.getRoom_seat_list());
            LinearLayoutManager linearLayoutManager = new HnLinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRvRoomHead.setLayoutManager(linearLayoutManager);
            // The decoration is added only once per RecyclerView, because RecyclerView sums the
            // offsets of all its decorations; one added per bind would push each later seat a
            // further 4dp left on every recycle, for example -12dp after three binds.
            if (mRvRoomHead.getItemDecorationCount() == 0) {
                RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        // Offsets depend on the child's position from parent.getChildAdapterPosition(view): every seat
                        // after the first is shifted left by 4dp, so heads overlap, while the
                        // first seat keeps a zero offset.
                        if (parent.getChildAdapterPosition(view) > 0) {
                            outRect.left = DensityUtils.dp2px(getContext(), -4.0F);
                        } else {
                            outRect.left = 0;
                        }
                    }
                };
                mRvRoomHead.addItemDecoration(itemDecoration);
            }
            mRvRoomHead.setAdapter(adapter);
        }

        //gif
        if (!TextUtils.isEmpty(item.getRoom_cover_gif()) && item.getRoom_cover_gif().toLowerCase().startsWith("http")) {
            FrescoImageView gifImageView = helper.getView(R.id.mIvImageGif);
            FrescoLoader.loadImageWithHierarchy(gifImageView, item.getRoom_cover_gif());
            helper.setGone(R.id.mIvImageGif, false);
        } else {
            // Without a usable URL the overlay is hidden and handed to
            // FrescoLoader.clearController, so a reused row does not keep showing it.
            helper.setGone(R.id.mIvImageGif, true);
            FrescoLoader.clearController((FrescoImageView) helper.getView(R.id.mIvImageGif));
        }

        // The tag is made visible first; if any call in the block throws, the catch hides it
        // again, so a failed icon load leaves no tag and does not stop the bind.
        try {
            helper.setGone(R.id.ivTagType, false);
            if (categoryIconMap.containsKey(item.getRoom_party_category_id())) {
                // A known category id loads its mapped source through loadBlurImage; any id
                // missing from the map gets the friend tag drawable.
                FrescoLoader.loadBlurImage(helper.getView(R.id.ivTagType), categoryIconMap.get(item.getRoom_party_category_id()));
            } else {
                FrescoLoader.loadResourceImage(helper.getView(R.id.ivTagType), R.drawable.icon_party_home_tag_friend);
            }
        } catch (Exception e) {
            helper.setGone(R.id.ivTagType, true);
        }

        //first_place,second_place,third_place,first_sort,second_sort,third_sort,new_room,
        switch (item.getRoom_show_tag()) {
            // room_show_tag picks one corner icon: three PK placements, three hot-value ranks or a
            // new-room mark, each with its own drawable.
            case "first_place"://pk1
                helper.setVisible(R.id.ivRankTop, true);
                helper.setImageResource(R.id.ivRankTop, R.drawable.icon_party_home_pk_1);
                break;
            case "second_place"://pk2
                helper.setVisible(R.id.ivRankTop, true);
                helper.setImageResource(R.id.ivRankTop, R.drawable.icon_party_home_pk_2);
                break;
            case "third_place"://pk3
                helper.setVisible(R.id.ivRankTop, true);
                helper.setImageResource(R.id.ivRankTop, R.drawable.icon_party_home_pk_3);
                break;
            case "first_sort": //热度1
                helper.setVisible(R.id.ivRankTop, true);
                helper.setImageResource(R.id.ivRankTop, R.drawable.icon_party_home_hot_1);
                break;
            case "second_sort"://热度2
                helper.setVisible(R.id.ivRankTop, true);
                helper.setImageResource(R.id.ivRankTop, R.drawable.icon_party_home_hot_2);
                break;
            case "third_sort"://热度3
                helper.setVisible(R.id.ivRankTop, true);
                helper.setImageResource(R.id.ivRankTop, R.drawable.icon_party_home_hot_3);
                break;
            case "new_room"://new
                helper.setVisible(R.id.ivRankTop, true);
                helper.setImageResource(R.id.ivRankTop, R.drawable.icon_party_home_new);
                break;
            default:
                // Unlike the other badges, this one uses setVisible, which in this adapter library
                // switches between VISIBLE and INVISIBLE, so an unmatched tag hides the icon but
                // keeps its layout space.
                helper.setVisible(R.id.ivRankTop, false);
                break;
        }

    }
}
