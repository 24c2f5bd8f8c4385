/*
 * Binds each grid tile from the activity's tagList, which it reads in place, so the item count
 * always tracks that list's current size. Each tile gets the tag text, a count line and a
 * background image.
 */
package com.bellenor.live.ui.community.activity

import android.view.View
import com.hn.library.fresco.FrescoImageView
import com.teamgame.top.R

import app.image.FrescoLoader
import com.hn.library.recycler.BaseViewHolder2
import com.hn.library.recycler.SimpleRecyclerAdapter

class TagAdapter(private val activity: HnCommunityTipAllActivity) : SimpleRecyclerAdapter() {

    override fun getItemCount(): Int  = activity.tagList.size
    override fun onBindView(holder: BaseViewHolder2<*>, position: Int) {
        with(holder) {
            // Guards against binding a position the list no longer holds.
            if (position >= activity.tagList.size) return
            setText(
                R.id.mTvTip,
                activity.tagList[position].short_posts_tag_text
            )

            setText(
                R.id.tvCommunityNum,
                "${activity.tagList[position].short_posts_num} ${activity.getString(R.string.contents)}"
            )

            // The view is cast to FrescoImageView, so the layout must provide that type under
            // mIvImg.
            holder.getView<View>(R.id.mIvImg).also {iv->
                FrescoLoader.loadImageWithHierarchy(
                    iv as FrescoImageView,
                    activity.tagList[position].short_posts_tag_bg_image
                )
            }
        }
    }

    /**
     * Every position uses the same tile layout.
     */
    override fun getLayoutID(position: Int) = R.layout.adapter_community_tip_all

}
