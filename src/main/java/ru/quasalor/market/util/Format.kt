package ru.quasalor.market.util

import ru.quasalor.market.BuildConfig
import java.util.Locale

/**
 * A price in kopecks as roubles, e.g. 123450 gives "1 234,50"; callers add the currency.
 */
fun Long.formatPrice(): String = String.format(Locale("ru"), "%,.2f", this / 100.0)

/**
 * A server file name as its URL under BuildConfig.ImageUrl; blank gives "" (the stub image).
 */
fun String?.formatImageUrl(): String = when {
    isNullOrBlank() -> ""
    startsWith("http") -> this
    else -> "${BuildConfig.ImageUrl}/$this"
}
