/*
 * Binds stranger-conversation rows: avatar, nickname with an optional new-user icon,
 * emoji-rendered last message, time and an unread badge. A touch listener on each row records the
 * raw touch point in shared fields, and the long-press handler opens a FloatMenu with two entries
 * at that point. A tap on a menu entry goes to the registered listener together with the row's
 * current index. Taps on avatar and row go to the host through child-click ids.
 */
package com.bellenor.live.ui.chat.adapter;

import android.graphics.Point;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.emoji.EmojiUtils;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.view.edit.HnSkinTextView;
import com.seldarel.model.HnMessageListDataModel;
import com.teamgame.top.R;

import app.image.FrescoLoader;
import app.util.LiveLevelIcons;
import app.util.TimeUtils;
import widget.FloatMenu;

import java.util.List;

public class StrangerMessageAdapter extends BaseQuickAdapter<HnMessageListDataModel.DBean.UserDialogBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Raw screen coordinates of the latest touch on any row's mLlClick, shared by all rows and
     * read when a long press opens the menu.
     */
    public int touchX;
    public int touchY;
    /**
     * When null, taps on menu entries are dropped.
     */
    public FloatMenuItemClickListener floatMenuListener;
    /**
     * When true, convert attaches no touch or long-press listeners, and already attached
     * long-press handlers return false without opening a menu.
     */
    public boolean isListenersBound = false;

    public StrangerMessageAdapter(List<HnMessageListDataModel.DBean.UserDialogBean> data) {
        super(R.layout.adapter_message_stranger_item, data);
        isListenersBound = false;
        addChildClickViewIds(R.id.mIvHead, R.id.mLlClick);
    }

    @Override
    public void convert(BaseViewHolder holder, HnMessageListDataModel.DBean.UserDialogBean item) {

        FrescoImageView mIvHead = holder.getView(R.id.mIvHead);

        FrescoLoader.loadImageWithHierarchy(mIvHead,item.getUser_avatar());

        holder.setText(R.id.mTvName, item.getUser_nickname());

        // New users get a left icon chosen by agent category; others get drawable 0 so a recycled
        // row loses the previous icon.
        if(item.getUserShowNew()){
            //按category设置昵称左侧图标
            LiveLevelIcons.setNewUserLeftDrawable((HnSkinTextView) holder.getView(R.id.mTvName), item.getUser_agent_category());
        }else {
            ((HnSkinTextView)holder.getView(R.id.mTvName)).setLeftDrawable(0);
        }

        // If emoji rendering throws, the raw content is shown as plain text instead.
        try {
            EmojiUtils.setEmojiTextView((TextView)holder.getView(R.id.mTvMsg), item.getContent(),getContext(),false);
        } catch (Exception e) {
            holder.setText(R.id.mTvMsg, item.getContent());
        }

        //处理&隐藏时间
        if("-1".equals(item.getUpdate_time())){
            holder.setVisible(R.id.mTvTime,false);
        }else   if (!TextUtils.isEmpty(item.getUpdate_time())) {
            holder.setVisible(R.id.mTvTime,true);
            holder.setText(R.id.mTvTime, TimeUtils.formatTimestampWithMode(item.getUpdate_time(), true));
        } else {
            holder.setVisible(R.id.mTvTime,true);
            holder.setText(R.id.mTvTime, TimeUtils.formatTimestampWithMode("" + System.currentTimeMillis() / 1000, true));
        }

        //设置小红点
        if (item.getUnread() < 1) {
            holder.setVisible(R.id.mTvNum, false);
        } else if (item.getUnread() > 99) {
            holder.setVisible(R.id.mTvNum, true);
            holder.setText(R.id.mTvNum, "•••");
        } else {
            holder.setText(R.id.mTvNum, "" + item.getUnread());
            holder.setVisible(R.id.mTvNum, true);
        }

        //设置长按删除标记
        if (!isListenersBound) {
            // onTouch returns false so the touch is not consumed; it only records where the finger
            // is, and click and long-press handling still run.
            holder.getView(R.id.mLlClick).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    touchX = (int) event.getRawX();
                    touchY = (int) event.getRawY();
                    return false;
                }
            });
            holder.getView(R.id.mLlClick).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Checked again at press time, so setting the flag after binding also disables
                    // handlers already attached.
                    if (isListenersBound) {
                        return false;
                    }
                    FloatMenu floatMenu;
                    // A new menu is built on each long press, anchored to the pressed row.
                    floatMenu = new FloatMenu(getContext(), holder.getView(R.id.mLlClick));
                    floatMenu.setMenuItems(getContext().getString(R.string.message_stranger_mark_read), getContext().getString(R.string.message_stranger_delete));
                    floatMenu.showAt(new Point(touchX, touchY));
                    floatMenu.setOnItemClickListener(new FloatMenu.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            if (floatMenuListener != null) {
                                // The index is looked up when the menu entry is tapped, so it
                                // reflects the item's current position; an item no longer in the
                                // list gives -1.
                                floatMenuListener.onMenuItemClick(view, position, getData().indexOf(item));
                            }
                        }
                    });
                    return true;
                }
            });
        }
    }

    public void setOnFloatMenuItemClickListener(FloatMenuItemClickListener listener) {
        floatMenuListener = listener;
    }

    public interface FloatMenuItemClickListener {

        /**
         * position is the index of the tapped menu entry; itemPos is the row's index in the
         * adapter's data.
         */
        void onMenuItemClick(View view, int position, int itemPos);
    }
}
