/*
 * Drives an add-to-cart dialog for one product, keeping the entered quantity and the chosen
 * measure unit as state. Typed text reaches that state through onQuantityChanged. A unit switch
 * converts the amount and shows it. onAddToCartClicked sends quantity times the unit's count to
 * the cart, showing progress meanwhile.
 */
package ru.quasalor.market.presentation.catalog.product.addToCart

import javax.inject.Inject

import moxy.InjectViewState

import ru.quasalor.market.entity.catalog.ProductMeasureUnit
import ru.quasalor.market.entity.catalog.ProductShort
import ru.quasalor.market.model.interactor.CartInteractor
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler

@InjectViewState
class ProductAddToCartPresenter @Inject constructor(
        private val productShort: ProductShort,
        private val cartInteractor: CartInteractor,
        val errorHandler: ErrorHandler
) : BasePresenter<ProductAddToCartView>() {
    private var quantity = productShort.quantity
    private var currentMeasureUnit = productShort.measureUnit

    override fun onFirstViewAttach() {
        if (productShort.quantity > 0)
            viewState.showQuantity(productShort.quantity.toString())
    }

    fun onQuantityChanged(quantity: String) {
        if (quantity.isBlank()) this.quantity = 0
        else this.quantity = quantity.toInt()
    }

    fun onMeasureUnitChanged(measureUnit: ProductMeasureUnit) {
        if (currentMeasureUnit.id == measureUnit.id) return
        // Converts to base amount, then rounds up into the new unit: 3 of a count-1 unit is 3,
        // which with count 2 becomes 3/2=1 plus 1 for the remainder, so 2.
        var result = quantity * currentMeasureUnit.count
        if (measureUnit.count > 1){
            // round up to whole units of the new measure
            result = result / measureUnit.count + if (result % measureUnit.count > 0) 1 else 0
        }
        currentMeasureUnit = measureUnit
        viewState.showQuantity(if (result > 0) result.toString() else "")
    }

    fun onAddToCartClicked() {
        // Zero, including blank input, closes the dialog with null and skips the cart.
        if (quantity == 0) viewState.closeDialog(null)
        else {
            connect(
                cartInteractor.updateItemInCart(productShort, quantity * currentMeasureUnit.count)
                    .doOnSubscribe {
                        viewState.showAddToCartProgress(true)
                    }
                    .doAfterTerminate {
                        viewState.showAddToCartProgress(false)
                    }
                    .subscribe({
                        viewState.closeDialog(currentMeasureUnit)
                    }, {
                        errorHandler.proceed(it) { viewState.showMessage(it) }
                    })
            )
        }
    }
}
