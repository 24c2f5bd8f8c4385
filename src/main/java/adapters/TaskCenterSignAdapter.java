/*
 * Renders the task-centre sign-in strip with two layouts chosen by each bean's item type, the
 * second being the final reward box. Each row's day label comes from its index in the data, while
 * its highlight, signed mark and 今天 label come from comparing that index with currentSignDay and
 * checking signFlag, both set through setSignState. The whole sign layout is registered for child
 * clicks, so the host handles sign taps.
 */
package adapters;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldarel.model.HnSignDetailModel;
import com.teamgame.top.R;

import java.util.List;

public class TaskCenterSignAdapter extends BaseMultiItemQuickAdapter<HnSignDetailModel.DBean.SigninConfigBean, BaseViewHolder> {
    public String signFlag = "N";
    public int currentSignDay = 0;

    public TaskCenterSignAdapter(List<HnSignDetailModel.DBean.SigninConfigBean> data) {
        super(data);
        addItemType(1, R.layout.adapter_task_center_sign_nomal);
        addItemType(2, R.layout.adapter_task_center_sign_day_end);
        addChildClickViewIds(R.id.mSignLayout);

    }

    @Override
    public void convert(BaseViewHolder holder, HnSignDetailModel.DBean.SigninConfigBean lifelistBean) {
        TextView view = (TextView) holder.getView(R.id.mTvDay);
        TextView coinView = holder.getView(R.id.mTvCoin);
        LinearLayout layout = (LinearLayout) holder.getView(R.id.mSignLayout);
        // indexOf uses equals, so equal beans share the first index; day labels exist only for
        // indexes 0 to 6.
        int positionIndex = getData().indexOf(lifelistBean);

        switch (positionIndex) {
            case 0:
                view.setText("1天");
                break;
            case 1:
                view.setText("2天");
                break;
            case 2:
                view.setText("3天");
                break;
            case 3:
                view.setText("4天");
                break;
            case 4:
                view.setText("5天");
                break;
            case 5:
                view.setText("6天");
                break;
            case 6:
                view.setText("7天");
                break;
        }
        // There are three cases: indexes below currentSignDay, the index equal to it while
        // signFlag is N, and all the rest. For example, currentSignDay 2 with N selects indexes 0,
        // 1 and 2 and labels index 2 as 今天; with Y, index 2 falls to the last case and shows 3天
        // unselected.
        if (positionIndex < currentSignDay) {
            layout.setSelected(true);
            coinView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            view.setTextColor(ContextCompat.getColor(getContext(), R.color.comm_text_color_yellow_h));
        } else if (positionIndex == currentSignDay && "N".equals(signFlag)) {
            layout.setSelected(true);
            coinView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            view.setTextColor(ContextCompat.getColor(getContext(), R.color.comm_text_color_yellow_h));
        } else {
            layout.setSelected(false);
            coinView.setTextColor(ContextCompat.getColor(getContext(), R.color.white_hint));
            view.setTextColor(ContextCompat.getColor(getContext(), R.color.comm_text_color_black_hs));
        }

        switch (holder.getItemViewType()) {
            case 1:
                holder.setText(R.id.mTvCoin, "+" + lifelistBean.getUser_signin_score());
                // Signed rows hide the day text and show the success mark; the other two cases
                // show the text and reset the coin icon.
                if (positionIndex < currentSignDay) {
                    holder.setGone(R.id.mIvSignSuccess, false);
                    holder.setGone(R.id.mTvDay, true);

                } else if (positionIndex == currentSignDay && "N".equals(signFlag)) {
                    // Overrides the 天 label written by the switch above, so it must run after that
                    // switch.
                    holder.setText(R.id.mTvDay, "今天");
                    holder.setGone(R.id.mIvSignSuccess, true);
                    holder.setGone(R.id.mTvDay, false);
                    holder.setImageResource(R.id.mIvCoin, R.drawable.icon_task_center_integral);
                } else {
                    holder.setGone(R.id.mIvSignSuccess, true);
                    holder.setGone(R.id.mTvDay, false);
                    holder.setImageResource(R.id.mIvCoin, R.drawable.icon_task_center_integral);
                }
                break;
            case 2:
                holder.setText(R.id.mTvCoin, "+" + lifelistBean.getUser_signin_score());
                // The box opens only when signFlag is Y and currentSignDay is exactly 7.
                if ("Y".equals(signFlag) && currentSignDay == 7) {
                    holder.setImageResource(R.id.mIvBox, R.drawable.icon_sign_day_end_open);
                } else {
                    holder.setImageResource(R.id.mIvBox, R.drawable.icon_sign_day_end);
                }
                // The box row applies the same three cases to its success mark and day label.
                if (positionIndex < currentSignDay) {
                    holder.setGone(R.id.mIvSignSuccess, false);
                    holder.setGone(R.id.mTvDay, true);
                } else if (positionIndex == currentSignDay && "N".equals(signFlag)) {
                    holder.setText(R.id.mTvDay, "今天");
                    holder.setGone(R.id.mIvSignSuccess, true);
                    holder.setGone(R.id.mTvDay, false);
                } else {
                    holder.setGone(R.id.mIvSignSuccess, true);
                    holder.setGone(R.id.mTvDay, false);
                }
                break;
        }
    }

    public void setSignState(String signFlag, int currentSignDay) {
        this.signFlag = signFlag;
        // No notify is issued here; the caller must refresh the adapter before rows show the new
        // state.
        this.currentSignDay = currentSignDay;
    }
}
