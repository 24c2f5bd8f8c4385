/*
 * Binds the activity_invite_share_mvi layout to final fields for fourteen of its children plus the
 * RelativeLayout root, so callers reach them without repeated id lookups. The one-argument inflate
 * delegates with a null parent and no attach. The three-argument form inflates detached, attaches
 * on request and calls bind. bind looks up eighteen child ids in a fixed order, breaking out at
 * the first null so the thrown message names exactly that id. It builds the binding only after all
 * of them are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teamgame.top.R;

public final class InviteShareBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind sets it by casting the view it was given to RelativeLayout.
   */
  @NonNull
  public final RelativeLayout root;

  /**
   * The four action fields are found first in bind, so a missing action view is reported before
   * any image or text view.
   */
  @NonNull
  public final LinearLayout actionCopy;

  @NonNull
  public final LinearLayout actionSave;

  @NonNull
  public final LinearLayout actionTelegram;

  @NonNull
  public final LinearLayout actionWhatsApp;

  @NonNull
  public final LinearLayout bottomActions;

  @NonNull
  public final ConstraintLayout cardCaptureRoot;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView tvBrandSubtitle;

  @NonNull
  public final TextView tvBrandTitle;

  @NonNull
  public final TextView tvInviteCode;

  @NonNull
  public final TextView tvUserName;

  public InviteShareBinding(@NonNull RelativeLayout root, @NonNull LinearLayout actionCopy,
      @NonNull LinearLayout actionSave, @NonNull LinearLayout actionTelegram,
      @NonNull LinearLayout actionWhatsApp, @NonNull LinearLayout bottomActions,
      @NonNull ConstraintLayout cardCaptureRoot, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivClose, @NonNull ImageView ivHero, @NonNull ImageView ivQr,
      @NonNull ScrollView scrollContent, @NonNull LinearLayout shapeTitleLayout,
      @NonNull RelativeLayout titleLayout, @NonNull TextView tvBrandSubtitle,
      @NonNull TextView tvBrandTitle, @NonNull TextView tvInviteCode, @NonNull TextView tvTitle,
      @NonNull TextView tvUserName) {
    // Assignments only, with no checks; bind is the path that guarantees each view argument is
    // non-null.
    this.root = root;
    this.actionCopy = actionCopy;
    this.actionSave = actionSave;
    this.actionTelegram = actionTelegram;
    this.actionWhatsApp = actionWhatsApp;
    this.bottomActions = bottomActions;
    this.cardCaptureRoot = cardCaptureRoot;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.ivQr = ivQr;
    this.titleLayout = titleLayout;
    this.tvBrandSubtitle = tvBrandSubtitle;
    this.tvBrandTitle = tvBrandTitle;
    this.tvInviteCode = tvInviteCode;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static InviteShareBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater drops the root's layout_ attributes, since there is nothing
    // to resolve them against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false builds layout parameters from parent but leaves the root detached
    // unless attachToParent asks for addView.
    View root = inflater.inflate(R.layout.activity_invite_share_mvi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child surfaces here as the NullPointerException thrown by bind; if attachToParent
    // was true, the root has already been added to parent by then.
    return bind(root);
  }

  @NonNull
  public static InviteShareBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    // Labeled block; a break skips the return and lands on the error path, with id holding the
    // last id tried.
    missingId: {
      id = R.id.actionCopy;
      // findChildViewById walks the children of rootView and their descendants, not rootView
      // itself; the result is assigned to the declared type, so a view with this id but another
      // class fails with ClassCastException.
      LinearLayout actionCopy = ViewBindings.findChildViewById(rootView, id);
      if (actionCopy == null) {
        break missingId;
      }

      id = R.id.actionSave;
      LinearLayout actionSave = ViewBindings.findChildViewById(rootView, id);
      if (actionSave == null) {
        break missingId;
      }

      id = R.id.actionTelegram;
      LinearLayout actionTelegram = ViewBindings.findChildViewById(rootView, id);
      if (actionTelegram == null) {
        break missingId;
      }

      id = R.id.actionWhatsApp;
      LinearLayout actionWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (actionWhatsApp == null) {
        break missingId;
      }

      id = R.id.bottomActions;
      LinearLayout bottomActions = ViewBindings.findChildViewById(rootView, id);
      if (bottomActions == null) {
        break missingId;
      }

      // cardCaptureRoot is the sixth check and runs only after all five LinearLayout lookups
      // succeeded.
      id = R.id.cardCaptureRoot;
      ConstraintLayout cardCaptureRoot = ViewBindings.findChildViewById(rootView, id);
      if (cardCaptureRoot == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivHero;
      ImageView ivHero = ViewBindings.findChildViewById(rootView, id);
      if (ivHero == null) {
        break missingId;
      }

      // Example of the ordering: with ivHero found and ivQr absent, the break leaves id equal to
      // R.id.ivQr, and later ids such as tvUserName are never looked up.
      id = R.id.ivQr;
      ImageView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.scrollContent;
      ScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.shapeTitleLayout;
      LinearLayout shapeTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (shapeTitleLayout == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tvBrandSubtitle;
      TextView tvBrandSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandSubtitle == null) {
        break missingId;
      }

      id = R.id.tvBrandTitle;
      TextView tvBrandTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandTitle == null) {
        break missingId;
      }

      id = R.id.tvInviteCode;
      TextView tvInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteCode == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only with all eighteen lookups non-null; the RelativeLayout cast is the last way
      // construction can fail.
      return new InviteShareBinding((RelativeLayout) rootView, actionCopy, actionSave,
          actionTelegram, actionWhatsApp, bottomActions, cardCaptureRoot, ivAvatar, ivClose, ivHero,
          ivQr, scrollContent, shapeTitleLayout, titleLayout, tvBrandSubtitle, tvBrandTitle,
          tvInviteCode, tvTitle, tvUserName);
    }
    // getResourceName converts the int id into its full resource name, which ends up after the
    // fixed prefix in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
