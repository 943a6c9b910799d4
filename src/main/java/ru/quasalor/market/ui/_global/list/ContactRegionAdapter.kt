/*
 * Shows contact regions by title from a private copy of the given list, and marks selected the row
 * whose region id equals selectedId. A tap records the id, redraws all rows so the old highlight
 * clears, and then reports the region.
 */
package ru.quasalor.market.ui._global.list

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.quasalor.market.R
import ru.quasalor.market.entity.common.ContactRegion
import ru.quasalor.market.util.inflate

/**
 * Regions to choose from; the tapped one is shown as selected.
 */
class ContactRegionAdapter(
    private val clickListener: (ContactRegion) -> Unit
) : RecyclerView.Adapter<ContactRegionAdapter.ViewHolder>() {

    private val items = mutableListOf<ContactRegion>()
    /**
     * Null until the first tap, so no row starts selected; it is kept across show, so a region
     * with the same id stays selected after a reload.
     */
    private var selectedId: String? = null

    fun show(regions: List<ContactRegion>) {
        items.clear()
        items.addAll(regions)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(parent.inflate(R.layout.item_region))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(items[position])

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val textTitle = view.findViewById<TextView>(R.id.textTitle)!!

        fun bind(region: ContactRegion) {
            textTitle.text = region.title
            itemView.isSelected = region.id == selectedId
            itemView.setOnClickListener {
                selectedId = region.id
                notifyDataSetChanged()
                clickListener(region)
            }
        }
    }
}
