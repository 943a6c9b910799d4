/*
 * Shows fact orders through the supplied delegate, which must accept FactOrder items; show swaps
 * the list and redraws every row.
 */
package ru.quasalor.market.ui._global.list

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import ru.quasalor.market.entity.order.FactOrder

class FactOrderItemAdapter(delegate: AdapterDelegate<List<Any>>) : ListDelegationAdapter<List<Any>>(delegate) {

    fun show(list: List<FactOrder>) {
        items = list
        notifyDataSetChanged()
    }
}
