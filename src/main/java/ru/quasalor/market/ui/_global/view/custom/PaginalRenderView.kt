/*
 * Wraps the paginal layout. The constructor finds its parts. init must run before render: it
 * attaches the adapter and layout manager, the refresh and retry callbacks, and the empty layout.
 * Each render then shows the matching indicator and hands the state's data to PaginalAdapter.
 */
package ru.quasalor.market.ui._global.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ru.quasalor.market.R
import ru.quasalor.market.presentation._global.Paginator
import ru.quasalor.market.ui._global.list.PaginalAdapter

/**
 * A paged list drawn from the paginator's state: pull to refresh, the first load's progress, its
 * error with a retry, and an optional empty view.
 */
class PaginalRenderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val recyclerView: RecyclerView
    private val swipeToRefresh: SwipeRefreshLayout
    private val viewProgress: View
    private val viewError: View
    private val viewEmpty: FrameLayout
    /**
     * Null until init, and render does nothing before then.
     */
    private var adapter: PaginalAdapter? = null

    init {
        inflate(context, R.layout.view_paginal_render, this)
        recyclerView = findViewById(R.id.paginalRecyclerView)
        swipeToRefresh = findViewById(R.id.paginalSwipeToRefresh)
        viewProgress = findViewById(R.id.paginalProgress)
        viewError = findViewById(R.id.paginalError)
        viewEmpty = findViewById(R.id.paginalEmpty)
    }

    fun init(
        refreshAction: () -> Unit,
        adapter: PaginalAdapter,
        layoutManager: RecyclerView.LayoutManager,
        @LayoutRes emptyLayoutId: Int? = null
    ) {
        this.adapter = adapter
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        swipeToRefresh.setOnRefreshListener { refreshAction() }
        // Pull to refresh and the error's retry run the same action.
        findViewById<View>(R.id.paginalErrorRetry).setOnClickListener { refreshAction() }
        // Cleared first, so a second init does not stack empty layouts; with no id the empty area
        // stays blank.
        viewEmpty.removeAllViews()
        emptyLayoutId?.let { inflate(context, it, viewEmpty) }
    }

    fun render(state: Paginator.State) {
        val adapter = adapter ?: return
        // Each indicator is set on every render, so a view left by the previous state is hidden
        // again.
        swipeToRefresh.isRefreshing = state is Paginator.State.Refresh<*>
        viewProgress.isVisible = state is Paginator.State.EmptyProgress
        viewError.isVisible = state is Paginator.State.EmptyError
        viewEmpty.isVisible = state is Paginator.State.Empty
        // fullData stops PaginalAdapter from asking for more pages once the list is complete.
        adapter.fullData = state is Paginator.State.FullData<*>
        // Only NewPageProgress appends the progress row, and any state not listed clears the list.
        when (state) {
            is Paginator.State.Data<*> -> adapter.update(state.data, false)
            is Paginator.State.Refresh<*> -> adapter.update(state.data, false)
            is Paginator.State.NewPageProgress<*> -> adapter.update(state.data, true)
            is Paginator.State.FullData<*> -> adapter.update(state.data, false)
            else -> adapter.update(emptyList<Any>(), false)
        }
    }
}
