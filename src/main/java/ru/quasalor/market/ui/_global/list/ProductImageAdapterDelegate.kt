/*
 * Shows product images in a list where each String item is passed to Glide's load and drawn into
 * the row's image view, while blank strings get a stub picture.
 */
package ru.quasalor.market.ui._global.list

import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

import ru.quasalor.market.R
import ru.quasalor.market.util.inflate

class ProductImageAdapterDelegate : AdapterDelegate<List<Any>>() {

    /**
     * Any String item matches, so in a mixed list this delegate claims every string position.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean = items[position] is String

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(parent.inflate(R.layout.item_product_image))

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) =
        (holder as ViewHolder).bind(items[position] as String)

    private class ViewHolder(private val containerView: View) : RecyclerView.ViewHolder(containerView) {

        fun bind(data: String) {
            with(containerView.findViewById<AppCompatImageView>(R.id.image)) {
                if (data.isNotBlank()) {
                    Glide.with(this).load(data).into(this)
                } else {
                    // Clearing first cancels a load still pending for the recycled view, so a late
                    // image cannot replace the stub.
                    Glide.with(this).clear(this)
                    setImageResource(R.drawable.img_category_stub)
                }
            }
        }
    }
}
