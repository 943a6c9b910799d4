package ru.quasalor.market.ui._global.list

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

/**
 * The product card's pictures, one page per image URL.
 */
class ProductImageAdapter : ListDelegationAdapter<List<Any>>(ProductImageAdapterDelegate()) {

    fun show(images: List<String>) {
        items = images
        notifyDataSetChanged()
    }
}
