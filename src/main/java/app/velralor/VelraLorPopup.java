/*
 * A 96 dp dropdown popup offers three options and reports the chosen option and its own dismissal
 * to one listener. The constructor inflates the layout and wires the three option views to
 * onClick, then sets the window flags. onClick maps the clicked view id to an order type string
 * and passes it with an empty amount. It then dismisses the popup, which fires
 * PopupDismissListener, so a selection yields onItemClick and then onDismissed when a listener is
 * set.
 */
package app.velralor;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.teamgame.top.R;

import app.util.AppUtils;
import app.util.DensityUtil;

public class VelraLorPopup extends PopupWindow implements View.OnClickListener {

    public VelraLorListener itemClickListener;
    public View contentView;
    public VelraLorPopup(Context context) {
        super(context);
        initContent(context);
        initWindow();
    }

    public final void initContent(Context context) {
        contentView = View.inflate(context, R.layout.pop_coin_bill, null);
        contentView.findViewById(R.id.mTvAll).setOnClickListener(this);
        contentView.findViewById(R.id.mTvRecharge).setOnClickListener(this);
        contentView.findViewById(R.id.mTvExpense).setOnClickListener(this);
        setContentView(contentView);
    }

    public final void initWindow() {
        setWidth((DensityUtil.dp2px(AppUtils.getAppContext(), 96.0F)));
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setOnDismissListener(new PopupDismissListener());
        setBackgroundDrawable(new BitmapDrawable());
    }

    public void showBelow(View view) {
        // The y offset is minus 0 dp, so the popup sits directly under the anchor with no shift.
        showAsDropDown(view, 0, -DensityUtil.dp2px(AppUtils.getAppContext(), 0.0F));
    }

    @Override
    public void onClick(View v) {
        // mTvAll gives "all", mTvRecharge gives "incr" and mTvExpense gives "desc"; the amount
        // argument is always an empty string.
        switch (v.getId()) {
            case R.id.mTvAll:
                if (itemClickListener != null) {
                    itemClickListener.onItemClick("", "all");
                }
                break;
            case R.id.mTvRecharge:
                if (itemClickListener != null) {
                    itemClickListener.onItemClick("", "incr");
                }
                break;
            case R.id.mTvExpense:
                if (itemClickListener != null) {
                    itemClickListener.onItemClick("", "desc");
                }
                break;
            default:
                break;
        }
        // Runs after every click, including ids outside the three cases, so any click closes the
        // popup.
        dismiss();
    }

    public void setOnItemClickListener(VelraLorListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * As a non-static inner class it reads itemClickListener at dismiss time, so a listener set
     * after construction is still used.
     */
    public class PopupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            if (itemClickListener != null) {
                itemClickListener.onDismissed();
            }
        }
    }

    public interface VelraLorListener {
        void onItemClick(String amount, String orderType);

        void onDismissed();
    }
}
