/*
 * Wraps a layout made of a tab strip and a page pager in typed references. inflate creates the
 * view tree from the layout resource and passes it to bind. bind finds both children by id and
 * builds the holder only after both lookups succeed, so a holder made through either factory never
 * has a null child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.hn.library.tab.SlidingTabLayout;
import com.teamgame.top.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AccountHistoryChannelBinding implements ViewBinding {
  public final LinearLayout root;

  /**
   * Bound to the view with id tabPeriod.
   */
  public final SlidingTabLayout tabLayout;

  /**
   * Bound to the view with id vpPeriod.
   */
  public final ViewPager viewPager;

  public AccountHistoryChannelBinding(LinearLayout root, SlidingTabLayout tabLayout,
      ViewPager viewPager) {
    this.root = root;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static AccountHistoryChannelBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root layout params from the parent
    // without adding it; the flag then adds it once, and a true flag with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.fragment_account_history_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AccountHistoryChannelBinding bind(View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tabPeriod;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vpPeriod;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a LinearLayout.
      return new AccountHistoryChannelBinding((LinearLayout) rootView, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
