/*
 * Opens the Toothpick scope named by DI.APP_SCOPE in onCreate and installs AppModule, built from
 * this Application, into it.
 */
package ru.quasalor.market

import android.app.Application
import ru.quasalor.market.di.DI
import ru.quasalor.market.di.module.AppModule
import toothpick.Toothpick

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        Toothpick.openScope(DI.APP_SCOPE).installModules(AppModule(this))
    }
}
