/*
 * Shows a centered dialog that lists ranking rule entries in a RecyclerView. Companion.getInstance
 * puts the entries into the fragment arguments under PARAM. The lazily built adapter reads them
 * back when onCreateDialog first asks for it. onCreate must find a host activity first, because
 * both inflation and initDialog use mActivity. The close icon dismisses with state loss allowed,
 * and repeated taps on it are throttled.
 */
package com.bellenor.live.live.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Checkable;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.color.ViewExtKt;
import app.util.DensityUtils;

import com.hn.library.recycler.HnLinearLayoutManager;
import com.seldarel.model.HnLiveRoomHotRankModel;
import com.teamgame.top.R;
import com.bellenor.live.live.adapter.HnLiveRoomHotRuleAdapter;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * 室間互动排行榜规则弹窗
 */
public final class HnLiveRoomHotRuleDialog extends AppCompatDialogFragment {

    /**
     * Host activity captured in onCreate; stays null if getActivity returned null then.
     */
    private Activity mActivity;

    public static final Companion Companion = new Companion(null);
    /**
     * Built on the first getValue, which onCreateDialog triggers after the arguments are set; with
     * no arguments, setNewInstance is never called.
     */
    private final Lazy mAdapterDelegate = LazyKt.lazy(new Function0<HnLiveRoomHotRuleAdapter>() {
        @Override
        public final HnLiveRoomHotRuleAdapter invoke() {
            HnLiveRoomHotRuleAdapter adapter = new HnLiveRoomHotRuleAdapter();
            Bundle arguments = getArguments();
            if (arguments != null) {
                adapter.setNewInstance(arguments.getParcelableArrayList(PARAM));
            }
            return adapter;
        }
    });

    private final HnLiveRoomHotRuleAdapter getMAdapter() {
        return (HnLiveRoomHotRuleAdapter) mAdapterDelegate.getValue();
    }

    /**
     * Width is the display width less 80 dp in total; for example, on a 1080-pixel-wide display
     * where dp2px turns 80 dp into 240 pixels, the dialog is 840 pixels wide.
     */
    private Dialog initDialog(View view) {
        Dialog dialog = null;
        if (mActivity != null)
            dialog = new Dialog(mActivity, R.style.PXCenterDialog);

        // Throws NullPointerException when mActivity was never set, since no dialog was created
        // above.
        Intrinsics.checkNotNull(dialog);
        dialog.setContentView(view);

        Window window = dialog.getWindow();

        Intrinsics.checkNotNull(window);

        WindowManager.LayoutParams lp;
        window.setGravity(Gravity.CENTER);
        lp = window.getAttributes();
        lp.width = mActivity.getWindowManager().getDefaultDisplay().getWidth() - DensityUtils.dp2px(mActivity, 80f);
        window.setAttributes(lp);

        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity != null) {
            mActivity = fragmentActivity;
        }
    }

    @NotNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View contentView = View.inflate(mActivity, R.layout.dialog_live_room_hot_rule, null);
        View view = contentView.findViewById(R.id.ivCancel);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTimeMillis = System.currentTimeMillis();
                // ignore repeated clicks within 1000 ms
                if (currentTimeMillis - ViewExtKt.getTagTime(view) > 1000L || view instanceof Checkable) {
                    // A tap goes through when more than 1000 ms have passed since the time last
                    // stored on the icon, or when the icon is Checkable; e.g. a second tap 400 ms
                    // later is dropped, one 1200 ms later dismisses.
                    ViewExtKt.setTagTime(view, currentTimeMillis);
                    dismissAllowingStateLoss();
                }
            }
        });
        RecyclerView rv = contentView.findViewById(R.id.rv);
        rv.setLayoutManager(new HnLinearLayoutManager(mActivity));
        rv.setHasFixedSize(true);
        rv.setAdapter(getMAdapter());

        Intrinsics.checkNotNullExpressionValue(contentView, "inflate(mActivity, R.lay\u2026r\n            }\n        }");
        return initDialog(contentView);
    }

    public void show(@NotNull FragmentManager manager, String tag) {
        Intrinsics.checkNotNullParameter(manager, "manager");

        try {
            // Commits a removal of this fragment before showing it; the tag argument is not used
            // and a fixed literal tag is passed instead, and any exception from either step is
            // printed and not rethrown.
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, "hoTrOMMdIALOG");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onDestroyView() {
        super.onDestroyView();
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * 获取实例
         */
        public final HnLiveRoomHotRuleDialog getInstance(@NotNull ArrayList<HnLiveRoomHotRankModel.DBean.RuleBean> list) {
            // Arguments are kept and restored with the fragment, so the rule list is available
            // again when the adapter is rebuilt after re-creation.
            Intrinsics.checkNotNullParameter(list, "list");

            HnLiveRoomHotRuleDialog dialog = new HnLiveRoomHotRuleDialog();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList(PARAM, list);
            dialog.setArguments(bundle);

            return dialog;
        }

        /**
         * Called with null to create the static Companion field.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Bundle key shared by getInstance and the adapter initializer.
     */
    public static final String PARAM = "PARAM";
}
