/*
 * Shows regions by title from the caller's list. A tap stores the region and redraws all rows so
 * only rows equal to it show selected, then reports it.
 */
package ru.quasalor.market.ui._global.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.quasalor.market.R
import ru.quasalor.market.entity.common.Region

/**
 * The regions; the last one tapped shows as selected.
 */
class RegionAdapter(private val clickListener: (Region) -> Unit) : RecyclerView.Adapter<RegionAdapter.ViewHolder>() {

    private var items: List<Region> = emptyList()
    /**
     * Compared with equals, not by id, so after show a region stays selected only if an equal
     * object is in the new list.
     */
    private var selected: Region? = null

    fun show(items: List<Region>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_region, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val region = items[position]
        // The ?. leaves a row untitled instead of throwing if item_region lacks textTitle.
        holder.itemView.findViewById<TextView>(R.id.textTitle)?.text = region.title
        holder.itemView.isSelected = region == selected
        holder.itemView.setOnClickListener {
            selected = region
            notifyDataSetChanged()
            clickListener(region)
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
