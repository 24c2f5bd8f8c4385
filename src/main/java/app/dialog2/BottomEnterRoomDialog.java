/*
 * Shows a full-width sheet at the bottom of the screen with two room choices and a cancel action.
 * Each choice dismisses the sheet first and then calls the matching method of a caller-supplied
 * Listener. The party-room choice appears only when HnUserControl reports an organization.
 * newInstance stores the new fragment in a static field, and setListener returns that field rather
 * than this. show removes the fragment from the manager before showing it, and catches any
 * exception from either step.
 */
package app.dialog2;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import com.hn.library.base.BaseActivity;
import com.hn.library.control.HnUserControl;
import com.teamgame.top.R;

public class BottomEnterRoomDialog extends AppCompatDialogFragment {

    /**
     * Overwritten by every newInstance call, and this is the reference that setListener hands back
     * for chaining.
     */
    private static BottomEnterRoomDialog instance;
    private BaseActivity activity;
    private Listener listener;

    public static BottomEnterRoomDialog newInstance() {
        instance = new BottomEnterRoomDialog();
        Bundle args = new Bundle();
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be a BaseActivity, otherwise it throws ClassCastException;
        // the result is the Context used to inflate and build the dialog.
        activity = (BaseActivity) getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        View contentView = View.inflate(activity, R.layout.dialog_home_room_bottom_enter_room, null);

        TextView myLiveRoomView = contentView.findViewById(R.id.tvMyLiveRoom);
        TextView partyRoomView = contentView.findViewById(R.id.tvPartyRoom);

        contentView.findViewById(R.id.mTvCancel).setOnClickListener(v -> onCancelClick(v));

        myLiveRoomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal runs before the listener, so the callback sees the sheet already
                // closing; allowing state loss keeps a late click after state saving from
                // throwing.
                dismissAllowingStateLoss();
                if(listener != null) {
                    listener.onMyLiveRoom();
                }
            }
        });

        partyRoomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                if(listener != null) {
                    listener.onPartyRoom();
                }
            }
        });

        // The party option is hidden with GONE rather than INVISIBLE, so the remaining rows close
        // up with no blank slot.
        if(HnUserControl.getInstance().hasOrganization()){
            partyRoomView.setVisibility(View.VISIBLE);
        }else {
            partyRoomView.setVisibility(View.GONE);
        }

        Dialog dialog = new Dialog(activity, R.style.PXBottomDialog);
        dialog.setContentView(contentView);

        final Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams params = window.getAttributes();
        // Display.getWidth gives the full pixel width of the default display, so the sheet spans
        // the screen edge to edge.
        params.width = activity.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(params);

        return dialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // The removal is committed before show adds the fragment again; if either step throws,
            // the stack trace is printed and the dialog is not shown.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public BottomEnterRoomDialog setListener(Listener listener) {
        this.listener = listener;
        // Returns the static instance, which is the fragment from the latest newInstance call.
        return instance;
    }

    private void onCancelClick(View view) {
        dismissAllowingStateLoss();
    }

    public interface Listener {
        void onMyLiveRoom();
        void onPartyRoom();
    }
}
