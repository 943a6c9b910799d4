/*
 * Hosts every screen in one container and attaches the app-level Cicerone navigator while
 * fragments are resumed. Back presses go to the current BaseFragment first.
 */
package ru.quasalor.market.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import ru.quasalor.market.R
import ru.quasalor.market.Screens
import ru.quasalor.market.di.DI
import ru.quasalor.market.ui._global.BaseFragment
import ru.terrakok.cicerone.NavigatorHolder
import ru.terrakok.cicerone.Router
import ru.terrakok.cicerone.android.support.SupportAppNavigator
import toothpick.Toothpick

class AppActivity : AppCompatActivity() {

    /**
     * Because this is a getter, each access looks up the app scope by name rather than holding on
     * to it.
     */
    private val scope get() = Toothpick.openScope(DI.APP_SCOPE)
    private val navigator by lazy { SupportAppNavigator(this, supportFragmentManager, R.id.container) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_container)
        // The splash is pushed only on a fresh start. After recreation the fragment manager
        // restores the stack, so pushing again would add a duplicate.
        if (savedInstanceState == null) {
            scope.getInstance(Router::class.java).newRootScreen(Screens.SplashScreen)
        }
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        scope.getInstance(NavigatorHolder::class.java).setNavigator(navigator)
    }

    override fun onPause() {
        // The navigator is removed before super. Commands issued while paused wait in Cicerone's
        // buffer until it is set again.
        scope.getInstance(NavigatorHolder::class.java).removeNavigator()
        super.onPause()
    }

    override fun onBackPressed() {
        (supportFragmentManager.findFragmentById(R.id.container) as? BaseFragment)?.onBackPressed()
            ?: super.onBackPressed()
    }
}
