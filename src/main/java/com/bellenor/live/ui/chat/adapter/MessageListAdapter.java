/*
 * Binds a conversation list with two row layouts: type 0 rows show a contact's avatar, name,
 * latest message, time and unread badge, and type 1 is a single stranger-messages entry with a
 * fixed icon and title. Taps on the avatar and on the row body go to the library's child click
 * listener. When the float menu is enabled, a touch listener stores the finger's screen position
 * in touchX and touchY. The long-click listener later opens a two-item menu at that point and
 * forwards the chosen item and the row's position to floatMenuListener.
 */
package com.bellenor.live.ui.chat.adapter;

import android.graphics.Point;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.image.FrescoLoader;
import app.util.AppUtils;
import app.util.LiveLevelIcons;
import app.util.TimeUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.emoji.EmojiUtils;
import com.hn.library.view.edit.HnSkinTextView;
import com.seldarel.model.HnMessageListDataModel;
import com.teamgame.top.R;

import java.util.List;

public class MessageListAdapter extends com.chad.library.adapter.base.BaseMultiItemQuickAdapter<HnMessageListDataModel.DBean.UserDialogBean, BaseViewHolder> {
    public FloatMenuItemClickListener floatMenuListener;
    /**
     * Raw screen coordinates of the latest touch on any row body. The touch listener writes them
     * and the long-press menu reads them, and all rows of this adapter share them.
     */
    public int touchX;
    public int touchY;
    /**
     * Checked at bind time and again inside the long-click listener, so setting it after binding
     * also stops menus on rows that are already bound.
     */
    public boolean menuDisabled = false; // 是否禁用浮窗菜单

    /**
     * Receives the tapped menu item's index as FloatMenu reports it, plus the row's position in
     * getData() at the moment of the tap.
     */
    public interface FloatMenuItemClickListener {
        void onMenuItemClick(View view, int position, int index);
    }

    // 参数控制是否禁用浮窗菜单
    public MessageListAdapter(List<HnMessageListDataModel.DBean.UserDialogBean> data, boolean disableFloatMenu) {
        super(data);
        this.menuDisabled = disableFloatMenu;
        // The item's own type selects the layout: 0 for ordinary conversations and 1 for the
        // stranger entry. Each layout must contain the view ids that convert uses for that type.
        addItemType(0, R.layout.adapter_message);
        addItemType(1, R.layout.adapter_message_stranger);
        // Taps on these two ids are delivered to the child click listener registered on the
        // adapter, not handled here.
        addChildClickViewIds(R.id.mIvHead, R.id.mLlClick);
    }

    // 默认构造函数（默认启用菜单）
    public MessageListAdapter(List<HnMessageListDataModel.DBean.UserDialogBean> data) {
        this(data, false);
    }

    @Override
    public int getDefItemCount() {
        return super.getDefItemCount();
    }

