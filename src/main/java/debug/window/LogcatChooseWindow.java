/*
 * A small floating panel, centered and always 200 wide, whose only control is an expand icon that
 * hides the floating ball and brings up the floating logo window for the given activity.
 */
package debug.window;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.garvedor.module_debug.R;

import app.floating.FloatBallManager;
import app.floating.FloatLogoManager;

import base.BaseWindow;

public class LogcatChooseWindow extends BaseWindow {
    public LogcatChooseWindow(final Activity context) {
        super(context.getApplication());

        setContentView(R.layout.logcat_window_choose);
        setGravity(Gravity.CENTER);
        setPadding(16);
        ImageView ivExpand = (ImageView) findView(R.id.ivExpand);
        ivExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FloatBallManager.hide();
                FloatLogoManager.showIfHidden(context);
            }
        });

    }

    @Override
    public BaseWindow setWidth(int width) {
        // The requested width is ignored, so every call sets 200.
        return super.setWidth(200);
    }
}
