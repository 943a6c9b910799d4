// Stand-in for Cicerone 5 (ru.terrakok.cicerone), which no registry serves: its names, handed on to
// the served Cicerone 7.1 (com.github.terrakok.cicerone), which does the same navigation work.
package ru.terrakok.cicerone

typealias Router = com.github.terrakok.cicerone.Router
typealias NavigatorHolder = com.github.terrakok.cicerone.NavigatorHolder

class Cicerone<T : Router> private constructor(private val cicerone: com.github.terrakok.cicerone.Cicerone<T>) {

    val router: T
        get() = cicerone.router

    val navigatorHolder: NavigatorHolder
        get() = cicerone.getNavigatorHolder()

    companion object {
        fun create(): Cicerone<Router> = create(Router())

        fun <T : Router> create(router: T): Cicerone<T> =
            Cicerone(com.github.terrakok.cicerone.Cicerone.create(router))
    }
}
