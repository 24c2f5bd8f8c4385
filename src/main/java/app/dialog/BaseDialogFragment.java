/*
 * Base dialog fragment that inflates a layout, hands it to subclasses through initView, and builds
 * a themed, sized window around it. Settings from a DialogBuilder are copied into fields and also
 * into the argument bundle. When the framework re-creates the fragment, onCreate reads them back,
 * so onCreateDialog sees the same settings. One shared loading dialog is shown by the three
 * showDoing helpers and closed by done, which onDismiss also calls before notifying the builder's
 * dismiss listener.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.hn.library.dialog.HnLoadingDialog;
import com.teamgame.top.R;

import app.util.DensityUtils;
import app.util.ScreenUtils;

/**
 * Dialog基类
 */
public class BaseDialogFragment extends DialogFragment {

    /**
     * Stays null when resId is 0 or inflation fails; initDialog treats null as a reason to
     * dismiss.
     */
    private View mRootView;
    private int resId = 0;

    /**
     * Set in onCreate by casting the host, so a host that is not an AppCompatActivity throws
     * there. The loading helpers do nothing while it is null or finishing.
     */
    public AppCompatActivity mActivity;

    /**
     * Margin in dp on each side. It is used only when mWidth is 0 or less.
     */
    private int mMargin;
    private float mDimAbout;
    private boolean mShowBottomEnable;
    /**
     * Width and height are in dp. A value of 0 or less means screen width minus margins, and wrap
     * content for height.
     */
    private int mWidth;
    private int mHeight;
    private boolean mOutCancel;
    /**
     * 0 means the theme is picked by mShowBottomEnable through the two overridable theme getters.
     */
    private int mStyleId;

    /**
     * Only the builder constructor sets this, and it is not in the bundle.
     */
    private OnDismissListener onBaseDialogDismiss;


    /**
     * No-arg path used when the framework re-creates the fragment; the fields are restored in
     * onCreate from the arguments written by the builder constructor. The listener is not in the bundle, so it
     * is lost on re-creation.
     */
    public BaseDialogFragment() {
    }

    /**
     * The keys must match those written by the builder constructor. A missing dim key falls back
     * to 0.65, the builder's default; other missing keys read as 0 or false.
     */
    private void restoreArguments() {
        if (getArguments() != null) {
            mMargin = getArguments().getInt("mMargin");
            mDimAbout = getArguments().getFloat("mDimAbout", 0.65f);
            mShowBottomEnable = getArguments().getBoolean("mShowBottomEnable");
            mWidth = getArguments().getInt("mWidth");
            mHeight = getArguments().getInt("mHeight");
            mOutCancel = getArguments().getBoolean("mOutCancel");
            mStyleId = getArguments().getInt("mStyleId");
            resId = getArguments().getInt("resId");
        }
    }

    /**
     * The builder's own arguments bundle is reused when given, so extra values the caller put
     * there travel with the fragment. Reusing one builder for two dialogs makes them share the
     * same bundle object.
     */
    public BaseDialogFragment(DialogBuilder builder) {
        this.mMargin = builder.margin;
        this.mDimAbout = builder.dimAmount;
        this.mShowBottomEnable = builder.showBottomEnable;
        this.mWidth = builder.width;
        this.mHeight = builder.height;
        this.mOutCancel = builder.outCancel;
        this.mStyleId = builder.styleId;
        this.resId = builder.resId;
        this.onBaseDialogDismiss = builder.onDismissListener;

        if (builder.arguments == null) builder.arguments = new Bundle();
        Bundle bundle = builder.arguments;
        bundle.putInt("mMargin", builder.margin);
        bundle.putFloat("mDimAbout", builder.dimAmount);
        bundle.putBoolean("mShowBottomEnable", builder.showBottomEnable);
        bundle.putInt("mWidth", builder.width);
        bundle.putInt("mHeight", builder.height);
        bundle.putBoolean("mOutCancel", builder.outCancel);
        bundle.putInt("mStyleId", builder.styleId);
        bundle.putInt("resId", builder.resId);
        setArguments(bundle);
    }

    /**
     * Whichever helper creates this first picks the factory. Later calls only replace the message
     * and cancel listener, until done finds it hidden and clears it.
     */
    public HnLoadingDialog mLoadingDialog;//加载动画

    public void showDoing(String message, DialogInterface.OnCancelListener listener) {
        if (mActivity == null || mActivity.isFinishing()) return;
        if (mLoadingDialog == null) {
            mLoadingDialog = DensityUtils.createLoadingDialog(mActivity, message, listener);
        } else {
            // Cancelling the visible one runs the cancel listener set earlier, before the new
            // listener replaces it.
            if (mLoadingDialog.isShowing()) mLoadingDialog.cancel();
            mLoadingDialog.setLoadingMessage(message);
            mLoadingDialog.setOnCancelListener(listener);
        }
        mLoadingDialog.setCancelable(true);
        mLoadingDialog.show();
    }

    public void showDoingAlchemical(String message, DialogInterface.OnCancelListener listener) {
        if (mActivity == null || mActivity.isFinishing()) return;
        if (mLoadingDialog == null) {
            mLoadingDialog = DensityUtils.createAlchemicalLoadingDialog(mActivity, message, listener);
        } else {
            if (mLoadingDialog.isShowing()) mLoadingDialog.cancel();
            mLoadingDialog.setLoadingMessage(message);
            mLoadingDialog.setOnCancelListener(listener);
        }
        mLoadingDialog.setCancelable(true);
        mLoadingDialog.show();
    }

