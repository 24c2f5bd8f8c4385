/*
 * Binds each TestCrashModel to the single text view of the adapter_test_crash row layout.
 */
package app.testcrash;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teamgame.top.R;

import kotlin.jvm.internal.Intrinsics;

public final class TestCrashAdapter extends BaseQuickAdapter<TestCrashModel, BaseViewHolder> {
    public TestCrashAdapter() {
        super(R.layout.adapter_test_crash);
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    public void convert(BaseViewHolder helper, TestCrashModel item) {
        Intrinsics.checkNotNullParameter(helper, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        // Produces four lines, id, url and name with labels and then the size without one; id 3,
        // url "/x/a.txt", name "a.txt" and size "2KB" give id：3, url：/x/a.txt, name：a.txt and 2KB.
        helper.setText(R.id.tv, "id：" + item.getCrashId() + "\n" + "url：" + item.getCrashUrl() + "\n" + "name：" + item.getCrashName() + "\n" + item.getCrashSize());
    }
}
