/*
 * Renders Order entries in a RecyclerView built with AdapterDelegates. The delegate claims
 * positions holding an Order, inflates item_order into a ViewHolder that keeps the click callback,
 * and bind fills the row from that order. The items list is List<Any>, so the casts in
 * onBindViewHolder rely on isForViewType having matched the same position first.
 */
package ru.quasalor.market.ui._global.list

import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

import ru.quasalor.market.R
import ru.quasalor.market.databinding.ItemOrderBinding
import ru.quasalor.market.entity.order.Order
import ru.quasalor.market.util.inflate
import ru.quasalor.market.util.overrideColor
import ru.quasalor.market.util.parseStringColor

class OrderAdapterDelegate(private val clickListener: (Order) -> Unit) : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int): Boolean = items[position] is Order

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(parent.inflate(R.layout.item_order), clickListener)

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) =
        (holder as ViewHolder).bind(items[position] as Order)

    class ViewHolder(
        containerView: View,
        val clickListener: (Order) -> Unit
    ) : RecyclerView.ViewHolder(containerView) {

        private val binding = ItemOrderBinding.bind(containerView)

        fun bind(data: Order) = with(binding) {
            // The listener is set again on every bind, so a recycled row reports the order it now
            // shows rather than an earlier one.
            viewItemClick.setOnClickListener { clickListener(data) }

            //order number
            numberOrder.text = numberOrder.context.getString(R.string.order_list_number, data.number)

            //order price
            when {
                // An empty total falls back to a fixed hard-coded text instead of the formatted
                // price string.
                data.total.isNotEmpty() -> priceOrder.text = priceOrder.context.getString(R.string.order_list_price, data.total)
                else -> priceOrder.text = "Стоимость уточняется"
            }

            //order creator
            if (data.orderCreator.isBlank()) {
                // Visibility is set in both branches because holders are recycled, and a creator
                // hidden for one order must not stay hidden for the next.
                textCreatorOrder.isVisible = false
            } else {
                textCreatorOrder.isVisible = true
                textCreatorOrder.text = data.orderCreator
            }

            //order create date
            textDateCreateOrder.text = textDateCreateOrder.context.getString(R.string.order_list_created, data.createDate)

            //state and theme
            orderState.text = data.stateName
            orderState.setTextColor(data.statusTextColor.parseStringColor())
            // The badge background is tinted by applying overrideColor to the drawable's current
            // state, using the color string that the order carries.
            orderState.background.current.overrideColor(data.statusBackgroundColor.parseStringColor())
        }
    }
}
