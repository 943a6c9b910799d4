/*
 * Lets the user edit a saved product filter for one category. The category and filter come from
 * the argument bundle and are bound into the Toothpick scope from which the Moxy presenter is
 * obtained. The presenter pushes the filter list through showFilterParams, which builds or
 * refreshes one collapsible row per filter in filterLayout. Each row is found again by the filter
 * id stored as its view tag, so repeated calls update rows instead of adding new ones. Edits are
 * written into the ProductFilter objects with setValue, then presenter.updateFilter() is called,
 * and showFilterValues mirrors the current values as chips in chipGroup.
 */
package ru.quasalor.market.ui.catalog.filter.userfilters.edit

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.children

import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.chip.Chip
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.slider.RangeSlider
import com.google.android.material.textfield.TextInputEditText

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.quasalor.market.R
import ru.quasalor.market.databinding.FragmentEditUserFilterBinding
import ru.quasalor.market.entity.LsrUserProductFilter
import ru.quasalor.market.entity.ProductFilterResponse
import ru.quasalor.market.entity.UserFilterResponse
import ru.quasalor.market.entity.catalog.Category
import ru.quasalor.market.entity.catalog.ProductFilter
import ru.quasalor.market.entity.catalog.ProductFilterType
import ru.quasalor.market.entity.catalog.UnavailableFilter
import ru.quasalor.market.presentation.catalog.filter.userfilters.edit.EditUserFilterPresenter
import ru.quasalor.market.presentation.catalog.filter.userfilters.edit.EditUserFilterView
import ru.quasalor.market.ui._global.BaseFragment
import ru.quasalor.market.ui._global.view.viewBinding
import ru.quasalor.market.ui.catalog.filter.userfilters.save.EditFilterNameDialogFragment
import ru.quasalor.market.util.NumberInputFilter
import ru.quasalor.market.util.gone
import ru.quasalor.market.util.hideKeyboard
import ru.quasalor.market.util.showSnackMessage
import ru.quasalor.market.util.toPx
import ru.quasalor.market.util.visible

import toothpick.Scope
import toothpick.config.Module

/**
 * Besides the Moxy view interface, the fragment implements the function type
 * (LsrUserProductFilter) -> Unit, which lets it pass itself as the third argument of the name
 * dialog's show call.
 */
