/*
 * Backs a RecyclerView of drivers' proposals. Each row shows the driver's name, or the default
 * driver string, and the formatted price when details are on and a price exists. add and remove
 * change the caller's ArrayList in place and notify the list. remove matches by Proposal equality,
 * which compares only the proposal, ride and user ids, so an update carrying another action or
 * side still finds the listed entry. The accept and refuse buttons pass the row's Proposal to the
 * callbacks.
 */
package com.galnodor.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galnodor.R
import com.galnodor.models.Proposal
import com.galnodor.utils.PriceFormatter

/** The drivers' proposals for the ride, each with its accept and refuse buttons. */
class InDriverAdapter(
    private val proposals: ArrayList<Proposal>,
    private val onAccept: (Proposal) -> Unit,
    private val onRefuse: (Proposal) -> Unit,
    private val showDetails: Boolean
) : RecyclerView.Adapter<InDriverAdapter.ProposalHolder>() {

    class ProposalHolder(view: View) : RecyclerView.ViewHolder(view) {
        val driver: TextView = view.findViewById(R.id.proposalDriver)
        val details: TextView = view.findViewById(R.id.proposalDetails)
        val accept: Button = view.findViewById(R.id.proposalAccept)
        val refuse: Button = view.findViewById(R.id.proposalRefuse)
    }

    fun add(proposal: Proposal) {
        proposals.add(proposal)
        // The new item goes at the end, so its position is the last index after the add.
        notifyItemInserted(proposals.size - 1)
    }

    fun remove(proposal: Proposal) {
        // indexOf uses Proposal.equals, so only the three ids must match. A proposal that is not
        // listed gives -1, and nothing changes.
        val index = proposals.indexOf(proposal)
        if (index != -1) {
            proposals.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProposalHolder =
        ProposalHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_in_drive_proposal, parent, false))

    override fun onBindViewHolder(holder: ProposalHolder, position: Int) {
        val proposal = proposals[position]
        holder.driver.text = proposal.driverName ?: holder.itemView.context.getString(R.string.driver)
        val price = proposal.price
        // When the details are hidden the text is left as it was, so a recycled row keeps the old
        // price text but does not show it.
        holder.details.visibility = if (showDetails && price != null) View.VISIBLE else View.GONE
        if (price != null) holder.details.text = PriceFormatter.format(price, holder.itemView.context)
        // The listeners are set again on every bind, so a recycled row calls back with the
        // proposal now at its position.
        holder.accept.setOnClickListener { onAccept(proposal) }
        holder.refuse.setOnClickListener { onRefuse(proposal) }
    }

    override fun getItemCount(): Int = proposals.size
}
