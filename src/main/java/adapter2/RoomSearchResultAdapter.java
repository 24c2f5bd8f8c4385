/*
 * Binds room search results into list rows. Each row gets a cover image, a formatted room number
 * with an optional good-number icon, and the room name with the first match of the search keyword
 * colored. It also sets a lock indicator, a category badge and a click handler that enters the
 * room or shows a toast when the room is closed. The keyword is shared mutable state read on every
 * bind, so rows bound before a keyword change keep their old highlight until they are rebound.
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
import com.seldarel.model.HnSearchResultRoomModel;
import com.teamgame.top.R;
import com.bellenor.live.room.TtRoomConstans;
import com.bellenor.live.room.activity.HnRoomEnterActivity;

import java.util.List;

public class RoomSearchResultAdapter extends BaseQuickAdapter<HnSearchResultRoomModel.DBean.ListBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Defaults to empty, and indexOf("") returns 0, so with no keyword a zero-width span is
     * applied and no text is colored.
     */
    public String keyword = "";

    public RoomSearchResultAdapter(List<HnSearchResultRoomModel.DBean.ListBean> data) {
        super(R.layout.adapter_user_home_room_result, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HnSearchResultRoomModel.DBean.ListBean item) {
        FrescoImageView mIvHead = helper.getView(R.id.mIvHead);
        FrescoLoader.loadImageWithHierarchySized(mIvHead, item.getRoom_cover(), 120);

        helper.setText(R.id.mTvRoomId, getContext().getString(com.teamgame.top.R.string.label_id_format, item.getRoom_number()));

        if (!TextUtils.isEmpty(item.getRoom_name())) {
            // Only the first, case-sensitive occurrence is highlighted; for example, name "Happy
            // Room" with keyword "Room" gives start 6 and end 10, coloring "Room".
            int start = item.getRoom_name().indexOf(keyword);
            int end = start + keyword.length();
            // A missing keyword gives start -1, so the name is shown as plain text.
            if (start > -1 && end > -1) {
                SpannableString spannableString = new SpannableString(item.getRoom_name());
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6B64")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.mTvRoomName, spannableString);
            } else {
                helper.setText(R.id.mTvRoomName, item.getRoom_name());
            }
        }

        // The icon is explicitly cleared with 0 in the other branch so a recycled row does not
        // keep the icon of a previous good number.
        if (TtRoomConstans.isGoodRoomNumber(item.getRoom_number(), "")) {
            HnSkinTextView tv = helper.getView(R.id.mTvRoomId);
            tv.setLeftDrawable(com.teamgame.top.R.drawable.icon_goodnumber_type);
        } else {
            HnSkinTextView tv = helper.getView(R.id.mTvRoomId);
            tv.setLeftDrawable(0);
        }

        // The admin icon is always hidden in search results.
        helper.setGone(R.id.mIvAdmin, true);

        // For open rooms, the lock indicator is visible only when the auth flag is "Y".
        if ("Y".equals(item.getRoom_open_flg())) {
            if ("Y".equals(item.getRoom_auth_flg())) {
                helper.setGone(R.id.mRlSuo, false);
            } else {
                helper.setGone(R.id.mRlSuo, true);
            }
        }

        LinearLayout llUserHomeRoomType = helper.getView(R.id.llUserHomeRoomType);
        // "live" gets the live gradient and label, an empty or null category hides the badge, and
        // any other value is labelled as a party room.
        if ("live".equals(item.getRoom_category())) {
            llUserHomeRoomType.setVisibility(View.VISIBLE);
            llUserHomeRoomType.setBackground(ContextCompat.getDrawable(getContext(), com.teamgame.top.R.drawable.shape_gradient_live_room_tab));
            FrescoImageView mIvGIF = helper.getView(R.id.mIvGIF);
            FrescoLoader.loadResourceWithSize(mIvGIF, com.teamgame.top.R.drawable.gif_icon_room_cate, 30);
            helper.setText(R.id.tvRoomTypeName, getContext().getString(R.string.room_category_badge_live));
        } else if (TextUtils.isEmpty(item.getRoom_category())) {
            llUserHomeRoomType.setVisibility(View.GONE);
        } else {
            llUserHomeRoomType.setVisibility(View.VISIBLE);
            llUserHomeRoomType.setBackground(ContextCompat.getDrawable(getContext(), com.teamgame.top.R.drawable.shape_gradient_normal_room_tab));
            FrescoImageView mIvGIF = helper.getView(R.id.mIvGIF);
            FrescoLoader.loadResourceWithSize(mIvGIF, R.drawable.gif_icon_room_cate, 30);
            helper.setText(R.id.tvRoomTypeName, getContext().getString(R.string.room_category_badge_party));
        }

        // The listener is replaced on every bind so it captures the item currently shown in this
        // recycled row.
        helper.getView(R.id.mRlClick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Live rooms are entered without checking the open flag and with the auth argument
                // fixed to false.
                if ("live".equals(item.getRoom_category())) {
                    HnRoomEnterActivity.luncher(getContext(), item.getRoom_id(), false, item.getRoom_user_id(), "");
                } else {
                    if ("Y".equals(item.getRoom_open_flg())) {
                        // The cast requires the adapter's context to be an Activity; the auth
                        // argument is true only when the room's auth flag is "Y".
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
     * Affects only rows bound after the call.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
