/*
 * Shows the favourite stops screen by building a per-activity Dagger component, binding its
 * adapter to a RecyclerView and wiring views to the presenter's streams in onCreate. All those
 * subscriptions are held in one SerialSubscription, and onDestroy replaces it with an empty one,
 * which unsubscribes them. Back presses and state saving are forwarded to presenter observers; the
 * activity finishes only from the presenter's finish or stop-selection streams. The nested
 * Component supplies the presenter and adapter, and its Module turns toolbar navigation,
 * remove-icon and delete-button clicks into shared Unit streams selected by name.
 */
package com.pelvitro.iu.favorites

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.TextView
import com.appunite.rx.android.adapter.UniversalAdapter
import com.appunite.rx.android.widget.RxToolbarMore
import com.pelvitro.iu.MainApplication
import com.pelvitro.iu.R
import com.pelvitro.iu.base.BaseActivityNew
import com.pelvitro.iu.dagger.ActivityScope
import com.pelvitro.iu.dagger.AppComponent
import com.pelvitro.iu.helpers.tint
import com.pelvitro.iu.helpers.changeImageColor
import com.jakewharton.rxbinding.view.RxView
import dagger.BindsInstance
import dagger.Provides
import javax.inject.Named
import kotlin.jvm.JvmStatic
import kotlinx.android.synthetic.main.activity_favourites.*
import rx.Observable
import rx.subscriptions.SerialSubscription
import rx.subscriptions.Subscriptions

class FavouritesStopsActivityNew : BaseActivityNew() {

    companion object {

        @JvmStatic
        fun newIntent(context: Context) = Intent(context, FavouritesStopsActivityNew::class.java)
    }

    private val subscription = SerialSubscription()

    /**
     * The component is first used in onCreate after setContentView. The module's providers call
     * findViewById, so requesting the presenter or adapter earlier would find no views.
     */
    private val component by lazy {
        DaggerFavouritesStopsActivityNew_Component.builder()
                .mainComponent((application as MainApplication).component)
                .activity(this)
                .build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_favourites)
        setupToolbar(system_toolbar)

        findViewById<RecyclerView>(R.id.favourites_recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = component.adapter
            // Tells RecyclerView that its own size does not change when adapter contents change.
            setHasFixedSize(true)
        }

        // Subscriptions.from joins every stream into one subscription, so a single set or
        // replacement unsubscribes all of them together.
        subscription.set(
                Subscriptions.from(
                        component.presenter.subscription(),
                        component.presenter.systemColorObservable.subscribe {
                            system_toolbar.setBackgroundColor(it)

                            favourites_progress.tint(it)

                            changeImageColor(favourites_empty_image, R.drawable.ic_empty_fav, it)
                        },
                        component.presenter.deleteModeObservable.subscribe {
                            // In delete mode the navigation icon becomes a cancel icon and the
                            // delete button is shown; otherwise the back icon returns and the
                            // button is hidden.
                            system_toolbar.setNavigationIcon(
                                    if (it)
                                        R.drawable.ic_cancel
                                    else
                                        R.drawable.ic_back_white)
                            favourites_delete_button.visibility =
                                    if (it) View.VISIBLE else View.GONE
                        },
                        component.presenter.favouritesStopsObservable.subscribe(component.adapter),
                        component.presenter.deleteModeIconVisibilityObservable.subscribe(RxView.visibility(favourites_remove_icon)),
                        component.presenter.emptyViewVisibilityObservable.subscribe(RxView.visibility(favourites_empty_view)),
                        component.presenter.openStopDetailsObservable.subscribe {
                            // Hands the chosen stop back to the caller as an OK result under
                            // "stop_id_extra" before closing.
                            setResult(Activity.RESULT_OK, Intent().putExtra("stop_id_extra", it))
                            finish()
                        },
                        component.presenter.progressVisibilityObservable.subscribe(
                                RxView.visibility(favourites_progress)),
                        component.presenter.titleTextObservable.subscribe {
                            // The pair's first value picks the delete-mode title formatted with
                            // the second value; otherwise the plain favourites title is shown.
                            favourites_title.text = if (it.first) getString(R.string.favorite_delete_title, it.second)
                            else getString(R.string.favorite_stops)
                        },
                        component.presenter.finishObservable.subscribe {
                            finish()
                        }
                )
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The presenter is notified before the framework saves state.
        component.presenter.saveStateObserver.onNext(Unit)
        super.onSaveInstanceState(outState)
    }

    override fun onBackPressed() {
        // super is not called, so pressing back never closes the screen directly; the presenter's
        // streams decide what follows.
        component.presenter.backButtonClickObserver.onNext(Unit)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Swapping in an empty subscription unsubscribes every stream set in onCreate.
        subscription.set(Subscriptions.empty())
    }

    /**
     * Activity scope gives one adapter per component, so the RecyclerView and the favourites
     * subscription share the same instance.
     */
    @ActivityScope
    @dagger.Component(
            dependencies = [AppComponent::class],
            modules = [Component.Module::class]
    )
    interface Component {

        val presenter: FavouritesStopsPresenterNew

        val adapter: UniversalAdapter

        @dagger.Component.Builder
        interface Builder {

            fun build(): Component

            /**
             * Binding the activity lets the module's providers look up its views.
             */
            @BindsInstance
            fun activity(activity: AppCompatActivity): Builder

            fun mainComponent(appComponent: AppComponent): Builder
        }

        @dagger.Module
        class Module {

            @Provides
            @ActivityScope
            fun adapter(favouritesStopsViewHolderManager: FavouritesStopsViewHolderManager)
                    = UniversalAdapter(listOf(favouritesStopsViewHolderManager))


            /**
             * Each click stream is mapped to Unit and shared, so several subscribers reuse one
             * listener on the view instead of each registering its own.
             */
            @Provides
            @Named("navigationClickObservable")
            fun navigationClickObservable(activity: AppCompatActivity): Observable<Unit>
                    = RxToolbarMore.navigationClick(activity.findViewById<Toolbar>(R.id.system_toolbar))
                    .map { /*no-op*/ }
                    .share()

            @Provides
            @Named("removeIconClickObservable")
            fun removeIconClickObservable(activity: AppCompatActivity): Observable<Unit>
                    = RxView.clicks(activity.findViewById<AppCompatImageView>(
                    R.id.favourites_remove_icon))
                    .map { /*no-op*/ }
                    .share()

            @Provides
            @Named("deleteClickObservable")
            fun deleteClickObservable(activity: AppCompatActivity): Observable<Unit>
                    = RxView.clicks(activity.findViewById<TextView>(R.id.favourites_delete_button))
                    .map { /*no-op*/ }
                    .share()
        }
    }
}
