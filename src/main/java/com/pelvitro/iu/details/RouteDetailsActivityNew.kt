/*
 * Shows one transit route: the route's name, color, stop list, map, alerts and schedule button. It
 * also asks for location permission and shows a bottom sheet with stop details. A Dagger component
 * builds a presenter that reads the route from the launch intent and takes its input from view
 * clicks, map readiness and the measured layout height. The activity subscribes to the presenter's
 * observables and turns each emission into a view change, a map drawing call or a new screen. All
 * of those subscriptions sit in one SerialSubscription, which is emptied in onDestroy.
 */
package com.pelvitro.iu.details

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.appunite.rx.NonJdkKeeper
import com.appunite.rx.android.adapter.UniversalAdapter
import com.appunite.rx.android.widget.RxToolbarMore
import com.pelvitro.iu.MainApplication
import com.pelvitro.iu.R
import com.pelvitro.iu.alert.AlertChooseActivityNew
import com.pelvitro.iu.base.BaseActivityNew
import com.pelvitro.iu.dagger.ActivityModuleNew
import com.pelvitro.iu.dagger.ActivityScope
import com.pelvitro.iu.dagger.AppComponent
import com.pelvitro.iu.helpers.BusHelper
import com.pelvitro.iu.helpers.MapHelper
import com.pelvitro.iu.helpers.RxPermissions
import com.pelvitro.iu.helpers.changeImageColor
import com.pelvitro.iu.helpers.mapObservable
import com.pelvitro.iu.helpers.sizeObservable
import com.pelvitro.iu.model.Route
import com.pelvitro.iu.model.Stop
import com.pelvitro.iu.webview.WebViewActivity
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.jakewharton.rxbinding.view.RxView

import dagger.BindsInstance
import dagger.Provides

import javax.inject.Named
import javax.inject.Provider

import rx.Observable
import rx.Observer
import rx.subjects.BehaviorSubject
import rx.subscriptions.SerialSubscription
import rx.subscriptions.Subscriptions

/**
 * Also acts as the provider of the bottom dialog's subcomponent builder, so that dialog can build
 * its own graph from this activity's component.
 */
class RouteDetailsActivityNew : BaseActivityNew(), RouteDetailsStopsBottomDialog.Subcomponent.Builder.Provider {
    /**
     * Holds the combined subscription set in onCreate; setting a new value unsubscribes the
     * previous one.
     */
    private val subscription: SerialSubscription = SerialSubscription()
    /**
     * Created when the activity is constructed, so the same instance can be bound into the
     * component and added to the layout.
     */
    private val mapFragment: SupportMapFragment = SupportMapFragment.newInstance()

    /**
     * First touched in onCreate after setContentView; module providers call findViewById on the
     * activity, so building it before the layout exists would find no views.
     */
    private val component: Component by lazy {
        DaggerRouteDetailsActivityNew_Component.builder()
                .mainComponent((application as MainApplication).component)
                .mapFragment(mapFragment)
                .activity(this)
                .build()
    }

