/*
 * Shows a bottom sheet of share targets for a link. The factory methods store a title, content,
 * image, link, share type and a user or room id in the arguments, and keep the newest instance in
 * a static field. onCreateDialog reads the link and type, makes this class the click listener for
 * the buttons, and shows an invite hint only for the download type. The platform and QR code
 * buttons show a toast, the link button copies the link to the clipboard, and each of these then
 * closes the dialog; the dismiss callback tells the caller about the close.
 */
package com.bellenor.live.ui.user.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import app.util.ClipboardUtils;

import com.teamgame.top.R;

import app.util.ToastUtils;

public class ShareDialog extends AppCompatDialogFragment implements View.OnClickListener {

    public Activity activity;
    public static ShareDialog instance;
    /**
     * Holds "download" until onCreateDialog replaces it with the argument value, which is null if
     * that key was never stored.
     */
    public String shareType = "download";
    public ShareDismissListener listener;
    public String shareUrl;

    public ShareDialog() {
    }

    public static ShareDialog create(String title, String content, String imageUrl, String shareUrl,String shareType) {
        // Passes "-1" as the user or room id when the caller has none.
        return createWithUserId(title, content, imageUrl, shareUrl,shareType, "-1");
    }

    public static ShareDialog createWithUserId(String title, String content, String imageUrl, String shareUrl,String shareType, String userOrRoomId) {
        // The static field is overwritten on each call, so it refers only to the latest instance
        // created.
        instance = new ShareDialog();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        bundle.putString("imageUrl", imageUrl);
        bundle.putString("shareUrl", shareUrl);
        bundle.putString("title", title);
        bundle.putString("shareType", shareType);
        bundle.putString("mUserOrRoomId", userOrRoomId);
        instance.setArguments(bundle);
        return instance;
    }

    public ShareDialog setOnDismissListener(ShareDismissListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        getArguments().getString("content");
        getArguments().getString("imageUrl");
        shareUrl = getArguments().getString("shareUrl");
        getArguments().getString("title");
        shareType = getArguments().getString("shareType");
        getArguments().getString("mUserOrRoomId");

        View contentView = View.inflate(activity, R.layout.dialog_share, null);
        contentView.findViewById(R.id.mTvQQ).setOnClickListener(this);
        contentView.findViewById(R.id.mTvWx).setOnClickListener(this);
        contentView.findViewById(R.id.mTvWxCri).setOnClickListener(this);
        contentView.findViewById(R.id.mTvQRCode).setOnClickListener(this);
        contentView.findViewById(R.id.mTvShareUrl).setOnClickListener(this);
        // Any other type, including null, hides the invite hint.
        if ("download".equals(shareType)){
            contentView.findViewById(R.id.mTvInviteHint).setVisibility(View.VISIBLE);
        }else{
            contentView.findViewById(R.id.mTvInviteHint).setVisibility(View.GONE);
        }

        // The bottom style and bottom gravity, with the full display width, make a sheet anchored
        // to the screen's lower edge.
        Dialog dialog = new Dialog(activity, R.style.PXBottomDialog);
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = activity.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(layoutParams);
        return dialog;
    }

    @Override
    public void onClick(View view) {
        // The platform buttons and the QR code button show the same toast and close; the link
        // button copies shareUrl, which comes from the arguments, then closes.
        switch (view.getId()) {
            case R.id.mTvQQ:
                showUnsupportedToast();
                break;
            case R.id.mTvWx:
                showUnsupportedToast();
                break;
            case R.id.mTvWxCri:
                showUnsupportedToast();
                break;
            case R.id.mTvSina:
                showUnsupportedToast();
                break;
            case R.id.mTvQRCode:
                ToastUtils.showToastText("暂不支持分享");
                dismissAllowingStateLoss();
                break;
            case R.id.mTvShareUrl:
                ClipboardUtils.copyToClipboard(getActivity(), shareUrl);
                dismissAllowingStateLoss();
                break;
        }
    }

    public final void showUnsupportedToast() {
        ToastUtils.showToastText("暂不支持分享");
        dismissAllowingStateLoss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Because the listener runs here rather than in dismiss, it fires for every way the dialog
        // closes, including back press and outside touch.
        super.onDismiss(dialog);
        if (listener != null)
            listener.onDismiss();
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            // Same pattern as the other dialogs' show, with the fixed tag "share".
            manager.beginTransaction().remove(this).commit();
            super.show(manager, "share");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface ShareDismissListener {
        void onDismiss();
    }

}
