/*
 * Gives final-field access to the activity_customer_service_mvi layout: a RelativeLayout root
 * holding a LinearLayout, a TextView, an EditText, an ImageView, a RecyclerView and a nested
 * RelativeLayout. The one-argument inflate supplies a null parent and no attach. The
 * three-argument one inflates detached and attaches on request. Both hand the tree to bind, which
 * stops at the first missing child id and throws with its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teamgame.top.R;

public final class CustomerServiceBinding implements ViewBinding {
  /**
   * getRoot returns this view; it is the tree's top element.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final LinearLayout bottomInputBar;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvChat;

  @NonNull
  public final RelativeLayout titleLayout;

  public CustomerServiceBinding(@NonNull RelativeLayout root,
      @NonNull LinearLayout bottomInputBar, @NonNull TextView btnSend, @NonNull EditText etInput,
      @NonNull ImageView ivBack, @NonNull RecyclerView rvChat,
      @NonNull RelativeLayout titleLayout) {
    // Plain assignments with no checks, so a binding built directly is only as complete as the
    // views passed in.
    this.root = root;
    this.bottomInputBar = bottomInputBar;
    this.btnSend = btnSend;
    this.etInput = etInput;
    this.ivBack = ivBack;
    this.rvChat = rvChat;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static CustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes are not applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding separately keeps inflation the same whether or not the view
    // ends up attached.
    View root = inflater.inflate(R.layout.activity_customer_service_mvi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerServiceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      // Lookups run in this order, so with both btnSend and rvChat absent the message names
      // btnSend.
      id = R.id.bottomInputBar;
      LinearLayout bottomInputBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomInputBar == null) {
        break missingId;
      }

      id = R.id.btnSend;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rvChat;
      RecyclerView rvChat = ViewBindings.findChildViewById(rootView, id);
      if (rvChat == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The cast to RelativeLayout assumes the layout's top element has that type; otherwise
      // ClassCastException is thrown after all lookups.
      return new CustomerServiceBinding((RelativeLayout) rootView, bottomInputBar, btnSend, etInput,
          ivBack, rvChat, titleLayout);
    }
    // id still holds the value from the failed step, which getResourceName converts to the full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
