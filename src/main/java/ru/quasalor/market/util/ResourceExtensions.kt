package ru.quasalor.market.util

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.StringRes

fun View.getString(@StringRes res: Int): String = context.getString(res)

/**
 * A colour such as "#RRGGBB" (the '#' may be left out); grey when there is none or it is not one.
 */
fun String.parseStringColor(): Int =
    runCatching { Color.parseColor(if (startsWith("#")) this else "#$this") }.getOrDefault(Color.GRAY)

@JvmName("parseStringColorOf")
fun parseStringColor(color: String): Int = color.parseStringColor()

/**
 * Fills a shape or colour drawable with the colour, for this view only (the drawable is mutated).
 */
fun Drawable.overrideColor(@ColorInt color: Int) {
    when (val drawable = mutate()) {
        is GradientDrawable -> drawable.setColor(color)
        is ColorDrawable -> drawable.color = color
        else -> drawable.setTint(color)
    }
}