    /**
     * Whatever permissions are passed, it requests coarse and fine location under
     * PERMISSIONS_REQUEST; the answer arrives in onRequestPermissionsResult, which forwards it
     * back here.
     */
    private val permissionsRequester: RxPermissions.PermissionsRequester by lazy {
        object : RxPermissions.PermissionsRequester() {
            override fun performRequestPermissions(permissions: Array<String>) {
                ActivityCompat.requestPermissions(this@RouteDetailsActivityNew, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION), PERMISSIONS_REQUEST)
            }
        }
    }

    private val busHelper: BusHelper by lazy { component.busHelper }
    /**
     * A single dialog instance, shown and dismissed by the stop info visibility subscription
     * below.
     */
    private val bottomSheetDialog: RouteDetailsStopsBottomDialog by lazy { RouteDetailsStopsBottomDialog.newInstance() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_route_details)

        val toolbar = findViewById(R.id.route_details_toolbar) as Toolbar
        setupToolbar(toolbar)

        // Places the map fragment into its container; the map observable provided by the module
        // comes from this fragment.
        supportFragmentManager.beginTransaction()
                .replace(com.pelvitro.lagunabeachtransit.R.id.route_details_map_container, mapFragment)
                .commit()

        // When touch exploration is on, the map is hidden and the user relies on the list.
        if (component.accessibilityManager.isTouchExplorationEnabled) {
            supportFragmentManager.beginTransaction().hide(mapFragment).commit()
        }

        val contentList = findViewById(R.id.route_details_recycler_view) as RecyclerView
        contentList.layoutManager = LinearLayoutManager(contentList.context)
        contentList.adapter = component.adapter
        // Lets the list skip re-measuring itself when the adapter's content changes.
        contentList.setHasFixedSize(true)

        // Reading the presenter here builds it and its dependencies, including the click
        // observables bound to views in this layout.
        val route = component.presenter.route
        val title = findViewById(R.id.route_details_title) as TextView
        title.text = route.name

        (findViewById(R.id.route_details_toolbar) as Toolbar).setBackgroundColor(route.makeColor())

        val image = findViewById(R.id.route_details_empty_image) as ImageView
        // Tints the empty-state image with the route color.
        changeImageColor(image, R.drawable.ic_empty_stop, route.makeColor())

        val schedule = findViewById(R.id.route_details_schedule) as ImageView
        // Hides the schedule button when the route has no schedule_url, null or empty.
        schedule.visibility = if (route.schedule_url.isNullOrEmpty()) View.GONE else View.VISIBLE

        // Groups every presenter subscription into one so they are all released together when the
        // SerialSubscription is replaced.
        subscription.set(Subscriptions.from(
                component.presenter.itemsObservable.subscribe(component.adapter),
                component.presenter.mapHeightObservable
                        .subscribe { (findViewById(R.id.route_details_map_container) as FrameLayout).layoutParams.height = it.toInt();(findViewById(R.id.route_details_map_container) as FrameLayout).requestLayout() },
                component.presenter.alertsVisibilityObservable
                        .subscribe(RxView.visibility(findViewById(R.id.route_details_notification))),
                component.presenter.openAlertForBusObservable.subscribe({ startActivity(AlertChooseActivityNew.newIntent(this, it, AlertChooseActivityNew.EXTRA_BUS_REQUESTED)) }),
                component.presenter.stopInfoVisibilityObservable.subscribe {
                    // The isVisible checks stop the dialog from being shown twice or dismissed
                    // when it isn't showing.
                    if (it && !bottomSheetDialog.isVisible) {
                        bottomSheetDialog.show(supportFragmentManager, "bottomSheet")
                    } else if (!it && bottomSheetDialog.isVisible) {
                        bottomSheetDialog.dismiss()
                    }
                },
                component.presenter.stopsEmptyViewVisibilityObservable
                        .subscribe {
                            (findViewById(R.id.outside_route_etas_container) as LinearLayout).importantForAccessibility =
                                    if (it) View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS else View.IMPORTANT_FOR_ACCESSIBILITY_YES
                            (findViewById(R.id.route_details_empty_view) as LinearLayout).visibility = if (it) View.VISIBLE else View.GONE
                            (findViewById(R.id.route_details_recycler_view) as RecyclerView).visibility = if (it) View.GONE else View.VISIBLE
                        },
                component.presenter.accessibilityObservable
                        .subscribe {
                            // Hides the map whenever the presenter signals accessibility mode, in
                            // addition to the check at startup.
                            supportFragmentManager.beginTransaction().hide(mapFragment).commit()
                        },
                component.presenter.scheduleDetailsObservable
                        .subscribe {
                            // The pair holds the schedule URL and the color passed on to the web
                            // view screen.
                            val url = it.first
                            val color = it.second
                            startActivity(WebViewActivity.newIntent(this, url, color))
                        },
                component.presenter.showPermissionsDialogObservable
                        .subscribe {
                            // Starts the location permission request through the shared
                            // RxPermissions helper and the requester above.
                            component.rxPermissions.request(permissionsRequester, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                        },
                component.presenter.mapDataObservable.subscribe {
                    // Unpacks the map holder, the optional bus system and the route.
                    val (mapHolder, busSystem, route) = it
                    // The map arrives wrapped in a NonJdkKeeper and is unwrapped by class.
                    val map = mapHolder.element(GoogleMap::class.java)
                    // Moves the camera to the bus system first; the system may be absent, in which
                    // case null is passed.
                    MapHelper.moveToSystem(map, busSystem.orNull())
                    val mapContentMargin = resources.getDimensionPixelSize(R.dimen.route_details_map_content_margin)
                    // Zooming to the route path and drawing the route wait until the map reports
                    // it has loaded, using the margin in pixels.
                    map.setOnMapLoadedCallback {
                        MapHelper.zoomMapToPathWithSystem(map, route.path, busSystem.orNull(), mapContentMargin)
                        MapHelper.addRouteToMap(map, route)
                    }
                    map.uiSettings.isMyLocationButtonEnabled = true
                    map.uiSettings.isCompassEnabled = true
                },
                component.presenter.stopsToMapObservable.subscribe {
                    val stops = it.first
                    val mapHolder = it.second
                    // Draws the stops on the map each time the presenter emits a new stop list
                    // together with the map.
                    MapHelper.addBusStopsToMap(mapHolder.element(GoogleMap::class.java), stops)

                },
                component.presenter.busesToMapObservable.subscribe {
                    val buses = it.first
                    val mapHolder = it.second
                    // Hands the latest buses to BusHelper to draw on the map.
                    busHelper.displayBuses(buses, mapHolder.element(GoogleMap::class.java))

                },
                component.presenter.navigationClickObservable.subscribe {
                    finish()
                }
        ))
    }

    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String>, grantResults: IntArray) {
        // Only PERMISSIONS_REQUEST is routed to the requester; other codes go to the default
        // handling.
        when (requestCode) {
            PERMISSIONS_REQUEST -> permissionsRequester.onRequestPermissionsResult(permissions, grantResults)
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Replacing the set with an empty subscription unsubscribes every presenter stream, ending
        // view and map updates.
        subscription.set(Subscriptions.empty())
    }

    /**
     * Returns a new builder from the provider on each call.
     */
    override fun builder(): RouteDetailsStopsBottomDialog.Subcomponent.Builder {
        return component.routeDetailsSubcomponentBuilderProvider.get()
    }

    /**
     * Activity-scoped graph that depends on the application component and is built once per
     * activity through the lazy property.
     */
    @ActivityScope
    @dagger.Component(dependencies = arrayOf(AppComponent::class), modules = [Component.Module::class])
    interface Component {

        val accessibilityManager: AccessibilityManager

        val presenter: RouteDetailsPresenterNew

        @get:Named("adapter")
        val adapter: UniversalAdapter

        val busHelper: BusHelper

        val rxPermissions: RxPermissions

        val routeDetailsSubcomponentBuilderProvider: Provider<RouteDetailsStopsBottomDialog.Subcomponent.Builder>

        @dagger.Module(includes = arrayOf(ActivityModuleNew::class), subcomponents = arrayOf(RouteDetailsStopsBottomDialog.Subcomponent::class))
        class Module {
            // Emits the height of the main content once it has been measured; take(1) keeps only
            // the first size, and share lets both derived heights use one source.
            @Provides @Named("mainContentHeightObservable")
            fun mainContentHeightObservable(activity: AppCompatActivity): Observable<Int> {
                return activity
                        .findViewById<View>(R.id.route_details_main_content)
                        .sizeObservable()
                        .map { it.height }
                        .take(1)
                        .share()
            }

            @Provides @Named("bottomSheetHeightObservable")
            fun bottomSheetHeightObservable(
                    @Named("mainContentHeightObservable") mainContentHeight: Observable<Int>): Observable<Double> {
                // The bottom sheet gets 70% of the content height; with 1000 px of content it
                // emits 700.0.
                return mainContentHeight
                        .map { it.toDouble() * 0.7 }
                        .share()
            }

            // The map gets the other 30%; with 1000 px of content it emits 300.0, and the activity
            // sets the container height to 300.
            @Provides @Named("mapHeightObservable")
            fun mapHeightObservable(@Named("mainContentHeightObservable") mainContentHeight: Observable<Int>): Observable<Double> {
                return mainContentHeight
                        .map { it.toDouble() * 0.3 }
                        .share()
            }

            // Scoped so the RecyclerView and the item subscription in onCreate both get the same
            // adapter, even though component.adapter is read twice.
            @Provides @ActivityScope @Named("adapter")
            fun adapter(routeStopItemHolderManager: RouteStopItemHolderManager): UniversalAdapter {
                // The adapter has only one holder manager, for route stop items.
                return UniversalAdapter(listOf(routeStopItemHolderManager))
            }

            // Scoped and shared so all map users share one GoogleMap emission from the fragment.
            @Provides @ActivityScope
            fun mapObservable(mapFragment: SupportMapFragment): Observable<GoogleMap> {
                return mapFragment.mapObservable().share()
            }

            @Provides @ActivityScope @Named("nonJdkMapObservable")
            fun nonJdkMapObservable(mapObservable: Observable<GoogleMap>): Observable<NonJdkKeeper> {
                // Wraps each map in a NonJdkKeeper; subscribers unwrap it with
                // element(GoogleMap::class.java).
                return mapObservable.map { NonJdkKeeper(it) }.share()
            }

            @Provides @Named("alertClickObservable")
            fun alertClickObservable(activity: AppCompatActivity): Observable<Unit> {
                // Notification area clicks become Unit events for the presenter.
                return RxView.clicks(activity.findViewById(R.id.route_details_notification))
                        .map { Unit }
                        .share()
            }

            @Provides @Named("scheduleDetailsClickObservable")
            fun scheduleDetailsClickObservable(activity: AppCompatActivity): Observable<Unit> {
                // Schedule button clicks become Unit events; the presenter turns them into the URL
                // and color pair used above.
                return RxView.clicks(activity.findViewById(R.id.route_details_schedule))
                        .map { Unit }
                        .share()
            }

            @Provides
            fun route(activity: AppCompatActivity): Route {
                // Reads the Route put into the extras by newIntent; the provider isn't scoped, so
                // the extra is read each time a Route is injected.
                return activity.intent.extras.getSerializable(EXTRA_ROUTE) as Route
            }

            @Provides @Named("routeColor")
            fun routeColor(route: Route): Int {
                // Derives the route color from the route.
                return route.makeColor()
            }

            @Provides @Named("navigationClickObservable")
            fun navigationClickObservable(activity: AppCompatActivity): Observable<Unit> {
                // Toolbar navigation clicks feed navigationClickObservable, which ends in
                // finish().
                return RxToolbarMore.navigationClick(activity.findViewById(R.id.route_details_toolbar) as Toolbar).map { Unit }.share()
            }

            @Provides @ActivityScope @Named("stopClickSubject")
            fun stopClickSubject(): BehaviorSubject<Stop> {
                // One subject per activity scope, behind both stopClickObserver and
                // stopClickObservable, so clicks pushed into the observer reach every subscriber;
                // as a BehaviorSubject it replays the latest stop to late subscribers.
                return BehaviorSubject.create()
            }

            @Provides @Named("stopClickObserver")
            fun stopClickObserver(@Named("stopClickSubject") stopClickSubject: BehaviorSubject<Stop>): Observer<Stop> {
                return stopClickSubject
            }

            @Provides @Named("stopClickObservable")
            fun stopClickObservable(@Named("stopClickSubject") stopClickSubject: BehaviorSubject<Stop>): Observable<Stop> {
                return stopClickSubject
                        .share()
            }

        }

        /**
         * The activity and map fragment are bound as instances, and the application component
         * supplies the shared dependencies.
         */
        @dagger.Component.Builder
        interface Builder {

            @BindsInstance
            fun activity(activity: AppCompatActivity): Builder

            @BindsInstance
            fun mapFragment(mapFragment: SupportMapFragment): Builder

            fun mainComponent(mainApplication: AppComponent): Builder

            fun build(): Component
        }

    }

    companion object {

        /**
         * Builds the launch intent with the route stored in the extras, where the module's route
         * provider reads it.
         */
        @JvmStatic
        fun newIntent(context: Context, route: Route): Intent {
            return Intent(context, RouteDetailsActivityNew::class.java)
                    .putExtra(EXTRA_ROUTE, route)
        }


        private const val EXTRA_ROUTE = "EXTRA_ROUTE"
        /**
         * Request code used both for the permission request and to route its result back to the
         * requester.
         */
        private const val PERMISSIONS_REQUEST = 0
    }

}
