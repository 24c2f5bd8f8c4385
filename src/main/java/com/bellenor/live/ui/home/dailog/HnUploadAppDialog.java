/*
 * An update prompt that shows the new version name and notes. On confirm it either installs an APK
 * already downloaded, or requests storage write permission, downloads the file through
 * UpdateManager, shows progress on the button and launches installation through AndPermission.
 * forceFlag controls whether the dialog can be closed: "Y" hides the cancel icon and makes the
 * back key do nothing. The flag is forced to "Y" while a download runs and is restored from the
 * "mIsForce" argument when the download ends, fails or installation is refused. apkPath remembers
 * the downloaded file, so a later tap installs it instead of downloading again.
 */
package com.bellenor.live.ui.home.dailog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.teamgame.top.R;

import app.permission.PermissionConstants;

import java.io.File;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import permission.InstallRationale;
import app.permission.PermissionManager;

import app.update.UpdateManager;
import app.update.UpdateTask;

import app.util.AppUtils;
import app.util.DensityUtil;
import app.util.ToastUtils;

@SuppressLint("NewApi")
public class HnUploadAppDialog extends DialogFragment implements DialogInterface.OnKeyListener {
    public Unbinder unbinder;

    @BindView(R.id.px_dialog_description)
    public TextView mPxDialogDescription;
    @BindView(R.id.px_dialog_ok)
    public TextView mPxDialogOk;
    @BindView(R.id.mTvVersion)
    public TextView mTvVersion;

    public Activity activity;
    public String downloadUrl;
    public String content;
    /**
     * Only the exact value "Y" counts as forced. onCreate overwrites this field from the
     * arguments, so the "N" default matters only before that.
     */
    public String forceFlag = "N";
    public String versionName;//版本号
    /**
     * Set by a successful download. It is cleared when its file turns out to be missing, so the
     * next tap downloads again.
     */
    public String apkPath;

    @BindView(R.id.mIvCancle)
    public ImageView mIvCancle;

    /**
     * Cancel just dismisses. Confirm tries three cases in order: install an existing file; show a
     * toast and stop when the URL is empty; otherwise request storage write permission and
     * download only once it is granted. On denial or rationale nothing happens, so the button
     * stays ready for another tap.
     */
    @OnClick({R.id.mIvCancle, R.id.px_dialog_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mIvCancle: {
                dismiss();
            }
            break;
            case R.id.px_dialog_ok: {
                if (isApkDownloaded()) {
                    installApk(apkPath);
                    return;
                }
                if (TextUtils.isEmpty(downloadUrl)) {
                    ToastUtils.displayToast(AppUtils.getStringById(R.string.upgrade_apk_url_invalid));
                    return;
                }
                // Both the activity saved in onCreate and the current activity must be present;
                // otherwise the tap is ignored.
                if (activity != null && getActivity() != null) {
                    PermissionManager.getInstance().setCallback(
                            new PermissionManager.PermissionCallback() {
                                @Override
                                public void onGranted() {
                                    downloadApk();
                                }

                                @Override
                                public void onDenied(String msg) {

                                }

                                @Override
                                public void rationale(boolean isRationale) {

                                }
                            }).request(getActivity(), PermissionConstants.Storage.writeStorage);
                }
            }
            break;
            default:
                break;

        }

    }

