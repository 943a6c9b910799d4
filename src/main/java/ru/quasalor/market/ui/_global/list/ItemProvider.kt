/*
 * Read access to list items by position, plus their count; get may give null.
 */
package ru.quasalor.market.ui._global.list

interface ItemProvider<T> {
    fun get(position: Int): T?
    fun size(): Int
}
