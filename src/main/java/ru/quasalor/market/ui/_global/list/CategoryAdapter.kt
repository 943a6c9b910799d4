/*
 * Lists catalog categories by title and reports a tapped category to the click listener; show
 * replaces the whole list and redraws every row.
 */
package ru.quasalor.market.ui._global.list

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.quasalor.market.R
import ru.quasalor.market.entity.catalog.Category
import ru.quasalor.market.util.inflate

class CategoryAdapter(private val clickListener: (Category) -> Unit) :
    RecyclerView.Adapter<CategoryAdapter.ViewHolder>() {

    /**
     * Holds the caller's list as given; show only swaps the reference.
     */
    private var items: List<Category> = emptyList()

    fun show(items: List<Category>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(parent.inflate(R.layout.item_category))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val category = items[position]
        holder.itemView.findViewById<TextView>(R.id.textTitle).text = category.title
        // The listener is set again on every bind, so a recycled row reports the category now at
        // its position.
        holder.itemView.setOnClickListener { clickListener(category) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
