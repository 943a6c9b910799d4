/*
 * A delegate-driven contract list; show swaps the list reference and redraws every row, and the
 * delegate keeps the selection.
 */
package ru.quasalor.market.ui._global.list

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import ru.quasalor.market.entity.account.Contract

class ContractAdapter(delegate: ContractAdapterDelegate) : ListDelegationAdapter<List<Contract>>(delegate) {

    fun show(items: List<Contract>) {
        this.items = items
        notifyDataSetChanged()
    }
}
