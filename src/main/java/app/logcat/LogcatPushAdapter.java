/*
 * Binds pushed log events into rows showing their content and index, and cycles the text colour
 * through three level colours by row position so that neighbouring rows differ.
 */
package app.logcat;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.util.ColorUtils;
import event.LogEvent;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garvedor.module_debug.R;

import java.util.List;

public class LogcatPushAdapter extends BaseQuickAdapter<LogEvent, BaseViewHolder> {
    public LogcatPushAdapter(List<LogEvent> data) {
        super(R.layout.logcat_item_push, data);
    }

    @Override
    public void convert(BaseViewHolder helper, LogEvent item) {
        TextView tvLogContent = helper.getView(R.id.tv_log_content);
        // Position 0 gives the debug colour, 1 "other", 2 warn, and then the cycle repeats, so
        // position 4 gives 4 % 3 = 1, "other"; a position of -1 yields -1 and keeps whatever
        // colour the recycled row had.
        switch (helper.getAdapterPosition() % 3) {
            case 0:
                tvLogContent.setTextColor(ColorUtils.getColor(getContext(), R.color.logcat_level_debug_color));
                break;
            case 1:
                tvLogContent.setTextColor(ColorUtils.getColor(getContext(), R.color.logcat_level_other_color));
                break;
            case 2:
                tvLogContent.setTextColor(ColorUtils.getColor(getContext(), R.color.logcat_level_warn_color));
                break;
            default:
                break;
        }
        helper.setText(R.id.tv_log_content, item.getContent());
        helper.setText(R.id.tv_log_index, item.getIndex());
    }
}
