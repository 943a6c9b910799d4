/*
 * Boxes a single value of type T in a read-only property.
 */
package ru.quasalor.market.di

class PrimitiveWrapper<T>(val value: T)
