/*
 * Shows one crash entry in a dialog, either as an image or as scrollable text.
 * Companion.newInstance puts the model into the fragment arguments as a Serializable under
 * "PARAM_MODEL"; ModelArgumentLoader reads it back the first time getModel is called, and
 * modelLazy keeps that result. initView dismisses the dialog when no model is present, decodes the
 * file at crashUrl when the name ends in ".png", and otherwise shows text read from that path.
 * viewCache is emptied whenever the view is destroyed.
 */
package app.testcrash;

import app.color.StringLogKt;
import app.color.ViewExtKt;
import app.dialog.BaseDialogFragment;
import app.dialog.DialogBuilder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.teamgame.top.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import java.util.LinkedHashMap;
import java.util.Map;

public final class TestCrashDialog extends BaseDialogFragment {
    public static final Companion Companion = new Companion(null);
    /**
     * The loader reads the literal "PARAM_MODEL", so this key and that literal must stay equal.
     */
    private static final String PARAM_MODEL = "PARAM_MODEL";
    /**
     * NONE mode takes no lock, so the first access should come from one thread; the first result,
     * even null, is kept for this object's lifetime.
     */
    public final Lazy modelLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ModelArgumentLoader(this));
    public Map<Integer, View> viewCache = new LinkedHashMap();

    /**
     * Android re-creates fragments through a public no-argument constructor; the model then comes
     * from the restored arguments.
     */
    public TestCrashDialog() {
    }

    public void _$_clearFindViewByIdCache() {
        this.viewCache.clear();
    }

    public static final class ModelArgumentLoader extends Lambda<TestCrashModel> implements Function0<TestCrashModel> {

        public final TestCrashDialog dialog;

        public ModelArgumentLoader(TestCrashDialog dialog) {
            super(0);
            this.dialog = dialog;
        }

        @Override
        public final TestCrashModel invoke() {
            Object obj;
            // Missing arguments and a value of another type both yield null, which initView treats
            // as a reason to dismiss.
            Bundle arguments = dialog.getArguments();
            if (arguments == null) {
                obj = null;
            } else {
                obj = arguments.getSerializable("PARAM_MODEL");
            }
            if (obj instanceof TestCrashModel) {
                return (TestCrashModel) obj;
            }
            return null;
        }
    }

    @Override // app.dialog.BaseDialogFragment
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    public final TestCrashModel getModel() {
        return (TestCrashModel) this.modelLazy.getValue();
    }

    @Override // app.dialog.BaseDialogFragment
    public void initView(View view) {
        if (getModel() == null) {
            // The state-loss-tolerant dismiss does not throw when called after the fragment's
            // state has been saved.
            dismissAllowingStateLoss();
        } else if (view != null) {
            ImageView iv = (ImageView) view.findViewById(R.id.iv);
            TextView tv = (TextView) view.findViewById(R.id.tv);
            TestCrashModel model = getModel();
            if (model != null) {
                // Case-sensitive match: "a.png" is shown as an image, while "a.PNG" falls through
                // to the text branch.
                if (StringsKt.endsWith(model.getCrashName(), ".png", false)) {
                    Intrinsics.checkNotNullExpressionValue(tv, "tv");
                    ViewExtKt.setVisibleOrGone(tv, false);
                    Intrinsics.checkNotNullExpressionValue(iv, "");
                    ViewExtKt.setVisibleOrGone(iv, true);
                    // With an empty path the image view is shown with no bitmap and the dialog
                    // stays open.
                    if (model.getCrashUrl().length() > 0) {
                        Bitmap bitmap = BitmapFactory.decodeFile(model.getCrashUrl());
                        // decodeFile returns null when the file is missing or cannot be decoded as
                        // an image, so the user gets a message and the dialog closes.
                        if (bitmap == null) {
                            StringLogKt.toResultState("暂时无法查看");
                            dismissAllowingStateLoss();
                            return;
                        }
                        iv.setImageBitmap(bitmap);
                        return;
                    }
                    return;
                }
                Intrinsics.checkNotNullExpressionValue(iv, "iv");
                ViewExtKt.setVisibleOrGone(iv, false);
                Intrinsics.checkNotNullExpressionValue(tv, "");
                ViewExtKt.setVisibleOrGone(tv, true);
                // Lets long log text scroll inside the TextView instead of being cut off.
                tv.setMovementMethod(ScrollingMovementMethod.getInstance());
                tv.setText(CrashLogUtils.getInstance().readFileText(model.getCrashUrl()));
            }
        }
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Builds the dialog with its layout and its argument Bundle set together, which is what
         * getModel and initView rely on.
         */
        public final TestCrashDialog newInstance(TestCrashModel model) {
            Intrinsics.checkNotNullParameter(model, "model");
            DialogBuilder builder = new DialogBuilder().setResId(R.layout.dialog_test_crash);
            Intrinsics.checkNotNullExpressionValue(builder, "DialogBuilder()\n        \u2026layout.dialog_test_crash)");
            TestCrashDialog dialog = new TestCrashDialog(builder);
            Bundle bundle = new Bundle();
            bundle.putSerializable(TestCrashDialog.PARAM_MODEL, model);
            dialog.setArguments(bundle);
            return dialog;
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Used by newInstance; gives the instance a fresh, empty viewCache.
     */
    public TestCrashDialog(DialogBuilder dialogBuilder) {
        super(dialogBuilder);
        Intrinsics.checkNotNullParameter(dialogBuilder, "dialogBuilder");
        this.viewCache = new LinkedHashMap();
    }
}
