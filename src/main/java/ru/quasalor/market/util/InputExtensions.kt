package ru.quasalor.market.util

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout

fun Fragment.hideKeyboard() {
    val view = view ?: return
    (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(view.windowToken, 0)
}

fun TextInputLayout.clearError() {
    error = null
    isErrorEnabled = false
}

/**
 * A watcher that clears this layout's error on every change of its field.
 */
fun TextInputLayout.createErrorChangeListener(): TextWatcher = object : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = clearError()
    override fun afterTextChanged(s: Editable?) {}
}

fun EditText.setOnDoneAction(action: () -> Unit) = setOnImeAction(EditorInfo.IME_ACTION_DONE, action)

fun EditText.setOnNextAction(action: () -> Unit) = setOnImeAction(EditorInfo.IME_ACTION_NEXT, action)

private fun EditText.setOnImeAction(imeAction: Int, action: () -> Unit) {
    setOnEditorActionListener { _, actionId, _ ->
        if (actionId == imeAction) action()
        actionId == imeAction
    }
}

/**
 * Runs the action when a touch ends and consumes the touch, so the field gets no focus and no keyboard.
 */
fun View.setOnTouchAction(action: () -> Unit) {
    setOnTouchListener { _, event ->
        if (event.action == MotionEvent.ACTION_UP) action()
        true
    }
}
