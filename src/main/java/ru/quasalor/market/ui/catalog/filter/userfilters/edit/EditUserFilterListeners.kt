/*
 * Builds the editor's listeners as top-level functions; none of them keeps state of its own. Chip,
 * radio and checkbox listeners write straight into the ProductFilter and then call
 * presenter.updateFilter, so the presenter always reads the new value. The range and value
 * listeners instead pass the relevant fields to the fragment's onChangeRangeValues or
 * onChangeValueFilterValues and then hide the keyboard. The dialog listeners dismiss the dialog,
 * ask the presenter to remove the saved filter, or colour the buttons once the dialog is shown.
 */
package ru.quasalor.market.ui.catalog.filter.userfilters.edit

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.children
import com.google.android.material.chip.Chip
import com.google.android.material.slider.RangeSlider
import com.google.android.material.textfield.TextInputEditText
import ru.quasalor.market.R
import ru.quasalor.market.entity.catalog.ProductFilter
import ru.quasalor.market.entity.catalog.ProductTitledValue
import ru.quasalor.market.entity.catalog.UnavailableFilter
import ru.quasalor.market.util.getColor
import ru.quasalor.market.util.hideKeyboard

// The listeners EditUserFilterFragment gives its rows, chips and remove dialog. Each change of a
// value is written into the filter and reported to the presenter.

/**
 * Lifting the finger off a value's chip drops that value.
 */
@SuppressLint("ClickableViewAccessibility")
fun choiceChipTouchListener(
    chip: Chip,
    value: String,
    filter: ProductFilter,
    fragment: EditUserFilterFragment,
    filterList: List<ProductFilter>
) = View.OnTouchListener { _, event ->
    if (event.action == MotionEvent.ACTION_UP) {
        // Only this one value leaves the list; if it is not in the list, the list stays as it was.
        filter.setValue(filter.value?.values.orEmpty() - value)
        fragment.presenter.updateFilter()
    }
    // Returning true consumes every touch event on the chip, so the chip's own click handling
    // never sees it.
    true
}

/**
 * Lifting the finger off a filter's chip (tagged with the filter id) clears that filter.
 */
@SuppressLint("ClickableViewAccessibility")
fun filterChipTouchListener(
    chip: Chip,
    fragment: EditUserFilterFragment,
    filterList: List<ProductFilter>
) = View.OnTouchListener { _, event ->
    if (event.action == MotionEvent.ACTION_UP) {
        // The chip's tag is compared with the filter ids. With no match nothing is cleared, but
        // the presenter is still told.
        filterList.find { it.id == chip.tag }?.setValue(null)
        fragment.presenter.updateFilter()
    }
    true
}

/**
 * Keeps the tag of the checked button, or nothing when none is checked.
 */
fun radioGroupCheckedListener(
    radioView: RadioGroup,
    fragment: EditUserFilterFragment,
    productFilter: ProductFilter,
    unavailableFilter: UnavailableFilter?,
    radioGroupView: View
) = RadioGroup.OnCheckedChangeListener { _, _ ->
    productFilter.setValue(radioView.children.find { (it as RadioButton).isChecked }?.tag)
    // The group is read again rather than trusting the listener's arguments. When no button is
    // checked, the value becomes null.
    fragment.presenter.updateFilter()
}

/**
 * Keeps the values (tags) of the checked boxes.
 */
fun checkBoxValueListener(
    groupView: LinearLayoutCompat,
    value: ProductTitledValue,
    parentView: LinearLayoutCompat,
    fragment: EditUserFilterFragment,
    productFilter: ProductFilter,
    unavailableFilter: UnavailableFilter?
) = CompoundButton.OnCheckedChangeListener { _, _ ->
    productFilter.setValue(groupView.children.filter { (it as CompoundButton).isChecked }.map { it.tag }.toList())
    // The whole list is rebuilt from every box in view order, and each box's tag must hold its
    // choice value. Boxes tagged a, b, c with a and c checked give [a, c].
    fragment.presenter.updateFilter()
}

/**
 * Returns the same listener as checkBoxValueListener, built from the same arguments.
 */
fun checkBoxNewValueListener(
    groupView: LinearLayoutCompat,
    value: ProductTitledValue,
    parentView: LinearLayoutCompat,
    fragment: EditUserFilterFragment,
    productFilter: ProductFilter,
    unavailableFilter: UnavailableFilter?
) = checkBoxValueListener(groupView, value, parentView, fragment, productFilter, unavailableFilter)

/**
 * The min and max fields get the same shared listener, which reads both fields together.
 */
fun rangeMinEditorActionListener(
    rangeView: View,
    fragment: EditUserFilterFragment,
    productFilter: ProductFilter,
    unavailableFilter: UnavailableFilter?
) = rangeEditorActionListener(rangeView, fragment, productFilter)

/**
 * Same shared listener as the min field, so either field commits the full range.
 */
fun rangeMaxEditorActionListener(
    rangeView: View,
    fragment: EditUserFilterFragment,
    productFilter: ProductFilter,
    unavailableFilter: UnavailableFilter?
) = rangeEditorActionListener(rangeView, fragment, productFilter)

private fun rangeEditorActionListener(rangeView: View, fragment: EditUserFilterFragment, productFilter: ProductFilter) =
    TextView.OnEditorActionListener { _, actionId, _ ->
        val isDone = actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT
        if (isDone) {
            // Passes both fields and the slider, found inside the row, so the fragment can set
            // both bounds at once.
            fragment.onChangeRangeValues(
                rangeView.findViewById<TextInputEditText>(R.id.editMin),
                rangeView.findViewById<TextInputEditText>(R.id.editMax),
                rangeView.findViewById<RangeSlider>(R.id.rangeBarFilter),
                productFilter
            )
            fragment.hideKeyboard()
        }
        // Only the handled actions return true; any other action falls through to the default
        // handling.
        isDone
    }

/**
 * Leaving the field also commits the typed value, not just the Done key.
 */
fun valueFocusChangeListener(
    etValue: TextInputEditText,
    fragment: EditUserFilterFragment,
    productFilter: ProductFilter,
    unavailableFilter: UnavailableFilter?
) = View.OnFocusChangeListener { _, hasFocus ->
    if (!hasFocus) fragment.onChangeValueFilterValues(etValue, productFilter)
}

fun valueEditorActionListener(
    valueView: View,
    fragment: EditUserFilterFragment,
    productFilter: ProductFilter,
    unavailableFilter: UnavailableFilter?
) = TextView.OnEditorActionListener { _, actionId, _ ->
    val isDone = actionId == EditorInfo.IME_ACTION_DONE
    if (isDone) {
        fragment.onChangeValueFilterValues(valueView.findViewById(R.id.editValue), productFilter)
        fragment.hideKeyboard()
    }
    isDone
}

/**
 * Cancelling only closes the dialog.
 */
val removeFilterCancelListener = DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }

/**
 * Confirming hands the removal to the presenter.
 */
fun removeFilterConfirmListener(fragment: EditUserFilterFragment) =
    DialogInterface.OnClickListener { _, _ -> fragment.presenter.removeUserFilter() }

/**
 * Colours the buttons as the other confirmations do.
 */
fun removeFilterDialogShowListener(fragment: EditUserFilterFragment, dialog: AlertDialog) =
    DialogInterface.OnShowListener {
        // AlertDialog buttons exist only once the dialog is shown, which is why the colouring runs
        // in the show listener.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(fragment.getColor(R.color.colorToCatalog))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(fragment.getColor(R.color.colorToOrders))
    }