    @Override
    public void convert(BaseViewHolder holder, HnMessageListDataModel.DBean.UserDialogBean item) {
        int curPosition = getData().indexOf(item);
        // indexOf finds the first element equal to item, so the divider shows under every row
        // except the last, and an item that is not found (-1) hides it. With three rows, positions
        // 0 and 1 get a divider and position 2 does not.
        boolean isNormalPosition = curPosition >= 0 && curPosition < getData().size() - 1;
        holder.setVisible(R.id.viewDivider, isNormalPosition);  // 仅正常位置显示
        switch (holder.getItemViewType()) {
            case 0:
                FrescoLoader.loadImageWithHierarchy(holder.getView(R.id.mIvHead), item.getUser_avatar());
                holder.setText(R.id.mTvName, item.getUser_nickname());
                // Both branches set the name's left drawable because holders are recycled; without
                // the reset, a previous row's new-user badge would stay on this name.
                if (item.getUserShowNew()) {
                    LiveLevelIcons.setNewUserLeftDrawable(holder.getView(R.id.mTvName), item.getUser_agent_category());
                } else {
                    HnSkinTextView mTvName = holder.getView(R.id.mTvName);
                    mTvName.setLeftDrawable(0);
                }
                HnSkinTextView mTvName = holder.getView(R.id.mTvName);
                // Only the exact string Y selects the super-rich color. Any other value, null
                // included, resets the color to white, for the same recycling reason.
                if ("Y".equals(item.getIs_last_month_super_user())) {
                    mTvName.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.super_rich_not_in_room));
                } else {
                    mTvName.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.white));
                }
                mTvName.setOfficialFlag(item.getUser_group_flg());
                TextView mTvMsg = holder.getView(R.id.mTvMsg);
                // A forbidden last message gets a leading icon and its own color. The other branch
                // clears the icon and restores the main color so that a recycled view does not
                // keep them.
                if (item.isLast_forbid()) {
                    mTvMsg.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_user_message_is_forbidden, 0, 0, 0);
                    mTvMsg.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.color_msg_forbidden));
                    mTvMsg.setText(item.getContent() + "");
                } else {
                    // 异常保护：确保纯文本也能正常显示
                    try {
                        mTvMsg.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.text_main_color));
                        mTvMsg.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        // If emoji parsing throws, the catch block repeats the styling and sets
                        // the raw content as plain text.
                        EmojiUtils.setEmojiTextView(mTvMsg, item.getContent(), getContext(), false);
                    } catch (Exception e) {
                        // 降级：直接设置原始文本
                        mTvMsg.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.text_main_color));
                        mTvMsg.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        holder.setText(R.id.mTvMsg, item.getContent());
                    }
                }
                // An update time of -1 hides the time. An empty or null time shows the current
                // time instead, passed as Unix seconds in a string, the same form as the item's
                // value.
                if ("-1".equals(item.getUpdate_time())) {
                    holder.setVisible(R.id.mTvTime, false);
                } else {
                    if (!TextUtils.isEmpty(item.getUpdate_time())) {
                        holder.setVisible(R.id.mTvTime, true);
                        holder.setText(R.id.mTvTime, TimeUtils.formatTimestampWithMode(item.getUpdate_time(), true));
                    } else {
                        holder.setVisible(R.id.mTvTime, true);
                        holder.setText(R.id.mTvTime, TimeUtils.formatTimestampWithMode(System.currentTimeMillis() / 1000 + "", true));
                    }

                }
                // Badge rules: below 1 it is hidden, 1 to 99 shows the number, and above 99 shows
                // the overflow string. For example, 150 shows the overflow text and 7 shows 7.
                if (item.getUnread() < 1) {
                    holder.setVisible(R.id.mTvNum, false);
                } else {
                    if (item.getUnread() > 99) {
                        holder.setVisible(R.id.mTvNum, true);
                        holder.setText(R.id.mTvNum, AppUtils.getStringById(R.string.message_unread_overflow_dots));
                    } else {
                        holder.setText(R.id.mTvNum, item.getUnread() + "");
                        holder.setVisible(R.id.mTvNum, true);
                    }
                }
                // 处理浮窗菜单逻辑（根据配置项控制）
                if (!menuDisabled) {
                    // Returning false leaves the event unconsumed, so the long click still fires.
                    // The touch arrives before the long click, so touchX and touchY hold the
                    // pressing finger's position when the menu opens.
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
                            if (menuDisabled) {
                                return false; // 禁用时直接返回
                            }
                            // A new menu is built on every long press, anchored to the row body
                            // and placed at the stored screen point. The items are passed in
                            // order: mark read first, then delete.
                            widget.FloatMenu floatMenu = new widget.FloatMenu(getContext(), (View) holder.getView(R.id.mLlClick));
                            String readedStr = AppUtils.getStringById(R.string.message_stranger_mark_read);
                            String delStr = AppUtils.getStringById(R.string.message_stranger_delete);
                            floatMenu.setMenuItems(readedStr, delStr);
                            floatMenu.showAt(new Point(touchX, touchY));
                            floatMenu.setOnItemClickListener(new widget.FloatMenu.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int location) {
                                    if (floatMenuListener != null) {
                                        // The position is looked up when the menu item is tapped,
                                        // not at bind time, so it reflects list changes made since
                                        // binding.
                                        floatMenuListener.onMenuItemClick(view, location, getData().indexOf(item));
                                    }
                                }
                            });
                            // Returning true consumes the long press, so no ordinary click follows
                            // it.
                            return true;
                        }
                    });
                }
                break;
            case 1:
                // The stranger entry uses a fixed icon and title; only the time, the unread count
                // and the preview come from the item.
                FrescoLoader.loadResourceImage(holder.getView(R.id.mIvHead), R.drawable.icon_msg_stranger);
                holder.setText(R.id.mTvName, AppUtils.getStringById(R.string.stranger_message));
                // The time follows the same -1 and empty rules only when there is content. With no
                // content, a placeholder string replaces the time and the preview below shows a
                // no-message hint.
                if (!TextUtils.isEmpty(item.getContent())) {
                    if ("-1".equals(item.getUpdate_time())) {
                        holder.setVisible(R.id.mTvTime, false);
                    } else {
                        if (!TextUtils.isEmpty(item.getUpdate_time())) {
                            holder.setVisible(R.id.mTvTime, true);
                            holder.setText(R.id.mTvTime, TimeUtils.formatTimestampWithMode(item.getUpdate_time(), true));
                        } else {
                            holder.setVisible(R.id.mTvTime, true);
                            holder.setText(R.id.mTvTime, TimeUtils.formatTimestampWithMode(System.currentTimeMillis() / 1000 + "", true));
                        }

                    }
                } else {
                    holder.setVisible(R.id.mTvTime, true);
                    holder.setText(R.id.mTvTime, AppUtils.getStringById(R.string.message_time_placeholder));
                }
                if (item.getUnread() < 1) {
                    holder.setVisible(R.id.mTvNum, false);
                } else {
                    // Same badge thresholds as type 0, but the overflow uses a different string
                    // resource.
                    if (item.getUnread() > 99) {
                        holder.setVisible(R.id.mTvNum, true);
                        holder.setText(R.id.mTvNum, AppUtils.getStringById(R.string.message_unread_overflow_99_plus));
                    } else {
                        holder.setText(R.id.mTvNum, item.getUnread() + "");
                        holder.setVisible(R.id.mTvNum, true);
                    }
                }
                if (TextUtils.isEmpty(item.getContent())) {
                    holder.setText(R.id.mTvMsg, AppUtils.getStringById(R.string.no_message_hint));
                } else {
                    TextView strangerMsgView = holder.getView(R.id.mTvMsg);
                    try {
                        // If emoji parsing throws, the raw content is set as plain text.
                        EmojiUtils.setEmojiTextView(strangerMsgView, item.getContent(), getContext(), false);
                    } catch (Exception e) {
                        holder.setText(R.id.mTvMsg, item.getContent());
                    }
                }
                break;
        }
    }

    /**
     * Only one listener is kept and a later call replaces it. Passing null stops menu callbacks,
     * because the tap handler checks for null.
     */
    public void setOnFloatMenuItemClickListener(FloatMenuItemClickListener listener) {
        this.floatMenuListener = listener;
    }
}
