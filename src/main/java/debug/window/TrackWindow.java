/*
 * A floating window that shows error-level logcat lines from this process related to a tracking
 * tag. The constructor builds the list and then attaches the window to LogcatMonitor as a line
 * listener. onLogLine keeps only lines whose pid is this process and posts each to the list view,
 * where LogUpdater filters, merges or adds it. A tap toggles an entry's expansion and a long press
 * copies its content. The save icon hides the tip window and stops the monitor, the clean icon
 * restarts the monitor and empties the list, and the down icon scrolls to the end.
 */
package debug.window;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.floating.FloatTipManager;
import app.logcat.LogcatAdapter;
import app.logcat2.LogEntry;
import app.logcat3.LogcatMonitor;

import com.garvedor.module_debug.R;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;

import base.BaseWindow;

import java.lang.reflect.Field;
import java.util.ArrayList;

import app.util.AppUtils;
import app.util.ToastUtils;

public class TrackWindow extends BaseWindow implements View.OnClickListener, LogcatMonitor.LogLineListener {
    private RecyclerView recyclerView;
    private LogcatAdapter adapter;
    /**
     * Matched as a substring of both a line's tag and its content when deciding whether to start a
     * new entry.
     */
    private String tag = "HnTracking";
    private View saveButton;
    private View cleanButton;
    private View downButton;
    private Activity activity;

    public TrackWindow(Activity context) {
        super(context.getApplication());
        this.activity = context;
        setContentView(R.layout.toast_track_window);
        setGravity(Gravity.CENTER);
        initViews();
        // Attached only after initViews so the list and adapter exist before the first line
        // arrives.
        LogcatMonitor.attach(this);
    }

    private void initViews() {
        saveButton = findView(R.id.iv_log_save);
        cleanButton = findView(R.id.iv_log_clean);
        recyclerView = (RecyclerView) findView(R.id.rvTrackLog);
        downButton = findView(R.id.ib_log_down);

        adapter = new LogcatAdapter(new ArrayList<LogEntry>());

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                TrackWindow.this.adapter.toggleExpanded(position);
            }
        });
        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                //复制
                if (activity == null) {
                    return true;
                }
                ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("text", TrackWindow.this.adapter.getData().get(position).getContent()));
                ToastUtils.showToast(AppUtils.getStringById(com.seldarel.R.string.copy_success));
                return true;
            }
        });

        saveButton.setOnClickListener(this);
        cleanButton.setOnClickListener(this);
        downButton.setOnClickListener(this);
    }

    @Override
    public void onLogLine(LogEntry logLine) {
        // The pid text is parsed each time; a value that is not a number throws here.
        if (Integer.parseInt(logLine.getPid()) != android.os.Process.myPid()) return;
        // post runs the update on the view's UI thread, where adapter changes are made.
        recyclerView.post(new LogUpdater(logLine));
    }

    @Override
    public BaseWindow setWidth(int width) {
        // The width is half the content height, for example (1920 − 66) / 2 = 927 on a 1920-pixel
        // screen with a 66-pixel status bar.
        return super.setWidth(getContentHeight(activity) / 2);
    }

    private class LogUpdater implements Runnable {
        private LogEntry log;

        LogUpdater(LogEntry log) {
            this.log = log;
        }

        @Override
        public void run() {
            // Exact comparison with "E": any other level string is discarded.
            if (!log.getLevel().equals("E")) {//只匹配错误日志
                return;
            }
            if (adapter.getData().size() > 0) {
                LogEntry last = adapter.getData().get(adapter.getData().size() - 1);
                // A line with the same level, tag and thread as the last entry is merged into it
                // even when it does not contain the tracking tag; only a new entry needs that tag.
                if (log.getLevel().equals(last.getLevel())
                        && log.getTag().equals(last.getTag())
                        && log.getThread().equals(last.getThread())) {
                    //如果是相同级别、相同tag和线程的日志，可能是一条多行日志,添加到当前条目的内容中
                    if (last.getContent().contains("headers") && last.getContent().contains("body")) {
                        // Once the last entry holds both "headers" and "body", further
                        // continuation lines for it are discarded.
                        return;
                    }
                    // The text is appended to the existing entry, so only that row is refreshed.
                    adapter.getData().get(adapter.getData().size() - 1).appendContent(log.getContent());
                    adapter.notifyItemChanged(adapter.getData().size() - 1);
                } else {
                    // Lines that neither continue the last entry nor mention the tag are dropped.
                    if (log.getContent().contains(TrackWindow.this.tag)
                            || log.getTag().contains(TrackWindow.this.tag)) {
                        adapter.addLog(log);
                        recyclerView.scrollToPosition(adapter.getData().size() - 1);
                    }
                }
            } else {
                //看这一行是否包含指定的Tracking字符串,如果是就添加,否则丢弃
                if (log.getContent().contains(TrackWindow.this.tag)
                        || log.getTag().contains(TrackWindow.this.tag)) {
                    adapter.addLog(log);
                    recyclerView.scrollToPosition(adapter.getData().size() - 1);
                }
            }

        }
    }

    public static int dpToPx(Context ctx, float dp) {
        // Adding 0.5 rounds to the nearest pixel, for example 25 dp at density 2.625 gives 65.625
        // + 0.5, cast to 66.
        return (int) (dp * ctx.getApplicationContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getContentHeight(Context ctx) {
        // 屏幕高度减去状态栏高度
        DisplayMetrics outMetrics = new DisplayMetrics();
        // The context must be an Activity; any other type fails this cast.
        Activity activity = (Activity) ctx;
        activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels - getStatusBarHeight(ctx);
    }

    public static int getStatusBarHeight(Context ctx) {
        int statusBarHeight = 0;
        try {
            // The status bar height resource id is looked up by reflection; any failure is printed
            // and leaves the height at 0.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = (Integer) field.get(o);
            statusBarHeight = ctx.getApplicationContext().getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 获取不到时使用25dp
        if (statusBarHeight == 0) statusBarHeight = dpToPx(ctx, 25);
        return statusBarHeight;
    }

    @Override
    public void onClick(View v) {
        // Buttons are told apart by identity against the stored views.
        if (v == saveButton) {
            FloatTipManager.hide();
            // Stops the monitor along with hiding the tip window.
            LogcatMonitor.stop();
        } else if (v == cleanButton) {
            // The monitor is restarted before the list is emptied, so both hold no earlier lines.
            LogcatMonitor.clearAndStart();
            adapter.clearLogs();
        } else if (v == downButton) {
            try {
                // On an empty list the index is −1; any exception from the scroll is swallowed.
                recyclerView.scrollToPosition(adapter.getData().size() - 1);
            } catch (Exception e) {
            }
        }
    }
}
