/*
 * Draws every position of a contract list as a row with number and organisation, and marks the
 * last tapped contract as selected.
 */
package ru.quasalor.market.ui._global.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import ru.quasalor.market.R
import ru.quasalor.market.entity.account.Contract

/**
 * A contract row; the last one tapped shows as selected.
 */
class ContractAdapterDelegate(private val clickListener: (Contract) -> Unit) : AdapterDelegate<List<Contract>>() {

    /**
     * Compared by equals, so after a reload an equal contract stays selected; it is null until the
     * first tap.
     */
    private var selected: Contract? = null

    /**
     * Claims every position, so it has to be the only delegate in its adapter.
     */
    override fun isForViewType(items: List<Contract>, position: Int) = true

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_contract, parent, false))

    override fun onBindViewHolder(
        items: List<Contract>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        val contract = items[position]
        holder.itemView.findViewById<TextView>(R.id.textContractNumber)?.text = "№" + contract.number
        holder.itemView.findViewById<TextView>(R.id.textContractOrganization)?.text = contract.title
        holder.itemView.isSelected = contract == selected
        holder.itemView.setOnClickListener {
            selected = contract
            // Redraws all rows through the adapter this holder is bound to, so the previous
            // selection loses its highlight before the listener runs.
            holder.bindingAdapter?.notifyDataSetChanged()
            clickListener(contract)
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
