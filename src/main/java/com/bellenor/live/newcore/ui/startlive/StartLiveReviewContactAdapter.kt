/*
 * A ListAdapter, so a new list is diffed by account and only changed rows rebind.
 */
package com.bellenor.live.newcore.ui.startlive

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LiveReviewContactBinding

/**
 * The customer service contacts shown while the live application is under review; a tap hands
 * the row's account to onClick. A contact without a name shows customServiceTitle.
 */
class StartLiveReviewContactAdapter(
    private val customServiceTitle: String,
    private val onClick: (StartLiveViewModel.CustomServiceAccount) -> Unit,
) : ListAdapter<StartLiveViewModel.CustomServiceAccount, StartLiveReviewContactAdapter.Holder>(Diff) {

    class Holder(val binding: LiveReviewContactBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LiveReviewContactBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        /**
         * ifBlank also replaces names that are only whitespace, not just empty ones.
         */
        holder.binding.tvContactName.text = item.name.ifBlank { customServiceTitle }
        /**
         * The listener is set on every bind, so a recycled row reports its current contact.
         */
        holder.binding.root.setOnClickListener { onClick(item) }
    }

    private object Diff : DiffUtil.ItemCallback<StartLiveViewModel.CustomServiceAccount>() {
        /**
         * Rows with the same account are one contact, so a renamed contact updates in place
         * instead of being removed and inserted.
         */
        override fun areItemsTheSame(
            oldItem: StartLiveViewModel.CustomServiceAccount,
            newItem: StartLiveViewModel.CustomServiceAccount,
        ) = oldItem.account == newItem.account

        /**
         * Whole-object equality, so a change to any field rebinds the row.
         */
        override fun areContentsTheSame(
            oldItem: StartLiveViewModel.CustomServiceAccount,
            newItem: StartLiveViewModel.CustomServiceAccount,
        ) = oldItem == newItem
    }
}
