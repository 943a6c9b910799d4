/*
 * Claims every ProductShort in a mixed list and binds it into an ItemProductBinding card. On each
 * bind, visibility comes from the product's flags and quantity. The quantity controls are handed
 * to productQuantityView, and every tap goes back through the four callbacks.
 */
package ru.quasalor.market.ui._global.list

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import ru.quasalor.market.R
import ru.quasalor.market.databinding.ItemProductBinding
import ru.quasalor.market.entity.catalog.ProductShort

/**
 * A product card in a grid: picture, title, price (or none under a contract), promotion, favourite
 * heart, and either the add button or the quantity in the cart. A long press asks for the quantity
 * dialog.
 */
class ProductAdapterDelegate(
    private val onItemClick: (ProductShort) -> Unit,
    private val onFavoriteClick: (ProductShort) -> Unit,
    private val onQuantityItemClick: (ProductShort, Int) -> Unit,
    private val onLongItemClick: (ProductShort) -> Unit
) : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int) = items[position] is ProductShort

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(ItemProductBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * The casts hold because isForViewType accepts only ProductShort and onCreateViewHolder makes
     * only this ViewHolder.
     */
    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) = (holder as ViewHolder).bind(items[position] as ProductShort)

    private inner class ViewHolder(private val binding: ItemProductBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(product: ProductShort) = with(binding) {
            // A blank image string shows the stub picture, which also replaces any image a
            // recycled card still shows.
            if (product.image.isNotBlank()) Glide.with(imageProduct).load(product.image).into(imageProduct)
            else imageProduct.setImageResource(R.drawable.img_category_stub)
            textTitle.text = product.title

            // With hasContract true, the price is hidden even when hasPrice is true, and the
            // no-price text takes its place.
            val showPrice = !product.hasContract && product.hasPrice
            textWithoutPrice.isVisible = !showPrice
            textPrice.isVisible = showPrice
            textMeasure.isVisible = showPrice
            textPrice.text = product.price
            textMeasure.text = product.measureUnitWithCurrency
            // Promotion needs a visible price, so a contract or a missing price hides it too.
            val showPromotion = showPrice && product.hasPromotion
            textOldPrice.isVisible = showPromotion
            textOldMeasure.isVisible = showPromotion
            textPromotion.isVisible = showPromotion
            textPromotionDateEnd.isVisible = showPromotion
            textOldPrice.text = product.oldPrice
            textOldPrice.paintFlags = textOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            textOldMeasure.text = product.measureUnitWithCurrency
            textPromotionDateEnd.text = root.context.getString(R.string.promotion_date_end, product.promotionEndDate)

            buttonFavorite.setImageResource(if (product.isFavorite) R.drawable.ic_favorite_selected else R.drawable.ic_favorite)
            buttonFavorite.setOnClickListener { onFavoriteClick(product) }
            // At quantity 0 or below only the add button shows, while productQuantityView shows
            // itself only above 0, so exactly one of them is visible.
            buttonAddToCart.isVisible = product.quantity <= 0
            buttonAddToCart.setOnClickListener { onQuantityItemClick(product, 1) }
            productQuantityView.init(product, onQuantityItemClick, onLongItemClick)
            viewItemClick.setOnClickListener { onItemClick(product) }
            // Returning true consumes the long press, so it does not also count as a click.
            viewItemClick.setOnLongClickListener {
                onLongItemClick(product)
                true
            }
        }
    }
}
