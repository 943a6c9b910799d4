/*
 * Renders cart entries as RecyclerView rows for a delegate-based adapter over a mixed List<Any>.
 * The delegate claims positions holding a CartItem, inflates item_cart and passes its two
 * callbacks to each holder. On each bind the holder reattaches click handlers for the current
 * item, then shows one of three states: unavailable, unavailable in region, or available with
 * either a price or a no-price notice.
 */
package ru.quasalor.market.ui._global.list

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import ru.quasalor.market.R
import ru.quasalor.market.databinding.ItemCartBinding
import ru.quasalor.market.entity.cart.CartItem
import ru.quasalor.market.util.gone
import ru.quasalor.market.util.getColor
import ru.quasalor.market.util.inflate
import ru.quasalor.market.util.invisible
import ru.quasalor.market.util.visible

/**
 * Row taps go to clickListener and taps on the remove button go to deleteListener, each receiving
 * the bound CartItem.
 */
class CartItemAdapterDelegate(
    private val clickListener: (CartItem) -> Unit,
    private val deleteListener: (CartItem) -> Unit
) : AdapterDelegate<List<Any>>() {
    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items[position] is CartItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_cart), clickListener, deleteListener)
    }

    /**
     * Payloads are ignored, so every update rebinds the whole row.
     */
    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        holder as ViewHolder
        holder.bind(items[position] as CartItem)
    }

    inner class ViewHolder(
        containerView: View,
        private val clickListener: (CartItem) -> Unit,
        private val deleteListener: (CartItem) -> Unit
    ) : RecyclerView.ViewHolder(containerView) {
        private val binding = ItemCartBinding.bind(containerView)

        /**
         * Every path through this method sets the title colour and the visibility of all six
         * status and price views, so a recycled row never keeps state from the item it showed
         * before.
         */
        fun bind(data: CartItem) {
            binding.viewItemClick.setOnClickListener {
                clickListener(data)
            }

            binding.buttonRemoveFromCart.setOnClickListener {
                deleteListener(data)
            }

            binding.textProductTitle.text = data.product.title
            // General unavailability is checked first, so an item that is both unavailable and
            // unavailable in the region shows only the general notice.
            if (!data.isAvailable) {
                binding.textProductTitle.setTextColor(itemView.getColor(R.color.textThird))
                binding.textUnavailable.visible()
                binding.textUnavailableInRegion.gone()
                binding.textCount.invisible()
                binding.textPrice.gone()
                binding.textWithoutPrice.gone()
                binding.textMeasure.gone()
                return
            }
            if (!data.isAvailableInRegion) {
                binding.textProductTitle.setTextColor(itemView.getColor(R.color.textThird))
                binding.textUnavailableInRegion.visible()
                binding.textUnavailable.gone()
                binding.textCount.invisible()
                binding.textPrice.gone()
                binding.textWithoutPrice.gone()
                binding.textMeasure.gone()
                return
            }
            binding.textProductTitle.setTextColor(itemView.getColor(R.color.textPrimary))
            binding.textCount.visible()
            binding.textCount.text = "${data.quantity} ${data.product.measureUnit.shortTitle}"
            binding.textUnavailable.gone()
            binding.textUnavailableInRegion.gone()
            // A price appears only for items without a contract whose product has a price; an item
            // with a contract shows the no-price text even when the product has one.
            if (!data.hasContract && data.product.hasPrice) {
                binding.textPrice.text = data.product.price
                binding.textMeasure.text = data.product.measureUnitWithCurrency
                binding.textWithoutPrice.gone()
                binding.textPrice.visible()
                binding.textMeasure.visible()
            } else {
                binding.textWithoutPrice.visible()
                binding.textPrice.gone()
                binding.textMeasure.gone()
            }
        }
    }
}
