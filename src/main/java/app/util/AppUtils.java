package app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.hn.library.R;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hn.library.base.AppContextHolder;

/**
 * 应用级工具集合。
 *
 * <p>该类封装 ApplicationContext 获取、Meta-Data 读取、Adapter 分页状态刷新、加载状态展示和一些通用资源访问逻辑。</p>
 */
public class AppUtils {

    public static void finishRefresh(PtrClassicFrameLayout ptrClassicFrameLayout) {
        if (ptrClassicFrameLayout != null) {
            ptrClassicFrameLayout.refreshComplete();
        }
    }

    /**
     * 获取当前渠道标识，来源于 Manifest Meta-Data 中的 {@code MTA_CHANNEL}。
     *
     * @return 返回渠道标识；未配置时返回空字符串。
     */
    public static String getChannelId() {
        String target = "MTA_CHANNEL";
        String value = readMetaData(target);
        return value == null ? "" : value;
    }

    // 获取Application的Context
    public static Context getAppContext() {
        return AppContextHolder.getContext();
    }

    /**
     * 读取 AndroidManifest 中的 Meta-Data 字符串。
     *
     * <p>该方法通过 {@link PackageManager} 读取应用级 Meta-Data 字段。读取失败时返回 {@code null}，
     * 由调用方决定默认值策略。</p>
     *
     * @param key Manifest 中声明的 Meta-Data Key；
     *            Key 为空或对应字段缺失时返回 {@code null}。
     * @return 返回对应键的字符串值，取值范围：任意字符串或 {@code null}；
     *         {@code null} 表示配置不存在或发生异常。
     */
    public static String readMetaData(String key) {
        try {
            Context context = getAppContext();
            if (context == null || TextUtils.isEmpty(key)) {
                return null;
            }

            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                return null;
            }

            ApplicationInfo appInfo = packageManager.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (appInfo == null || appInfo.metaData == null) {
                return null;
            }

            Object value = appInfo.metaData.get(key);
            if (value == null) {
                return null;
            }
            // Non-string values, such as numeric meta-data, are converted to text, so a number
            // comes back as its decimal string.
            return String.valueOf(value);
        } catch (Exception ignore) {
            // 捕获所有异常
            return null;
        }
    }

    /**
     * 获取当前应用的 {@link Resources} 对象。
     *
     * @return 返回当前应用进程使用的 Resources 实例。
     */
    public static Resources getAppResources() {
        return getAppContext().getResources();
    }

    /**
     * 获取设备状态栏高度，单位为像素 px。
     *
     * @param context 当前上下文，取值范围：任意有效 Context。
     * @return 返回状态栏高度，单位为像素 px。
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // 获取状态栏固定资源名称，用于从系统资源表中定位对应标识。
        String resourceNameKey = "status_bar_height";
        // 按资源类型与资源包名动态解析系统资源 ID。
        int resId = context.getResources().getIdentifier(resourceNameKey, "dimen", "android");
        // 读取系统资源 ID 对应的尺寸值，并返回像素单位的状态栏高度。
        result = context.getResources().getDimensionPixelSize(resId);

        return result;
    }

    /**
     * 根据字符串资源 ID 读取文案。
     *
     * @param stringName 字符串资源 ID。
     * @return 返回资源对应的字符串文本；资源缺失时由系统抛出运行时异常。
     */
    public static String getStringById(int stringName) {
        return getAppResources().getString(stringName);
    }

    /**
     * 判断当前渠道标识是否不是 {@code BPOUR} 前缀的渠道。
     *
     * @return 渠道为 {@code BPOUR*} 前缀时返回 {@code false}，其他渠道（包括空渠道）均返回 {@code true}。
     */
    public static boolean isNotBpourChannel() {
        String channelId = getChannelId();
        // A missing channel counts as not BPOUR; the prefix match is case-sensitive.
        return TextUtils.isEmpty(channelId) || !channelId.startsWith("BPOUR");
    }

    /**
     * 禁用列表适配器的上拉加载更多功能。
     *
     * @param adapter 需要关闭上拉能力的数据适配器；传入 {@code null} 时直接忽略
     */
    public static void disableLoadMore(BaseQuickAdapter adapter) {
        if (adapter == null) {
            return;
        }
        try {
            // Exceptions from the load-more module are swallowed, so an adapter without that
            // module is simply left unchanged.
            adapter.getLoadMoreModule().loadMoreEnd(false);
        } catch (Exception e) {
        }
    }

    /**
     * 根据分页参数更新上拉加载更多状态。
     *
     * <p>当数据数量小于 {@code pageSize * pageCount} 时认为已经到达末页，
     * 结束加载更多；否则标记本次加载完成以继续翻页。</p>
     *
     * @param madapter   需要更新底部加载状态的列表适配器；传入 {@code null} 时不做任何处理
     * @param pageSize   每页大小
     * @param pageCount  当前页序
     * @param totalSize  数据总条数
     */
    public static void updateLoadMore(BaseQuickAdapter madapter, int pageSize, int pageCount, int totalSize) {
        if (madapter == null) {
            return;
        }
        // The threshold is the page size times the page count; for example, 20 per page on page 3
        // gives 60, and a total of 55 ends loading. A zero page count gives a threshold of 0, so
        // loading is never ended.
        int mPageSize = pageSize * pageCount;
        try {
            if (totalSize < mPageSize) {
                //设置已经没有更多数据了
                madapter.getLoadMoreModule().loadMoreEnd(false);
            } else {
                madapter.getLoadMoreModule().loadMoreComplete();
            }
        } catch (Exception e) {

        }
    }

    /**
     * 将列表加载状态同步到统一的加载布局，并处理空视图配置。
     *
     * <p>方法会在布局状态不为 0 时重置为 0，页码小于 1 时设置空视图，
     * 并在无网络时显示无网提示并切换到状态 3。</p>
     *
     * @param loadingLayout 统一加载布局对象；传入 {@code null} 时方法立即返回
     * @param page          当前目标页码；小于 1 时刷新空视图
     * @param adapter       当前列表适配器；用于设置空视图
     * @param emptyView     需要展示的空视图
     */
    public static synchronized void showLoadingState(
            HnLoadingLayout loadingLayout,
            int page,
            BaseQuickAdapter adapter,
            View emptyView) {

        if (loadingLayout == null) {
            return;
        }

        // 状态不为 Success 时重置为 Success
        if (loadingLayout.getStatus() != HnLoadingLayout.Success) {
            loadingLayout.setStatus(HnLoadingLayout.Success);
        }

        // page < 1 时设置空视图
        if (page < 1) {
            setEmptyViewSafely(adapter, emptyView);
        }

        // 无网络时显示提示并切换到 No_Network
        if (!DensityUtils.isNetworkAvailable(AppContextHolder.getContext())) {
            loadingLayout.setNetworkUnavailableText(R.string.hn_loading_network_unavailable);
            // No_Network is set after Success above, so when offline the final state is
            // No_Network rather than Success.
            if (HnLoadingLayout.No_Network != loadingLayout.getStatus()) {
                loadingLayout.setStatus(HnLoadingLayout.No_Network);
            }
        }
    }

    /**
     * 安全设置空视图（解决共享视图的父容器冲突问题）
     */
    public static synchronized void setEmptyViewSafely(BaseQuickAdapter adapter, View emptyView) {
        if (adapter == null || emptyView == null) {
            return;
        }

        // 先从原父容器中移除，再设置到当前适配器
        if (((ViewGroup) emptyView.getParent()) != null) {
            ((ViewGroup) emptyView.getParent()).removeView(emptyView);
        }
        adapter.setEmptyView(emptyView);
    }

    /**
     * 对任意字符串都返回 {@code true}。
     */
    public static boolean accept(String value) {
        // Ignores its argument and always returns true, even for null.
        return true;
    }
}
