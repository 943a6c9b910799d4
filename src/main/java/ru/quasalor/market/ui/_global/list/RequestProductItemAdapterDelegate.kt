/*
 * Renders one product line of an order in a delegate-based RecyclerView list. The delegate claims
 * positions holding an OrderProductItem and inflates item_product_in_order. Its view holder fills
 * in the title, the quantity with its short unit name, and then either a price block or a no-price
 * label.
 */
package ru.quasalor.market.ui._global.list

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import ru.quasalor.market.R
import ru.quasalor.market.databinding.ItemProductInOrderBinding
import ru.quasalor.market.entity.order.OrderProductItem
import ru.quasalor.market.util.gone
import ru.quasalor.market.util.inflate
import ru.quasalor.market.util.visible

class RequestProductItemAdapterDelegate :
    AdapterDelegate<List<Any>>() {
    /**
     * Only OrderProductItem positions are routed here, which keeps the unchecked cast in
     * onBindViewHolder valid.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items[position] is OrderProductItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_product_in_order))
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as ViewHolder).bind(items[position] as OrderProductItem)
    }

    private inner class ViewHolder(containerView: View) : RecyclerView.ViewHolder(containerView) {
        private val binding: ItemProductInOrderBinding = ItemProductInOrderBinding.bind(containerView)

        fun bind(data: OrderProductItem) = with(binding) {
            textProductTitle.text = data.product.title
            textCount.text = "${data.quantity} ${data.product.measureUnit.shortTitle}"

            // Shows the no-price label when the price text is empty or when the numeric _price is
            // zero or negative. For example, _price 0 with a non-empty price text still counts as
            // having no price.
            if (data.product.price.isEmpty() || data.product._price <= 0L) {
                textWithoutPrice.visible()
                textPrice.gone()
                textMeasure.gone()
            } else {
                textWithoutPrice.gone()
                textPrice.visible()
                textMeasure.visible()

                textPrice.text = data.product.price
                textMeasure.text = data.product.measureUnitWithCurrency
            }
        }
    }
}
