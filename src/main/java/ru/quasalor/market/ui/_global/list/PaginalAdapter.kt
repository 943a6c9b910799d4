/*
 * Feeds a RecyclerView from PaginalRenderView's states. update rebuilds the list, drops nulls and
 * appends a progress marker while a page loads, and the async differ works out the changes.
 * Binding near the end triggers the next load unless fullData is set.
 */
package ru.quasalor.market.ui._global.list

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import ru.quasalor.market.R
import ru.quasalor.market.util.inflate

/**
 * A paged list: the items, then a progress row while the next page loads. Binding one of the last
 * items asks for the next page (refreshAction) until fullData.
 */
class PaginalAdapter(
    private val refreshAction: () -> Unit,
    itemsSame: (Any, Any) -> Boolean,
    delegate: AdapterDelegate<List<Any>>
) : AsyncListDifferDelegationAdapter<Any>(object : DiffUtil.ItemCallback<Any>() {
    /**
     * The progress marker matches only itself, so it is never diffed against a real item; real
     * items use the caller's identity check.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any) =
        if (oldItem === ProgressItem || newItem === ProgressItem) oldItem === newItem
        else itemsSame(oldItem, newItem)

    /**
     * Content is compared by equals, so an item is rebound only when it no longer equals its old
     * version.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
}), ItemProvider<Any> {

    var fullData = false

    init {
        items = mutableListOf()
        delegatesManager.addDelegate(ProgressAdapterDelegate())
        delegatesManager.addDelegate(delegate)
    }

    fun update(data: List<*>, isPageProgress: Boolean) {
        // toMutableList makes a new list, so appending the marker never changes the caller's data.
        items = data.filterNotNull().toMutableList<Any>().apply { if (isPageProgress) add(ProgressItem) }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any?>) {
        super.onBindViewHolder(holder, position, payloads)
        // With 20 items, binding positions 16 to 19 calls refreshAction, once per bind, so the
        // action must tolerate repeated calls; the progress row counts as an item too.
        if (!fullData && position >= items.size - 4) refreshAction()
    }

    override fun get(position: Int): Any? = items.getOrNull(position)

    override fun size(): Int = items.size

    private object ProgressItem

    private class ProgressAdapterDelegate : AdapterDelegate<List<Any>>() {
        override fun isForViewType(items: List<Any>, position: Int) = items[position] === ProgressItem

        override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(parent.inflate(R.layout.item_progress)) {}

        override fun onBindViewHolder(
            items: List<Any>,
            position: Int,
            holder: RecyclerView.ViewHolder,
            payloads: MutableList<Any>
        ) {}
    }
}
