/*
 * Shows Promotion entries as clickable rows with a title, a description and an image. The delegate
 * matches Promotion items, inflates item_promotion with the click callback, and bind fills the
 * views. Views are looked up with findViewById on every bind rather than held by the holder.
 */
package ru.quasalor.market.ui._global.list

import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

import ru.quasalor.market.R
import ru.quasalor.market.entity.promotion.Promotion
import ru.quasalor.market.util.inflate

class PromotionListAdapterDelegate(private val clickListener: (Promotion) -> Unit) : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int): Boolean =
        items[position] is Promotion

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(parent.inflate(R.layout.item_promotion), clickListener)

    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) =
        (holder as ViewHolder).bind(items[position] as Promotion)

    class ViewHolder(private val containerView: View, val clickListener: (Promotion) -> Unit) : RecyclerView.ViewHolder(containerView) {

        fun bind(data: Promotion) {
            // Set on each bind so a click reports the promotion the recycled row currently shows.
            containerView.setOnClickListener { clickListener(data) }

            containerView.findViewById<AppCompatTextView>(R.id.textTitlePromo).text = data.title
            containerView.findViewById<AppCompatTextView>(R.id.textDescriptionPromo).text = data.description

            with(containerView.findViewById<AppCompatImageView>(R.id.imagePromo)) {
                // image is nullable here, and both null and blank fall back to the stub resource;
                // any other value goes to Glide as the image source.
                if (data.image.isNullOrBlank()) {
                    setImageResource(R.drawable.img_promo_stub)
                } else {
                    Glide.with(this).load(data.image).into(this)
                }
            }
        }
    }
}
