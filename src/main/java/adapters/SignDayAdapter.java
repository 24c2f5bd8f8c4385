/*
 * Renders a seven-day sign-in strip with two row layouts chosen by each bean's item type: type 1
 * shows a day's score and a signed mark, and type 2 shows a final box that can be drawn open. The
 * label and highlight come from the item's index in the data and the currentSignDay count set
 * through setSignState; rows whose index is below that count are drawn as signed.
 */
package adapters;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.seldarel.model.HnSignDetailModel;
import com.teamgame.top.R;

import java.util.List;

public class SignDayAdapter extends BaseMultiItemQuickAdapter<HnSignDetailModel.DBean.SigninConfigBean, BaseViewHolder> {
    public String signFlag = "N";
    public int currentSignDay = 0;

    public SignDayAdapter(List<HnSignDetailModel.DBean.SigninConfigBean> data) {
        super(data);
        addItemType(1, R.layout.adapter_sign_day_nomal);
        addItemType(2, R.layout.adapter_sign_day_end);
    }

    @Override
    public void convert(BaseViewHolder holder, HnSignDetailModel.DBean.SigninConfigBean lifelistBean) {
        TextView view = (SuperTextView) holder.getView(R.id.mTvDay);
        // indexOf compares with equals and scans the whole list, so two equal beans both get the
        // first one's index.
        int positionIndex = getData().indexOf(lifelistBean);

        // Only indexes 0 to 6 have labels; a later index leaves whatever text the reused view
        // held.
        switch (positionIndex) {
            case 0:
                view.setText("第一天");
                break;
            case 1:
                view.setText("第二天");
                break;
            case 2:
                view.setText("第三天");
                break;
            case 3:
                view.setText("第四天");
                break;
            case 4:
                view.setText("第五天");
                break;
            case 5:
                view.setText("第六天");
                break;
            case 6:
                view.setText("第七天");
                break;
        }
        SuperTextView backView = (SuperTextView) holder.getView(R.id.mSpTvBack);
        // For example, currentSignDay 3 gives indexes 0, 1 and 2 the first solid color and the
        // signed mark, and index 3 onward the second color with the mark hidden.
        if (positionIndex < currentSignDay) {
            backView.setSolid(855638016);
        } else {
            backView.setSolid(-723462);
        }

        switch (holder.getItemViewType()) {
            case 1:
                holder.setText(R.id.mTvCoin, "+" + lifelistBean.getUser_signin_score());
                if (positionIndex < currentSignDay) {
                    holder.setGone(R.id.mIvSignAfter, false);
                } else {
                    holder.setGone(R.id.mIvSignAfter, true);
                }
                break;
            case 2:
                // The box is drawn open only when signFlag is Y and the count is exactly 7.
                if ("Y".equals(signFlag) && currentSignDay == 7) {
                    holder.setImageResource(R.id.mIvBox, R.drawable.icon_sign_day_end_open);
                } else {
                    holder.setImageResource(R.id.mIvBox, R.drawable.icon_sign_day_end);
                }
                break;

        }
    }

    public void setSignState(String signFlag, int currentSignDay) {
        this.signFlag = signFlag;
        // Neither value triggers a redraw; the caller must notify the adapter before rows pick up
        // the new state.
        this.currentSignDay = currentSignDay;
    }
}
