/*
 * Drives a favourite-stops list screen with RxJava: it combines favourite stops, turned-on routes
 * and the full stop map into adapter items, and tracks a delete mode with a set of selected stop
 * ids. Item clicks, checkbox clicks, toolbar clicks and back clicks all feed shared subjects,
 * which the exposed observables turn into title, visibility, progress and navigation state.
 * Selection and delete mode can be restored from, and written back to, FavouritesStateHolder. The
 * toolbar wiring, deletion and state saving run only after the caller invokes subscription() and
 * keeps the returned Subscription.
 */
package com.pelvitro.iu.favorites

import arrow.core.getOrElse
import com.appunite.rx.android.adapter.BaseAdapterItem
import com.appunite.rx.dagger.UiScheduler
import com.pelvitro.iu.buses.BusDaoNew
import com.pelvitro.iu.dagger.ActivityScope
import com.pelvitro.iu.details.StopsDaoNew
import com.pelvitro.iu.helpers.addOrRemove
import com.pelvitro.iu.helpers.ProgressError
import com.pelvitro.iu.model.Route
import com.pelvitro.iu.model.Stop
import com.pelvitro.iu.routes.RoutesDaoNew
import com.pelvitro.iu.universaladapter.KotlinBaseAdapterItem
import javax.inject.Inject
import javax.inject.Named
import rx.Observable
import rx.Observer
import rx.Scheduler
import rx.Subscription
import rx.subjects.BehaviorSubject
import rx.subjects.PublishSubject
import rx.subscriptions.Subscriptions

