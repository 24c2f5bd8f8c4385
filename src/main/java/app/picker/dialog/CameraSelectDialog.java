/*
 * Bottom dialog that offers photo or video capture and reports the choice to an
 * OnItemClickListener by position, 0 for photo and 1 for video. onCreateView strips the title and
 * background, and onStart stretches the window to screen width at the bottom. onViewCreated wires
 * the three buttons to onClick. After a choice the notifyOnDismiss flag is cleared, so the
 * DismissListener learns whether the dialog closed without a pick.
 */
package app.picker.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.luck.picture.lib.R;

import app.util.ScreenUtils;
import com.luck.picture.lib.listener.OnItemClickListener;

/** 拍照/录像选择对话框。 */
public class CameraSelectDialog extends DialogFragment implements View.OnClickListener {
    public DismissListener dismissListener;
    public OnItemClickListener itemClickListener;
    /**
     * Starts true and is set false only once a photo or video item has been delivered. It is
     * passed as isOutside to the DismissListener.
     */
    public boolean notifyOnDismiss = true;

    public static CameraSelectDialog newInstance() {
        return new CameraSelectDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (getDialog().getWindow() != null) {
                getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }
        }
        return inflater.inflate(R.layout.ps_dialog_camera_selected, container);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Layout is applied on every start, so the full-width bottom placement is restored each
        // time the dialog becomes visible.
        applyWindowLayout();
    }

    public final void applyWindowLayout() {
        Dialog d = getDialog();
        if (d == null) return;
        Window w = d.getWindow();
        if (w == null) return;
        int width = ScreenUtils.getScreenWidth(getContext());
        w.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        w.setGravity(Gravity.BOTTOM);
        w.setWindowAnimations(R.style.PictureThemeDialogFragmentAnim);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tvPhoto = (TextView) view.findViewById(R.id.ps_tv_photo);
        TextView tvVideo = (TextView) view.findViewById(R.id.ps_tv_video);
        TextView tvCancel = (TextView) view.findViewById(R.id.ps_tv_cancel);
        tvPhoto.setOnClickListener(this);
        tvVideo.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Adds the fragment with a plain commit, which throws an IllegalStateException if the host
        // has already saved its state.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commit();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismissed(notifyOnDismiss, dialog);
        }
    }

    public void setOnDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Cancel, or any click while no item listener is set, just dismisses and leaves
        // notifyOnDismiss true.
        int id = v.getId();
        if (itemClickListener != null) {
            if (id == R.id.ps_tv_photo) {
                itemClickListener.onItemClick(v, 0);
                notifyOnDismiss = false;
            } else if (id == R.id.ps_tv_video) {
                itemClickListener.onItemClick(v, 1);
                notifyOnDismiss = false;
            }
        }
        // Uses the state-loss variant so the click still dismisses the dialog even after the host
        // has saved its state.
        dismissAllowingStateLoss();
    }

    public interface DismissListener {
        void onDismissed(boolean isOutside, DialogInterface dialog);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
