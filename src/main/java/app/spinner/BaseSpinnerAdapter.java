/*
 * Base list adapter for spinner rows that renders each item as one TextView inflated from
 * spinner_list_item, with its text made by the TextConverter and a set text color and gravity.
 * Subclasses supply the data through getItem, getItemAt and getCount, and can use hiddenIndex to
 * skip an entry in getItem. getView recycles rows through a ViewHolder tag. Before conversion it
 * pulls a name out of three skill model types, and it passes any other item to the converter
 * unchanged.
 */
package app.spinner;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hn.library.R;
import com.hn.library.view.nicespinner.SpinnerTextGravity;
import com.seldarel.model.HnRoomOrderSkillModel;

/**
 * Base adapter for a {@link com.hn.library.view.nicespinner.NiceSpinner}. Supports {@link TextConverter}, hidden
 * index, text color and text gravity.
 */
public abstract class BaseSpinnerAdapter<T> extends BaseAdapter {

    /**
     * Applied to every row's text on each getView; it may be changed after construction.
     */
    public int textColor;
    /**
     * Read by subclasses' getItem. It stays 0 until setHiddenIndex is called.
     */
    public int hiddenIndex;

    public final TextConverter textConverter;
    public final SpinnerTextGravity textGravity;

    public BaseSpinnerAdapter(Context context, int textColor, int backgroundSelector,
                              TextConverter textConverter, SpinnerTextGravity textGravity) {
        this.textColor = textColor;
        this.textConverter = textConverter;
        this.textGravity = textGravity;
    }

    @Override
    public abstract T getItem(int position);

    /**
     * Indexes the underlying data directly, without the hidden-index shift that getItem may apply
     * in a subclass.
     */
    public abstract T getItemAt(int position);

    @Override
    public abstract int getCount();

    public void setHiddenIndex(int hiddenIndex) {
        this.hiddenIndex = hiddenIndex;
    }

    /**
     * The row id is just the position, so an item's id changes when items before it shift.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * START and END map directly, and CENTER maps to horizontal centering only; any other value
     * leaves the TextView's gravity as it was.
     */
    public final void applyGravity(TextView tv) {
        switch (textGravity) {
            case START:
                tv.setGravity(Gravity.START);
                break;
            case END:
                tv.setGravity(Gravity.END);
                break;
            case CENTER:
                tv.setGravity(Gravity.CENTER_HORIZONTAL);
                break;
            default:
                break;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        TextView textView;
        Context context = parent.getContext();
        // A new row is inflated without a parent and tagged with its ViewHolder, so a recycled
        // convertView finds its TextView without another lookup.
        if (convertView == null) {
            view = View.inflate(context, R.layout.spinner_list_item, null);
            textView = (TextView) view.findViewById(R.id.text_view_spinner);
            view.setTag(new ViewHolder(textView));
        } else {
            view = convertView;
            ViewHolder viewHolder = (ViewHolder) view.getTag();
            textView = viewHolder.textView;
        }
        // For the three skill model types only their name string goes through textConverter, so
        // the converter receives a String there and the raw item in every other case.
        if (getItem(position) instanceof HnRoomOrderSkillModel.DBean.ListBean) {
            HnRoomOrderSkillModel.DBean.ListBean bean= (HnRoomOrderSkillModel.DBean.ListBean) getItem(position);
            textView.setText(textConverter.convert(bean.getSkill_name()));
        } else if (getItem(position) instanceof HnRoomOrderSkillModel.DBean.ListBean.SkillTypeBean) {
            HnRoomOrderSkillModel.DBean.ListBean.SkillTypeBean bean= (HnRoomOrderSkillModel.DBean.ListBean.SkillTypeBean) getItem(position);
            textView.setText(textConverter.convert(bean.getName()));
        } else if (getItem(position) instanceof HnRoomOrderSkillModel.DBean.ListBean.SkillUnitBean) {
            HnRoomOrderSkillModel.DBean.ListBean.SkillUnitBean bean= (HnRoomOrderSkillModel.DBean.ListBean.SkillUnitBean) getItem(position);
            textView.setText(textConverter.convert(bean.getSkill_unit_name()));
        } else {
            textView.setText(textConverter.convert(getItem(position)));
        }

        // Color and gravity are set on every bind, recycled rows included.
        textView.setTextColor(textColor);
        applyGravity(textView);
        return view;
    }

    public static class ViewHolder {

        public TextView textView;

        public ViewHolder(TextView textView) {
            this.textView = textView;
        }
    }
}
