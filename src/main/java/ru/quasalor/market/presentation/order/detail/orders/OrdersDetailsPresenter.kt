/*
 * Drives a screen that lists the fact orders of one injected order and lets the user start payment
 * or ask a question for any of them. The list is pushed once, on first attach. A payment tap shows
 * progress and asks the interactor to start payment. It then either opens the payment screen with
 * the returned form URL or shows a failure message. Back and question taps only hand off to the
 * flow router.
 */
package ru.quasalor.market.presentation.order.detail.orders

import androidx.fragment.app.Fragment
import javax.inject.Inject
import moxy.InjectViewState
import ru.quasalor.market.R
import ru.quasalor.market.Screens
import ru.quasalor.market.entity.order.FactOrder
import ru.quasalor.market.entity.order.Order
import ru.quasalor.market.model.interactor.OrderInteractor
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.model.system.flow.FlowRouter
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler

@InjectViewState
class OrdersDetailsPresenter @Inject constructor(
    private val order: Order,
    private val interactor: OrderInteractor,
    private val router: FlowRouter,
    private val resourceManager: ResourceManager,
    private val errorHandler: ErrorHandler
) : BasePresenter<OrdersDetailsView>() {

    override fun onFirstViewAttach() {
        viewState.showOrders(order.factOrders)
    }

    fun onBackPressed() {
        router.exit()
    }

    fun onPaymentClick(factOrder: FactOrder, target: Fragment?) {
        // Progress is switched off again on every outcome: success, a missing form URL, and error.
        viewState.showProgress(true)

        val disposable = interactor
            .initPayment(factOrder)
            .subscribe({
                viewState.showProgress(false)

                // This is null when the response data is not a map or has no formUrl entry, and
                // both cases lead to the failure message below.
                val formUrl: String? = (it.data as? Map<*, *>)?.get(KEY_FORM_URL) as String?

                if (formUrl.isNullOrEmpty()) {
                    viewState.showMessage(resourceManager.getString(R.string.order_payment_fail_message))
                    return@subscribe
                }

                // target is passed on unchanged as the payment screen's result target, and it may
                // be null.
                router.navigateTo(
                    Screens.PaymentScreen(
                        paymentUrl = (it.data as? Map<*, *>)?.get(KEY_FORM_URL) as String,
                        resultTarget = target
                    )
                )
            }, {
                // Progress is hidden inside the error handler's callback, not before the handler
                // runs.
                errorHandler.proceed(it) {
                    viewState.showProgress(false)
                }
            })

        connect(disposable)
    }

    fun onQuestionClick(factOrder: FactOrder) {
        router.startFlow(Screens.QuestionScreen(factOrder.id, factOrder.number))
    }

    companion object {
        private const val KEY_FORM_URL = "formUrl"
    }
}
