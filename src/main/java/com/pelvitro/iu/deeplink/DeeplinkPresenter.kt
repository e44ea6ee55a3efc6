/*
 * Resolves a deeplink to a bus system and reports whether it resolved. The query value is matched
 * by abbreviation against the bus systems from SystemDaoNew, and the scheme value against the
 * abbreviation strings from DeeplinkDao. Each lookup yields an Either with DeeplinkError on the
 * left. Both are shared through replay(1).refCount(), so subscribe and the result streams reuse
 * one upstream subscription while any is active.
 */
package com.pelvitro.iu.deeplink

import arrow.core.firstOrNone
import com.pelvitro.iu.dagger.ActivityScope
import com.pelvitro.iu.helpers.DeeplinkError
import com.pelvitro.iu.helpers.DefaultError
import com.pelvitro.iu.helpers.errorOrEmptyObservable
import com.pelvitro.iu.helpers.mapRightWithEither
import com.pelvitro.iu.helpers.successOrEmptyObservable
import com.pelvitro.iu.helpers.switchMapRightWithEither
import com.pelvitro.iu.storage.UserPreferences
import com.pelvitro.iu.system.SystemDaoNew
import javax.inject.Inject
import javax.inject.Named
import rx.Observable
import rx.Subscription
import rx.subscriptions.Subscriptions

@ActivityScope
class DeeplinkPresenter @Inject constructor(
        @Named("deeplinkUri") deeplinkUri: DeeplinkUri,
        systemDao: SystemDaoNew,
        deeplinkDao: DeeplinkDao,
        userPreferences: UserPreferences
) {

    /**
     * Each new emission of the bus system list is searched again. For a query value "abc" with no
     * system whose abbr is "abc", the result is Left(DeeplinkError). The cast widens the left type
     * to DefaultError.
     */
    internal val setSystemObservable = Observable.just(deeplinkUri)
            .map { it.queryUri.toEither { DeeplinkError as DefaultError } }
            .switchMapRightWithEither { queryAbbr ->
                systemDao.busSystemsObservable
                        .mapRightWithEither { systems ->
                            systems
                                    .firstOrNone { it.abbr == queryAbbr }
                                    .toEither { DeeplinkError }
                        }
            }
            .replay(1)
            .refCount()

    /**
     * Unlike the query lookup, the scheme value is compared with plain abbreviation strings, so a
     * match yields that string rather than a system.
     */
    private val systemValidObservable = Observable.just(deeplinkUri)
            .map { it.schemeUri.toEither { DeeplinkError as DefaultError } }
            .switchMapRightWithEither { deeplinkSystem ->
                deeplinkDao.systemsAbbrObservable
                        .mapRightWithEither { systems ->
                            systems
                                    .firstOrNone { it == deeplinkSystem }
                                    .toEither { DeeplinkError }
                        }
            }
            .replay(1)
            .refCount()

    /**
     * Each matched system is saved as it arrives; the caller owns the returned Subscription and
     * must unsubscribe it to stop saving.
     */
    val subscribe: () -> Subscription = {
        Subscriptions.from(
                setSystemObservable
                        .successOrEmptyObservable()
                        .doOnNext { userPreferences.setSystem(it) }
                        .subscribe()
        )
    }

    /**
     * Only the check that applies decides: the query check when the link carries "abbr", else the
     * scheme check. The other one always fails on its missing value.
     */
    private val appliedCheckObservable =
            if (deeplinkUri.queryUri.isDefined()) setSystemObservable else systemValidObservable

    val successObservable: Observable<*> = appliedCheckObservable.successOrEmptyObservable()

    val errorObservable: Observable<*> = appliedCheckObservable.errorOrEmptyObservable()
}
