/*
 * Binds task rows: the name, the reward score with 积分, an action button whose text and selected
 * state follow reward_flg, and a type icon picked from task_flg. The button is registered for
 * child clicks so the host acts on it.
 */
package adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.shape.view.ShapeTextView;
import com.seldarel.model.HnTaskDetailModel;
import com.teamgame.top.R;

import java.util.List;

public class TaskAdapter extends BaseQuickAdapter<HnTaskDetailModel.DBean.TaskListBean, BaseViewHolder> {

    public TaskAdapter(List<HnTaskDetailModel.DBean.TaskListBean> data) {
        super(R.layout.adapter_task, data);
        // Only the action button is registered for child clicks, so the host can tell a button tap
        // from a tap elsewhere on the row.
        addChildClickViewIds(R.id.mTvClick);
    }

    @Override
    public void convert(BaseViewHolder holder, HnTaskDetailModel.DBean.TaskListBean itemData) {

        holder.setText(R.id.mTvTaskName, itemData.getTask_name());
        holder.setText(R.id.mTvIntegral, "+" + itemData.getTask_reward_score() + "积分");

        ShapeTextView taskView = (ShapeTextView) holder.getView(R.id.mTvClick);
        // Y shows the finished text, N shows the to-finish text with the button selected, and any
        // other value, null included, shows the get text; equals is called on the literal, so a
        // null flag is allowed here.
        if ("Y".equals(itemData.getReward_flg())) {
            taskView.setText(R.string.task_finish);
            taskView.setSelected(false);
        } else if ("N".equals(itemData.getReward_flg())) {
            taskView.setText(R.string.task_to_finish);
            taskView.setSelected(true);
        } else {
            taskView.setText(R.string.get);
            taskView.setSelected(false);
        }

        // task_flg must be non-null because a switch on a null String throws NullPointerException.
        // A flag with no case leaves the icon untouched, so a recycled row keeps the previous
        // task's icon.
        switch (itemData.getTask_flg()) {
            case "task_once_set_image":
                holder.setImageResource(R.id.mIvTaskType, R.drawable.icon_task_once_set_image);
                break;
            case "task_once_set_voice":
                holder.setImageResource(R.id.mIvTaskType, R.drawable.icon_task_once_set_voice);
                break;
            case "task_once_certification":
                holder.setImageResource(R.id.mIvTaskType, R.drawable.icon_task_once_certification);
                break;
            // Recharge counts, the 1000, 10000 and 100000 coin recharges, chat user number and pay
            // order all share this recharge-times icon.
            case "task_daily_recharge_times": //每日充值次数
                holder.setImageResource(R.id.mIvTaskType, R.drawable.icon_task_daily_recharge_times);
                break;
            case "task_daily_get_score_gift":
                // The score-gift task uses the room get-gift icon, not one named after its own
                // flag.
                holder.setImageResource(R.id.mIvTaskType, R.drawable.icon_task_daily_room_get_gift);
                break;
            case "task_daily_room_send_chat": //每日房间发言
                holder.setImageResource(R.id.mIvTaskType, R.drawable.icon_task_daily_room_send_chat);
                break;
            case "task_daily_chat_user_number":
                holder.setImageResource(R.id.mIvTaskType, R.drawable.icon_task_daily_recharge_times);
                break;
            case "task_once_has_pass_posts":
                holder.setImageResource(R.id.mIvTaskType, R.drawable.icon_task_once_has_pass_posts);
                break;
            case "task_daily_online_minute": //在线时长
                holder.setImageResource(R.id.mIvTaskType, R.drawable.icon_task_daily_online_minute);
                break;
            case "task_daily_recharge_10000_coin":
            case "task_daily_recharge_1000_coin": //每日充值1000
            case "task_daily_recharge_100000_coin":
                holder.setImageResource(R.id.mIvTaskType, R.drawable.icon_task_daily_recharge_times);
                break;
            // Daily and one-time completion tasks share the one-time completion icon.
            case "task_daily_finish_daily_task": //完成每日任务
            case "task_once_finish_once_task": //完成一次性任务
                holder.setImageResource(R.id.mIvTaskType, R.drawable.icon_task_once_finish_once_task);
                break;
            case "task_daily_room_buy_gift":
                holder.setImageResource(R.id.mIvTaskType, R.drawable.icon_task_daily_room_buy_gift);
                break;
            case "task_daily_pay_order":
                holder.setImageResource(R.id.mIvTaskType, R.drawable.icon_task_daily_recharge_times);
                break;

            case "task_once_collect_room"://收藏房间
                holder.setImageResource(R.id.mIvTaskType, R.drawable.icon_task_once_collect_room);
                break;
            case "task_once_bind_phone"://绑定手机号
                holder.setImageResource(R.id.mIvTaskType, R.drawable.icon_task_once_bind_phone);
                break;
            case "task_daily_share_times"://分享次数
                // The share task reuses the post-moment icon.
                holder.setImageResource(R.id.mIvTaskType, R.drawable.icon_task_daily_post_moment);
                break;

        }

    }
}
