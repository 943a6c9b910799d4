/*
 * Keeps one selected Region, which starts from the injected Optional when that holds a region and
 * is replaced on each tap; confirming acts on it according to the type fixed at creation. The
 * sign-in and sign-up branches act at once, while the profile branch waits for
 * AccountInteractor.updateRegion, shows progress in the meantime and leaves only on success, so a
 * failure leaves the screen open with a message.
 */
package ru.quasalor.market.presentation.common.region

import moxy.InjectViewState
import ru.quasalor.market.Screens
import ru.quasalor.market.compatibility.Optional
import ru.quasalor.market.di.REGION
import ru.quasalor.market.entity.common.Region
import ru.quasalor.market.model.interactor.AccountInteractor
import ru.quasalor.market.model.data.server.client.RegionHolder
import ru.quasalor.market.model.data.storage.Prefs
import ru.quasalor.market.model.system.flow.FlowRouter
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler
import javax.inject.Inject

/**
 * Lists the configuration's regions. The chosen one is saved for the sign flow (SIGN_IN) or handed
 * back to the sign-up screen (SIGN_UP), or made the account's (PROFILE).
 */
@InjectViewState
class RegionPresenter @Inject constructor(
    @REGION region: Optional<Region>,
    private val type: Screens.RegionScreen.Type,
    private val regionHolder: RegionHolder,
    private val prefs: Prefs,
    private val router: FlowRouter,
    private val accountInteractor: AccountInteractor,
    private val errorHandler: ErrorHandler
) : BasePresenter<RegionView>() {

    /**
     * Null when the Optional is empty, and it stays null until a region is tapped.
     */
    private var selected: Region? = if (region.isPresented) region.get() else null

    override fun onFirstViewAttach() = viewState.showRegionList(regionHolder.getRegionList())

    fun onRegionSelected(region: Region) {
        selected = region
    }

    fun onSelectClicked() {
        // With no region chosen, the confirm click does nothing.
        val region = selected ?: return
        when (type) {
            Screens.RegionScreen.Type.SIGN_IN -> {
                // The id is written to prefs before the sign-in screen becomes the new root, so it
                // is already stored when that screen starts.
                prefs.regionId = region.id
                router.newRootScreen(Screens.SignInScreen)
            }
            Screens.RegionScreen.Type.SIGN_UP -> {
                viewState.setResult(region)
                router.exit()
            }
            Screens.RegionScreen.Type.PROFILE -> {
                // Only this branch waits on a request; exit follows success, while doFinally hides
                // the progress on success, error or disposal.
                accountInteractor.updateRegion(region)
                    .doOnSubscribe { viewState.showSaveRegionProgress(true) }
                    .doFinally { viewState.showSaveRegionProgress(false) }
                    .subscribe({ router.exit() }, { errorHandler.proceed(it) { viewState.showMessage(it) } })
                    .also { connect(it) }
            }
        }
    }

    fun onBackPressed() = router.exit()
}