@ActivityScope
class FavouritesStopsPresenterNew @Inject constructor(favouritesDao: FavouritesDao,
                                                      routesDao: RoutesDaoNew,
                                                      stopsDao: StopsDaoNew,
                                                      busDao: BusDaoNew,
                                                      favouritesSaveState: FavouritesStateHolder,
                                                      @UiScheduler uiScheduler: Scheduler,
                                                      @Named("deleteClickObservable") deleteClickObservable: Observable<Unit>,
                                                      @Named("removeIconClickObservable") removeIconClickObservable: Observable<Unit>,
                                                      @Named("navigationClickObservable") navigationClickObservable: Observable<Unit>) {


    private val stopClickedSubject = PublishSubject.create<Stop>()
    /**
     * Seeded with false, so delete mode starts off until the remove icon is clicked or saved state
     * says otherwise.
     */
    internal val deleteModeSubject = BehaviorSubject.create<Boolean>(false)
    private val checkboxClickSubject = PublishSubject.create<Int>()
    private val openStopDetailsSubject = PublishSubject.create<Stop>()
    private val backButtonClickSubject = PublishSubject.create<Unit>()
    /**
     * Fed by every back click and by each finished deletion, and it resets the selection to an
     * empty list.
     */
    internal val clearItemsSubject = PublishSubject.create<Unit>()
    internal val saveStateSubject = PublishSubject.create<Unit>()

    // Each source emits a function that transforms the current selection of stop ids
    private val itemsToDeleteObservable: Observable<List<Int>> = Observable.merge(
            favouritesSaveState.stateObservable.map { (selected, _) -> { _: List<Int> -> selected } },
            checkboxClickSubject.map { { previous: List<Int> -> previous.addOrRemove(it) } },
            clearItemsSubject.map { { _: List<Int> -> listOf<Int>() } }
    ).scan(listOf<Int>()) { itemsToDelete, transform -> transform(itemsToDelete) }
            .replay(1).refCount()

    /**
     * Builds HTML from the turned-on routes that contain the stop id, colouring each name and
     * joining them with commas. For example, route A with colour ff0000 and stops [1, 2] gives
     * `<font color="#ff0000">A</font>` for id 1, while id 5 matches nothing and falls back to the
     * italic text.
     */
    private fun getRoutesByStopId(routes: List<Route>, id: Int): String {
        return routes
                .filter { it.stops.contains(id) }
                .map { "<font color=\"#${it.color}\">${it.name}</font>" }
                .takeIf { it.isNotEmpty() }
                ?.joinToString(",")
                ?: NO_ACTIVE_ROUTES_TEXT
    }

    /**
     * The fallback text is shown when no turned-on route lists the stop.
     */
    companion object {
        private const val NO_ACTIVE_ROUTES_TEXT = "<i>no active routes</i>"
    }

    /**
     * Delete mode starts with the subject's false and takes only the first saved flag, so a
     * restored state can switch it on once. Later changes come only from the subject.
     */
    val deleteModeObservable: Observable<Boolean> = deleteModeSubject
            .mergeWith(favouritesSaveState.stateObservable.map { it.second }.take(1))
            .replay(1).refCount()

    /**
     * A favourite is kept only while the stop map holds an equal Stop under its id. Any of the
     * three sources emitting rebuilds every item, and every item shares the presenter's subjects.
     */
    val favouritesStopsObservable: Observable<List<BaseAdapterItem>> = Observable.combineLatest(
            favouritesDao.favouriteStopsObservable,
            routesDao.turnedOnRoutesObservable,
            stopsDao.allStopsMapObservable,
            { favouriteStops: List<Stop>,
                                routes: List<Route>,
                                stops: Map<Int, Stop>
        ->
        favouriteStops
                .filter { stops[it.id] == it }
                .map<Stop, BaseAdapterItem> {
                    // Each item gets its own selection flag, which is true while the shared
                    // selection contains this stop's id.
                    StopItem(
                            id = it.id,
                            stop = it,
                            stopRoutes = getRoutesByStopId(routes, it.id),
                            deleteModeObservable = deleteModeObservable,
                            itemToDeleteObservable = itemsToDeleteObservable.map { items -> items.any { selectedId -> selectedId == it.id } },
                            stopClickedObserver = stopClickedSubject,
                            checkboxClickObserver = checkboxClickSubject,
                            openStopObserver = openStopDetailsSubject
                    )
                }
    })
            .observeOn(uiScheduler)
            .replay(1).refCount()


    /**
     * Being a data class, equality also compares the observables and observers, not just the stop.
     */
    data class StopItem(
            private val id: Int,
            val stop: Stop,
            val stopRoutes: String,
            val deleteModeObservable: Observable<Boolean>,
            val itemToDeleteObservable: Observable<Boolean>,
            private val stopClickedObserver: Observer<Stop>,
            private val checkboxClickObserver: Observer<Int>,
            private val openStopObserver: Observer<Stop>
    ) : KotlinBaseAdapterItem<Int> {

        override fun itemId(): Int = id

        // Reads the current delete mode once per subscription. With delete mode on, the click
        // toggles this id in the selection; otherwise it asks to open the stop details. Nothing is
        // sent until the result is subscribed.
        fun clickObservable() =
                deleteModeObservable.take(1).switchMap {
                    Observable.fromCallable {
                        if (it) checkboxClickObserver.onNext(id) else openStopObserver.onNext(stop)
                    }
                }

        // On each subscription, sends this id to the shared checkbox subject, which toggles it in
        // the selection.
        fun checkboxClickObservable() = Observable.fromCallable { checkboxClickObserver.onNext(id) }
    }


    /**
     * Emits delete mode with the selection size, for example (true, 3) after three checkbox clicks
     * in delete mode.
     */
    val titleTextObservable: Observable<Pair<Boolean, Int>> = Observable.combineLatest(
            deleteModeObservable,
            itemsToDeleteObservable.map { it.size },
            { deleteMode, itemsToDelete -> deleteMode to itemsToDelete }
    )

    /**
     * Starts with false, so the empty view stays hidden until the first list arrives.
     */
    val emptyViewVisibilityObservable: Observable<Boolean> = favouritesStopsObservable
            .map { it.isEmpty() }
            .startWith(false)

    /**
     * Each back or navigation click is replaced by the delete mode at that moment. True means the
     * back leaves delete mode, and false means it leaves the screen.
     */
    internal val backClickedObservable: Observable<Boolean> =
            backButtonClickSubject.mergeWith(navigationClickObservable)
                    .switchMap { deleteModeObservable.take(1) }
                    .replay(1).refCount()


    /**
     * Only a back click made outside delete mode finishes the screen.
     */
    val finishObservable: Observable<*> = backClickedObservable.filter { it == false }

    val systemColorObservable = busDao.busSystemColorObservable

    val openStopDetailsObservable: Observable<Stop> = openStopDetailsSubject

    val backButtonClickObserver: Observer<Unit> = backButtonClickSubject


    /**
     * Shows progress until the first favourites list arrives, or while either error source holds
     * ProgressError. An absent error counts as false, and combineLatest waits for both error
     * sources to emit first.
     */
    val progressVisibilityObservable: Observable<Boolean> = Observable.combineLatest(
            favouritesStopsObservable.map { false }.startWith(true),
            stopsDao.stopsErrorObservable,
            routesDao.routesErrorObservable,
            { favouritesLoaded, stopsError, routesError -> favouritesLoaded
                    ||
                    stopsError.map { it == ProgressError }.getOrElse { false }
                    ||
                    routesError.map { it == ProgressError }.getOrElse { false }
            })
            .observeOn(uiScheduler)

    /**
     * Wires the remove icon to turn delete mode on. A delete click, or a back click in delete
     * mode, turns it off, and every back click clears the selection.
     */
    val subscription: () -> Subscription = {
        Subscriptions.from(
                removeIconClickObservable.map { true }.subscribe(deleteModeSubject),

                Observable.merge(deleteClickObservable, backClickedObservable.filter { it == true })
                        .map { false }
                        .subscribe(deleteModeSubject),

                backClickedObservable
                        .map { Unit }
                        .subscribe(clearItemsSubject),

                deleteClickObservable
                        .switchMap {
                            // Takes the selection and the stop map once, so later checkbox clicks
                            // cannot re-run the same deletion. Ids missing from the map are
                            // dropped before removal, and the removal's emissions then clear the
                            // selection. On each save signal, the latest selection and delete mode
                            // are handed to the state holder, and a save made before both have
                            // emitted is dropped.
                            Observable.combineLatest(
                                    itemsToDeleteObservable.take(1),
                                    stopsDao.allStopsMapObservable.take(1),
                                    { itemsToDelete, stops ->
                                        itemsToDelete
                                                .map{ stops[it] }
                                                .filterNotNull()
                                                .toSet()
                                    }
                            ).switchMap {
                                favouritesDao.removeStopsFromFavourites(it).toObservable()
                            }
                        }
                        .subscribe(clearItemsSubject),

                saveStateSubject.withLatestFrom(
                        itemsToDeleteObservable,
                        deleteModeObservable,
                        { _, itemsToDelete, deleteMode -> itemsToDelete to deleteMode })
                        .switchMap { favouritesSaveState.saveStateObservable(it) }
                        .subscribe()
        )
    }

    /**
     * The icon shows only when the list is non-empty and delete mode is off.
     */
    val deleteModeIconVisibilityObservable: Observable<Boolean> = deleteModeObservable
            .switchMap { itemsCheckable ->
                favouritesStopsObservable.map { items -> items.isNotEmpty() && !itemsCheckable }
            }
    /**
     * Exposes the save subject, so the caller can request that the current selection and delete
     * mode be written to the state holder.
     */
    val saveStateObserver: Observer<Unit> = saveStateSubject

}
