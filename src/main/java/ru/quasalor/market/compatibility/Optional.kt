/*
 * Holds one value or none; isPresented tells which, and get returns the value or throws
 * NoSuchElementException.
 */
package ru.quasalor.market.compatibility

class Optional<out T> private constructor(private val value: T?) {

    val isPresented: Boolean
        get() = value != null

    fun get(): T = value ?: throw NoSuchElementException("No value present")

    companion object {
        // T may be nullable, and of(null) then gives an empty Optional.
        fun <T> of(value: T): Optional<T> = Optional(value)
        /** Fits any Optional, as in `x?.let { Optional.of(it) } ?: Optional.empty()`. */
        fun empty(): Optional<Nothing> = Optional(null)
    }
}
