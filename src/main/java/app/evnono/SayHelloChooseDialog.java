/*
 * Shows a bottom-sheet menu with three options: a text greeting, a sound greeting or cancel. Each
 * choice dismisses the dialog before calling the matching OnChooseListener method. newInstance
 * records the new dialog in the static instance field, and show removes this fragment from the
 * manager before showing it under the caller's tag.
 */
package app.evnono;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.hn.library.base.BaseActivity;
import com.teamgame.top.R;

public class SayHelloChooseDialog extends AppCompatDialogFragment {

    /**
     * Holds the dialog most recently made by newInstance; each call replaces it.
     */
    public static SayHelloChooseDialog instance;
    private BaseActivity activity;
    private OnChooseListener listener;

    public static SayHelloChooseDialog newInstance() {
        instance = new SayHelloChooseDialog();
        Bundle args = new Bundle();
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be a BaseActivity.
        activity = (BaseActivity) getActivity();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(activity, R.layout.dialog_bottom_setting_choose_say_hello, null);
        TextView tvText = (TextView) view.findViewById(R.id.tvText);
        TextView tvSound = (TextView) view.findViewById(R.id.tvSound);
        View tvCancel = view.findViewById(R.id.tvCancel);

        tvText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes first, so the listener can open another dialog without this one
                // still showing.
                dismissAllowingStateLoss();
                if (listener != null) listener.onTextClick();
            }
        });
        tvSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                if (listener != null) listener.onSoundClick();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        Dialog dialog = new Dialog(activity, R.style.PXBottomDialog);
        dialog.setContentView(view);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The sheet width is set to the default display's width in pixels.
        lp.width = activity.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(lp);

        return dialog;
    }

    public SayHelloChooseDialog setListener(OnChooseListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Exceptions from the remove transaction or from show are printed and swallowed; the
        // dialog is then not shown.
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.remove(this);
            ft.commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnChooseListener {
        void onTextClick();

        void onSoundClick();
    }
}
