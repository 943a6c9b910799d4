package ru.quasalor.market.compatibility

class Optional<T> private constructor(private val value: T?) {

    val isPresented: Boolean
        get() = value != null

    fun get(): T = value ?: throw NoSuchElementException("No value present")

    companion object {
        fun <T> of(value: T): Optional<T> = Optional(value)
        fun <T> empty(): Optional<T> = Optional(null)
    }
}
