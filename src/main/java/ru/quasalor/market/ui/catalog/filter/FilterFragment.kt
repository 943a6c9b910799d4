/*
 * Shows a product filter for one category as rows, one per parameter, plus chips for the chosen
 * values, and passes each edit to FilterPresenter. The category and the optional starting filter
 * come from the arguments and are bound into the fragment's scope in installModules, which is
 * where the presenter is obtained. Every edit writes the new value into the shared ProductFilter
 * object in place and then calls presenter.updateFilter. The view callbacks showFilterParams and
 * showFilterValues each clear their container before filling it. Saved filters are offered in a
 * popup menu, saved through a dialog and edited on another screen whose result returns in
 * onActivityResult; the applied filter goes to the target fragment through setResult.
 */
package ru.quasalor.market.ui.catalog.filter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.PopupMenu
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.SwitchCompat
import androidx.core.os.bundleOf
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.chip.Chip
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.slider.RangeSlider
import com.google.android.material.textfield.TextInputEditText
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.quasalor.market.R
import ru.quasalor.market.compatibility.Optional
import ru.quasalor.market.databinding.FragmentFilterBinding
import ru.quasalor.market.entity.LsrUserProductFilter
import ru.quasalor.market.entity.ProductFilterResponse
import ru.quasalor.market.entity.UserFilterResponse
import ru.quasalor.market.entity.catalog.Category
import ru.quasalor.market.entity.catalog.ProductFilter
import ru.quasalor.market.entity.catalog.ProductFilterType
import ru.quasalor.market.entity.catalog.UnavailableFilter
import ru.quasalor.market.presentation.catalog.filter.FilterPresenter
import ru.quasalor.market.presentation.catalog.filter.FilterView
import ru.quasalor.market.ui._global.BaseFragment
import ru.quasalor.market.ui._global.view.viewBinding
import ru.quasalor.market.ui.catalog.filter.userfilters.save.SaveUserFilterDialogFragment
import ru.quasalor.market.util.gone
import ru.quasalor.market.util.inflate
import ru.quasalor.market.util.setOnDoneAction
import ru.quasalor.market.util.setOnTouchAction
import ru.quasalor.market.util.showSnackMessage
import ru.quasalor.market.util.visible
import toothpick.Scope
import toothpick.config.Module

/**
 * Filter by parameters: one row a parameter (the rows of the saved-filter editor), chips of the
 * chosen values, the saved filters in a menu. The rows are built anew on each change.
 */
class FilterFragment : BaseFragment(R.layout.fragment_filter), FilterView {

    /**
     * Moxy injects this presenter through providePresenter. That presenter comes from the scope,
     * so it can depend on the Category and the filter Optional bound in installModules.
     */
    @InjectPresenter
    lateinit var presenter: FilterPresenter

    @ProvidePresenter
    fun providePresenter(): FilterPresenter = scope.getInstance(FilterPresenter::class.java)

