/*
 * A bottom-sheet dialog for choosing a product quantity and measure unit and adding the product to
 * the cart, with the decisions left to a Moxy presenter. Both product forms arrive through
 * fragment arguments. The short form is bound into the Toothpick scope for the presenter, and the
 * full form supplies the measure-unit tabs. Edits, tab picks and the button click go to the
 * presenter, which answers through the view methods. A chosen unit reaches the caller only through
 * the listener passed to the three-argument show.
 */
package ru.quasalor.market.ui.catalog.product.addToCart

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.quasalor.market.R
import ru.quasalor.market.databinding.FragmentProductAddToCartBinding
import ru.quasalor.market.entity.catalog.ProductFull
import ru.quasalor.market.entity.catalog.ProductMeasureUnit
import ru.quasalor.market.entity.catalog.ProductShort
import ru.quasalor.market.presentation.catalog.product.addToCart.ProductAddToCartPresenter
import ru.quasalor.market.presentation.catalog.product.addToCart.ProductAddToCartView
import ru.quasalor.market.ui._global.BaseBottomSheetDialogFragment
import ru.quasalor.market.ui._global.view.viewBinding
import ru.quasalor.market.util.focusAndShowKeyboard
import ru.quasalor.market.util.gone
import ru.quasalor.market.util.invisible
import ru.quasalor.market.util.showSnackMessage
import ru.quasalor.market.util.visible
import toothpick.Scope
import toothpick.config.Module

class ProductAddToCartFragment : BaseBottomSheetDialogFragment(R.layout.fragment_product_add_to_cart),
    ProductAddToCartView {

    @InjectPresenter
    lateinit var presenter: ProductAddToCartPresenter
    private val binding by viewBinding(FragmentProductAddToCartBinding::bind)
    /**
     * Read back from the arguments on every access and throws when the fragment was not built with
     * getInstance.
     */
    private val product: ProductShort
        get() = arguments?.getSerializable(ARG_PRODUCT_SHORT) as? ProductShort
            ?: throw IllegalStateException("${javaClass.name} Product short not found")

    private val productFull: ProductFull
        get() = arguments?.getSerializable(ARG_PRODUCT_FULL) as? ProductFull
            ?: throw IllegalStateException("${javaClass.name} Product full not found")

    /**
     * Kept only in memory, so it is null after the system recreates the fragment, and closeDialog
     * then just dismisses.
     */
    private var changeMeasureListener: ((ProductMeasureUnit) -> Unit)? = null

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(object : Module() {
            init {
                // The presenter receives ProductShort by injection from this binding, so the
                // module must be installed before providePresenter asks the scope for the
                // presenter.
                bind(ProductShort::class.java).toInstance(product.copy())
            }
        })
    }

    @ProvidePresenter
    fun providePresenter(): ProductAddToCartPresenter = scope.getInstance(ProductAddToCartPresenter::class.java)

    /**
     * DialogFragment.show only commits a transaction, so the listener is stored before the
     * dialog's views are created.
     */
    fun show(manager: FragmentManager, tag: String?, changeMeasureListener: (ProductMeasureUnit) -> Unit) {
        super.show(manager, tag)
        this.changeMeasureListener = changeMeasureListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // Puts the cursor after any text already in the field.
            editQuantity.setSelection(editQuantity.length())

            // Maps a tab title back to its unit by shortTitle. first throws if no unit matches,
            // and with duplicate short titles the earliest unit wins.
            tabLayoutMeasureUnits.setTabSelectedListener { title ->
                presenter.onMeasureUnitChanged(productFull.allMeasureUnits.first { it.shortTitle == title })
            }
            tabLayoutMeasureUnits.setVariants(productFull.allMeasureUnits.map { it.shortTitle })

            editQuantity.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                // Fires for every change, including the setText in showQuantity, so presenter
                // updates also come back to the presenter as raw strings.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    presenter.onQuantityChanged(s.toString())
                }

                override fun afterTextChanged(s: Editable?) {}
            })

            buttonAddToCart.setOnClickListener { presenter.onAddToCartClicked() }
        }
    }

    override fun showQuantity(quantity: String) {
        binding.editQuantity.setText(quantity)
    }

    override fun showAddToCartProgress(isVisible: Boolean) {
        with(binding) {
            if (isVisible) {
                buttonAddToCart.invisible()
                viewAddToCartProgress.visible()
            } else {
                viewAddToCartProgress.gone()
                buttonAddToCart.visible()
            }
        }
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so focus and the keyboard return after the dialog comes back to the
        // foreground.
        binding.editQuantity.focusAndShowKeyboard()
    }

    override fun closeDialog(measureUnit: ProductMeasureUnit?) {
        // A null unit closes the dialog without calling the listener.
        measureUnit?.let { changeMeasureListener?.invoke(it) }
        dismiss()
    }

    companion object {
        /**
         * This is the only place the arguments are set, and both products are serialized into the
         * bundle that the product and productFull getters read.
         */
        fun getInstance(productShort: ProductShort, productFull: ProductFull): ProductAddToCartFragment =
            ProductAddToCartFragment().apply {
                arguments = bundleOf(ARG_PRODUCT_SHORT to productShort, ARG_PRODUCT_FULL to productFull)
            }

        private const val ARG_PRODUCT_SHORT = "productShort"
        private const val ARG_PRODUCT_FULL = "productFull"
    }
}
