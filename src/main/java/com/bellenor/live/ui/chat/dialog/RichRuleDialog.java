/*
 * Shows the rich list rules in a full-width pop-up built in code: a white RecyclerView driven by
 * RulePopAdapter. Callers pass the rules through setRuleList, before or after showing, and show
 * drops the pop-up below the given anchor.
 */
package com.bellenor.live.ui.chat.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.ui.chat.adapter.RulePopAdapter;
import com.bellenor.live.ui.chat.model.HnMostRichModel;

import java.util.ArrayList;
import java.util.List;

/** The rules of the rich list (title and text of each), in a pop-up under the question mark. */
public class RichRuleDialog extends PopupWindow {

    /**
     * Starts with an empty list, so a pop-up shown before setRuleList has no rows.
     */
    private final RulePopAdapter adapter = new RulePopAdapter(new ArrayList<>());

    public RichRuleDialog(Activity activity) {
        super(activity);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        list.setBackgroundColor(Color.WHITE);
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // Focusable and outside-touchable with a background set, so a tap outside or the back key
        // dismisses it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setRuleList(List<HnMostRichModel.DBean.RuleBean> rules) {
        adapter.setList(rules);
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }
}
