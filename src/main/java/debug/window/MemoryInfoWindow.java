/*
 * A floating window as wide as the screen that shows the runtime's heap figures. Building it
 * registers it on the default EventBus and starts an RxJava interval that rewrites a TextView with
 * the maximum, allocated and free memory in megabytes. startRefresh and cancelRefresh pair up to
 * start and stop that timer and the bus registration, and cancel calls cancelRefresh after the
 * base cancel. The LogEvent handler has an empty body.
 */
package debug.window;

import android.app.Activity;
import android.view.Gravity;
import android.widget.TextView;

import com.garvedor.module_debug.R;

import app.util.ScreenUtils;
import event.LogEvent;

import base.BaseWindow;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MemoryInfoWindow extends BaseWindow {
    private Activity activity;
    private TextView memoryText;

    public MemoryInfoWindow(Activity context) {
        super(context.getApplication());
        this.activity = context;
        setContentView(R.layout.toast_cache_window);

        setGravity(Gravity.CENTER);
        initViews();
    }

    @Override
    public BaseWindow setWidth(int width) {
        // The passed width is ignored in favour of the activity's screen width.
        return super.setWidth(ScreenUtils.getScreenWidth(activity));
    }

    private void initViews() {
        // The isRegistered check matters because EventBus rejects registering the same subscriber
        // twice, and startRefresh registers as well.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        memoryText = (TextView) findView(R.id.tvNowMemoryInfo);
        startRefresh();
    }

    private Disposable disposable;

    // 每2秒刷新一次内存信息
    public void startRefresh() {
        // Dropping the old subscription first means repeated calls leave only one timer running;
        // the bus registration is then restored.
        cancelRefresh();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // An initial delay of 0 makes the first update appear at once, then every 2000 ms; ticks
        // are delivered on the main thread so the TextView can be touched.
        disposable = Observable.interval(0, 2000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // The tick is skipped if the TextView has not been found.
                        if (memoryText == null) {
                            return;
                        }
                        long maxMemory = Runtime.getRuntime().maxMemory();
                        long totalMemory = Runtime.getRuntime().totalMemory();
                        long freeMemory = Runtime.getRuntime().freeMemory();
                        StringBuilder info = new StringBuilder();
                        // 1048576 is 1024 × 1024, and integer division truncates, so 268435456
                        // bytes shows as 256M and 1500000 bytes as 1M.
                        info.append("最大分配内存：").append(maxMemory / 1048576L).append("M\n");
                        info.append("已分配：").append(totalMemory / 1048576L).append("M\n");
                        // The free figure is a part of the allocated total, which is why the total
                        // is repeated here.
                        info.append("这").append(totalMemory / 1048576L).append("M中有")
                                .append(freeMemory / 1048576L).append("M空闲");
                        memoryText.setText(info);
                    }
                });
    }

    public void cancelRefresh() {
        if (disposable != null) {
            disposable.dispose();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void cancel() {
        // A dismissed window is not shown again (FloatMenuManager builds a new one), so it lets go
        // of its timer and the event bus here.
        super.cancel();
        cancelRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusData(LogEvent events) {

    }


}
