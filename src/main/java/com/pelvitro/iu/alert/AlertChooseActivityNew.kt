/*
 * Lets the user pick an alert item from a list and opens the alert-creation screen for the chosen
 * one. A lazily built Dagger component, fed by the app component and this activity, supplies an
 * adapter and a presenter. The module reads the id and request kind from the launch intent, and
 * the presenter receives them. In onCreate the activity subscribes to the presenter's streams for
 * toolbar color, list items, empty-state visibility and text, and item clicks. A click starts
 * CreateAlertActivity for a result, and a successful result closes this screen.
 */
package com.pelvitro.iu.alert

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import arrow.core.Option
import arrow.core.none
import arrow.core.some
import com.appunite.rx.android.adapter.UniversalAdapter
import com.appunite.rx.android.adapter.ViewHolderManager
import com.pelvitro.iu.MainApplication
import com.pelvitro.iu.R
import com.pelvitro.iu.alerts.CreateAlertActivity
import com.pelvitro.iu.base.BaseActivityNew
import com.pelvitro.iu.dagger.ActivityScope
import com.pelvitro.iu.dagger.AppComponent
import dagger.BindsInstance
import dagger.Provides
import javax.inject.Named
import kotlinx.android.synthetic.main.activity_alert_choose.*
import rx.subscriptions.SerialSubscription
import rx.subscriptions.Subscriptions
import android.content.Context
import kotlin.jvm.JvmStatic

class AlertChooseActivityNew : BaseActivityNew() {

    /**
     * Holds one composite of every presenter subscription. Setting a new value unsubscribes the
     * previous one, and onDestroy depends on that.
     */
    private val subscription = SerialSubscription()

    /**
     * The adapter is activity-scoped, so the instance attached to the RecyclerView is the same one
     * subscribed to itemsObservable below.
     */
    private val component by lazy {
        DaggerAlertChooseActivityNew_Component.builder()
                .mainComponent((application as MainApplication).component)
                .activity(this)
                .build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_alert_choose)

        val toolbar = findViewById<Toolbar>(R.id.system_toolbar)
        setupToolbar(toolbar)

        val recyclerView = findViewById<RecyclerView>(R.id.alert_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = component.adapter
        // Declares that item changes never alter the RecyclerView's own size.
        recyclerView.setHasFixedSize(true)

        // Runs only after the adapter is attached. Each click emits a pair, destructured as (stop,
        // id), which goes to CreateAlertActivity.newIntent.
        subscription.set(Subscriptions.from(
                component.presenter.systemColorObservable.subscribe { color((it)) },
                component.presenter.itemsObservable.subscribe(component.adapter),
                component.presenter.emptyViewObservable.subscribe { showEmptyView(it) },
                component.presenter.alertItemClickObservable.subscribe { (stop, it) -> this.startActivityForResult(CreateAlertActivity.newIntent(this, it, stop), SETTING_TIME_REQUEST_CODE) },
                component.presenter.emptyViewTextObservable.subscribe { alert_empty_text.text = it }
        ))
    }

    private fun color(color: Int) {
        system_toolbar.setBackgroundColor(color)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only an OK result from the alert-creation request closes the chooser. A cancel or any
        // other request code leaves it open.
        if (requestCode == SETTING_TIME_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            finish()
        }
    }

    /**
     * The empty view and the list are mutually exclusive. For example, true shows the empty view
     * and removes the list from layout.
     */
    private fun showEmptyView(show: Boolean) {
        alert_empty_view.setVisibility(if (show) View.VISIBLE else View.GONE)
        alert_recycler_view.visibility = if (show) View.GONE else View.VISIBLE
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // A null item gives a null itemId, which falls to the else branch.
        return when (item?.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else ->    super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroy() {
        // Swapping in an empty subscription unsubscribes all five streams before super.onDestroy,
        // so no emission reaches destroyed views.
        subscription.set(Subscriptions.empty())
        super.onDestroy()
    }

    @dagger.Component(
            dependencies = arrayOf(AppComponent::class),
            modules = arrayOf(Component.Module::class))
    @ActivityScope
    interface Component {
        val adapter: UniversalAdapter
        val presenter: AlertChoosePresenterNew

        @dagger.Component.Builder
        interface Builder {
            @BindsInstance
            fun activity(activity: AppCompatActivity): Builder

            fun mainComponent(mainApplication: AppComponent): Builder

            fun build(): Component
        }

        @dagger.Module
        class Module {

            /**
             * The view managers are handed to UniversalAdapter in the order message, route, stop.
             */
            @ActivityScope
            @Provides
            fun adapter(
                    messageViewManager: AlertMessageViewManager,
                    routeViewManager: AlertRouteViewManager,
                    stopViewManager: AlertStopViewManager): UniversalAdapter {
                val viewManagers = listOf<ViewHolderManager>(messageViewManager, routeViewManager, stopViewManager)
                return UniversalAdapter(viewManagers)
            }

            @Provides
            @Named("whatRequested")
            fun whatRequested(activity: AppCompatActivity): Option<Int> = activity.intent.run {
                when (hasExtra(EXTRA_WHAT_REQUESTED)) {
                    true -> getIntExtra(EXTRA_WHAT_REQUESTED, -1).some()
                    else -> none()
                }
            }

            @Provides
            @Named("id")
            fun id(activity: AppCompatActivity): Option<Int> = activity.intent.run {
                when (hasExtra(EXTRA_ID)) {
                    true -> getIntExtra(EXTRA_ID, -1).some()
                    else -> none()
                }
            }

            @Provides
            fun emptyLabelProvider(activity: AppCompatActivity): AlertChoosePresenterNew.EmptyLabelProvider = object : AlertChoosePresenterNew.EmptyLabelProvider {
                override fun busLabel(): String = activity.getString(R.string.stop_info_empty_text)
                override fun stopLabel(): String = activity.getString(R.string.alert_choose_empty_stops)
            }
        }
    }

    companion object {
        /**
         * Matched in onActivityResult to recognize the return from CreateAlertActivity.
         */
        private const val SETTING_TIME_REQUEST_CODE = 3
        private const val EXTRA_WHAT_REQUESTED = "extra_is_stop"
        private const val EXTRA_ID = "extra_id"

        /**
         * Public values that callers pass as whatRequested to newIntent.
         */
        const val EXTRA_BUS_REQUESTED = 0
        const val EXTRA_STOP_REQUESTED = 1

        @JvmStatic
        fun newIntent(context: Context, id: Int, whatRequested: Int): Intent =
                Intent(context, AlertChooseActivityNew::class.java)
                        .putExtra(EXTRA_ID, id)
                        .putExtra(EXTRA_WHAT_REQUESTED, whatRequested)
    }
}
