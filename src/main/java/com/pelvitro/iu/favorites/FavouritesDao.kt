/*
 * Exposes the user's favourite stops as a shared stream and offers removal and toggle writes as
 * function-typed properties. Writes are wrapped in Single.fromCallable, so a preferences update
 * only runs when the returned stream is subscribed. addOrRemoveStop reads the current favourites
 * once and then removes the stop if present, otherwise adds it.
 */
package com.pelvitro.iu.favorites

import com.pelvitro.iu.model.Stop
import com.pelvitro.iu.storage.UserPreferences
import rx.Observable
import rx.Single
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FavouritesDao @Inject constructor(userPreferences: UserPreferences) {

    /**
     * replay(1).refCount() shares one upstream subscription and hands the latest list to each new
     * subscriber.
     */
    val favouriteStopsObservable: Observable<List<Stop>> = userPreferences.likedStopsObservable
            .replay(1)
            .refCount()

    val removeStopsFromFavourites: (Set<Stop>) -> Single<Unit> = { stops ->
        Single.fromCallable {
            userPreferences.removeStopsFromFavourite(stops)
        }
    }

    val addOrRemoveStop: (Stop) -> Observable<Unit> = { stop ->
        favouriteStopsObservable
                .take(1)
                .map { favouriteStops: List<Stop> ->
                    favouriteStops.contains(stop)
                }
                .switchMap { stopContains ->
                    when {
                        stopContains -> Single.fromCallable {
                            userPreferences.removeStopFromFavourite(stop)
                        }
                        else -> Single.fromCallable {
                            userPreferences.addStopToFavourite(stop)
                        }
                    }.toObservable()
                }
    }
}
