/*
 * Small helpers for views and fragments: visibility setters, a long snackbar, inflation into a
 * parent, dp-to-pixel conversion, colour lookup by resource, and focusing a field with its
 * keyboard.
 */
package ru.quasalor.market.util

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import kotlin.math.roundToInt

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun Fragment.showSnackMessage(message: String) {
    // Does nothing when the fragment has no view, for example after its view is destroyed.
    view?.let { Snackbar.make(it, message, Snackbar.LENGTH_LONG).show() }
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

/**
 * By default the inflated view is returned unattached, while the parent still supplies its layout
 * params.
 */
fun ViewGroup.inflate(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View =
    LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)

/**
 * Uses the system display density, e.g. 16 at a density of 2.75 gives 44.
 */
fun Int.toPx(): Int = (this * Resources.getSystem().displayMetrics.density).roundToInt()

fun Fragment.getColor(@ColorRes res: Int): Int = ContextCompat.getColor(requireContext(), res)

/**
 * Takes the context from the view, so it also works where no fragment is at hand.
 */
fun View.getColor(@ColorRes res: Int): Int = ContextCompat.getColor(context, res)

/**
 * Focuses the view and shows the keyboard once its window has focus (a bottom sheet's window gets
 * it after onResume).
 */
fun View.focusAndShowKeyboard() {
    requestFocus()
    post {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }
}
