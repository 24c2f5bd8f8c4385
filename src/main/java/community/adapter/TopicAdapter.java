/*
 * Supplies list rows of topic buttons, each labelled with the topic name wrapped in # marks. One
 * selected position is highlighted with a darker background. setSelectedPosition stores the index
 * and redraws every row; the initial -1 matches no row, so nothing is highlighted until it is
 * called. As a PositionChecker it reports even positions.
 */
package community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.hn.library.view.roundbutton.RoundButton;
import com.seldarel.model.HnVoiceRecodContentModel;
import com.teamgame.top.R;

import java.util.List;

import app.widget.PositionChecker;

public class TopicAdapter extends BaseAdapter implements PositionChecker {

    private int selectedPosition = -1;
    private Context context;
    private List<HnVoiceRecodContentModel.DBean.TopicBean> topics;

    public TopicAdapter(Context context, List<HnVoiceRecodContentModel.DBean.TopicBean> topics) {
        this.context = context;
        this.topics = topics;
    }

    @Override
    public boolean isEven(int position) {
        // True for indices 0, 2, 4 and so on; a negative even index such as -2 also passes, since
        // -2 % 2 is 0.
        return position % 2 ==0;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return topics.size();
    }

    @Override
    public Object getItem(int position) {
        return topics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with a null parent, so the XML root's layout params are not applied; the
            // holder caches the button so recycled views skip findViewById.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_voice_tip, null);
            ViewHolder holder = new ViewHolder();
            holder.button = convertView.findViewById(R.id.mTvHistory);
            convertView.setTag(holder);
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();
        // Selected row gets black at alpha 140, all others alpha 80, e.g. with selectedPosition 2
        // only the row at position 2 is darker.
        if (position == selectedPosition) {
            holder.button.setBackgroundArgb(140, 0, 0, 0);
        }else {
            holder.button.setBackgroundArgb(80, 0, 0, 0);
        }

        // A topic named Music is shown as #Music#.
        holder.button.setText("#" + topics.get(position).getTopic_name() + "#");

        return convertView;
    }

    static class ViewHolder {
        RoundButton button;
    }
}
