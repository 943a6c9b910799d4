/*
 * Checks sign-up input, holds the region chosen on a separate screen, and opens legal pages from
 * the loaded configuration. The region arrives through onRegionSelected and waits in a field until
 * sign-up. onSignUpClicked checks every field, reports all failures in one call, and only then
 * sends a trimmed request and moves to the code screen.
 */
package ru.quasalor.market.presentation.sign.up

import androidx.fragment.app.Fragment
import moxy.InjectViewState
import ru.quasalor.market.Screens
import ru.quasalor.market.entity.common.Region
import ru.quasalor.market.model.data.server.client.ConfigurationHolder
import ru.quasalor.market.model.interactor.SignInteractor
import ru.quasalor.market.model.system.flow.FlowRouter
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler
import ru.quasalor.market.ui.web.WebType
import javax.inject.Inject

@InjectViewState
class SignUpPresenter @Inject constructor(
    private val signInteractor: SignInteractor,
    private val configurationHolder: ConfigurationHolder,
    private val router: FlowRouter,
    private val errorHandler: ErrorHandler
) : BasePresenter<SignUpView>() {

    /**
     * This field is null until a region is picked, and a null region blocks sign-up as a field
     * error.
     */
    private var region: Region? = null

    fun getConfirmationText() {
        // If no configuration is loaded, nothing is shown.
        configurationHolder.configuration?.let {
            viewState.showConfirmationText(it.pdaId, it.privacyPolicy, it.serviceTerms)
        }
    }

    /**
     * The legal pages open on the app's router, above the sign flow.
     */
    fun onLinkClicked(type: WebType) {
        val configuration = configurationHolder.configuration ?: return
        // This `when` is an expression with no else branch, so it must cover every WebType value
        // to compile.
        val url = when (type) {
            WebType.PDA -> configuration.pdaId
            WebType.LICENCE -> configuration.privacyPolicy
            WebType.TERM -> configuration.serviceTerms
        }
        // A null link for the chosen type opens nothing.
        url?.let { router.startFlow(Screens.WebViewScreen(type, it)) }
    }

    fun onPdaClicked(pda: String) = router.startFlow(Screens.WebViewScreen(WebType.PDA, pda))

    fun onRegionClicked(fragment: Fragment) =
        router.navigateTo(Screens.RegionScreen(region, Screens.RegionScreen.Type.SIGN_UP, fragment))

    fun onRegionSelected(region: Region) {
        this.region = region
        viewState.showRegion(region)
    }

    fun onSignUpClicked(
        phone: String,
        firstName: String,
        lastName: String,
        patronymic: String,
        password: String,
        passwordConfirm: String
    ) {
        // The property is copied to a local val so that, after the null check, the compiler can
        // smart-cast it for region.id below. A var property cannot be smart-cast.
        val region = region
        // Only digits are counted, so spaces and punctuation are allowed. For example, "+1 (234)
        // 567-89-01" has 11 digits and passes, while a number with 10 digits fails.
        val phoneHasError = phone.count { it.isDigit() } != PHONE_DIGITS
        val nameHasError = firstName.isBlank()
        val passwordHasError = password.length < MIN_PASSWORD_LENGTH
        val passwordConfirmHasError = password != passwordConfirm
        if (phoneHasError || nameHasError || region == null || passwordHasError || passwordConfirmHasError) {
            viewState.showFieldsErrors(phoneHasError, nameHasError, region == null, passwordHasError, passwordConfirmHasError)
            return
        }
        // Names are trimmed before sending, and a blank last name or patronymic is sent as null
        // rather than as an empty string.
        signInteractor.signUpStart(
            phone,
            firstName.trim(),
            lastName.trim().ifBlank { null },
            patronymic.trim().ifBlank { null },
            password,
            region.id
        )
            .doOnSubscribe { viewState.showSignUpProgress(true) }
            .doFinally { viewState.showSignUpProgress(false) }
            .subscribe(
                { router.navigateTo(Screens.SignUpConfirmScreen(it, phone)) },
                { errorHandler.proceedSignUp(it) { viewState.showMessage(it) } }
            )
            .also { connect(it) }
    }

    fun onBackPressed() = router.exit()

    companion object {
        const val PHONE_DIGITS = 11
        const val MIN_PASSWORD_LENGTH = 6
    }
}