    /**
     * Same reuse rules as showDoing, but the user cannot cancel it, so only done closes it.
     */
    public void showDoingNugget(String message, DialogInterface.OnCancelListener listener) {
        if (mActivity == null || mActivity.isFinishing()) return;
        if (mLoadingDialog == null) {
            mLoadingDialog = DensityUtils.createLoadingDialog(mActivity, message, listener);
        } else {
            if (mLoadingDialog.isShowing()) mLoadingDialog.cancel();
            mLoadingDialog.setLoadingMessage(message);
            mLoadingDialog.setOnCancelListener(listener);
        }
        mLoadingDialog.setCancelable(false);
        mLoadingDialog.show();
    }

    /**
     * The dialog is dismissed only if its base context is a live activity, or is not an activity
     * at all. A context that is not a ContextWrapper throws, and the catch swallows that and any
     * other error. The reference survives a dismiss, so only a later call that finds it hidden
     * sets it to null.
     */
    public void done() {
        try {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                Context context = ((ContextWrapper) mLoadingDialog.getContext()).getBaseContext();
                if (context instanceof Activity) {
                    if (!((Activity) context).isFinishing()
                            && !((Activity) context).isDestroyed()) {
                        mLoadingDialog.dismiss();
                    }
                } else {
                    mLoadingDialog.dismiss();
                }
            } else {
                mLoadingDialog = null;
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (AppCompatActivity) getActivity();
        // The bundle is read back only on re-creation. A fragment made with the no-arg constructor
        // keeps defaults on first creation, including a dim of 0.
        if (savedInstanceState != null) restoreArguments();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        try {
            // Without a layout the fragment dismisses itself, but onCreateDialog still has to
            // return a Dialog, so initDialog builds an empty one.
            if (resId != 0) {
                mRootView = View.inflate(mActivity, resId, null);
                // Runs after inflation and before the window is set up, so subclasses find and
                // wire their views here.
                initView(mRootView);
            } else {
                dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            dismissAllowingStateLoss();
        }
        return initDialog();
    }

    /**
     * Does nothing by default; subclasses override it to set up the inflated views.
     */
    public void initView(View rootView) {
    }

    private Dialog initDialog() {
        Dialog dialog;
        if (mStyleId == 0) {
            if (mShowBottomEnable) {
                dialog = new Dialog(mActivity, getBottomDialogTheme());
            } else {
                dialog = new Dialog(mActivity, getCenterDialogTheme());
            }
        } else {
            dialog = new Dialog(mActivity, mStyleId);
        }
        // Skips the content and window setup when there is no root view; the dismiss requested
        // earlier closes this bare dialog.
        if (mRootView == null) {
            dismissAllowingStateLoss();
            return dialog;
        }
        dialog.setContentView(mRootView);
        dialog.setCanceledOnTouchOutside(mOutCancel);
        Window window = dialog.getWindow();
        if (window != null) {
            if (mShowBottomEnable) {
                window.setGravity(Gravity.BOTTOM);
            } else {
                window.setGravity(Gravity.CENTER);
            }
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.dimAmount = mDimAbout;
            // For example, a 1080 px screen with a 20 dp margin at density 3 gives 60 px per side,
            // so the width is 1080 − 120 = 960 px.
            attributes.width = mWidth <= 0 ? (int) (ScreenUtils.getActivityScreenWidth(mActivity)
                    - DensityUtils.dpToPx(getResources(), mMargin) * 2) : (int) DensityUtils.dpToPx(getResources(), mWidth);
            attributes.height = mHeight <= 0 ? ViewGroup.LayoutParams.WRAP_CONTENT :
                    (int) DensityUtils.dpToPx(getResources(), mHeight);
            window.setAttributes(attributes);
        }
        return dialog;
    }

    /**
     * Subclasses can override both theme getters; they are used only when mStyleId is 0.
     */
    public int getBottomDialogTheme() {
        return R.style.PXBottomDialog;
    }

    public int getCenterDialogTheme() {
        return R.style.PXCenterDialog;
    }

    /**
     * Adds no state of its own; the settings survive through the argument bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The loading dialog is closed before the listener runs. After re-creation the listener is
        // null and is skipped.
        super.onDismiss(dialog);
        done();
        if (onBaseDialogDismiss != null) onBaseDialogDismiss.onDismiss();
    }

    /**
     * These setters change only the fields. They work if called before onCreateDialog, but are not
     * written to the arguments, so a re-created fragment goes back to the builder's values.
     */
    public void setDimAmout(float dimAmout) {
        this.mDimAbout = dimAmout;
    }

    public void setHeight(int mHeight) {
        this.mHeight = mHeight;
    }

    public void setMargin(int mMargin) {
        this.mMargin = mMargin;
    }

    public void setOutCancel(boolean mOutCancel) {
        this.mOutCancel = mOutCancel;
    }

    public void setShowBottomEnable(boolean mShowBottomEnable) {
        this.mShowBottomEnable = mShowBottomEnable;
    }

    public void setStyleId(int mStyleId) {
        this.mStyleId = mStyleId;
    }

    public void setWidth(int mWidth) {
        this.mWidth = mWidth;
    }

    public void show(FragmentManager manager) {
        if (null != manager) {
            // A null manager is ignored. The empty tag does not matter, because the overriding
            // show uses the class's simple name.
            show(manager, "");
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Removing this instance first lets an already-added fragment be shown again.
            // Failures, such as committing after state is saved, are printed and swallowed.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, getClass().getSimpleName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
