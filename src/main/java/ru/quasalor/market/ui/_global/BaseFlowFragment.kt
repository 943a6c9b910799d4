/*
 * Gives each flow its own Cicerone, built on a FlowRouter made from the enclosing Router and bound
 * in this fragment's scope. Its navigator drives the child fragment manager while the fragment is
 * resumed. The launch screen is pushed only when no child exists, so recreation keeps the restored
 * child stack.
 */
package ru.quasalor.market.ui._global

import android.os.Bundle
import android.view.View
import ru.quasalor.market.R
import ru.quasalor.market.model.system.flow.FlowRouter
import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.NavigatorHolder
import ru.terrakok.cicerone.Router
import ru.terrakok.cicerone.android.support.SupportAppNavigator
import ru.terrakok.cicerone.android.support.SupportAppScreen
import toothpick.Scope
import toothpick.config.Module

/**
 * A fragment holding its own navigation: a FlowRouter and its navigator over a child container.
 * Leaving the flow's first screen leaves the flow on the app's router.
 */
abstract class BaseFlowFragment : BaseFragment(R.layout.layout_container) {

    abstract fun getLaunchScreen(): SupportAppScreen

    /**
     * These getters resolve from the scope on each use. The bindings exist only after
     * installModules has run for this scope.
     */
    private val router get() = scope.getInstance(FlowRouter::class.java)
    private val navigatorHolder get() = scope.getInstance(NavigatorHolder::class.java)

    private val navigator by lazy {
        object : SupportAppNavigator(requireActivity(), childFragmentManager, R.id.container) {
            override fun activityBack() {
                scope.getInstance(Router::class.java).exit()
            }
        }
    }

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        // Router is found through the scope chain, because only FlowRouter and NavigatorHolder are
        // bound here. The flow therefore reaches an enclosing scope's router.
        val cicerone = Cicerone.create(FlowRouter(scope.getInstance(Router::class.java)))
        scope.installModules(object : Module() {
            init {
                bind(FlowRouter::class.java).toInstance(cicerone.router)
                bind(NavigatorHolder::class.java).toInstance(cicerone.navigatorHolder)
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (childFragmentManager.fragments.isEmpty()) router.newRootScreen(getLaunchScreen())
    }

    override fun onResume() {
        super.onResume()
        navigatorHolder.setNavigator(navigator)
    }

    override fun onPause() {
        // The navigator is removed before super, so commands sent while paused are held until
        // resume.
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    /**
     * If the current child is not a BaseFragment, or there is no child, back exits on the flow
     * router.
     */
    override fun onBackPressed() {
        (childFragmentManager.findFragmentById(R.id.container) as? BaseFragment)?.onBackPressed()
            ?: router.exit()
    }
}