class EditUserFilterFragment: BaseFragment(R.layout.fragment_edit_user_filter), EditUserFilterView,
    (LsrUserProductFilter) -> Unit {

    /**
     * Both lazies cast the argument without a null check, so a missing key throws on first access;
     * create instances only through getInstance, whose keys match these.
     */
    private val category by lazy { arguments?.getSerializable("category") as Category }
    private val userFilter by lazy { arguments?.getSerializable("filter") as LsrUserProductFilter }

    @InjectPresenter
    lateinit var presenter: EditUserFilterPresenter

    /**
     * Moxy calls this to create the presenter, which is taken from the same scope that
     * installModules fills with the category and filter.
     */
    @ProvidePresenter
    fun providePresenter(): EditUserFilterPresenter {
        return scope.getInstance(EditUserFilterPresenter::class.java)
    }

    private val binding: FragmentEditUserFilterBinding by viewBinding(FragmentEditUserFilterBinding::bind)

    /**
     * Binds the two argument objects as instances so that anything resolved from this scope, such
     * as the presenter, can receive the category and filter being edited.
     */
    override fun installModules(scope: Scope) {
        super.installModules(scope)
        class EditUserFilterModule: Module() {
            init {
                bind(Category::class.java).toInstance(category)
                bind(LsrUserProductFilter::class.java).toInstance(userFilter)
            }
        }
        scope.installModules(EditUserFilterModule())
    }

    companion object {
        /**
         * The bundle keys "category" and "filter" must stay in sync with the lazy reads at the top
         * of the class.
         */
        fun getInstance(category: Category, userFilter: LsrUserProductFilter): EditUserFilterFragment {
            return EditUserFilterFragment().apply {
                arguments = bundleOf(
                    "category" to category,
                    "filter" to userFilter
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ADJUST_RESIZE shrinks the window when the soft keyboard opens, so the scrollable content
        // above the keyboard stays reachable.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        initAppbar()
        initClickListeners()
    }

    /**
     * The filter passed in is ignored; any call simply asks the presenter to load the user filters
     * again.
     */
    override fun invoke(lsrUserProductFilter: LsrUserProductFilter) {
        presenter.getUserFilters()
    }


    /**
     * The response goes back to the target fragment through onActivityResult with RESULT_OK under
     * the extra key "userFilterResponse"; with no target fragment the safe call does nothing.
     */
    override fun setResult(userFilterResponse: UserFilterResponse) {
        targetFragment?.onActivityResult(
            targetRequestCode,
            Activity.RESULT_OK,
            Intent().apply {
                putExtra("userFilterResponse", userFilterResponse)
            }
        )
    }

    override fun hideAllKeyboard() {
        hideKeyboard()
    }

    /**
     * Removing the filter is handled by clearing every value through the presenter.
     */
    override fun onRemoveUserFilter() {
        presenter.clearAllValues()
    }

    override fun showSaveUserFilterDialog(
        userFilter: LsrUserProductFilter,
        category: Category,
        productFilterResponse: ProductFilterResponse
    ) {
        // The dialog starts with the current title text, trimmed, as the proposed name.
        EditFilterNameDialogFragment.getInstance(
            binding.textUserFilterTitle.text.toString().trim(),
            userFilter,
            category,
            productFilterResponse
        )
            .show(
                childFragmentManager,
                "SaveUserFilterDialogFragment",
                this
            )
    }

    /**
     * Alpha 1 versus 0.7 in disableSaveButton is the only visual difference between the enabled
     * and disabled save button.
     */
    override fun enableSaveButton() {
        binding.buttonSaveFilter.isEnabled = true
        binding.buttonSaveFilter.alpha = 1f
    }

    override fun disableSaveButton() {
        binding.buttonSaveFilter.isEnabled = false
        binding.buttonSaveFilter.alpha = 0.7f
    }

    override fun showFilterParams(
        filterList: List<ProductFilter>,
        unavailableFilters: List<UnavailableFilter>
    ) {
        // Each filter is paired with the unavailable entry that has the same id, if any. The type
        // string must equal the lowercased enum name exactly, for example "range" for RANGE; types
        // matching no branch get no row.
        filterList.forEach { filter ->
            val unavailableFilter = unavailableFilters.find { filter.id == it.id }
            when(filter.type) {
                ProductFilterType.VALUE.name.lowercase() -> addValueLayout(filter, unavailableFilter)
                ProductFilterType.RANGE.name.lowercase() -> addRangeLayout(filter, unavailableFilter)
                ProductFilterType.TOGGLE.name.lowercase() -> addToggleLayout(filter, unavailableFilter)
                ProductFilterType.CHECKBOX.name.lowercase() -> addCheckBoxLayout(
                    filter, unavailableFilter
                )
                ProductFilterType.RADIOGROUP.name.lowercase() -> addRadioGroupLayout(
                    filter, unavailableFilter
                )
            }
        }
    }

    /**
     * Unlike showFilterParams, the checkbox type test here ignores case.
     */
    override fun showFilterValues(filterList: List<ProductFilter>) {
        filterList.forEach { filter ->
            if(filter.type.equals(ProductFilterType.CHECKBOX.name.lowercase(), true)) {
                // Checkbox filters get one chip per selected value, tagged "<filterId>;break;<value>"
                filter.values?.forEach {
                    // For filter id "color" and value "red" the tag is "color;break;red". This
                    // first loop removes the chips for every possible value, so the loop below
                    // recreates one chip per selected value.
                    val tag = filter.id + ";break;" + it.value
                    if(binding.chipGroup.findViewWithTag<View>(tag) != null) {
                        binding.chipGroup.removeView(binding.chipGroup.findViewWithTag<Chip>(tag))
                    }
                }
                filter.value?.values?.forEach {
                    // Selected checkbox values are cast to String to build the tag; that string is
                    // also handed to the chip's touch listener.
                    val tag = filter.id + ";break;" + it as String
                    if(binding.chipGroup.findViewWithTag<View>(tag) != null) {
                        binding.chipGroup.findViewWithTag<Chip>(tag).text = filter.getStringValue(it)
                    } else {
                        val chip = layoutInflater.inflate(R.layout.item_chip_choice, null) as Chip
                        chip.text = filter.getStringValue(it)
                        chip.tag = tag

                        chip.setOnTouchListener(choiceChipTouchListener(chip, it, filter, this, filterList))
                        binding.chipGroup.addView(chip)
                    }
                }
            } else if (filter.hasValue()) {
                // A filter of any other type gets a single chip tagged with the bare filter id; an
                // existing chip only has its text refreshed.
                if(binding.chipGroup.findViewWithTag<View>(filter.id) != null) {
                    binding.chipGroup.findViewWithTag<Chip>(filter.id).text = filter.getStringValue()
                } else {
                    val chip = layoutInflater.inflate(R.layout.item_chip_choice, null) as Chip
                    chip.text = filter.getStringValue()
                    chip.tag = filter.id

                    chip.setOnTouchListener(filterChipTouchListener(chip, this, filterList))
                    binding.chipGroup.addView(chip)
                }
            } else {
                // A filter without a value loses its chip, so chipGroup holds chips only for
                // filters that currently have a value.
                if(binding.chipGroup.findViewWithTag<View>(filter.id) != null) {
                    binding.chipGroup.removeView(binding.chipGroup.findViewWithTag<View>(filter.id))
                }
            }
        }
    }

    /**
     * Reuse-or-inflate pattern shared by all add*Layout methods: the row is inflated unattached,
     * tagged and filled, and only then added to filterLayout.
     */
    private fun addToggleLayout(productFilter: ProductFilter, unavailableFilter: UnavailableFilter?) {
        binding.filterLayout.run {
            val view = children.find { it.tag == productFilter.id }
            if(view != null) {
                fillToggleLayout(view, productFilter, unavailableFilter)
            } else {
                val toggleLayout = LayoutInflater.from(context)
                    .inflate(R.layout.item_filter_toggle, this, false)
                toggleLayout.tag = productFilter.id
                fillToggleLayout(toggleLayout, productFilter, unavailableFilter)

                addView(toggleLayout)
            }
        }
    }

    private fun fillToggleLayout(
        toggleView: View,
        productFilter: ProductFilter,
        unavailableFilter: UnavailableFilter?
    ) {

        val switchView = toggleView.findViewById<SwitchCompat>(R.id.switchFilterToggle)
        val textView = toggleView.findViewById<AppCompatTextView>(R.id.textFilterView)
        textView.text = productFilter.title
        if (productFilter.hasValue()) {
            // The switch is on only when the first stored value equals 1; a missing list or first
            // value falls back to 0, which leaves it off.
            switchView.isChecked = (productFilter.value?.values?.get(0) ?: 0) == 1
        } else {
            switchView.isChecked = false
        }

        // Assigning a listener replaces the one from an earlier fill; the switch stores 1 or 0 as
        // the filter value.
        switchView.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(button: CompoundButton?, checked: Boolean) {
                productFilter.setValue(if (checked) 1 else 0)
                presenter.updateFilter()
            }

        })

        // An unavailable filter gets a disabled switch and a row dimmed to 0.3 alpha; otherwise
        // both are restored, since a reused row may have been dimmed before.
        if(unavailableFilter == null) {
            switchView.isEnabled = true
            toggleView.alpha = 1f
        } else {
            switchView.isEnabled = false
            toggleView.alpha = 0.3f
        }

        setupFilterButton(toggleView, productFilter)
    }

    private fun addRadioGroupLayout(
        productFilter: ProductFilter,
        unavailableFilter: UnavailableFilter?
    ) {
        binding.filterLayout.run {
            val view = children.find { it.tag == productFilter.id }
            if(view != null) {
                fillRadioGroupLayout(view, productFilter, unavailableFilter)
            } else {
                val radioGroup = LayoutInflater.from(context)
                    .inflate(R.layout.item_filter_radiogroup, this, false)
                radioGroup.tag = productFilter.id
                fillRadioGroupLayout(radioGroup, productFilter, unavailableFilter)
                addView(radioGroup)
            }
        }
    }

    private fun fillRadioGroupLayout(
        radioGroupView: View,
        productFilter: ProductFilter,
        unavailableFilter: UnavailableFilter?
    ) {
        val radioView = radioGroupView.findViewById<RadioGroup>(R.id.radioGroup)
        // Buttons are created only for option values not already present, each tagged with its
        // value string, so a refresh never duplicates options.
        productFilter.values?.forEach {
            val existingButton = radioView.children.firstOrNull { view -> view.tag == it.value }
            if(existingButton == null) {
                val buttonView = MaterialRadioButton(radioView.context)
                buttonView.text = it.title
                buttonView.tag = it.value

                radioView.addView(buttonView)
            }
        }

        if (productFilter.hasValue()) {

            // The first stored value is the selected option's tag and is compared as a String; if
            // it is null, every button is cleared.
            val selectedId = productFilter.value?.values?.get(0)
            if(selectedId != null) {
                radioView.children.forEach { button ->
                    if (button.tag == selectedId as String)
                        (button as RadioButton).isChecked = true
                }
            } else {
                radioView.children.forEach { button ->
                    (button as RadioButton).isChecked = false
                }
            }
        } else {
            radioView.children.forEach { button ->
                (button as RadioButton).isChecked = false
            }
        }

        // With a list of unavailable values, a button is disabled exactly when its tag is in that
        // list; with no such list, every button is enabled again.
        if(unavailableFilter != null && unavailableFilter.values != null) {
            radioView.children.forEach { view ->
                if (unavailableFilter.values?.find { it?.value == view.tag } != null)
                    (view as RadioButton).isEnabled = false
                else
                    (view as RadioButton).isEnabled = true
            }
        } else {
            radioView.children.forEach { view ->
                (view as RadioButton).isEnabled = true
            }
        }

        // The checked-change listener is attached after the check states above have been applied.
        radioView.setOnCheckedChangeListener(radioGroupCheckedListener(radioView, this, productFilter, unavailableFilter, radioGroupView))

        setupFilterButton(radioGroupView, productFilter)
    }

    private fun addCheckBoxLayout(
        productFilter: ProductFilter,
        unavailableFilter: UnavailableFilter?
    ) {
        binding.filterLayout.run {
            val view = children.find { it.tag == productFilter.id }
            if(view != null) {
                fillCheckBoxLayout(view, productFilter, unavailableFilter)
            } else {
                val checkboxLayout = LayoutInflater.from(context)
                    .inflate(R.layout.item_filter_checkbox, this, false)
                checkboxLayout.tag = productFilter.id
                fillCheckBoxLayout(checkboxLayout, productFilter, unavailableFilter)
                addView(checkboxLayout)
            }
        }
    }

    private fun fillCheckBoxLayout(
        checkBoxView: View,
        productFilter: ProductFilter,
        unavailableFilter: UnavailableFilter?
    ) {
        val groupView: LinearLayoutCompat = checkBoxView.findViewById(R.id.viewFilter)
        // A filter with no value list is shown as one checkbox; otherwise each value gets its own
        // checkbox tagged with its value string.
        if(productFilter.values.isNullOrEmpty()) {
            // A filter without values is shown as a single checkbox tagged with the filter id
            val existingCheckBox = groupView.findViewWithTag<MaterialCheckBox>(productFilter.id)
            if(existingCheckBox != null) {
                // The box is checked only when the filter has a value and that value's list is
                // non-null.
                if(productFilter.hasValue()) {
                    if(productFilter.value?.values != null) {
                        existingCheckBox.isChecked = true
                    } else
                        existingCheckBox.isChecked = false
                } else
                    existingCheckBox.isChecked = false
                existingCheckBox.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                    override fun onCheckedChanged(button: CompoundButton?, checked: Boolean) {
                        // Stores the positions of checked children in groupView, not their labels:
                        // a single checked box gives [0], an unchecked one an empty list. Every
                        // child is cast to MaterialCheckBox, so the group must contain only
                        // checkboxes.
                        val checkedIndices = arrayListOf<Any?>()
                        for(i in 0 until groupView.childCount) {
                            if((groupView.getChildAt(i) as MaterialCheckBox).isChecked)
                                checkedIndices.add(i)
                        }
                        productFilter.setValue(checkedIndices)
                        presenter.updateFilter()
                    }
                })

                // Availability is applied in both directions here, because a reused checkbox may
                // have been disabled and dimmed on an earlier pass.
                if(unavailableFilter == null) {
                    existingCheckBox.isEnabled = true
                    groupView.alpha = 1f
                } else {
                    existingCheckBox.isEnabled = false
                    groupView.alpha = 0.3f
                }

            } else {
                val singleCheckBox = LayoutInflater.from(groupView.context)
                    .inflate(R.layout.item_checkbox, groupView, false)
                val checkBox = singleCheckBox.findViewById<MaterialCheckBox>(R.id.checkBox)
                checkBox.text = productFilter.title
                checkBox.tag = productFilter.id

                if(productFilter.hasValue()) {
                    if(productFilter.value?.values != null) {
                        checkBox.isChecked = true
                    }
                }

                // A new checkbox keeps the layout's default enabled state unless the filter is
                // unavailable.
                if(unavailableFilter != null) {
                    checkBox.isEnabled = false
                    groupView.alpha = 0.3f
                }

                checkBox.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                    override fun onCheckedChanged(button: CompoundButton?, checked: Boolean) {
                        // Same index collection as for an existing checkbox: with two children and
                        // only the second checked, the stored value is [1].
                        val checkedIndices = arrayListOf<Any?>()
                        for(i in 0 until groupView.childCount) {
                            if((groupView.getChildAt(i) as MaterialCheckBox).isChecked)
                                checkedIndices.add(i)
                        }
                        productFilter.setValue(checkedIndices)
                        presenter.updateFilter()
                    }
                })
                groupView.addView(singleCheckBox)
            }
        } else {
            // Each option value is matched to its checkbox through the value string used as the
            // tag.
            productFilter.values?.forEach { value ->
                val existingCheckBox = groupView.findViewWithTag<MaterialCheckBox>(value.value)
                if(existingCheckBox != null) {
                    if(productFilter.hasValue()) {
                        // A box is checked when its value string appears among the stored values,
                        // each of which is cast to String for the comparison.
                        if(productFilter.value?.values?.find { value.value == it as String } != null) {
                            existingCheckBox.isChecked = true

                        } else
                            existingCheckBox.isChecked = false
                    } else
                        existingCheckBox.isChecked = false

                    // A checkbox stays enabled unless the unavailable entry has a values list that
                    // contains this checkbox's tag.
                    if(unavailableFilter == null) {
                        existingCheckBox.isEnabled = true
                    } else if(unavailableFilter.values == null) {
                        existingCheckBox.isEnabled = true
                    } else {
                        if(unavailableFilter.values?.find { it?.value == existingCheckBox.tag } == null) {
                            existingCheckBox.isEnabled = true
                        } else {
                            existingCheckBox.isEnabled = false
                        }
                    }

                    existingCheckBox.setOnCheckedChangeListener(checkBoxValueListener(groupView, value, groupView, this, productFilter, unavailableFilter))
                } else {
                    val singleCheckBox = LayoutInflater.from(groupView.context)
                        .inflate(R.layout.item_checkbox, groupView, false)
                    val checkBox = singleCheckBox.findViewById<MaterialCheckBox>(R.id.checkBox)
                    checkBox.text = value.title
                    checkBox.tag = value.value

                    if(productFilter.hasValue()) {
                        if(productFilter.value?.values?.find { value.value == it as String } != null) {
                            checkBox.isChecked = true

                        }
                    }

                    // A new checkbox is disabled only if its value is listed as unavailable;
                    // unlike the reuse branch, the whole group is never dimmed here.
                    if(unavailableFilter != null && unavailableFilter.values != null) {
                        if(unavailableFilter.values?.find { it?.value == checkBox.tag } != null)
                            checkBox.isEnabled = false
                    }

                    checkBox.setOnCheckedChangeListener(checkBoxNewValueListener(groupView, value, groupView, this, productFilter, unavailableFilter))
                    groupView.addView(singleCheckBox)
                }
            }
        }

        // Called in both branches, so the header title and dot are refreshed on every fill.
        setupFilterButton(checkBoxView, productFilter)
    }

    private fun addRangeLayout(
        productFilter: ProductFilter,
        unavailableFilter: UnavailableFilter?
    ) {
        // A range whose minimum is not below its maximum gets no row, with a null bound counted as
        // 0. For example, min 100 and max 100 or two null bounds return early, and a row built
        // earlier is left as it was.
        if((productFilter.min ?: 0f) >= (productFilter.max ?: 0f)) {
            return
        }
        binding.filterLayout.run {
            val view = children.find { it.tag == productFilter.id }
            if(view != null) {
                fillRangeLayout(view, productFilter, unavailableFilter)
            } else {
                val rangeLayout = LayoutInflater.from(context)
                    .inflate(R.layout.item_filter_range, this, false)
                rangeLayout.tag = productFilter.id
                fillRangeLayout(rangeLayout, productFilter, unavailableFilter)
                addView(rangeLayout)
            }
        }
    }

    private fun fillRangeLayout(
        rangeView: View,
        productFilter: ProductFilter,
        unavailableFilter: UnavailableFilter?
    ) {
        val rangeSliderFilter: RangeSlider = rangeView.findViewById(R.id.rangeBarFilter)
        val etMin: TextInputEditText = rangeView.findViewById(R.id.editMin)
        val etMax: TextInputEditText = rangeView.findViewById(R.id.editMax)

        // The bounds are set before the values because RangeSlider requires its values to lie
        // between valueFrom and valueTo.
        rangeSliderFilter.valueFrom = productFilter.min ?: 0f
        rangeSliderFilter.valueTo = productFilter.max ?: 0f

        if(productFilter.hasValue()) {
            // Stored values are cast to Float, and each side falls back to the filter bound. With
            // min 0, max 500 and stored [50, 200], the thumbs sit at 50 and 200 and the fields
            // read "50.0" and "200.0".
            rangeSliderFilter.setValues(
                (productFilter.value?.values?.get(0) as Float?) ?: productFilter.min ?: 0f,
                (productFilter.value?.values?.get(1) as Float?) ?: productFilter.max ?: 0f
            )
            etMin.setText(
                productFilter.value?.values?.get(0)?.toString() ?: (productFilter.min ?: 0f).toString()
            )
            etMax.setText(
                productFilter.value?.values?.get(1)?.toString() ?: (productFilter.max ?: 0f).toString()
            )
        } else {
            rangeSliderFilter.setValues(productFilter.min ?: 0f, productFilter.max ?: 0f)
            etMin.setText((productFilter.min ?: 0f).toString())
            etMax.setText((productFilter.max ?: 0f).toString())
        }

        // Leaving either field commits both typed numbers through onChangeRangeValues.
        etMin.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(view: View?, focus: Boolean) {
                if(!focus) {
                    onChangeRangeValues(etMin, etMax, rangeSliderFilter, productFilter)
                }
            }
        })
        etMax.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(view: View?, focus: Boolean) {
                if(!focus) {
                    onChangeRangeValues(etMin, etMax, rangeSliderFilter, productFilter)
                }
            }
        })

        etMin.setOnEditorActionListener(rangeMinEditorActionListener(rangeView, this, productFilter, unavailableFilter))
        etMax.setOnEditorActionListener(rangeMaxEditorActionListener(rangeView, this, productFilter, unavailableFilter))

        // When the finger lifts, the thumb positions are copied into both fields and stored as a
        // two-element array. Returning false lets the slider still handle the touch itself.
        rangeSliderFilter.setOnTouchListener(object : View.OnTouchListener {
            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(
                v: View?,
                event: MotionEvent
            ): Boolean {
                when(event.action) {
                    MotionEvent.ACTION_UP -> {
                        etMin.setText(rangeSliderFilter.values[0].toString())
                        etMax.setText(rangeSliderFilter.values[1].toString())
                        productFilter.setValue(arrayOf<Any>(rangeSliderFilter.values[0], rangeSliderFilter.values[1]))
                        presenter.updateFilter()
                    }
                }
                return false
            }
        })

        // Focusability, enabled state and alpha are all set in both branches, so a reused row that
        // had been locked can become editable again.
        if(unavailableFilter == null) {
            etMin.isFocusable = true
            etMax.isFocusable = true
            etMin.isFocusableInTouchMode = true
            etMax.isFocusableInTouchMode = true
            etMin.isEnabled = true
            etMax.isEnabled = true
            rangeSliderFilter.isEnabled = true
            rangeView.alpha = 1f

        } else {
            etMin.isFocusable = false
            etMax.isFocusable = false
            etMin.isFocusableInTouchMode = false
            etMax.isFocusableInTouchMode = false
            etMin.isEnabled = false
            etMax.isEnabled = false
            rangeSliderFilter.isEnabled = false
            rangeView.alpha = 0.3f
        }

        setupFilterButton(rangeView, productFilter)
    }

    /**
     * Turns the typed text into a valid range and stores it; unparseable text counts as 0. With
     * min 0 and max 100, typing -5 and 150 gives 0..100. Typing 80 and 30 gives 0..30, because a
     * start at or above the end is reset to min. Typing 0 and 0 gives 0..100, because the end is
     * then reset to max.
     */
    internal fun onChangeRangeValues(
        etMin: TextInputEditText,
        etMax: TextInputEditText,
        rangeSliderFilter: RangeSlider,
        productFilter: ProductFilter
    ) {
        var start = etMin.text.toString().toFloatOrNull() ?: 0f
        var end = etMax.text.toString().toFloatOrNull() ?: 0f
        if(start < productFilter.min ?: 0f) start = productFilter.min ?: 0f
        if(end > productFilter.max ?: 0f) end = productFilter.max ?: 0f
        if(start >= end) start = productFilter.min ?: 0f
        if(end <= start) end = productFilter.max ?: 0f
        // The fields are rewritten from the slider rather than from start and end, so they show
        // exactly what the slider accepted, formatted as floats.
        rangeSliderFilter.setValues(listOf(start, end))
        etMin.setText(rangeSliderFilter.values[0].toString())
        etMax.setText(rangeSliderFilter.values[1].toString())
        productFilter.setValue(arrayOf<Any>(
            rangeSliderFilter.values[0],
            rangeSliderFilter.values[1]))
        presenter.updateFilter()
    }

    private fun addValueLayout(
        productFilter: ProductFilter,
        unavailableFilter: UnavailableFilter?
    ) {
        binding.filterLayout.run {
            val view = children.find { it.tag == productFilter.id }
            if(view != null) {
                fillValueLayout(view, productFilter, unavailableFilter)
            } else {
                val valueLayout = LayoutInflater.from(context)
                    .inflate(R.layout.item_filter_value, this, false)
                valueLayout.tag = productFilter.id
                fillValueLayout(valueLayout, productFilter, unavailableFilter)
                addView(valueLayout)
            }
        }
    }

    private fun fillValueLayout(
        valueView: View,
        productFilter: ProductFilter,
        unavailableFilter: UnavailableFilter?
    ) {
        val etValue: TextInputEditText = valueView.findViewById(R.id.editValue)
        // The input limits come from the filter's integerCount and fractionalCount, with 10 used
        // for either one when it is null.
        etValue.filters = arrayOf<InputFilter>(NumberInputFilter(productFilter.integerCount ?: 10, productFilter.fractionalCount ?: 10))

        // The field shows the first stored value, then the filter minimum, then an empty string,
        // in that order of preference.
        if(productFilter.hasValue()) {
            etValue.setText(
                productFilter.value?.values?.get(0)?.toString()
                    ?: productFilter.min?.toString() ?: ""
            )
        } else {
            etValue.setText(productFilter.min?.toString() ?: "")
        }

        etValue.onFocusChangeListener = valueFocusChangeListener(etValue, this, productFilter, unavailableFilter)
        etValue.setOnEditorActionListener(valueEditorActionListener(valueView, this, productFilter, unavailableFilter))

        if(unavailableFilter == null) {
            etValue.isFocusable = true
            etValue.isFocusableInTouchMode = true
            etValue.isEnabled = true
            valueView.alpha = 1f
        } else {
            etValue.isFocusable = false
            etValue.isFocusableInTouchMode = false
            etValue.isEnabled = false
            valueView.alpha = 0.3f
        }
        setupFilterButton(valueView, productFilter)
    }

    /**
     * Any text that toFloat() rejects, such as an empty field, clears the value to null instead of
     * failing. For example, "12.5" stores 12.5f.
     */
    internal fun onChangeValueFilterValues(etValue: TextInputEditText, productFilter: ProductFilter) {
        try {
            productFilter.setValue(etValue.text.toString().toFloat())
        } catch (e: Exception) {
            productFilter.setValue(null)
        }
        presenter.updateFilter()
    }

    /**
     * The red dot on the header appears only while the group is collapsed (GONE) and the filter
     * has a value; an expanded group never shows it.
     */
    private fun setupFilterButton(parentView: View, productFilter: ProductFilter) {
        val filterView = parentView.findViewById<AppCompatTextView>(R.id.buttonFilter)
        val viewFilterLayout = parentView.findViewById<ConstraintLayout>(R.id.filterLayout)
        val viewFilterGroup = parentView.findViewById<LinearLayoutCompat>(R.id.viewFilter)

        filterView.text = productFilter.title
        if(viewFilterGroup.visibility == View.GONE) {
            if(productFilter.hasValue()) {
                filterView.setCompoundDrawablesWithIntrinsicBounds(0,0,
                    R.drawable.ic_red_dot, 0)
            } else {
                filterView.setCompoundDrawablesWithIntrinsicBounds(0,0,
                    0, 0)
            }
        } else {
            filterView.setCompoundDrawablesWithIntrinsicBounds(0,0,
                0, 0)
        }
        // The whole header layout acts as the expand/collapse toggle for this row.
        viewFilterLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                onFilterClickListener(parentView, productFilter)
            }
        })

    }

    /**
     * Toggles the row's value group and swaps the arrow icon. On collapse the red dot is restored
     * if a value is set, and on expand the dot is always cleared.
     */
    private fun onFilterClickListener(view: View, productFilter: ProductFilter) {
        val filterView = view.findViewById<AppCompatTextView>(R.id.buttonFilter)
        val viewFilterArrow = view.findViewById<AppCompatImageView>(R.id.arrowImage)
        val viewFilterGroup = view.findViewById<LinearLayoutCompat>(R.id.viewFilter)

        if(viewFilterGroup.visibility == View.VISIBLE) {
            viewFilterGroup.gone()
            viewFilterArrow.setImageDrawable(ContextCompat.getDrawable(view.context, R.drawable.ic_arrow_down))
            if (productFilter.hasValue()) {
                filterView.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0,
                    R.drawable.ic_red_dot, 0
                )
            } else {
                filterView.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0,
                    0, 0
                )
            }
        } else {
            viewFilterGroup.visible()
            viewFilterArrow.setImageDrawable(ContextCompat.getDrawable(view.context, R.drawable.ic_arrow_up))
            filterView.setCompoundDrawablesWithIntrinsicBounds(
                0, 0,
                0, 0
            )
        }
    }

    private fun initAppbar() {
        binding.nestedScrollView.setOnScrollChangeListener(object : View.OnScrollChangeListener {
            override fun onScrollChange(
                v: View,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                // canScrollVertically(-1) is true once the content has left the top, so the app
                // bar shows an 8 dp shadow only while scrolled.
                if(v.canScrollVertically(-1)) {
                    binding.appbar.elevation = 8.toPx().toFloat()
                } else {
                    binding.appbar.elevation = 0f
                }
            }

        })
    }

    private fun initClickListeners() {
        binding.buttonBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                onBackPressed()
            }
        })
        binding.buttonSaveFilter.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Saving is started by the presenter; the name dialog is opened only later,
                // through showSaveUserFilterDialog.
                presenter.createUserFilter()
            }
        })

        binding.buttonRemoveFilter.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Removal needs confirmation; the dialog can be dismissed, and its button and show
                // listeners are built by separate factory functions.
                val dialog = AlertDialog.Builder(requireContext())
                    .setMessage(getString(R.string.remove_filter_title))
                    .setNegativeButton(getString(R.string.cancel), removeFilterCancelListener)
                    .setPositiveButton(getString(R.string.yes), removeFilterConfirmListener(this@EditUserFilterFragment))
                    .setCancelable(true)
                    .create()
                dialog.setOnShowListener(removeFilterDialogShowListener(this@EditUserFilterFragment, dialog))
                dialog.show()
            }

        })

        binding.clearFilter.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // This clears the values only; the saved filter itself remains.
                presenter.clearAllValues()
            }
        })
    }

    /**
     * The progress overlay is toggled between visible and gone, never invisible.
     */
    override fun showProgress(isVisible: Boolean) {
        if(isVisible) {
            binding.viewProgress.visible()
        } else {
            binding.viewProgress.gone()
        }
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    /**
     * Back navigation, both from the button and from the system, is handled by the presenter.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun showSelectedUserFilter(name: String) {
        // The text is set before the watcher is added, so the initial name is not reported back;
        // each later edit sends the trimmed text to the presenter.
        binding.textUserFilterTitle.setText(name)
        binding.textUserFilterTitle.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                presenter.saveNewFilterName(editable.toString().trim())
            }

        })
    }
}
