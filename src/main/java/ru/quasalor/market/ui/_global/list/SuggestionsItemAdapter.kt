/*
 * Holds a mixed list whose row types come from the delegates passed to the constructor, and diffs
 * each update asynchronously through AsyncListDifferDelegationAdapter. Callers either replace the
 * whole list with show or swap one ProductShort with change. Each of these assigns a fresh list,
 * so the differ has a separate old and new list to compare. The get and size methods expose the
 * current list through ItemProvider.
 */
package ru.quasalor.market.ui._global.list

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import ru.quasalor.market.entity.catalog.ProductShort

class SuggestionsItemAdapter(
    vararg delegate: AdapterDelegate<List<Any>>
) : AsyncListDifferDelegationAdapter<Any>(
    initDiffUtils()
), ItemProvider<Any> {
    companion object {
        private fun initDiffUtils(): DiffUtil.ItemCallback<Any> {
            return object : DiffUtil.ItemCallback<Any>() {
                /**
                 * Only two ProductShort items can match, and they match by id. Any other pair
                 * counts as different items, so non-product rows are removed and reinserted rather
                 * than updated in place.
                 */
                override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                    return if (oldItem is ProductShort && newItem is ProductShort) {
                        oldItem.id == newItem.id
                    } else false
                }

                override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                    return oldItem == newItem
                }

                /**
                 * A non-null payload lets RecyclerView rebind the existing holder for a changed
                 * row instead of animating a replacement.
                 */
                override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
                    return Any()
                }
            }
        }
    }

    init {
        items = mutableListOf()
        for (item in delegate) {
            delegatesManager.addDelegate(item)
        }
    }

    fun show(data: List<Any>) {
        items = mutableListOf<Any>().apply {
            addAll(data)
        }
    }

    /**
     * Copies the current list and replaces the first ProductShort with the same id by a copy of
     * the argument, at the same index. It then assigns a new list. With no match, an unchanged
     * copy is assigned.
     */
    fun change(productShort: ProductShort) {
        val list = mutableListOf<Any>().also {
            it.addAll(items)
        }

        val product = list.firstOrNull {
            it is ProductShort && it.id == productShort.id
        }

        if (product != null) {
            val index = list.indexOf(product)
            list.remove(product)
            list.add(index, productShort.copy())
        }

        items = mutableListOf<Any>().also {
            it.addAll(list)
        }
    }

    override fun get(position: Int): Any? {
        return items[position]
    }

    override fun size(): Int {
        return items.size
    }
}
