/*
 * Registers the application-wide Toothpick bindings for context, scheduling, JSON, HTTP, both
 * server APIs, shared holders, interactors and navigation. Holders and interactors are bound as
 * singletons, so every class injected from this scope shares one instance and the state it keeps.
 * Named bindings tell apart several values of one type, such as the three URL strings. All
 * registration runs in the constructor, so the module must be installed into a scope before
 * anything in it is injected.
 */
package ru.quasalor.market.di.module

import android.content.Context
import com.google.gson.Gson
import ru.quasalor.market.BuildConfig
import ru.quasalor.market.di.ApiPath
import ru.quasalor.market.di.DefaultPageSize
import ru.quasalor.market.di.PrimitiveWrapper
import ru.quasalor.market.di.ServerPath
import ru.quasalor.market.di.SignApiPath
import ru.quasalor.market.di.provider.GsonProvider
import ru.quasalor.market.di.provider.LsrApiProvider
import ru.quasalor.market.di.provider.SignApiProvider
import ru.quasalor.market.model.data.server.LsrApi
import ru.quasalor.market.model.data.server.SignApi
import ru.quasalor.market.model.data.server.cart.CartHolder
import ru.quasalor.market.model.data.server.client.AuthHolder
import ru.quasalor.market.model.data.server.client.ConfigurationHolder
import ru.quasalor.market.model.data.server.client.ContactsHolder
import ru.quasalor.market.model.data.server.client.ContractHolder
import ru.quasalor.market.model.data.server.client.FavoritesHolder
import ru.quasalor.market.model.data.server.client.OkHttpClientFactory
import ru.quasalor.market.model.data.server.client.OrderFilterHolder
import ru.quasalor.market.model.data.server.client.RegionHolder
import ru.quasalor.market.model.interactor.AccountInteractor
import ru.quasalor.market.model.interactor.CartInteractor
import ru.quasalor.market.model.interactor.CatalogInteractor
import ru.quasalor.market.model.interactor.CommonInteractor
import ru.quasalor.market.model.interactor.ContactsInteractor
import ru.quasalor.market.model.interactor.FavoriteInteractor
import ru.quasalor.market.model.interactor.FilterInteractor
import ru.quasalor.market.model.interactor.OrderInteractor
import ru.quasalor.market.model.interactor.SessionInteractor
import ru.quasalor.market.model.interactor.SignInteractor
import ru.quasalor.market.model.system.AppSchedulers
import ru.quasalor.market.presentation._global.ErrorHandler
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.model.system.SchedulersProvider
import ru.quasalor.market.model.system.flow.MainTabHolder
import ru.quasalor.market.model.system.message.SystemMessageNotifier
import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.NavigatorHolder
import ru.terrakok.cicerone.Router
import toothpick.config.Module

class AppModule(context: Context): Module() {
    init {
        bind(Context::class.java).toInstance(context)
        // Injected only under the DefaultPageSize name; the page size is 15, carried in a
        // PrimitiveWrapper rather than as a bare Int.
        bind(PrimitiveWrapper::class.java).withName(DefaultPageSize::class.java).toInstance(PrimitiveWrapper(15))
        // Bound as a ready instance, so this one AppSchedulers object is created when the module
        // is built and handed to every injection.
        bind(SchedulersProvider::class.java).toInstance(AppSchedulers())
        bind(ResourceManager::class.java).singleton()
        bind(SystemMessageNotifier::class.java).toInstance(SystemMessageNotifier())

        // The provider builds the Gson, and providesSingleton reuses that first result for every
        // later injection.
        bind(Gson::class.java).toProvider(GsonProvider::class.java).providesSingleton()
        bind(OkHttpClientFactory::class.java).singleton()

        // A String injected without one of these three name qualifiers gets none of them. The
        // sign-in path joins AuthUrl with ApiSuffix, while ApiPath below joins ServerUrl with the
        // same suffix.
        bind(String::class.java).withName(SignApiPath::class.java).toInstance(BuildConfig.AuthUrl + BuildConfig.ApiSuffix)
        bind(String::class.java).withName(ServerPath::class.java).toInstance(BuildConfig.ServerUrl)
        bind(String::class.java).withName(ApiPath::class.java).toInstance(BuildConfig.ServerUrl + BuildConfig.ApiSuffix)

        bind(ErrorHandler::class.java).singleton()
        // Each API client is built once by its provider and then reused for every later injection.
        bind(SignApi::class.java).toProvider(SignApiProvider::class.java).providesSingleton()
        bind(LsrApi::class.java).toProvider(LsrApiProvider::class.java).providesSingleton()

        // singleton() makes Toothpick create each holder once, through its injectable constructor
        // on first use, so every injected user reads and writes the same object.
        bind(AuthHolder::class.java).singleton()
        bind(CartHolder::class.java).singleton()
        bind(RegionHolder::class.java).singleton()
        bind(ContractHolder::class.java).singleton()
        bind(ContactsHolder::class.java).singleton()
        bind(OrderFilterHolder::class.java).singleton()
        bind(ConfigurationHolder::class.java).singleton()
        bind(FavoritesHolder::class.java).singleton()
        bind(MainTabHolder::class.java).singleton()

        // Interactors are also single per scope, so any state they keep is shared by every class
        // that injects them.
        bind(ContactsInteractor::class.java).singleton()
        bind(CommonInteractor::class.java).singleton()
        bind(AccountInteractor::class.java).singleton()
        bind(SessionInteractor::class.java).singleton()
        bind(SignInteractor::class.java).singleton()
        bind(CatalogInteractor::class.java).singleton()
        bind(FilterInteractor::class.java).singleton()
        bind(CartInteractor::class.java).singleton()
        bind(OrderInteractor::class.java).singleton()
        bind(FavoriteInteractor::class.java).singleton()

        // Router and NavigatorHolder must come from this one Cicerone, because commands sent to
        // the router reach only the navigator set on that holder; a second create() call would
        // leave them unconnected.
        val cicerone: Cicerone<Router> = Cicerone.create()


        bind(Router::class.java).toInstance(cicerone.router)
        bind(NavigatorHolder::class.java).toInstance(cicerone.navigatorHolder)

    }
}
