package ru.quasalor.market.util

import android.text.InputFilter
import android.text.Spanned

/**
 * Lets a field hold only a number with at most this many digits before and after the point.
 */
class NumberInputFilter(integerCount: Int, fractionalCount: Int) : InputFilter {

    private val pattern = Regex("\\d{0,$integerCount}(\\.\\d{0,$fractionalCount})?")

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = dest.replaceRange(dstart, dend, source.subSequence(start, end))
        return if (pattern.matches(result)) null else ""
    }
}
