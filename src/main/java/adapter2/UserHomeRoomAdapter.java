/*
 * Binds a user's rooms into rows that can each carry a swipe menu. The swipe setting is fixed at
 * construction and pushed to every row's SwipeMenuLayout on each bind, so recycled rows never
 * carry a stale value. A row shows a cover image, a formatted room number with an optional
 * good-number icon, and the name with the keyword highlighted. It also sets an open/closed state
 * image, a lock, a category badge and a click handler that enters the room or shows a toast when
 * the room is closed.
 */
package adapter2;

import androidx.core.content.ContextCompat;
import com.chad.library.adapter.base.module.LoadMoreModule;
import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;

import app.image.FrescoLoader;

import app.util.AppUtils;
import app.util.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.view.edit.HnSkinTextView;
import com.seldarel.model.HnHomeCateRoomModel;
import com.teamgame.top.R;
import com.bellenor.live.room.TtRoomConstans;
import com.bellenor.live.room.activity.HnRoomEnterActivity;
import com.bellenor.live.widget.SwipeMenuLayout;

import java.util.List;

/**
 * Rooms on a user's home page; swipe actions on each row only when the list allows them (the collected rooms).
 */
public class UserHomeRoomAdapter extends BaseQuickAdapter<HnHomeCateRoomModel.DBean.ListBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Defaults to empty, which makes the highlight a zero-width span and colors nothing.
     */
    public String keyword = "";

    /**
     * Applied to every row in convert; it cannot change after construction.
     */
    private final boolean swipeEnable;

    /**
     * Rows built through this constructor cannot be swiped.
     */
    public UserHomeRoomAdapter(List<HnHomeCateRoomModel.DBean.ListBean> data) {
        this(false, data);
    }

    public UserHomeRoomAdapter(boolean swipeEnable, List<HnHomeCateRoomModel.DBean.ListBean> data) {
        super(R.layout.adapter_user_home_room, data);
        this.swipeEnable = swipeEnable;
    }

    @Override
    public void convert(BaseViewHolder helper, HnHomeCateRoomModel.DBean.ListBean item) {
        FrescoImageView mIvHead = helper.getView(R.id.mIvHead);
        FrescoLoader.loadImageWithHierarchySized(mIvHead, item.getRoom_cover(), 120);

        helper.setText(R.id.mTvRoomId, getContext().getString(com.teamgame.top.R.string.room_id_prefix_fmt, item.getRoom_number()));

        if (!TextUtils.isEmpty(item.getRoom_name())) {
            // Only the first, case-sensitive match is colored; name "Night Chat" with keyword
            // "Chat" gives start 6 and end 10.
            int start = item.getRoom_name().indexOf(keyword);
            int end = start + keyword.length();
            // When the keyword is absent, start is -1 and the name is shown as plain text.
            if (start > -1 && end > -1) {
                SpannableString spannableString = new SpannableString(item.getRoom_name());
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6B64")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.mTvRoomName, spannableString);
            } else {
                helper.setText(R.id.mTvRoomName, item.getRoom_name());
            }
        }

        // The else branch clears the icon with 0 so recycled rows do not show it for an ordinary
        // number.
        if (TtRoomConstans.isGoodRoomNumber(item.getRoom_number(), "")) {
            HnSkinTextView tv = helper.getView(R.id.mTvRoomId);
            tv.setLeftDrawable(com.teamgame.top.R.drawable.icon_goodnumber_type);
        } else {
            HnSkinTextView tv = helper.getView(R.id.mTvRoomId);
            tv.setLeftDrawable(0);
        }

        // The admin icon is always hidden in these rows.
        helper.setGone(R.id.mIvAdmin, true);
        SwipeMenuLayout mSwipeLayout = helper.getView(R.id.mSwipeLayout);
        // Set on each bind because the view holder is reused across items.
        mSwipeLayout.setSwipeEnable(swipeEnable);

        //Y开 N关
        if (!"Y".equals(item.getRoom_open_flg())) {
            // Any value other than "Y", including null, shows the unselected state image and hides
            // the lock.
            helper.setImageResource(R.id.mIvState, R.drawable.icon_userhome_room_unselect);
            helper.setGone(R.id.mIvLock, true);
        } else {
            // Open rooms always show the selected state image; the lock appears only when the auth
            // flag is also "Y".
            if ("Y".equals(item.getRoom_auth_flg())) {//Y开 N关
                helper.setImageResource(R.id.mIvState, R.drawable.icon_userhome_room_select);
                helper.setGone(R.id.mIvLock, false);
            } else {
                helper.setImageResource(R.id.mIvState, R.drawable.icon_userhome_room_select);
                helper.setGone(R.id.mIvLock, true);
            }
        }

        LinearLayout llUserHomeRoomType = helper.getView(R.id.llUserHomeRoomType);
        // "live" gets the live gradient, an empty or null category hides the badge, and any other
        // value is treated as a party room.
        if ("live".equals(item.getRoom_category())) {
            llUserHomeRoomType.setVisibility(View.VISIBLE);
            llUserHomeRoomType.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_gradient_live_room_tab));
            FrescoImageView mIvGIF = helper.getView(R.id.mIvGIF);
            FrescoLoader.loadResourceWithSize(mIvGIF, com.teamgame.top.R.drawable.gif_icon_room_cate, 30);
            // This overload of setText takes a string resource ID instead of a literal.
            helper.setText(R.id.tvRoomTypeName, R.string.room_type_live_label);
        } else if (TextUtils.isEmpty(item.getRoom_category())) {
            llUserHomeRoomType.setVisibility(View.GONE);
        } else {
            llUserHomeRoomType.setVisibility(View.VISIBLE);
            llUserHomeRoomType.setBackground(ContextCompat.getDrawable(getContext(), com.teamgame.top.R.drawable.shape_gradient_normal_room_tab));
            FrescoImageView mIvGIF = helper.getView(R.id.mIvGIF);
            FrescoLoader.loadResourceWithSize(mIvGIF, com.teamgame.top.R.drawable.gif_icon_room_cate, 30);
            helper.setText(R.id.tvRoomTypeName, R.string.room_type_party_label);
        }

        // The listener is re-set on each bind so it refers to the item currently in this row.
        helper.getView(R.id.mRlClick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("live".equals(item.getRoom_category())) {
                    // Live rooms are entered regardless of the open flag and with auth fixed to
                    // false.
                    HnRoomEnterActivity.luncher(getContext(), item.getRoom_id(), false, item.getRoom_user_id(), "");
                } else {
                    if ("Y".equals(item.getRoom_open_flg())) {
                        // The cast requires an Activity context; the auth argument mirrors whether
                        // the auth flag is "Y".
                        HnRoomEnterActivity.luncher((Activity) getContext(),
                                item.getRoom_id(),
                                "Y".equals(item.getRoom_auth_flg()),
                                item.getRoom_user_id(),
                                null);

                    } else {
                        ToastUtils.displayToast(AppUtils.getStringById(R.string.room_is_close));
                    }
                }
            }
        });


    }

    /**
     * Only rows bound after this call pick up the new keyword.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
