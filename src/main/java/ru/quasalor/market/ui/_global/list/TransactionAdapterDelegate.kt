/*
 * Renders transaction rows in a delegate-based RecyclerView list. The delegate claims positions
 * holding a Transaction, inflates item_transaction and hands its click callback to each view
 * holder. Binding fills the request and order numbers, the total and the date from formatted
 * string resources. It also routes taps on the row to the callback together with the bound
 * transaction.
 */
package ru.quasalor.market.ui._global.list

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import ru.quasalor.market.R
import ru.quasalor.market.databinding.ItemTransactionBinding
import ru.quasalor.market.entity.order.Transaction
import ru.quasalor.market.util.inflate

class TransactionAdapterDelegate(
    private val clickListener: (transaction: Transaction) -> Unit
) : AdapterDelegate<List<Any>>() {

    /**
     * Only Transaction positions reach this delegate, which keeps the cast in onBindViewHolder
     * valid.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items[position] is Transaction
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_transaction), clickListener)
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as ViewHolder).bind(items[position] as Transaction)
    }

    inner class ViewHolder(
        containerView: View,
        val clickListener: (transaction: Transaction) -> Unit
    ) : RecyclerView.ViewHolder(containerView) {
        private val binding: ItemTransactionBinding = ItemTransactionBinding.bind(containerView)

        fun bind(data: Transaction) = with(binding) {
            // The listener is set again on every bind, so a recycled holder reports the
            // transaction it now shows rather than an earlier one.
            viewItemClick.setOnClickListener { clickListener(data) }
            numberRequest.text =
                numberRequest.context.getString(R.string.transactions_request_number, data.requestNumber)
            numberOrder.text =
                numberOrder.context.getString(R.string.transactions_order_number, data.orderNumber)
            // An empty total falls back to a fixed literal instead of the formatted
            // transaction_price string.
            if (data.total.isNotEmpty()) {
                priceOrder.text =
                    priceOrder.context.getString(R.string.transaction_price, data.total)
            } else {
                priceOrder.text = "Стоимость уточняется"
            }
            textDate.text = textDate.context.getString(R.string.transaction_created, data.date)
        }
    }
}
