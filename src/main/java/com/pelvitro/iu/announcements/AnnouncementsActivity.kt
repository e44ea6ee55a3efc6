/*
 * Shows a list of announcements by binding this activity's views to a presenter, using a Dagger
 * component built from the application's component and this activity. The component's module gives
 * the presenter shared Unit streams for toolbar navigation clicks, swipe-to-refresh and switch
 * touches, plus a scoped adapter and error manager. The component must not be built before
 * setContentView, because several providers look up views by id. onCreate collects every presenter
 * output binding into one SerialSubscription, and onDestroy replaces it with an empty one so that
 * all of them unsubscribe together.
 */
package com.pelvitro.iu.announcements

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SwitchCompat
import android.support.v7.widget.Toolbar
import android.view.MotionEvent.ACTION_UP
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar

import com.appunite.rx.android.adapter.UniversalAdapter
import com.appunite.rx.android.widget.RxToolbarMore
import com.pelvitro.iu.MainApplication
import com.pelvitro.iu.R
import com.pelvitro.iu.base.BaseActivityNew
import com.pelvitro.iu.dagger.ActivityScope
import com.pelvitro.iu.dagger.AppComponent
import com.pelvitro.iu.errors.EmptyErrorHandler
import com.pelvitro.iu.errors.ErrorManager
import com.pelvitro.iu.errors.ErrorSnackbarHandler
import com.pelvitro.iu.errors.ProgressVisibilityErrorHandler
import com.pelvitro.iu.helpers.DefaultError
import com.pelvitro.iu.helpers.tint
import com.pelvitro.iu.helpers.changeImageColor
import com.pelvitro.iu.webview.WebViewActivity
import com.jakewharton.rxbinding.support.v4.widget.RxSwipeRefreshLayout
import com.jakewharton.rxbinding.view.RxView
import com.jakewharton.rxbinding.widget.RxCompoundButton

import dagger.BindsInstance
import dagger.Provides

import javax.inject.Named

import rx.Observable
import rx.subscriptions.SerialSubscription
import rx.subscriptions.Subscriptions

class AnnouncementsActivity : BaseActivityNew() {

    /**
     * A SerialSubscription holds one subscription at a time, and setting a new one unsubscribes
     * the old one. This is how onDestroy tears down every binding made in onCreate.
     */
    private val subscription = SerialSubscription()

    /**
     * Lazy, so the component is built on first access in onCreate, after setContentView. The
     * module's providers call findViewById, and those views do not exist until the layout is set.
     */
    private val component: Component by lazy {
        DaggerAnnouncementsActivity_Component.builder()
            .mainComponent((application as MainApplication).component)
            .activity(this)
            .build()
    }

    @ActivityScope
    @dagger.Component(dependencies = arrayOf(AppComponent::class), modules = arrayOf(Component.Module::class))
    interface Component {
        @dagger.Component.Builder
        interface Builder {
            @BindsInstance
            fun activity(activity: AppCompatActivity): Builder

            fun mainComponent(mainApplication: AppComponent): Builder
            fun build(): Component
        }

        val presenter: AnnouncementsPresenter
        val adapter: UniversalAdapter
        val errorManager: ErrorManager<DefaultError>

        @dagger.Module
        class Module {
            @ActivityScope
            @Provides
            fun errorManager(activity: AppCompatActivity): ErrorManager<DefaultError> {
                // Errors are sent to three handlers: one for the progress bar's visibility, one
                // for the empty view, and a snackbar for DefaultError shown on the main view.
                return ErrorManager(listOf(
                    ProgressVisibilityErrorHandler(activity.findViewById<View>(R.id.announcements_progress)),
                    EmptyErrorHandler(activity.findViewById(R.id.announcements_empty_view)),
                    ErrorSnackbarHandler(DefaultError::class.java, activity.findViewById(R.id.announcements_main_view))
                ))
            }

            @ActivityScope
            @Provides
            fun adapter(announcementViewHolderManager: AnnouncementViewHolderManager): UniversalAdapter {
                return UniversalAdapter(listOf(
                    announcementViewHolderManager
                ))
            }

