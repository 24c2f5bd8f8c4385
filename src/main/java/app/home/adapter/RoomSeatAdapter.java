/*
 * Supplies the items for a room card's nested seat row, loading each seat's avatar and showing a
 * placeholder seat image where a seat has none.
 */
package app.home.adapter;

import android.text.TextUtils;

import app.image.FrescoLoader;

import com.hn.library.fresco.FrescoImageView;
import com.teamgame.top.R;

import java.util.List;

import com.hn.library.recycler.BaseViewHolder2;
import com.hn.library.recycler.SimpleRecyclerAdapter;

public class RoomSeatAdapter extends SimpleRecyclerAdapter {

    public List<String> seatAvatars;

    public RoomSeatAdapter(List<String> seatAvatars) {
        this.seatAvatars = seatAvatars;
    }


    //至少显示6个座位
    @Override
    public int getItemCount() {
        // Never fewer than six items: two avatars give six items with positions 2 to 5 as
        // placeholders, while nine avatars give nine. The list must not be null.
        return Math.max(seatAvatars.size(), 6);
    }

    @Override
    public int getLayoutID(int viewType) {
        return R.layout.adapter_home_live_room_head_item;
    }

    @Override
    public void onBindView(BaseViewHolder2 viewHolder, int position) {
        // The bounds check covers positions past the list's end, and an empty URL also gets a
        // placeholder.
        if (position < seatAvatars.size() && !TextUtils.isEmpty(seatAvatars.get(position))) {
            FrescoLoader.loadBlurImageSized((FrescoImageView) viewHolder.getView(R.id.ivHead),seatAvatars.get(position),40.0F);
        } else {
            if (position == 6) {
                FrescoLoader.loadResourceImage((FrescoImageView) viewHolder.getView(R.id.ivHead),R.drawable.icon_room_home_item_seat_add);
            } else {
                FrescoLoader.loadResourceImage((FrescoImageView) viewHolder.getView(R.id.ivHead),R.drawable.icon_room_home_item_seat);

            }
        }
    }
}
