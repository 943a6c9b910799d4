/*
 * Shows a bottom sheet where the user names the current product filter and saves it, either as a
 * new filter or as an update of the one it was opened with. getInstance stores the filter name,
 * category and filter response in the arguments, and installModules binds them into the dependency
 * scope from which the presenter is built. The user picks a tab, edits the name and presses save,
 * and the presenter reports back through showSaveProgress, showMessage and closeDialog. The
 * listener given to show receives the saved filter before the confirmation alert appears, and the
 * sheet closes only when that alert is dismissed.
 */
package ru.quasalor.market.ui.catalog.filter.userfilters.save

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.quasalor.market.R
import ru.quasalor.market.databinding.FragmentSaveUserFilterDialogBinding
import ru.quasalor.market.entity.LsrUserProductFilter
import ru.quasalor.market.entity.ProductFilterResponse
import ru.quasalor.market.entity.catalog.Category
import ru.quasalor.market.presentation.catalog.filter.userfilters.save.SaveUserFilterPresenter
import ru.quasalor.market.presentation.catalog.filter.userfilters.save.SaveUserFilterView
import ru.quasalor.market.ui._global.BaseBottomSheetDialogFragment
import ru.quasalor.market.ui._global.view.viewBinding
import ru.quasalor.market.util.focusAndShowKeyboard
import ru.quasalor.market.util.gone
import ru.quasalor.market.util.invisible
import ru.quasalor.market.util.showSnackMessage
import ru.quasalor.market.util.visible
import toothpick.Scope
import toothpick.config.Module

class SaveUserFilterDialogFragment : BaseBottomSheetDialogFragment(R.layout.fragment_save_user_filter_dialog), SaveUserFilterView {
    /**
     * The getters below read the arguments while the scope is built, so the fragment must come
     * from getInstance; a missing argument fails the non-null cast.
     */
    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(object : Module() {
            init {
                bind(String::class.java).toInstance(name)
                bind(Category::class.java).toInstance(category)
                bind(ProductFilterResponse::class.java).toInstance(productFilterResponse)
            }
        })
    }

    @InjectPresenter
    lateinit var presenter: SaveUserFilterPresenter

    @ProvidePresenter
    fun providePresenter(): SaveUserFilterPresenter = scope.getInstance(SaveUserFilterPresenter::class.java)

    /**
     * Each access reads the arguments bundle again instead of caching the value.
     */
    private val name: String get() = arguments?.getSerializable(ARG_FILTER_NAME) as String
    private val category: Category get() = arguments?.getSerializable(ARG_CATEGORY) as Category
    private val productFilterResponse: ProductFilterResponse get() = arguments?.getSerializable(ARG_FILTERS) as ProductFilterResponse

    /**
     * Kept only in memory and never written to the arguments, so a recreated fragment holds null
     * here and closeDialog skips the call.
     */
    private var saveUserFilterListener: ((LsrUserProductFilter) -> Unit)? = null

    private val binding by viewBinding(FragmentSaveUserFilterDialogBinding::bind)

    /**
     * The listener is assigned right after the show transaction is committed, and it is read only
     * in closeDialog.
     */
    fun show(manager: FragmentManager, tag: String?, saveUserFilterListener: (LsrUserProductFilter) -> Unit) {
        super.show(manager, tag)
        this.saveUserFilterListener = saveUserFilterListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Puts the cursor after any text already in the field.
        binding.editName.setSelection(binding.editName.length())

        // Choosing the update tab puts the original name back into the field; choosing the new tab
        // keeps whatever was typed.
        binding.tabLayoutSaveFilter.setTabSelectedListener {
            presenter.onTabChanged(it)
            if (it == getString(R.string.save_filter_tab_update))
                binding.editName.setText(name)
        }
        // An empty name means there is no existing filter, so only the new tab is offered;
        // otherwise update comes first, then new.
        binding.tabLayoutSaveFilter.setVariants(if (name.isEmpty()) listOf(getString(R.string.save_filter_tab_new))
        else listOf(getString(R.string.save_filter_tab_update), getString(R.string.save_filter_tab_new)))

        binding.buttonSaveFilter.setOnClickListener {
            // The original name goes along with the typed one, trimmed, so "  Red  " is sent as
            // "Red".
            presenter.onSaveClicked(name, binding.editName.text.toString().trim())
        }

    }

    override fun showSaveProgress(isVisible: Boolean) {
        if (isVisible) {
            // Invisible rather than gone, so the button keeps its space while the progress view
            // takes its place.
            binding.buttonSaveFilter.invisible()
            binding.viewSaveFilterProgress.visible()
        }
        else {
            binding.viewSaveFilterProgress.gone()
            binding.buttonSaveFilter.visible()
        }
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so focus and the keyboard come back after the sheet returns from
        // the background.
        binding.editName.focusAndShowKeyboard()
    }

    override fun closeDialog(message: String, lsrUserProductFilter: LsrUserProductFilter) {
        // The caller gets the saved filter before the alert is shown; the OK button has no
        // handler, so closing the alert fires the dismiss listener, which closes the sheet.
        saveUserFilterListener?.invoke(lsrUserProductFilter)
        AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton(R.string.ok, null)
            .setOnDismissListener { dismiss() }
            .show()
    }

    companion object {
        /**
         * Leaving the name at its default "" opens the sheet with only the new tab.
         */
        fun getInstance(name: String = "", category: Category, productFilterResponse: ProductFilterResponse) = SaveUserFilterDialogFragment().apply {
            arguments = bundleOf(ARG_FILTERS to productFilterResponse, ARG_CATEGORY to category, ARG_FILTER_NAME to name)
        }

        private const val ARG_FILTERS = "productFilterResponse"
        private const val ARG_CATEGORY = "category"
        private const val ARG_FILTER_NAME = "filterName"
    }
}
