/*
 * Shared base for feed widgets. The host-facing createView(parent, widgetHost) stores the context
 * and host, delegates to the subclass's one-argument createView, keeps the result as rootView, and
 * registers the widget as an observer of the host lifecycle. Because context, widgetHost and
 * rootView are lateinit, getContext, getWidgetHost, dispatchAction and bindHeader only work after
 * that call. On ON_DESTROY the shared disposables are disposed. bindHeader fills an optional
 * header row inside rootView from HeaderWidgetData.
 */
package com.alsabex.selfcare.noncircles.ui.velrivel.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import action.model.ActionItem
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.v2.ecosystem.instrumentation.DiscoverInstrumentation
import app.observers.WidgetHost
import io.reactivex.disposables.CompositeDisposable
import app.widget2.HeaderWidgetData
import widget.HeaderClickListener
import widget.click.WidgetRenderer

abstract class BaseWidget(val discoverInstrumentation: DiscoverInstrumentation) : WidgetRenderer, LifecycleObserver {

    private lateinit var context : Context
    private lateinit var widgetHost : WidgetHost

    protected val disposables = CompositeDisposable()

    protected lateinit var rootView : View

    abstract fun createView(viewGroup: ViewGroup) : View

    override fun createView(parent: ViewGroup, widgetHost: WidgetHost): View {
        // These are assigned before the subclass createView runs, so subclasses can call
        // getContext and getWidgetHost while they build their view.
        context = parent.context
        this.widgetHost = widgetHost

        rootView = createView(parent)

        widgetHost.getLifecycle2().lifecycle.addObserver(this)

        return rootView
    }

    override fun release() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // A disposed CompositeDisposable disposes anything added to it later at once, so
        // subscriptions added after destroy never stay active.
        disposables.dispose()
    }

    fun getContext(): Context {
        return context
    }

    fun getWidgetHost(): WidgetHost {
        return widgetHost
    }

    fun dispatchAction(action: ActionItem) {
        widgetHost.showDetail(action)
    }

    protected fun bindHeader(header: HeaderWidgetData?) {
        // The layout may lack header_view, so every view access below is null-safe and turns into
        // a no-op.
        val headerLayout = rootView.findViewById<View>(R.id.header_view)
        if (header == null) {
            headerLayout?.visibility = View.GONE
            return
        }
        headerLayout?.visibility = View.VISIBLE

        val title = headerLayout?.findViewById<TextView>(R.id.tv_header_title)
        val action = headerLayout?.findViewById<TextView>(R.id.tv_header_action)
        val headerTitle = header.title

        if (headerTitle.isNullOrEmpty()) {
            title?.visibility = View.GONE
        } else {
            title?.visibility = View.VISIBLE
            title?.text = headerTitle
        }

        val actionComponents = header.components

        // The click listener is cleared here too, so a view bound again does not keep a listener
        // from earlier header data.
        if (actionComponents.isNullOrEmpty()) {
            action?.visibility = View.GONE
            action?.setOnClickListener(null)
        } else {
            action?.visibility = View.VISIBLE
            // Only the first component's title is shown. If that component or its data is null,
            // the label is set to null and shows nothing.
            val actionComponentData = actionComponents.getOrNull(0)?.data
            action?.text = actionComponentData?.title
            action?.setOnClickListener(HeaderClickListener(header, this, 0))
        }
    }

}