    /**
     * Stores the four values under the keys that onCreate and originalForceFlag read back. Only an
     * isForce of "Y" makes the update mandatory.
     */
    public static HnUploadAppDialog newInstance(String downloadUrl, String versionName, String isForce, String content) {
        Bundle args = new Bundle();
        args.putString("downurl", downloadUrl);
        args.putString("versionName", versionName);
        args.putString("mIsForce", isForce);
        args.putString("content", content);
        HnUploadAppDialog fragment = new HnUploadAppDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        Bundle arguments = getArguments();
        // The URL is trimmed, so a value of only spaces becomes empty and is refused on confirm.
        downloadUrl = arguments.getString("downurl");
        if (downloadUrl != null) {
            downloadUrl = downloadUrl.trim();
        }
        forceFlag = arguments.getString("mIsForce");
        content = arguments.getString("content");
        versionName = arguments.getString("versionName");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(activity, R.layout.dialog_upgrade, null);
        unbinder = ButterKnife.bind(this, view);
        mTvVersion.setText(versionName);
        // A null or empty content falls back to the generic new-version text.
        mPxDialogDescription.setText(TextUtils.isEmpty(content) ? AppUtils.getStringById(R.string.str_version_new_upload) : content);

        if ("Y".equals(forceFlag)) {
            mIvCancle.setVisibility(View.INVISIBLE);
        } else {
            mIvCancle.setVisibility(View.VISIBLE);
        }
        // The label depends on whether a valid file already exists. apkPath is set only by a
        // download, so a new dialog starts with the update label.
        if (isApkDownloaded()) {
            mPxDialogOk.setText(AppUtils.getStringById(R.string.now_start_install));
        } else {
            mPxDialogOk.setText(AppUtils.getStringById(R.string.now_start_updata));
        }

        Dialog dialog = new Dialog(activity, R.style.PXRightDialog);
        dialog.setContentView(view);
        // Outside taps never close the dialog. The back key is handled in onKey, so whether the
        // dialog can be closed depends on the cancel icon and forceFlag.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The width is fixed at 296 dp, converted to pixels for the screen density.
        layoutParams.width = DensityUtil.dp2px(getActivity(), 296.0F);
        window.setAttributes(layoutParams);
        dialog.setOnKeyListener(this);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The button reference is dropped here. The download callbacks check it for null, so
        // progress that arrives after the view is gone is ignored.
        mPxDialogOk = null;
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Locks the dialog for the download: it disables the button, sets forceFlag to "Y" so back
     * does nothing, and hides the cancel icon. It does nothing if the views are already unbound.
     */
    public final void downloadApk() {
        if (mPxDialogOk == null || mIvCancle == null) {
            return;
        }
        mPxDialogOk.setEnabled(false);
        forceFlag = "Y";
        mIvCancle.setVisibility(View.INVISIBLE);

        // The task key includes the current time in milliseconds, so each download request gets a
        // different key.
        UpdateTask task = UpdateManager.getInstance().getTask("YuYinShiPinJiaoYou" + System.currentTimeMillis(),
                downloadUrl);
        task.startDownload(new UpdateTask.UpdateListener() {
            @Override
            public void onProgress(final int progress) {

                // The callbacks move to the UI thread before touching views. They check the button
                // again there, because onDestroyView may clear it between posting and running.
                if (activity == null || mPxDialogOk == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mPxDialogOk != null) {
                            // The label is built from a format string, with the integer progress
                            // as its argument.
                            mPxDialogOk.setText(AppUtils.getAppResources()
                                    .getString(R.string.downloading_apk_progress, progress));
                        }
                    }
                });
            }

            @Override
            public void onSuccess(final String filePath) {
                // The path is stored before the activity check, so even if the UI update is
                // skipped, a later tap can still install the file.
                apkPath = filePath;
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Restores the force flag from the arguments, so the cancel icon comes
                        // back only for optional updates, then starts installation at once.
                        forceFlag = originalForceFlag();
                        if (mIvCancle != null && !"Y".equals(forceFlag)) {
                            mIvCancle.setVisibility(View.VISIBLE);
                        }
                        if (mPxDialogOk != null) {
                            mPxDialogOk.setEnabled(true);
                            mPxDialogOk.setText(AppUtils.getStringById(R.string.now_start_install));
                        }
                        installApk(filePath);
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.displayToast(message);
                        // On failure the button is enabled again with the redownload label.
                        // apkPath is not touched, so the next tap downloads again unless an
                        // earlier file still exists.
                        forceFlag = originalForceFlag();
                        if (mIvCancle != null && !"Y".equals(forceFlag)) {
                            mIvCancle.setVisibility(View.VISIBLE);
                        }
                        if (mPxDialogOk != null) {
                            mPxDialogOk.setEnabled(true);
                            mPxDialogOk.setText(AppUtils.getStringById(R.string.redownload_apk));
                        }
                    }
                });
            }
        });
    }

    public final boolean isApkDownloaded() {
        // True only when a path was recorded and it points to an existing regular file; if that
        // file is deleted, this turns false again.
        return !TextUtils.isEmpty(apkPath) && new File(apkPath).isFile();
    }

    /**
     * Reads the force flag back from the arguments, or "N" when there are none. It undoes the
     * temporary "Y" set during a download.
     */
    private String originalForceFlag() {
        Bundle args = getArguments();
        return args == null ? "N" : args.getString("mIsForce");
    }

    public final void installApk(final String filePath) {
        try {
            // Installation is impossible without an activity or with an empty path. A failure
            // toast is shown and no state changes.
            if (getActivity() == null || TextUtils.isEmpty(filePath)) {
                ToastUtils.displayToast(AppUtils.getStringById(R.string.upload_fail_to_weixin_upload));
                return;
            }
            File apkFile = new File(filePath);
            // A recorded path whose file has disappeared is forgotten, so isApkDownloaded becomes
            // false and the next confirm downloads again.
            if (!apkFile.isFile()) {
                //文件无效，清空路径。点击时重新下载
                apkPath = null;
                if (mPxDialogOk != null) {
                    mPxDialogOk.setText(AppUtils.getStringById(R.string.redownload_apk));
                }
                ToastUtils.displayToast(AppUtils.getStringById(R.string.the_file_not_exite));
                return;
            }

            // AndPermission handles the install permission and its rationale before installing.
            // The granted callback has no work to do. A denial restores the flag and enables the
            // button again so the user can retry.
            AndPermission.with(getActivity())
                    .install()
                    .file(apkFile)
                    .rationale(new InstallRationale())
                    .onGranted(new Action<File>() {
                        @Override
                        public void onAction(File apkFile) {
                            //如果用户同意安装

                        }
                    })
                    .onDenied(new Action<File>() {
                        @Override
                        public void onAction(File apkFile) {
                            forceFlag = originalForceFlag();
                            // 如果用户拒绝安装
                            if (mPxDialogOk != null) {
                                mPxDialogOk.setEnabled(true);
                                mPxDialogOk.setText(AppUtils.getStringById(R.string.now_start_install));
                            }
                            ToastUtils.displayToast(AppUtils.getStringById(R.string.install_apk_permission_to_set));
                        }
                    }).start();

        } catch (Exception e) {
            // Any exception while preparing installation is handled like a denial: the flag is
            // restored, the button is enabled again and a failure toast is shown.
            forceFlag = originalForceFlag();
            if (mPxDialogOk != null) {
                mPxDialogOk.setEnabled(true);
                mPxDialogOk.setText(AppUtils.getStringById(R.string.now_start_install));
            }
            ToastUtils.displayToast(AppUtils.getStringById(R.string.upload_fail_to_weixin_upload));
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so a forced or downloading dialog cannot be closed
        // with back. Other keys pass through.
        if (keyCode == KeyEvent.KEYCODE_BACK && "Y".equals(forceFlag)) {
            return true;

        }
        return false;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Shows the dialog only when none of this dialog is visible. It first removes any
            // earlier attachment of this fragment, and uses a fixed tag instead of the one passed
            // in. Exceptions from the transaction are printed and swallowed.
            if (getDialog() == null || !getDialog().isShowing()) {
                manager.beginTransaction().remove(this).commitAllowingStateLoss();
                super.show(manager, "HnUploadAppDialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
