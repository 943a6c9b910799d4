/*
 * Renders placed orders as RecyclerView rows for a delegate-based adapter over a mixed List<Any>.
 * Each bound row shows the order number, state name, amount to pay, a position-based status icon
 * and a question button. It picks its payment views by comparing the order's state string with
 * OrderState names. The nested product list gets a new OrderProductItemAdapter on every bind, fed
 * with the order's items.
 */
package ru.quasalor.market.ui._global.list

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import java.util.Locale
import ru.quasalor.market.R
import ru.quasalor.market.databinding.ItemFactOrderBinding
import ru.quasalor.market.entity.order.FactOrder
import ru.quasalor.market.entity.order.OrderState
import ru.quasalor.market.util.gone
import ru.quasalor.market.util.inflate
import ru.quasalor.market.util.visible

/**
 * When withContract is true, orders awaiting payment show their payment date but no pay button.
 */
class FactOrderAdapterDelegate(
    private val withContract: Boolean,
    private val paymentClickListener: (FactOrder) -> Unit,
    private val questionClickListener: (FactOrder) -> Unit,
) : AdapterDelegate<List<Any>>() {
    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items[position] is FactOrder
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_fact_order), paymentClickListener, questionClickListener)
    }

    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        holder as ViewHolder
        holder.bind(items[position] as FactOrder)
    }

    inner class ViewHolder(
        containerView: View,
        private val paymentClickListener: (FactOrder) -> Unit,
        private val questionClickListener: (FactOrder) -> Unit,
    ) : RecyclerView.ViewHolder(containerView) {
        private val binding = ItemFactOrderBinding.bind(containerView)

        /**
         * Each state branch below sets the visibility of the payment date and the pay button and
         * sets the status drawable, so a recycled row doesn't keep the previous order's controls.
         */
        fun bind(order: FactOrder) {
            binding.orderNumber.text =
                itemView.context.getString(R.string.order_detail_number, order.number)
            binding.orderStatusText.text = order.stateName

            // An empty toPay string hides the total block; otherwise the ruble sign is appended,
            // so 1500 reads 1500 ₽.
            if (order.toPay.isNotEmpty()) {
                binding.totalPriceLayout.visible()
                binding.textTotal.text = "${order.toPay} ₽"
            } else {
                binding.totalPriceLayout.gone()
            }
            // The status icon shows the row's one-based position, so adapter position 0 shows 1.
            binding.orderStatusIcon.text = (adapterPosition + 1).toString()

            binding.buttonQuestion.setOnClickListener {
                questionClickListener(order)
            }

            // States are compared case-insensitively against the enum names, so a state of Payed
            // or PAYED takes this branch; any state matching neither name falls to the last
            // branch.
            if (order.state.lowercase(Locale.getDefault()) == OrderState.PAYED.name.lowercase(Locale.getDefault())) {
                binding.orderPaymentDate.gone()
                binding.buttonOrderPay.gone()
                binding.orderStatusText
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_success_green, 0, 0, 0)
            } else if (order.state.lowercase(Locale.getDefault()) == OrderState.WAITINGFORPAYMENT.name.lowercase(Locale.getDefault())) {
                // Awaiting payment: the due date is filled into the order_date_payment string, and
                // whether the pay button shows depends on withContract.
                binding.orderPaymentDate.visible()
                binding.orderPaymentDate.text =
                    itemView.context.getString(R.string.order_date_payment, order.paymentDate)
                binding.orderStatusText
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.ic_waiting_for_payment,
                        0,
                        0,
                        0
                    )
                if (withContract) {
                    binding.buttonOrderPay.gone()
                    binding.buttonOrderPay.setOnClickListener(null)
                } else {
                    binding.buttonOrderPay.visible()
                    binding.buttonOrderPay.setOnClickListener {
                        paymentClickListener(order)
                    }
                }
            } else {
                binding.orderPaymentDate.gone()
                binding.orderStatusText
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                binding.buttonOrderPay.setOnClickListener(null)
                binding.buttonOrderPay.gone()
            }

            // A new adapter, built with this order's state, replaces whatever the recycled holder
            // showed.
            val adapter = OrderProductItemAdapter(OrderProductItemAdapterDelegate(order.state))
            initRecyclerView(adapter)
            adapter.show(order.items)
        }

        /**
         * The layout manager is replaced on every bind too, alongside the new adapter.
         */
        private fun initRecyclerView(adapter: OrderProductItemAdapter) {
            binding.orderItemsRecyclerView.layoutManager = LinearLayoutManager(itemView.context)
            binding.orderItemsRecyclerView.adapter = adapter
        }
    }
}
