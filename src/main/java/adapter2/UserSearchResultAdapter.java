/*
 * Binds user search results into rows. Each row shows an avatar, a formatted user number with a
 * good-number icon when HnUserControl accepts that number, and a gender icon to the right of the
 * nickname. The nickname has its first match of the shared keyword colored, and changing the
 * keyword only affects rows bound afterwards.
 */
package adapter2;

import com.chad.library.adapter.base.module.LoadMoreModule;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import app.image.FrescoLoader;

import app.util.GenderViewHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.control.HnUserControl;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.view.edit.HnSkinTextView;
import com.seldarel.model.HnSearchResultUserModel;
import com.teamgame.top.R;

import java.util.List;

public class UserSearchResultAdapter extends BaseQuickAdapter<HnSearchResultUserModel.DBean.ListBean, BaseViewHolder> implements LoadMoreModule {
    public String keyword = "";

    public UserSearchResultAdapter(List<HnSearchResultUserModel.DBean.ListBean> data) {
        super(com.teamgame.top.R.layout.adapter_search_result_user, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HnSearchResultUserModel.DBean.ListBean item) {
        FrescoImageView mIvHead = helper.getView(com.teamgame.top.R.id.mIvHead);
        FrescoLoader.loadImageWithHierarchy(mIvHead, item.getUser_avatar());

        helper.setText(com.teamgame.top.R.id.mTvId, getContext().getString(com.teamgame.top.R.string.label_id_format, item.getUser_number()));
        HnSkinTextView mTvName = helper.getView(com.teamgame.top.R.id.mTvName);

        // The gender icon is set before the text and is applied even when the nickname is empty.
        mTvName.setRightDrawable(GenderViewHelper.getGenderCommunityIcon(item.getUser_gender()));
        if (!TextUtils.isEmpty(item.getUser_nickname())) {
            // Only the first, case-sensitive occurrence is colored; nickname "SkyWalker" with
            // keyword "Walk" gives start 3 and end 7.
            int start = item.getUser_nickname().indexOf(keyword);
            int end = start + keyword.length();
            // With no match, start is -1 and the plain nickname is shown.
            if (start > -1 && end > -1) {
                SpannableString spannableString = new SpannableString(item.getUser_nickname());
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6B64")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvName.setText(spannableString);
            } else {
                mTvName.setText(item.getUser_nickname());
            }
        }


        // The user number, not the nickname, is what is passed to isValidNickname here.
        if (HnUserControl.getInstance().isValidNickname(item.getUser_number(), "")) {
            HnSkinTextView tv = helper.getView(com.teamgame.top.R.id.mTvId);
            tv.setLeftDrawable(com.teamgame.top.R.drawable.icon_goodnumber_type);
        } else {
            // The icon is cleared so a recycled row does not keep the icon of an earlier user.
            HnSkinTextView tv = helper.getView(com.teamgame.top.R.id.mTvId);
            tv.setLeftDrawable(0);
        }

    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
