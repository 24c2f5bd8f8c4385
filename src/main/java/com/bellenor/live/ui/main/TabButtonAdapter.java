/*
 * Turns a list of TabItem entries into tappable tab buttons inside a RecyclerView. Each bind sets
 * the title and icon and picks colors and background by type, with a "live" tab always drawn in
 * its selected style. Touches give press feedback by swapping to the selected look on ACTION_DOWN
 * and back on ACTION_UP or ACTION_CANCEL. A click rebinds that row, which restores the look that
 * bind chooses, and then hands the item to the listener if one was given.
 */
package com.bellenor.live.ui.main;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.teamgame.top.R;

import java.util.List;

public class TabButtonAdapter extends RecyclerView.Adapter<TabButtonAdapter.TabViewHolder> {

   /**
    * Kept by reference, so changes the owner makes to this list show up only after the matching
    * notify call.
    */
   public final List<TabItem> items;
   public final OnTabClickListener listener;

   public interface OnTabClickListener {
      void onTabClick(TabItem item);
   }

   public TabButtonAdapter(List<TabItem> items, OnTabClickListener listener) {
      this.items = items;
      this.listener = listener;
   }

   @Override
   public TabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tab_button, parent, false);
      return new TabViewHolder(view);
   }

   @Override
   public void onBindViewHolder(TabViewHolder holder, int position) {
      TabItem item = items.get(position);
      holder.bind(item, position);
   }

   @Override
   public int getItemCount() {
      return items.size();
   }

   public static class TabItem {

      /**
       * A type of "live" selects the special styling; normalIcon and selectedIcon are drawable
       * resource ids passed to setImageResource.
       */
      public final String type;
      public final String title;
      public final int normalIcon;
      public final int selectedIcon;

      public TabItem(String type, String title, int normalIcon, int selectedIcon) {
         this.type = type;
         this.title = title;
         this.normalIcon = normalIcon;
         this.selectedIcon = selectedIcon;
      }


   }

   public class TabViewHolder extends RecyclerView.ViewHolder {

      public final LinearLayout container;
      public final ImageView icon;
      public final TextView label;

      public TabViewHolder(View itemView) {
         super(itemView);
         container = itemView.findViewById(R.id.tabButton);
         icon = itemView.findViewById(R.id.tabIcon);
         label = itemView.findViewById(R.id.tabText);
      }

      public void bind(TabItem item, int position) {
         label.setText(item.title);
         icon.setImageResource(item.normalIcon);

         // A "live" tab is always shown selected here, so the normalIcon set just above is
         // replaced by selectedIcon.
         if (TextUtils.equals(item.type, "live")) {
            label.setTextColor(ContextCompat.getColor(label.getContext(), R.color.comm_text_color_white));
            container.setBackgroundResource(R.drawable.shape_live_tab_selected);
            icon.setImageResource(item.selectedIcon);
         } else {
            label.setTextColor(ContextCompat.getColor(label.getContext(), R.color.comm_text_color_main));
            container.setBackgroundResource(R.drawable.shape_home_tab_normal);
         }

         // Listeners are set again on every bind because holders are reused; each lambda captures
         // this bind's item and position.
         container.setOnTouchListener((view, event) -> onTouch(item, view, event));
         container.setOnClickListener(v -> onClick(position, item, v));
      }

      /**
       * Returning false leaves the event unconsumed, so the click listener still fires after
       * ACTION_UP; other actions such as ACTION_MOVE change nothing.
       */
      private boolean onTouch(TabItem item, View view, MotionEvent event) {
         switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
               if (TextUtils.equals(item.type, "live")) {
                  container.setBackgroundResource(R.drawable.shape_live_tab_selected);
               } else {
                  container.setBackgroundResource(R.drawable.shape_home_tab_selected);
               }

               icon.setImageResource(item.selectedIcon);
               label.setTextColor(ContextCompat.getColor(label.getContext(), R.color.comm_text_color_white));
               break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
               if (TextUtils.equals(item.type, "live")) {
                  container.setBackgroundResource(R.drawable.shape_live_tab_selected);
               } else {
                  container.setBackgroundResource(R.drawable.shape_home_tab_normal);
               }

               icon.setImageResource(item.normalIcon);
               label.setTextColor(ContextCompat.getColor(label.getContext(), R.color.comm_text_color_main));
               break;
         }
         return false;
      }

      private void onClick(int position, TabItem item, View view) {
         // Rebinding the row replaces whatever styling onTouch left on it with bind's styling; the
         // position used is the one captured at bind time.
         notifyItemChanged(position);
         if (listener != null) {
            listener.onTabClick(item);
         }
      }
   }
}
