package com.pelvitro.iu.system

import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import com.appunite.rx.ResponseOrError
import com.appunite.rx.android.adapter.BaseAdapterItem
import com.appunite.rx.dagger.UiScheduler
import com.pelvitro.iu.buses.BusDaoNew
import com.pelvitro.iu.helpers.ProgressError
import com.pelvitro.iu.helpers.RxLocation
import com.pelvitro.iu.helpers.errorOrEmptyObservable
import com.pelvitro.iu.helpers.successOrEmptyObservable
import com.pelvitro.iu.model.BusSystem
import com.pelvitro.iu.storage.UserPreferences
import com.pelvitro.iu.storage.UserPrefsHelper
import com.pelvitro.iu.universaladapter.KotlinBaseAdapterItem
import javax.inject.Inject
import javax.inject.Named
import rx.Observable
import rx.Observer
import rx.Scheduler
import rx.functions.Func3
import rx.observers.Observers
import rx.subjects.BehaviorSubject
import rx.subjects.PublishSubject

/**
 * Lists the bus systems for picking one: systems near the device's location first, ordered by
 * distance, then all of them; search mode narrows both parts to names holding the typed text.
 */
class SelectSystemPresenter @Inject constructor(systemDao: SystemDaoNew,
                                                private val userPreferences: UserPreferences,
                                                private val userPrefsHelper: UserPrefsHelper,
                                                @Named("locationObservable") locationObservable: Observable<ResponseOrError<RxLocation.LocationCoords>>,
                                                locationHelper: LocationHelper,
                                                @UiScheduler uiScheduler: Scheduler,
                                                busDao: BusDaoNew) {

    interface LocationHelper {
        /**
         * Distance in metres.
         */
        fun distanceBetween(locationCoords1: RxLocation.LocationCoords,
                            locationCoords2: RxLocation.LocationCoords): Double
    }

    private val searchModeObservable: Observable<Boolean> = systemDao.searchModeObservable
    private val searchModeObserver: Observer<Boolean> = systemDao.searchModeObserver

    /**
     * Null (pushed when search is cancelled) and empty text both keep every system.
     */
    private val searchTextSubject: BehaviorSubject<String?> = BehaviorSubject.create(null as String?)

    private val closeActivitySubject: PublishSubject<String> = PublishSubject.create()

    private val systemsObservable: Observable<List<BusSystem>> = systemDao.busSystemsObservable
            .successOrEmptyObservable()

    /**
     * None until the first fix arrives; permission and "no fix yet" errors keep the last value.
     */
    private val locationOptionObservable: Observable<Option<RxLocation.LocationCoords>> = locationObservable
            .compose(ResponseOrError.onlySuccess())
            .map { Some(it) as Option<RxLocation.LocationCoords> }
            .startWith(None)

    /**
     * Systems with coordinates within NEAR_DISTANCE_METERS of the device, nearest first. A new fix
     * re-emits only when the set or order of near systems changes.
     */
    private val nearSystemsObservable: Observable<List<BusSystem>> = Observable
            .combineLatest(systemsObservable, locationOptionObservable) { systems, location ->
                location.fold({ emptyList<BusSystem>() }) { coords ->
                    systems
                            .filter { it.lat != null && it.lon != null }
                            .map { it to locationHelper.distanceBetween(coords, RxLocation.LocationCoords(it.lat, it.lon)) }
                            .filter { (_, distance) -> distance <= NEAR_DISTANCE_METERS }
                            .sortedBy { (_, distance) -> distance }
                            .map { (system, _) -> system }
                }
            }
            .distinctUntilChanged { systems -> systems.map { it.abbr } }

    val items: Observable<List<BaseAdapterItem>> = Observable
            .combineLatest(systemsObservable, nearSystemsObservable, searchTextSubject,
                    Func3 { systems: List<BusSystem>, nearSystems: List<BusSystem>, text: String? ->
                        val matching = { system: BusSystem -> text.isNullOrEmpty() || system.name.contains(text, ignoreCase = true) }
                        val near = nearSystems.filter(matching)
                        val all = systems.filter(matching)
                        val nearPart: List<BaseAdapterItem> =
                                if (near.isEmpty()) emptyList() else listOf(BusSystemNearHeaderItem) + near.map { busSystemItem(it, true) }
                        val allPart: List<BaseAdapterItem> =
                                if (all.isEmpty()) emptyList() else listOf(BusSystemAllHeaderItem) + all.map { busSystemItem(it, false) }
                        nearPart + allPart
                    })
            .observeOn(uiScheduler)
            .replay(1)
            .refCount()

    val emptyView: Observable<Boolean> = items.map { it.isEmpty() }

    /**
     * Emits the picked system's abbreviation once it is stored.
     */
    val closeActivity: Observable<String> = closeActivitySubject

    /**
     * Failed downloads of the systems list; the progress marker is not an error.
     */
    val errorObservable: Observable<Throwable> = systemDao.busSystemsObservable
            .errorOrEmptyObservable()
            .filter { it != ProgressError }
            .map { Throwable(it.message().orNull()) }

    val systemColorObservable: Observable<Int> = busDao.busSystemColorObservable

    fun searchModeObservable(): Observable<Boolean> = searchModeObservable

    fun searchModeObserver(): Observer<Boolean> = searchModeObserver

    fun searchTextChanges(): Observer<String?> = searchTextSubject

    private fun busSystemItem(busSystem: BusSystem, near: Boolean): BusSystemItem =
            BusSystemItem(busSystem, near,
                    userPreferences.systemObservable.map { it.abbr == busSystem.abbr },
                    Observers.create<Void> { pickSystem(busSystem) })

    /**
     * A different system drops the saved route choice (compared before the new system is stored),
     * so the new system starts with all its routes.
     */
    private fun pickSystem(busSystem: BusSystem) {
        userPrefsHelper.clearRoutsIfDifferentSystem(busSystem.name)
        userPreferences.system = busSystem
        closeActivitySubject.onNext(busSystem.abbr)
    }

    /**
     * The same system may stand in both parts, so an item is keyed by part and abbreviation.
     */
    class BusSystemItem(val busSystem: BusSystem,
                        private val near: Boolean,
                        val checkedState: Observable<Boolean>,
                        private val clickObserver: Observer<Void>) : KotlinBaseAdapterItem<String> {

        override fun itemId(): String = (if (near) "near:" else "all:") + busSystem.abbr

        fun itemClicked(): Observer<Void> = clickObserver

        override fun equals(other: Any?): Boolean =
                other is BusSystemItem && itemId() == other.itemId() && busSystem.name == other.busSystem.name

        override fun hashCode(): Int = itemId().hashCode()
    }

    object BusSystemNearHeaderItem : KotlinBaseAdapterItem<String> {
        override fun itemId(): String = "near_header"
    }

    object BusSystemAllHeaderItem : KotlinBaseAdapterItem<String> {
        override fun itemId(): String = "all_header"
    }

    companion object {
        private const val NEAR_DISTANCE_METERS = 80_000.0
    }
}
