/*
 * Binds log entries into list rows: each row's text is coloured by log level, the divider is
 * hidden under the last row, and entries longer than five lines collapse to four lines with an
 * arrow shown in place of the index. Expansion state lives in expandedItems, keyed by adapter
 * position. toggleExpanded flips that state and redraws the whole list, and clearLogs empties it
 * together with the data. The mutators and convert are synchronized on the adapter instance.
 */
package app.logcat;

import android.os.Build;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.logcat2.LogEntry;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garvedor.module_debug.R;

import java.util.List;

public class LogcatAdapter extends BaseQuickAdapter<LogEntry, BaseViewHolder> {
    /**
     * Keyed by position rather than by entry, which holds only because entries are appended at the
     * end or cleared all together; a missing key reads as false, so every entry starts collapsed.
     */
    public final SparseBooleanArray expandedItems = new SparseBooleanArray();

    public LogcatAdapter(List<LogEntry> data) {
        super(R.layout.logcat_item_logcat, data);
    }

    public synchronized void addLog(LogEntry logEntry) {
        getData().add(logEntry);
        notifyDataSetChanged();
    }

    public synchronized void clearLogs() {
        expandedItems.clear();
        getData().clear();
        notifyDataSetChanged();
    }

    @Override
    public synchronized void convert(BaseViewHolder helper, final LogEntry item) {
        final TextView logContent = helper.getView(R.id.tv_log_content);
        final TextView logIndex = helper.getView(R.id.tv_log_index);
        final ImageView expandIcon = helper.getView(R.id.iv_log_expand);
        final View line = helper.getView(R.id.v_log_line);
        logContent.setText(item.toString());
        // Holds a colour resource id, not a colour value; it is resolved to an actual colour just
        // below.
        final int color;
        // Only the five single-letter levels get their own colour; any other level string falls to
        // the "other" colour.
        switch (item.getLevel()) {
            case "V":
                color = R.color.logcat_level_verbose_color;
                break;
            case "D":
                color = R.color.logcat_level_debug_color;
                break;
            case "I":
                color = R.color.logcat_level_info_color;
                break;
            case "W":
                color = R.color.logcat_level_warn_color;
                break;
            case "E":
                color = R.color.logcat_level_error_color;
                break;
            default:
                color = R.color.logcat_level_other_color;
                break;
        }
        // The theme-aware getColor overload exists only from API 23, so older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            logContent.setTextColor(logContent.getResources().getColor(color, logContent.getContext().getTheme()));
        } else {
            logContent.setTextColor(logContent.getResources().getColor(color));
        }
        // Because addLog redraws every row, the previous last row is rebound and gets its divider
        // back when a new entry arrives.
        line.setVisibility(helper.getAdapterPosition() == getData().size() - 1 ? View.GONE : View.VISIBLE);
        // Long entries collapse to four lines and show an expand arrow instead of the index
        if (logContent.getLineCount() - 4 > 1) {
            // The test above needs more than five lines: a five-line entry gives 1 > 1, false, and
            // is shown whole with its index, while six lines gives 2 > 1 and collapses.
            if (expandedItems.get(helper.getAdapterPosition())) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // getMaxLines is only available from API 16, so there the lines and icon
                    // change only when the state differs; older devices set them every time.
                    if (logContent.getMaxLines() != Integer.MAX_VALUE) {
                        logContent.setMaxLines(Integer.MAX_VALUE);
                        expandIcon.setImageResource(R.drawable.logcat_ic_arrows_up);
                    }
                } else {
                    logContent.setMaxLines(Integer.MAX_VALUE);
                    expandIcon.setImageResource(R.drawable.logcat_ic_arrows_up);
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    if (logContent.getMaxLines() != 4) {
                        logContent.setMaxLines(4);
                        expandIcon.setImageResource(R.drawable.logcat_ic_arrows_down);
                    }
                } else {
                    logContent.setMaxLines(4);
                    expandIcon.setImageResource(R.drawable.logcat_ic_arrows_down);
                }
            }
            expandIcon.setVisibility(View.VISIBLE);
            logIndex.setVisibility(View.GONE);
        } else {
            // Resets the limit because a recycled row may still carry four lines from a collapsed
            // long entry; the index shown is 1-based.
            logContent.setMaxLines(Integer.MAX_VALUE);
            logIndex.setText(String.valueOf(helper.getAdapterPosition() + 1));
            expandIcon.setVisibility(View.GONE);
            logIndex.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The first call for a position reads false and so expands it.
     */
    public synchronized void toggleExpanded(int position) {
        boolean isExpanded = expandedItems.get(position);
        expandedItems.put(position, !isExpanded);
        notifyDataSetChanged();
    }
}