    private val binding by viewBinding(FragmentFilterBinding::bind)

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(object : Module() {
            init {
                // The cast has no null check, so the fragment needs a Category argument, which
                // getInstance supplies.
                bind(Category::class.java).toInstance(arguments?.getSerializable(ARG_CATEGORY) as Category)
                // The Optional is named by the di.ProductFilterResponse class so it is told apart
                // from other Optional bindings. It holds the starting filter when one was passed
                // and is empty otherwise, as for getInstance(category, null).
                bind(Optional::class.java).withName(ru.quasalor.market.di.ProductFilterResponse::class.java)
                    .toInstance((arguments?.getSerializable(ARG_FILTER) as ProductFilterResponse?)
                        ?.let { Optional.of(it) } ?: Optional.empty())
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonBack.setOnClickListener { onBackPressed() }
        binding.clearFilter.setOnClickListener { presenter.clearAllValues() }
        binding.buttonSaveFilter.setOnClickListener { presenter.onSaveFilterClicked() }
        // The flag tells the presenter whether a target fragment exists to receive the filter
        // through setResult.
        binding.buttonApplyFilter.setOnClickListener { presenter.onApplyFilterClicked(targetFragment != null) }
        // Touching the saved-filter field asks the presenter for the menu, which comes back
        // through showUserFilterMenu.
        binding.editUserFilter.setOnTouchAction { presenter.onUserFilterFieldClicked() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Reads the edited saved filters under the key "userFilterResponse". Any other result, or
        // one without that extra, goes to the base class.
        val response = data?.getSerializableExtra("userFilterResponse") as UserFilterResponse?
        if (resultCode == Activity.RESULT_OK && response != null) presenter.onUserFiltersChanged(response)
        else super.onActivityResult(requestCode, resultCode, data)
    }

    override fun showFilterParams(filterList: List<ProductFilter>, unavailableFilters: List<UnavailableFilter>) {
        // Old rows are dropped first, so each call shows exactly the given list.
        binding.filterLayout.removeAllViews()
        filterList.forEach { filter ->
            val unavailable = unavailableFilters.find { it.id == filter.id }
            // The type is a lowercase string compared with the enum names, so "checkbox" picks
            // checkBoxRow. Unknown types, and a range with no usable span, give null, and that
            // parameter is left out.
            val row = when (filter.type) {
                ProductFilterType.TOGGLE.name.lowercase() -> toggleRow(filter)
                ProductFilterType.CHECKBOX.name.lowercase() -> checkBoxRow(filter, unavailable)
                ProductFilterType.RADIOGROUP.name.lowercase() -> radioGroupRow(filter, unavailable)
                ProductFilterType.RANGE.name.lowercase() -> rangeRow(filter)
                ProductFilterType.VALUE.name.lowercase() -> valueRow(filter)
                else -> null
            } ?: return@forEach
            // Every row layout must hold a buttonFilter text view, which shows the parameter
            // title.
            row.findViewById<AppCompatTextView>(R.id.buttonFilter).text = filter.title
            // A parameter no product matches is dimmed, unless it is chosen.
            if (unavailable != null && unavailable.values == null && !filter.hasValue()) row.alpha = 0.3f
            binding.filterLayout.addView(row)
        }
    }

    override fun showFilterValues(filterList: List<ProductFilter>) {
        binding.chipGroup.removeAllViews()
        // Only parameters that hold a value get chips.
        filterList.filter { it.hasValue() }.forEach { filter ->
            if (filter.type == ProductFilterType.CHECKBOX.name.lowercase()) {
                // A checkbox parameter gets one chip per chosen value, and closing a chip removes
                // only that value: [red, blue] minus blue leaves [red]. The values are cast to
                // String.
                filter.value?.values?.forEach { value ->
                    addChip(filter.getStringValue(value as String)) {
                        filter.setValue(filter.value?.values.orEmpty() - value)
                    }
                }
            } else {
                // Any other type gets a single chip whose close icon clears the whole parameter.
                addChip(filter.getStringValue()) { filter.setValue(null) }
            }
        }
    }

    override fun showSelectedUserFilter(name: String) = binding.editUserFilter.setText(name)

    override fun showProgress(isVisible: Boolean) =
        if (isVisible) binding.viewProgress.visible() else binding.viewProgress.gone()

    override fun showUserFilterMenu(userFilters: List<LsrUserProductFilter>, selected: LsrUserProductFilter?) {
        // With no saved filters a message is shown instead of an empty menu.
        if (userFilters.isEmpty()) return showSnackMessage(getString(R.string.filter_no_user_filters))
        PopupMenu(context, binding.editUserFilter).apply {
            // Item ids are list indexes, so the click handler can index userFilters directly. With
            // three filters the ids are 0 to 2.
            userFilters.forEachIndexed { index, item -> menu.add(0, index, index, item.name) }
            // The chosen filter can be edited.
            selected?.let { menu.add(0, userFilters.size, userFilters.size, getString(R.string.filter_edit_user_filter, it.name)) }
            // Ids below the list size pick a saved filter. The one extra id, equal to the size (3
            // in that example), is the edit item, which exists only when a filter is chosen.
            setOnMenuItemClickListener { item ->
                if (item.itemId < userFilters.size) presenter.onUserFilterSelected(userFilters[item.itemId])
                else presenter.onEditUserFilterClicked(this@FilterFragment)
                true
            }
            show()
        }
    }

    override fun showSaveUserFilterDialog(name: String, category: Category, productFilterResponse: ProductFilterResponse) {
        // The dialog is shown in the child fragment manager, and the saved filter comes back
        // through the callback to the presenter.
        SaveUserFilterDialogFragment.getInstance(name, category, productFilterResponse)
            .show(childFragmentManager, "SaveUserFilterDialogFragment") { presenter.onUserFilterSaved(it) }
    }

    override fun setResult(productFilterResponse: ProductFilterResponse) {
        // The filter is handed straight to the target fragment's onActivityResult under the extra
        // "filter". With no target, nothing is sent.
        targetFragment?.onActivityResult(
            targetRequestCode,
            Activity.RESULT_OK,
            Intent().putExtra("filter", productFilterResponse)
        )
    }

    override fun showMessage(message: String) = showSnackMessage(message)

    override fun onBackPressed() = presenter.onBackPressed()

    /**
     * Inflates a row layout against filterLayout; showFilterParams adds the row afterwards.
     */
    private fun row(layout: Int) = binding.filterLayout.inflate(layout)

    /**
     * Returns the container inside a checkbox row that receives one box per choice.
     */
    private fun body(row: View) = row.findViewById<LinearLayoutCompat>(R.id.viewFilter)

    /**
     * The order matters: the filter object must hold the new value before the presenter reads it
     * in updateFilter.
     */
    private fun changed(change: () -> Unit) {
        change()
        presenter.updateFilter()
    }

    private fun addChip(text: String, remove: () -> Unit) {
        val chip = binding.chipGroup.inflate(R.layout.item_chip_choice) as Chip
        chip.text = text
        // Closing a chip goes through changed, so the presenter is told after the value is
        // removed.
        chip.setOnCloseIconClickListener { changed(remove) }
        binding.chipGroup.addView(chip)
    }

    private fun toggleRow(filter: ProductFilter) = row(R.layout.item_filter_toggle).apply {
        findViewById<AppCompatTextView>(R.id.textFilterView).text = filter.title
        findViewById<SwitchCompat>(R.id.switchFilterToggle).apply {
            // Any stored value counts as on; flipping the switch writes 1 or 0.
            isChecked = filter.hasValue()
            setOnCheckedChangeListener { _, checked -> changed { filter.setValue(if (checked) 1 else 0) } }
        }
    }

    /**
     * Choices no product matches are disabled, unless they are chosen.
     */
    private fun checkBoxRow(filter: ProductFilter, unavailable: UnavailableFilter?) = row(R.layout.item_filter_checkbox).apply {
        filter.values?.forEach { value ->
            val checkBox = body(this).inflate(R.layout.item_checkbox) as MaterialCheckBox
            checkBox.text = value.title
            checkBox.isChecked = filter.value?.values?.contains(value.value) == true
            // A checked box stays enabled so it can still be cleared; for unchecked boxes
            // isAvailable decides.
            checkBox.isEnabled = checkBox.isChecked || isAvailable(unavailable, value.value)
            checkBox.setOnCheckedChangeListener { _, checked ->
                val chosen = filter.value?.values.orEmpty()
                // The current choices are read when the box changes, not when the row is built, so
                // edits made since then are kept. For example, [a] becomes [a, b] on checking b.
                changed { filter.setValue(if (checked) chosen + value.value else chosen - value.value) }
            }
            body(this).addView(checkBox)
        }
    }

    private fun radioGroupRow(filter: ProductFilter, unavailable: UnavailableFilter?) = row(R.layout.item_filter_radiogroup).apply {
        // The buttons are built in code and carry their choice value in the tag, which the group
        // listener reads back.
        val group = findViewById<android.widget.RadioGroup>(R.id.radioGroup)
        filter.values?.forEach { value ->
            group.addView(MaterialRadioButton(context).apply {
                text = value.title
                tag = value.value
                // A radio parameter holds at most one value, the first in the list.
                isChecked = filter.value?.values?.firstOrNull() == value.value
                isEnabled = isChecked || isAvailable(unavailable, value.value)
            })
        }
        // The checked button's id is looked up in the group to get its tag. An id with no matching
        // view leaves the value null.
        group.setOnCheckedChangeListener { _, id -> changed { filter.setValue(group.findViewById<View>(id)?.tag) } }
    }

    /**
     * The chosen range, or the whole one; a bound typed outside it is brought inside.
     */
    private fun rangeRow(filter: ProductFilter): View? {
        // Missing bounds count as 0. A parameter with no span, such as both bounds null or min 100
        // and max 100, gets no row.
        val min = filter.min ?: 0f
        val max = filter.max ?: 0f
        if (min >= max) return null
        return row(R.layout.item_filter_range).apply {
            val slider = findViewById<RangeSlider>(R.id.rangeBarFilter)
            val editMin = findViewById<TextInputEditText>(R.id.editMin)
            val editMax = findViewById<TextInputEditText>(R.id.editMax)
            val chosen = filter.value?.values.orEmpty()
            slider.valueFrom = min
            slider.valueTo = max
            // Chosen bounds are Floats at index 0 and 1. A missing bound takes the full one, and
            // an out-of-span bound is clipped: with span 10..100, chosen [5, 200] shows as [10,
            // 100].
            slider.values = listOf((chosen.getOrNull(0) as Float?) ?: min, (chosen.getOrNull(1) as Float?) ?: max)
                .map { it.coerceIn(min, max) }
            // The text fields mirror the slider through format, so 10.0 shows as "10".
            editMin.setText(format(slider.values[0]))
            editMax.setText(format(slider.values[1]))
            // Null, from text that does not parse, means the full bound. The pair is then clipped
            // and sorted, so typing min 80 while max is 50 stores [50, 80].
            val setRange = { from: Float?, to: Float? ->
                val bounds = listOf((from ?: min).coerceIn(min, max), (to ?: max).coerceIn(min, max)).sorted()
                changed { filter.setValue(bounds) }
            }
            slider.addOnSliderTouchListener(object : RangeSlider.OnSliderTouchListener {
                override fun onStartTrackingTouch(slider: RangeSlider) {}
                // The value is stored when the thumb is released, not on each move while dragging.
                override fun onStopTrackingTouch(slider: RangeSlider) = setRange(slider.values[0], slider.values[1])
            })
            // Each field pairs its typed number with the slider's other thumb.
            editMin.setOnDoneAction { setRange(editMin.text.toString().toFloatOrNull(), slider.values[1]) }
            editMax.setOnDoneAction { setRange(slider.values[0], editMax.text.toString().toFloatOrNull()) }
        }
    }

    private fun valueRow(filter: ProductFilter) = row(R.layout.item_filter_value).apply {
        val editValue = findViewById<TextInputEditText>(R.id.editValue)
        // Shows the stored number cast to Float, or an empty field when there is none.
        editValue.setText(filter.value?.values?.firstOrNull()?.let { format(it as Float) }.orEmpty())
        // Text that does not parse stores null, which clears the parameter.
        editValue.setOnDoneAction { changed { filter.setValue(editValue.text.toString().toFloatOrNull()) } }
    }

    /**
     * A choice is available when the parameter has no unavailable entry, or when its entry lists
     * choices and this one is not among them. An entry whose list is null makes every choice
     * unavailable.
     */
    private fun isAvailable(unavailable: UnavailableFilter?, value: String) =
        unavailable == null || unavailable.values?.none { it?.value == value } == true

    /**
     * Whole numbers drop the fraction: 5.0 gives "5", while 2.5 stays "2.5".
     */
    private fun format(number: Float) = if (number % 1 == 0f) number.toInt().toString() else number.toString()

    companion object {
        private const val ARG_CATEGORY = "category"
        private const val ARG_FILTER = "filter"

        // The filter may be null; installModules turns a null filter into an empty Optional.
        fun getInstance(category: Category, filter: ProductFilterResponse?) = FilterFragment().apply {
            arguments = bundleOf(ARG_CATEGORY to category, ARG_FILTER to filter)
        }
    }
}