            // This provider is not scoped, so each injection point gets a new observable. share()
            // makes all subscribers of one instance use a single view listener.
            @Provides
            @Named("navigationClickObservable")
            fun navigationClickObservable(activity: AppCompatActivity): Observable<Unit> {
                return RxToolbarMore
                    .navigationClick(activity.findViewById(R.id.announcements_toolbar))
                    .map { Unit }
                    .share()
            }

            @Provides
            @Named("swipeRefreshLayoutObservable")
            fun swipeRefreshLayoutObservable(activity: AppCompatActivity): Observable<Unit> {
                return RxSwipeRefreshLayout
                    .refreshes(activity.findViewById(R.id.announcements_swipe_refresh_layout))
                    .map { Unit }
                    .share()
            }

            // In RxBinding, the predicate decides whether the touch listener consumes an event.
            // Consuming ACTION_UP stops the switch from toggling itself, and its checked state is
            // instead set from subscribedToNotifications.
            @Provides
            @Named("notificationsSwitchClicked")
            fun notificationsSwitchClicked(activity: AppCompatActivity): Observable<Unit> {
                // Only a released touch counts as a click on the switch
                return RxView.touches(activity.findViewById(R.id.announcements_switch)) { it.action == ACTION_UP }
                    .map { Unit }
                    .share()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_announcements)

        val toolbar = findViewById<Toolbar>(R.id.announcements_toolbar)
        setupToolbar(toolbar)

        // The adapter is taken from the component here, which is the first access and so builds
        // it.
        val recyclerView = findViewById<RecyclerView>(R.id.announcements_recycler_view)
        val layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = component.adapter
        // Tells the RecyclerView that changes to its items never change its own size, so it can
        // skip relayout when the adapter updates.
        recyclerView.setHasFixedSize(true)

        // The Subscription returned by presenter.subscribe() is grouped with the view bindings, so
        // the presenter's own work also stops when onDestroy runs.
        subscription.set(Subscriptions.from(
            component.presenter.subscribe(),

            component.presenter.notificationsVisibilityObservable
                .subscribe(RxView.visibility(findViewById<LinearLayout>(R.id.announcements_notifications_layout))),

            component.presenter.refreshingObservable
                .subscribe(RxSwipeRefreshLayout.refreshing(findViewById<SwipeRefreshLayout>(R.id.announcements_swipe_refresh_layout))),

            component.presenter.systemColorObservable
                .subscribe {
                    // The single colour value is applied to the toolbar, the progress bar, the
                    // refresh spinner and the empty-state image, so all four always stay in the
                    // same colour.
                    findViewById<Toolbar>(R.id.announcements_toolbar).setBackgroundColor(it)

                    findViewById<ProgressBar>(R.id.announcements_progress).tint(it)

                    findViewById<SwipeRefreshLayout>(R.id.announcements_swipe_refresh_layout)
                        .setColorSchemeColors(it)

                    changeImageColor(findViewById<ImageView>(R.id.announcements_empty_image),
                        R.drawable.ic_empty_announcements, it)
                },

            component.presenter.announcementsListObservable
                .subscribe(component.adapter),

            component.presenter.errorObservable.subscribe(component.errorManager),

            component.presenter.linkClickedObservable
                .subscribe { link -> startActivity(WebViewActivity.newIntent(this, link, null)) },

            component.presenter.navigationClickObservable.subscribe { finish() },

            component.presenter.notificationsSwitchClicked.subscribe {
                // A new dialog is shown for each event the switch stream emits, using the tag
                // "notificationsDialog".
                AnnouncementsDialog
                    .newInstance()
                    .show(supportFragmentManager, "notificationsDialog")
            },

            component.presenter.subscribedToNotifications
                .subscribe(RxCompoundButton.checked(findViewById<SwitchCompat>(R.id.announcements_switch)))
        ))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Replacing the subscription with an empty one unsubscribes all bindings, so no view or
        // presenter callback runs after the activity is destroyed.
        subscription.set(Subscriptions.empty())
    }

    companion object {

        @JvmStatic
        fun newIntent(context: Context): Intent {
            return Intent(context, AnnouncementsActivity::class.java)
        }
    }
}
