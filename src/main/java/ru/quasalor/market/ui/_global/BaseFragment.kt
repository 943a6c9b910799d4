/*
 * Gives each screen fragment a dependency scope whose name survives recreation. onCreate reads the
 * name back from saved state, or builds one from the class name and identity hash, and opens that
 * scope under the parent's scope. It installs modules only the first time, and only then lets Moxy
 * create presenters through super.onCreate. onSaveInstanceState stores the name, and onDestroy
 * closes the scope unless the fragment is only being recreated.
 */
package ru.quasalor.market.ui._global

import android.os.Bundle
import androidx.annotation.LayoutRes
import moxy.MvpAppCompatFragment
import ru.quasalor.market.di.DI
import toothpick.Scope
import toothpick.Toothpick

/**
 * A Moxy fragment with its own Toothpick scope, opened under its parent fragment's scope (or the
 * app's) before the presenters are made, and closed when the fragment is removed for good.
 */
abstract class BaseFragment(@LayoutRes layoutRes: Int) : MvpAppCompatFragment(layoutRes) {

    internal lateinit var fragmentScopeName: String
        private set

    protected lateinit var scope: Scope
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        fragmentScopeName = savedInstanceState?.getString(STATE_SCOPE_NAME)
            ?: "${javaClass.simpleName}_${System.identityHashCode(this)}"
        // Checked before openScopes, which opens the scope if it is missing, so a scope kept
        // across a configuration change is reused without installing its modules again.
        val isNewScope = !Toothpick.isScopeOpen(fragmentScopeName)
        scope = Toothpick.openScopes(parentScopeName(), fragmentScopeName)
        if (isNewScope) installModules(scope)
        // super.onCreate comes last because Moxy builds presenters there, and subclasses'
        // providePresenter reads scope.
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(STATE_SCOPE_NAME, fragmentScopeName)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isRemovingForGood()) Toothpick.closeScope(fragmentScopeName)
    }

    open fun installModules(scope: Scope) {}

    open fun onBackPressed() {}

    private fun parentScopeName(): String =
        (parentFragment as? BaseFragment)?.fragmentScopeName ?: DI.APP_SCOPE

    private fun isRemovingForGood(): Boolean {
        // A configuration change keeps the scope; a finishing activity, or this fragment or any
        // ancestor being removed, closes it.
        if (activity?.isChangingConfigurations == true) return false
        if (activity?.isFinishing == true) return true
        var fragment: androidx.fragment.app.Fragment? = this
        while (fragment != null) {
            if (fragment.isRemoving) return true
            fragment = fragment.parentFragment
        }
        return false
    }

    private companion object {
        const val STATE_SCOPE_NAME = "state_scope_name"
    }
}
