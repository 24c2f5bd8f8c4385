/*
 * Shows a small drop-down menu with black, report, share and ban items, and passes each tap to a
 * MenuActionListener as an action string before closing. The constructor inflates the items, then
 * sets up the window; the ban item appears only when HnUserControl allows managing bans.
 * setBlackState and showAt switch the black item's label on whether the status is "Y". Every
 * dismissal, whether from a tap or from outside, also reports onDismissed to the listener.
 */
package app.editdialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.color.ViewExtKt;
import app.util.AppUtils;
import app.util.DensityUtil;

import com.hn.library.control.HnUserControl;
import com.teamgame.top.R;

public class UserMenuPopup extends PopupWindow implements View.OnClickListener {

    private View contentView;
    private TextView blackButton;
    private TextView reportButton;
    private TextView banButton;
    private MenuActionListener itemListener;

    /**
     * Views are built before the window is set up; until setOnItemClickListener is called, taps
     * only dismiss the popup.
     */
    public UserMenuPopup(Context context) {
        super(context);
        initViews(context);
        initWindow();
    }

    private void initViews(Context context) {
        contentView = View.inflate(context, R.layout.pop_user_home_fun, null);
        blackButton = contentView.findViewById(R.id.mTvBlack);
        reportButton = contentView.findViewById(R.id.mTvReport);
        banButton = contentView.findViewById(R.id.tvBanAccount);
        // Visibility is decided once, at construction, from the current user's permission.
        if (banButton != null) {
            ViewExtKt.setVisibleOrGone(banButton, HnUserControl.getInstance().canManageForbid());
        }
        blackButton.setOnClickListener(this);
        contentView.findViewById(R.id.mTvReport).setOnClickListener(this);
        contentView.findViewById(R.id.mTvShare).setOnClickListener(this);
        contentView.findViewById(R.id.tvBanAccount).setOnClickListener(this);
        setContentView(contentView);
    }

    /**
     * hide=true hides only the black and report items; share and ban keep their state. A status of
     * "Y" shows the cancel label, and any other value shows the set label.
     */
    public void setBlackState(String status, boolean hide) {
        if (hide) {
            if (blackButton != null) blackButton.setVisibility(View.GONE);
            if (reportButton != null) reportButton.setVisibility(View.GONE);
        } else {
            if (blackButton != null) blackButton.setVisibility(View.VISIBLE);
            if (reportButton != null) reportButton.setVisibility(View.VISIBLE);
        }
        if (blackButton != null) {
            blackButton.setText("Y".equals(status) ? R.string.room_black_cancel : R.string.room_black_set);
        }
    }

    /**
     * The popup is 96dp wide and wraps its content height; being focusable and outside-touchable
     * with a background drawable lets an outside touch or back press dismiss it.
     */
    private void initWindow() {
        setWidth(DensityUtil.dp(AppUtils.getAppContext(), 96.0F));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setOnDismissListener(new DismissHandler());
        setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * Refreshes the black label on each show, then drops the popup below the anchor, raised by
     * 2dp.
     */
    public void showAt(View anchor, String status) {
        if (blackButton != null) {
            blackButton.setText("Y".equals(status) ? R.string.room_black_cancel : R.string.room_black_set);
        }
        showAsDropDown(anchor, 0, -DensityUtil.dp(AppUtils.getAppContext(), 2.0F));
    }

    @Override
    public void onClick(View v) {
        // The id argument is always ""; only the action string tells the four items apart.
        switch (v.getId()) {
            case R.id.mTvBlack:
                if (itemListener != null) itemListener.onActionSelected("", "black");
                break;
            case R.id.mTvReport:
                if (itemListener != null) itemListener.onActionSelected("", "report");
                break;
            case R.id.mTvShare:
                if (itemListener != null) itemListener.onActionSelected("", "share");
                break;
            case R.id.tvBanAccount:
                if (itemListener != null) itemListener.onActionSelected("", "ban");
                break;
        }
        // Every tap ends with dismiss, which triggers DismissHandler, so the listener gets the
        // action first and then onDismissed.
        dismiss();
    }

    public void setOnItemClickListener(MenuActionListener l) {
        this.itemListener = l;
    }

    public interface MenuActionListener {
        void onActionSelected(String id, String action);
        void onDismissed();
    }

    /**
     * Forwards each dismissal, from a tap, an outside touch or back, to the listener if one is
     * set.
     */
    private class DismissHandler implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            if (itemListener != null) itemListener.onDismissed();
        }
    }
}
