/*
 * A Store holds one State. proceed passes each Action and that state to the reducer, renders the
 * result when it differs, and then emits the side effects the reducer asked for. The presenter
 * subscribes to sideEffects, loads the page that a LoadPage names, and answers with NewPage or
 * PageError. updateItems rewrites the loaded items in place. Items are carried as List<T> through
 * unchecked casts, so one Store must only ever see one item type.
 */
package ru.quasalor.market.presentation._global

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Paged loading as a state machine: actions move the state, the render callback draws it, and
 * side effects ask the presenter to load a page or to report an error.
 */
object Paginator {

    sealed class Action {
        object Refresh : Action()
        object LoadMore : Action()
        data class NewPage<T>(val pageNumber: Int, val items: List<T>) : Action()
        data class PageError(val error: Throwable) : Action()
    }

    sealed class State {
        object Empty : State()
        object EmptyProgress : State()
        data class EmptyError(val error: Throwable) : State()
        data class Data<T>(val pageCount: Int, val data: List<T>) : State()
        data class Refresh<T>(val pageCount: Int, val data: List<T>) : State()
        data class NewPageProgress<T>(val pageCount: Int, val data: List<T>) : State()
        data class FullData<T>(val pageCount: Int, val data: List<T>) : State()
    }

    sealed class SideEffect {
        data class LoadPage(val currentPage: Int = 1) : SideEffect()
        data class ErrorEvent(val error: Throwable) : SideEffect()
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> reducer(action: Action, state: State, sideEffect: (SideEffect) -> Unit): State =
        when (action) {
            is Action.Refresh -> {
                // Refresh always asks for page 1, even while a load is running; in that case the
                // state, EmptyProgress or Refresh, stays as it is.
                sideEffect(SideEffect.LoadPage())
                when (state) {
                    is State.Empty, is State.EmptyError -> State.EmptyProgress
                    is State.Data<*> -> State.Refresh(state.pageCount, state.data as List<T>)
                    is State.NewPageProgress<*> -> State.Refresh(state.pageCount, state.data as List<T>)
                    is State.FullData<*> -> State.Refresh(state.pageCount, state.data as List<T>)
                    else -> state
                }
            }
            is Action.LoadMore -> when (state) {
                is State.Data<*> -> {
                    // With pageCount 3, LoadMore asks for page 4 and keeps the three pages shown
                    // while loading. In any state but Data it does nothing, so a second LoadMore
                    // during a load, or after FullData, sends no request.
                    sideEffect(SideEffect.LoadPage(state.pageCount + 1))
                    State.NewPageProgress(state.pageCount, state.data as List<T>)
                }
                else -> state
            }
            is Action.NewPage<*> -> {
                val items = action.items as List<T>
                // A page that arrives in a state other than a loading one is dropped. After a
                // refresh the new items replace all data and the count restarts at 1, and an empty
                // first page gives Empty. When loading more, an empty page marks the end as
                // FullData; otherwise the items are appended, so 2 pages of 20 plus 20 new items
                // give Data(3, 40 items).
                when (state) {
                    is State.EmptyProgress, is State.Refresh<*> ->
                        if (items.isEmpty()) State.Empty else State.Data(1, items)
                    is State.NewPageProgress<*> ->
                        if (items.isEmpty()) State.FullData(state.pageCount, state.data as List<T>)
                        else State.Data(state.pageCount + 1, state.data as List<T> + items)
                    else -> state
                }
            }
            is Action.PageError -> when (state) {
                is State.EmptyProgress -> State.EmptyError(action.error)
                is State.Refresh<*> -> {
                    // While items are on screen, an error keeps them as Data and is reported
                    // through ErrorEvent; only a load with no items becomes EmptyError, which the
                    // render shows itself.
                    sideEffect(SideEffect.ErrorEvent(action.error))
                    State.Data(state.pageCount, state.data as List<T>)
                }
                is State.NewPageProgress<*> -> {
                    sideEffect(SideEffect.ErrorEvent(action.error))
                    State.Data(state.pageCount, state.data as List<T>)
                }
                else -> state
            }
        }

    /**
     * Starts as Empty. The render does nothing until setRender is called, so states reached
     * earlier are only drawn then.
     */
    class Store<T> @Inject constructor() {
        private var state: State = State.Empty
        private var render: (State) -> Unit = {}
        /**
         * A PublishRelay keeps nothing, so side effects emitted while nobody is subscribed are
         * lost.
         */
        private val sideEffectRelay = PublishRelay.create<SideEffect>()

        val sideEffects: Observable<SideEffect> = sideEffectRelay.hide()

        fun setRender(render: (State) -> Unit) {
            this.render = render
            // Draws the current state at once, so a view attached later sees the present state.
            render(state)
        }

        fun proceed(action: Action) {
            // Side effects go out after the new state is set, so a presenter may proceed from them.
            val sideEffects = mutableListOf<SideEffect>()
            val newState = reducer<T>(action, state) { sideEffects += it }
            // Data classes compare by content, so a reducer that returns an equal state, such as
            // LoadMore during NewPageProgress, causes no redraw.
            if (newState != state) {
                state = newState
                render(state)
            }
            sideEffects.forEach { sideEffectRelay.accept(it) }
        }

        /**
         * Replaces the loaded items with their transformed copies, e.g. after a cart change.
         */
        @Suppress("UNCHECKED_CAST")
        fun updateItems(transform: (T) -> T) {
            // Only states that hold items are rewritten, and pageCount stays the same; Empty,
            // EmptyProgress and EmptyError pass through unchanged.
            state = when (val s = state) {
                is State.Data<*> -> State.Data(s.pageCount, (s.data as List<T>).map(transform))
                is State.Refresh<*> -> State.Refresh(s.pageCount, (s.data as List<T>).map(transform))
                is State.NewPageProgress<*> -> State.NewPageProgress(s.pageCount, (s.data as List<T>).map(transform))
                is State.FullData<*> -> State.FullData(s.pageCount, (s.data as List<T>).map(transform))
                else -> s
            }
            // Renders even when nothing changed, unlike proceed.
            render(state)
        }
    }
}
