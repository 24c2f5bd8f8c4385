/*
 * Shows a grid of emoji images from a list of names, with one extra cell after them that shows a
 * delete icon. Each cell is a new square ImageView, emojiSize on each side, and each name is
 * turned into a drawable through EmojiParser.resourceIds.
 */
package app.chat.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calnotix.chatui.R;

import java.util.List;

import app.live.bubble.EmojiParser;

public class EmojiAdapter extends BaseAdapter {

    public Context context;
    public List<String> emojiNames;
    public int emojiSize;

    public EmojiAdapter(Context context, List<String> emojiNames, int edgeSize) {
        this.context = context;
        this.emojiNames = emojiNames;
        this.emojiSize = edgeSize;
    }

    @Override
    public String getItem(int position) {
        // Works only for name positions; the delete cell sits at index emojiNames.size(), which
        // has no name in the list.
        return emojiNames.get(position);
    }

    @Override
    public int getCount() {
        // The extra one is the delete cell: 20 names give 21 cells, and index 20 is the delete
        // button.
        return emojiNames.size() + 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is built on every call, and convertView is not used.
        ImageView imageView = new ImageView(context);
        // Integer division: an emojiSize of 64 gives 8 px of padding on each side, which leaves 48
        // px for the image.
        imageView.setPadding(emojiSize / 8,
                emojiSize / 8, emojiSize / 8, emojiSize / 8);
        imageView.setLayoutParams(new AbsListView.LayoutParams(emojiSize, emojiSize));
        // The last cell is the delete button
        if (position == getCount() - 1) {
            imageView.setImageResource(R.drawable.compose_emotion_delete);
        } else {
            String emojiName = emojiNames.get(position);
            // Each name needs an entry in EmojiParser.resourceIds, because the Integer it returns
            // is unboxed for setImageResource.
            imageView.setImageResource(EmojiParser.resourceIds.get(emojiName));
        }
        return imageView;
    }
}
