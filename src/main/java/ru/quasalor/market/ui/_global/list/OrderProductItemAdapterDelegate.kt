/*
 * Renders FactOrderProductItem rows of an order, choosing the layout from the order state given at
 * construction rather than from each item. bind sends every row through bindState when that state
 * equals OrderState.PAYED's name ignoring case, so "payed" and "PAYED" both qualify, and through
 * bindCommon otherwise. Both paths fill the title, quantity and price the same way. Only bindState
 * shows the per-item status line with shipping text and an icon, while bindCommon hides it.
 */
package ru.quasalor.market.ui._global.list

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

import java.util.Locale

import ru.quasalor.market.R
import ru.quasalor.market.databinding.ItemProductInFactOrderBinding
import ru.quasalor.market.entity.order.FactOrderProductItem
import ru.quasalor.market.entity.order.OrderState
import ru.quasalor.market.util.gone
import ru.quasalor.market.util.inflate
import ru.quasalor.market.util.visible

/**
 * orderState is compared against OrderState names, so it holds a state name string, not the enum
 * itself.
 */
class OrderProductItemAdapterDelegate(
    private val orderState: String
) : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int): Boolean = items[position] is FactOrderProductItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(parent.inflate(R.layout.item_product_in_fact_order))

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) =
        (holder as ViewHolder).bind(items[position] as FactOrderProductItem)

    /**
     * The holder is inner so that bind can read the delegate's orderState.
     */
    private inner class ViewHolder(containerView: View) : RecyclerView.ViewHolder(containerView) {

        private val binding = ItemProductInFactOrderBinding.bind(containerView)

        fun bind(data: FactOrderProductItem) = when {
            orderState.equals(OrderState.PAYED.name, ignoreCase = true) -> bindState(data)
            else -> bindCommon(data)
        }

        private fun bindCommon(data: FactOrderProductItem) = with(binding) {
            textProductTitle.text = data.title
            // Quantity and unit short title are joined with a space, so 3 and "kg" give "3 kg".
            textCount.text = "${data.quantity} ${data.measureUnit.shortTitle}"

            when {
                // A price shows only when the text is non-empty and the numeric _price is
                // positive; an empty string or a price of 0 shows the no-price label instead.
                data.price.isNotEmpty() && data._price > 0 -> {
                    // Each branch sets all three views because a recycled holder keeps whatever
                    // visibility the previous item left.
                    textWithoutPrice.gone()
                    textPrice.visible()
                    textMeasure.visible()

                    textPrice.text = data.price
                    textMeasure.text = data.measureUnitWithCurrency
                }
                else -> {
                    textWithoutPrice.visible()
                    textPrice.gone()
                    textMeasure.gone()
                }
            }
            // Hidden explicitly so the status line appears only on the paid-order path, even when
            // a holder is reused.
            itemStatusText.gone()
        }

        private fun bindState(data: FactOrderProductItem) = with(binding) {
            textProductTitle.text = data.title
            textCount.text = "${data.quantity} ${data.measureUnit.shortTitle}"

            when {
                data.price.isNotEmpty() && data._price > 0 -> {
                    textWithoutPrice.gone()
                    textPrice.visible()
                    textMeasure.visible()

                    textPrice.text = data.price
                    textMeasure.text = data.measureUnitWithCurrency
                }
                else -> {
                    textWithoutPrice.visible()
                    textPrice.gone()
                    textMeasure.gone()
                }
            }

            itemStatusText.visible()
            // Both sides are lowercased with the default locale, so an item state of "Shipping" or
            // "SHIPPING" both match the first branch.
            when (data.state.lowercase(Locale.getDefault())) {
                OrderState.SHIPPING.name.lowercase(Locale.getDefault()) -> {
                    // The shipping and shipped branches format shippingDate into their resource
                    // strings and put a start-side icon on the status text.
                    itemStatusText.text = itemView.context.getString(R.string.order_product_item_shipping, data.shippingDate)
                    itemStatusText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_truck, 0, 0, 0)
                }
                OrderState.SHIPPED.name.lowercase(Locale.getDefault()) -> {
                    itemStatusText.text = itemView.context.getString(R.string.order_product_item_shipped, data.shippingDate)
                    itemStatusText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_union, 0, 0, 0)
                }
                else -> {
                    // For any other state the icon is cleared, since a recycled view may still
                    // carry the truck or union icon, and the item's own stateName is shown.
                    itemStatusText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                    itemStatusText.text = data.stateName
                }
            }
        }
    }
}
