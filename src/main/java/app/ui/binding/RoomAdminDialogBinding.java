/*
 * Holds typed references to the root and five text labels of a room admin dialog. inflate builds
 * the view tree and delegates to bind, which looks up each label in a fixed order and stops at the
 * first gap. That order decides which id appears in the exception when several labels are absent.
 * The fields are final and are set once by the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teamgame.top.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RoomAdminDialogBinding implements ViewBinding {
  public final LinearLayout root;

  public final TextView adminLabel;

  public final TextView blackLabel;

  public final TextView canChatLabel;

  public final TextView cancelLabel;

  public final TextView kickOutLabel;

  /**
   * Stores the references as given, without null checks; only bind guarantees that every one is
   * present.
   */
  public RoomAdminDialogBinding(LinearLayout root, TextView adminLabel, TextView blackLabel,
      TextView canChatLabel, TextView cancelLabel, TextView kickOutLabel) {
    this.root = root;
    this.adminLabel = adminLabel;
    this.blackLabel = blackLabel;
    this.canChatLabel = canChatLabel;
    this.cancelLabel = cancelLabel;
    this.kickOutLabel = kickOutLabel;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static RoomAdminDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; attachment happens through the explicit addView
    // when the flag is true.
    View root = inflater.inflate(R.layout.dialog_room_admin_fun, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RoomAdminDialogBinding bind(View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // Each break leaves this labelled block before the return, so control reaches the throw with
    // id still holding the lookup that failed; if mTvAdmin and mTvBlack exist but mTvCanChat does
    // not, the message names mTvCanChat.
    missingId: {
      id = R.id.mTvAdmin;
      TextView adminLabel = ViewBindings.findChildViewById(rootView, id);
      if (adminLabel == null) {
        break missingId;
      }

      id = R.id.mTvBlack;
      TextView blackLabel = ViewBindings.findChildViewById(rootView, id);
      if (blackLabel == null) {
        break missingId;
      }

      id = R.id.mTvCanChat;
      TextView canChatLabel = ViewBindings.findChildViewById(rootView, id);
      if (canChatLabel == null) {
        break missingId;
      }

      id = R.id.mTvCancel;
      TextView cancelLabel = ViewBindings.findChildViewById(rootView, id);
      if (cancelLabel == null) {
        break missingId;
      }

      id = R.id.mTvKickOut;
      TextView kickOutLabel = ViewBindings.findChildViewById(rootView, id);
      if (kickOutLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a LinearLayout.
      return new RoomAdminDialogBinding((LinearLayout) rootView, adminLabel, blackLabel,
          canChatLabel, cancelLabel, kickOutLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
