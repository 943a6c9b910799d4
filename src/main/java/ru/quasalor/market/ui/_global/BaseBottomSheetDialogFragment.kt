/*
 * Ties a bottom sheet's Moxy presenters and Toothpick scope to its lifecycle. The scope name is
 * saved in the instance state, so a recreated sheet reopens the same scope with its bindings, and
 * modules are installed only into a new scope. Presenters attach on start and resume and detach on
 * save, stop, and view destroy. The scope closes only when the activity finishes or the sheet is
 * really removed.
 */
package ru.quasalor.market.ui._global

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import moxy.MvpDelegate
import moxy.MvpDelegateHolder
import ru.quasalor.market.di.DI
import toothpick.Scope
import toothpick.Toothpick

/**
 * BaseFragment's bottom-sheet twin: a Moxy bottom sheet with its own Toothpick scope under its
 * parent fragment's scope.
 */
abstract class BaseBottomSheetDialogFragment(@LayoutRes private val layoutRes: Int) :
    BottomSheetDialogFragment(), MvpDelegateHolder {

    private var isStateSaved = false
    private val delegate by lazy { MvpDelegate<BaseBottomSheetDialogFragment>(this) }
    private lateinit var scopeName: String

    protected lateinit var scope: Scope
        private set

    override fun getMvpDelegate(): MvpDelegate<*> = delegate

    override fun onCreate(savedInstanceState: Bundle?) {
        scopeName = savedInstanceState?.getString(STATE_SCOPE_NAME)
            ?: "${javaClass.simpleName}_${System.identityHashCode(this)}"
        // This is checked before openScopes, which would create the scope and hide whether modules
        // were already installed.
        val isNewScope = !Toothpick.isScopeOpen(scopeName)
        // If the parent is not a BaseFragment, or there is no parent, the scope hangs directly
        // under the app scope.
        val parentScopeName = (parentFragment as? BaseFragment)?.fragmentScopeName ?: DI.APP_SCOPE
        scope = Toothpick.openScopes(parentScopeName, scopeName)
        if (isNewScope) installModules(scope)
        // The scope is assigned before the Moxy delegate's onCreate, which creates or restores the
        // presenters.
        super.onCreate(savedInstanceState)
        delegate.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutRes, container, false)

    override fun onStart() {
        super.onStart()
        isStateSaved = false
        delegate.onAttach()
    }

    override fun onResume() {
        super.onResume()
        isStateSaved = false
        delegate.onAttach()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Marks that state was saved, so onDestroy keeps presenters and scope for the restore.
        isStateSaved = true
        delegate.onSaveInstanceState(outState)
        delegate.onDetach()
        outState.putString(STATE_SCOPE_NAME, scopeName)
    }

    override fun onStop() {
        super.onStop()
        delegate.onDetach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        delegate.onDetach()
        delegate.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closing on every destroy would drop presenters and bindings on rotation. Keeping them
        // after a real removal would leave the scope open.
        if (activity?.isFinishing == true || (!isStateSaved && isRemovingForGood())) {
            delegate.onDestroy()
            Toothpick.closeScope(scopeName)
        }
        isStateSaved = false
    }

    open fun installModules(scope: Scope) {}

    /**
     * Walks up the parent chain, because a sheet inside a removed parent is going away even though
     * its own isRemoving is false.
     */
    private fun isRemovingForGood(): Boolean {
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
