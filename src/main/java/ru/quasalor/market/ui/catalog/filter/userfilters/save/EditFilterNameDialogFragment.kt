/*
 * Lets the user name a saved product filter, either updating the current one or saving it as a new
 * filter, inside a bottom sheet. `getInstance` packs the name, filter, category and filter
 * response into arguments. The private getters read them back, feeding both the Toothpick module
 * in `installModules` and the view setup. The presenter is built from that scope. It receives tab
 * changes and save clicks, and answers through `showSaveProgress`, `showMessage` and
 * `closeDialog`. The save listener passed to `show` lives only in a field, not in the arguments,
 * so a recreated sheet has no listener.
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

class EditFilterNameDialogFragment :
    BaseBottomSheetDialogFragment(R.layout.fragment_save_user_filter_dialog),
    SaveUserFilterView {
    /**
     * Null until `show` is called, and stays null after the fragment is recreated by the system;
     * invocation uses a safe call.
     */
    private var saveUserFilterListener: ((LsrUserProductFilter) -> Unit)? = null

    private val binding by viewBinding { FragmentSaveUserFilterDialogBinding.bind(it) }

    @InjectPresenter
    lateinit var presenter: SaveUserFilterPresenter

    /**
     * Each value is bound by its class alone, so any `String` requested from this scope resolves
     * to the filter name.
     */
    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(object : Module() {
            init {
                bind(String::class.java)
                    .toInstance(this@EditFilterNameDialogFragment.name)
                bind(LsrUserProductFilter::class.java)
                    .toInstance(this@EditFilterNameDialogFragment.userFilter)
                bind(Category::class.java)
                    .toInstance(this@EditFilterNameDialogFragment.category)
                bind(ProductFilterResponse::class.java)
                    .toInstance(this@EditFilterNameDialogFragment.productFilterResponse)
            }

        })
    }

    @ProvidePresenter
    fun providePresenter(): SaveUserFilterPresenter =
        scope.getInstance(SaveUserFilterPresenter::class.java)

    /**
     * The listener is stored right after the show transaction is requested, before the sheet's
     * view exists.
     */
    fun show(
        manager: FragmentManager,
        tag: String?,
        saveUserFilterListener: (LsrUserProductFilter) -> Unit
    ) {
        super.show(manager, tag)
        this.saveUserFilterListener = saveUserFilterListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Places the cursor after any existing text in the name field.
        binding.editName.setSelection(binding.editName.length())
        // Tabs are matched by their label text; choosing the update tab puts the original name
        // back into the field, discarding edits.
        binding.tabLayoutSaveFilter.setTabSelectedListener {
            presenter.onTabChanged(it)
            if (it == getString(R.string.save_filter_tab_update)) {
                binding.editName.setText(name)
            }
        }
        // An empty name, the default in `getInstance`, offers only the new-filter tab; otherwise
        // update is listed first.
        binding.tabLayoutSaveFilter.setVariants(
            if (name.isEmpty()) {
                listOf(
                    getString(R.string.save_filter_tab_new)
                )
            } else {
                listOf(
                    getString(R.string.save_filter_tab_update),
                    getString(R.string.save_filter_tab_new)
                )
            }
        )
        binding.buttonSaveFilter.setOnClickListener {
            // Sends the filter's own name and the trimmed field text, so "  Red  " becomes "Red".
            presenter.onSaveClicked(userFilter.name, binding.editName.text.toString().trim())
        }
    }

    /**
     * `invisible` keeps the button's space in the layout while the progress view shows; the
     * progress view is fully removed with `gone` afterwards.
     */
    override fun showSaveProgress(isVisible: Boolean) {
        if (isVisible) {
            binding.buttonSaveFilter.invisible()
            binding.viewSaveFilterProgress.visible()
        } else {
            binding.viewSaveFilterProgress.gone()
            binding.buttonSaveFilter.visible()
        }
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    /**
     * Runs on every resume, so focus and the keyboard return when the user comes back to the
     * sheet.
     */
    override fun onResume() {
        super.onResume()
        binding.editName.focusAndShowKeyboard()
    }

    override fun closeDialog(message: String, lsrUserProductFilter: LsrUserProductFilter) {
        AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton(R.string.ok, null)
            .setOnDismissListener {
                // Any dismissal of the alert, by the button, back or a tap outside, hands the saved
                // filter to the listener and closes this sheet.
                saveUserFilterListener?.invoke(lsrUserProductFilter)
                dismiss()
            }
            .show()
    }

    /**
     * The cast of a null lookup throws, so this and the getters below require arguments set by
     * `getInstance`. A `String` is read with `getSerializable` because it is stored as a
     * serializable value.
     */
    private val name: String
        get() {
            return arguments?.getSerializable(
                ARG_FILTER_NAME
            ) as String
        }

    private val userFilter: LsrUserProductFilter
        get() {
            return arguments?.getSerializable(
                ARG_USER_FILTER
            ) as LsrUserProductFilter
        }


    private val category: Category
        get() {
            return arguments?.getSerializable(
                ARG_CATEGORY
            ) as Category
        }

    private val productFilterResponse: ProductFilterResponse
        get() {
            return arguments?.getSerializable(
                ARG_FILTERS
            ) as ProductFilterResponse
        }

    /**
     * The keys are private, so `getInstance` is the only way to supply arguments these getters can
     * read.
     */
    companion object {
        private const val ARG_CATEGORY = "category"
        private const val ARG_USER_FILTER = "userFilter"
        private const val ARG_FILTERS = "productFilterResponse"
        private const val ARG_FILTER_NAME = "filterName"

        /**
         * The three entity objects must be serializable, since the getters read them back with
         * `getSerializable`.
         */
        fun getInstance(
            name: String = "",
            userFilter: LsrUserProductFilter,
            category: Category,
            productFilterResponse: ProductFilterResponse
        ): EditFilterNameDialogFragment {
            return EditFilterNameDialogFragment().apply {
                arguments = bundleOf(
                    ARG_FILTERS to productFilterResponse,
                    ARG_USER_FILTER to userFilter,
                    ARG_CATEGORY to category,
                    ARG_FILTER_NAME to name
                )
            }
        }

    }

}
