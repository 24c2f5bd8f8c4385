/*
 * Binds a small notice layout with a title text and a word text under a LinearLayout root. inflate
 * builds the view tree and calls bind. bind requires both ids and throws with the name of the
 * first absent one.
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

public final class TopicNoticeBinding implements ViewBinding {
  public final LinearLayout root;

  public final TextView noticeTitleText;

  public final TextView noticeWordText;

  /**
   * Stores the views without null checks; only bind guarantees that both are present.
   */
  public TopicNoticeBinding(LinearLayout root, TextView noticeTitleText, TextView noticeWordText) {
    this.root = root;
    this.noticeTitleText = noticeTitleText;
    this.noticeWordText = noticeWordText;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static TopicNoticeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies only layout params; the root is attached by the explicit addView, which
    // throws if the flag is true and parent is null.
    View root = inflater.inflate(R.layout.newcore_topic_notice_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TopicNoticeBinding bind(View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The title is looked up first, so if both ids are absent, the message names
      // tv_room_notice_title.
      id = R.id.tv_room_notice_title;
      TextView noticeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (noticeTitleText == null) {
        break missingId;
      }

      id = R.id.tv_room_notice_word;
      TextView noticeWordText = ViewBindings.findChildViewById(rootView, id);
      if (noticeWordText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a LinearLayout.
      return new TopicNoticeBinding((LinearLayout) rootView, noticeTitleText, noticeWordText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
