/*
 * A floating window half the screen wide that lists LogEvent objects posted on the default
 * EventBus. initViews registers it, wires the buttons and builds the list; each event arrives on
 * the main thread, is appended to logs, and the adapter is notified and scrolled to the end. The
 * clean icon empties logs, the close icon hides the floating logo, and the down icon swaps it for
 * the floating ball. A long press copies an item's text to the clipboard, and cancel leaves the
 * bus.
 */
package debug.window;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvedor.module_debug.R;

import app.floating.FloatBallManager;
import app.floating.FloatLogoManager;
import app.util.ScreenUtils;
import app.logcat.LogcatPushAdapter;
import app.util.AppUtils;
import event.LogEvent;
import app.util.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;

import base.BaseWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PushLogWindow extends BaseWindow {
    /**
     * Passed to the adapter in setupList; the clean button and eventBusData change this list and
     * then only notify the adapter.
     */
    private List<LogEvent> logs = new ArrayList<>();
    private RecyclerView recyclerView;
    private Activity activity;
    private LogcatPushAdapter adapter;
    private ImageView cleanButton;
    private ImageView downButton;
    private ImageView closeButton;

    public PushLogWindow(Activity context) {
        super(context.getApplication());
        this.activity = context;
        setContentView(R.layout.toast_push_window);

        setGravity(Gravity.CENTER);
        initViews();
    }

    @Override
    public BaseWindow setWidth(int width) {
        // Integer half of the screen width, for example 1080 gives 540.
        return super.setWidth(ScreenUtils.getScreenWidth(activity) / 2);
    }

    private void setupList() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new LogcatPushAdapter(logs);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                //复制
                if (activity == null) {
                    // Returning true consumes the long press even when nothing is copied.
                    return true;
                }
                ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // The outer field is named explicitly because the listener's adapter parameter
                // shadows it; the item is read from the adapter's data at the pressed position.
                cmb.setPrimaryClip(ClipData.newPlainText("text", PushLogWindow.this.adapter.getData().get(position).getText()));
                ToastUtils.showToast(AppUtils.getStringById(com.seldarel.R.string.copy_success));
                return true;
            }
        });

    }

    private void initViews() {
        // Guarded so a second registration is never attempted.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        recyclerView = (RecyclerView) findView(R.id.rv_push_list);
        cleanButton = (ImageView) findView(R.id.iv_log_clean);
        closeButton = (ImageView) findView(R.id.iv_log_close);
        downButton = (ImageView) findView(R.id.iv_log_down);
        RelativeLayout floatBallLayout = (RelativeLayout) findView(R.id.llTitleBar);
        cleanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing removes every row at once, so the whole data set is refreshed rather
                // than single items.
                logs.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FloatLogoManager.hide();
            }
        });
        downButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides this window's manager and shows the floating ball in its place for the
                // same activity.
                FloatLogoManager.hide();
                FloatBallManager.showIfHidden(activity);
            }
        });

        setupList();
    }

    @Override
    public void cancel() {
        // A hidden window is not shown again (FloatLogoManager builds a new one): off the event bus.
        super.cancel();
        // Unregistering stops events from being added to a window that is no longer shown.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusData(LogEvent events) {
        // A null event is dropped before it can reach the list.
        if (null == events) return;
        logs.add(events);
        if (null != adapter) {
            // Notifies at logs.size() - 1, the index of the item just added.
            adapter.notifyItemInserted(logs.size() - 1);
            // Keeps the newest entry in view, for example index 2 after the third event.
            recyclerView.scrollToPosition(logs.size() - 1);
        }
    }
}
