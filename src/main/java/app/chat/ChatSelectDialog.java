/*
 * Bottom-anchored dialog fragment offering photo, video and cancel, which reports the pick through
 * SelectListener as a boolean (true for photo). newInstance stores the created dialog in a static
 * field, and setListener returns that stored dialog so calls can chain after it. onCreate captures
 * the host activity, which onCreateDialog then uses to inflate the layout and size the window.
 */
package app.chat;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import com.hn.library.base.BaseActivity;
import com.calnotix.chatui.R;

/**
 * 类描述：选择照片视频popup
 */
public class ChatSelectDialog extends AppCompatDialogFragment {

    public SelectListener listener;

    public static ChatSelectDialog instance;
    public static ChatSelectDialog newInstance() {
        instance = new ChatSelectDialog();
        return instance;
    }
    public ChatSelectDialog(){}

    public ChatSelectDialog setListener(SelectListener listener){
        this.listener = listener;
        // Returns the static instance rather than this, so chaining after newInstance yields the
        // same object.
        return instance;
    }
    public BaseActivity activity;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a BaseActivity; the cast throws for any other activity type.
        activity = (BaseActivity) getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(activity, R.layout.dialog_chat_select_photo_or_video, null);
        view.findViewById(R.id.mTvVideo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null) listener.onMediaChosen(false);
                // Allows dismissing even after the host's state was saved, where a plain dismiss
                // would throw.
                dismissAllowingStateLoss();
            }
        });
        view.findViewById(R.id.mTvPhoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null) listener.onMediaChosen(true);
                dismissAllowingStateLoss();
            }
        });
        view.findViewById(R.id.mTvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        final Dialog dialog = new Dialog(activity, R.style.PXBottomDialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Stretches the dialog to the full display width so it spans the bottom edge.
        layoutParams.width = activity.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(layoutParams);
        return dialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Removes any earlier attachment of this fragment before adding it again. The given
            // tag is ignored in favour of a fixed one, and any failure is only printed.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, "chatSelectFun");
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public interface SelectListener{
        void onMediaChosen(boolean isPhoto);
    }
}
