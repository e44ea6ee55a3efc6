/*
 * Drives the main screen's drawer with RxJava streams that are wired once in the constructor.
 * External links fetched through a DAO decide whether the websites section shows and what a
 * website tap opens. Configured menu deep links become adapter items, and taps on those items flow
 * back through a shared subject into deep-link URIs. User preferences and the announcement
 * subscription state decide whether to offer the notifications prompt. The view pushes taps in
 * through the exposed Observer and subscribes to the getters, while subscription() starts loading
 * bus systems and returns the handle that stops it.
 */
package com.pelvitro.iu.activity;

import android.support.annotation.NonNull;

import com.appunite.rx.ObservableExtensions;
import com.appunite.rx.ResponseOrError;
import com.appunite.rx.android.adapter.BaseAdapterItem;
import com.appunite.rx.dagger.UiScheduler;
import com.appunite.rx.functions.Functions1;
import com.pelvitro.iu.WhiteLabel;
import com.pelvitro.iu.announcements.AnnouncementsDao;
import com.pelvitro.iu.drawer.DrawerDeepLinkItem;
import com.pelvitro.iu.model.BusSystem;
import com.pelvitro.iu.model.ExternalLink;
import com.pelvitro.iu.model.MenuDeepLinkModel;
import com.pelvitro.iu.service.ExternalLinksResponse;
import com.pelvitro.iu.storage.UserPreferences;
import com.pelvitro.iu.system.ExternalLinksDao;
import com.pelvitro.iu.system.LogoDao;
import com.pelvitro.iu.system.SystemDaoNew;
import com.google.common.collect.Lists;

import java.util.List;

import javax.annotation.Nonnull;
import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.Subscription;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public class MainPresenter {
    @NonNull
    private final PublishSubject<Object> onDrawerWebsiteClick = PublishSubject.create();
    @NonNull
    private final PublishSubject<DrawerDeepLinkItem> deepLinkAction = PublishSubject.create();

    @NonNull
    private final SystemDaoNew systemDao;
    @NonNull
    private final LogoDao logoDao;
    @NonNull
    private final AnnouncementsDao announcementsDao;
    @NonNull
    private final UserPreferences userPreferences;

    @NonNull
    private final Observable<List<ExternalLink>> setupExternalLinksText;
    @NonNull
    private final Observable<Boolean> externalLinksVisibility;
    @NonNull
    private final Observable<ExternalLink> openExternalLink;
    @NonNull
    private final Observable<List<BaseAdapterItem>> drawerDeepLinks;
    @NonNull
    private final Observable<String> deepLinkOpen;

    @Inject
    public MainPresenter(@NonNull LogoDao logoDao,
                         @NonNull AnnouncementsDao announcementsDao,
                         @UiScheduler @Nonnull Scheduler uiScheduler,
                         @NonNull ExternalLinksDao externalLinksDao,
                         @NonNull UserPreferences userPreferences,
                         @NonNull SystemDaoNew systemDao) {
        this.systemDao = systemDao;
        this.logoDao = logoDao;
        this.announcementsDao = announcementsDao;
        this.userPreferences = userPreferences;

        // observeOn moves every emission of the derived streams below onto the UI scheduler, so
        // view subscribers are called on that thread.
        final Observable<ResponseOrError<ExternalLinksResponse>> response = externalLinksDao.getExternalLinksOrError().compose(ObservableExtensions.<ResponseOrError<ExternalLinksResponse>>behaviorRefCount()).observeOn(uiScheduler);
        // replay(1).refCount() keeps the last successful response. A subscriber that joins later,
        // and the withLatestFrom in openExternalLink, get that response at once instead of waiting
        // for a new one.
        final Observable<ExternalLinksResponse> success = response.compose(ResponseOrError.<ExternalLinksResponse>onlySuccess()).replay(1).refCount();

        setupExternalLinksText = success.filter(new Func1<ExternalLinksResponse, Boolean>() {
            @Override
            public Boolean call(ExternalLinksResponse externalLinksResponse) {
                // Null or empty link lists are dropped, so the view receives only lists it can
                // build text from. It receives nothing at all rather than an empty list.
                return externalLinksResponse.getExternalLinks() != null && !externalLinksResponse.getExternalLinks().isEmpty();
            }
        }).map(new Func1<ExternalLinksResponse, List<ExternalLink>>() {
            @Override
            public List<ExternalLink> call(ExternalLinksResponse externalLinksResponse) {
                return externalLinksResponse.getExternalLinks();
            }
        });

        // Emits true for a success with at least one link. It emits false for a null or empty list
        // and for any error, so a failed fetch hides the websites section.
        externalLinksVisibility = Observable.merge(
                success.map(new Func1<ExternalLinksResponse, Boolean>() {
                    @Override
                    public Boolean call(ExternalLinksResponse externalLinksResponse) {
                        return externalLinksResponse != null && externalLinksResponse.getExternalLinks() != null && externalLinksResponse.getExternalLinks().size() > 0;
                    }
                }),
                response.compose(ResponseOrError.<ExternalLinksResponse>onlyError()).map(new Func1<Throwable, Boolean>() {
                    @Override
                    public Boolean call(Throwable throwable) {
                        return false;
                    }
                })
        );

        // Each tap is paired with the link list of the latest successful response. Taps made
        // before any success has arrived are dropped by withLatestFrom.
        openExternalLink = onDrawerWebsiteClick.withLatestFrom(success, new Func2<Object, ExternalLinksResponse, List<ExternalLink>>() {
            @Override
            public List<ExternalLink> call(Object o, ExternalLinksResponse externalLinksResponse) {
                return externalLinksResponse.getExternalLinks();
            }
        }).filter(new Func1<List<ExternalLink>, Boolean>() {
            @Override
            public Boolean call(List<ExternalLink> ExternalLinks) {
                // Only a single-link list opens directly. For example, [A] emits A, while [A, B]
                // or an empty list emits nothing for that tap.
                return ExternalLinks.size() == 1;
            }
        }).map(new Func1<List<ExternalLink>, ExternalLink>() {
            @Override
            public ExternalLink call(List<ExternalLink> ExternalLinks) {
                return ExternalLinks.get(0);
            }
        });

        // The deep-link list is read from the white-label config once, at construction. An empty
        // list is filtered out, so subscribers then receive no emission.
        drawerDeepLinks = Observable.just(WhiteLabel.config().menuDeepLinks())
                .filter(new Func1<List<MenuDeepLinkModel>, Boolean>() {
                    @Override
                    public Boolean call(List<MenuDeepLinkModel> menuDeepLinkModels) {
                        return menuDeepLinkModels.size() > 0;
                    }
                })
                .map(new Func1<List<MenuDeepLinkModel>, List<BaseAdapterItem>>() {
                    @Override
                    public List<BaseAdapterItem> call(List<MenuDeepLinkModel> menuDeepLinkModels) {
                        final List<BaseAdapterItem> list = Lists.newArrayList();
                        for (MenuDeepLinkModel menuDeepLinkModel : menuDeepLinkModels) {
                            // The index comes from indexOf on the source list, which gives the
                            // position of the first equal model. For three distinct models the
                            // items get 0, 1 and 2.
                            list.add(new DrawerDeepLinkItem(menuDeepLinkModels.indexOf(menuDeepLinkModel), menuDeepLinkModel, deepLinkAction));
                        }
                        return list;
                    }
                });

        // Turns each tapped item into its model's deep-link URI for the view to open.
        deepLinkOpen = deepLinkAction.map(new Func1<DrawerDeepLinkItem, String>() {
            @Override
            public String call(DrawerDeepLinkItem drawerDeepLinkItem) {
                return drawerDeepLinkItem.getModel().getDeepLinkUri();
            }
        });
    }

    @NonNull
    Subscription subscription() {
        return new CompositeSubscription(
                systemDao.getBusSystemsObservable().subscribe()
        );
    }

    @NonNull
    public Observable<Object> getLogoSuccess() {
        // Maps the logo string to a plain Object, so subscribers get only a success signal.
        return logoDao.getLogoSuccess().map(Functions1.<String>toObject());
    }

    @NonNull
    public Observable<Throwable> getLogoError() {
        return logoDao.getLogoError();
    }

    @NonNull
    public Observable<BusSystem> getSystemObservable() {
        return userPreferences.getSystemObservable();
    }

    @NonNull
    public Observer<Object> onDrawerWebsiteClick() {
        // Returned as an Observer so the view can only push taps in; it gets no way to subscribe
        // to them.
        return onDrawerWebsiteClick;
    }

    @NonNull
    public Observable<Boolean> externalLinksVisibility() {
        // startWith(false) is applied on each call, so every subscriber first sees false (section
        // hidden) until the response arrives.
        return externalLinksVisibility.startWith(false);
    }

    @NonNull
    public Observable<List<ExternalLink>> setupExternalLinksText() {
        return setupExternalLinksText;
    }

    @NonNull
    public Observable<ExternalLink> openExternalLinkWebsite() {
        return openExternalLink;
    }

    @NonNull
    public Observable<List<BaseAdapterItem>> drawerDeepLinkItems() {
        return drawerDeepLinks;
    }

    @NonNull
    public Observable<String> openDeepLink() {
        return deepLinkOpen;
    }

    @NonNull
    Observable<Boolean> showNotificationsDialogObservable() {
        // For each system from preferences, switchMap drops the check started for the previous
        // system. take(1) reads the subscription state only once per system.
        return userPreferences.getSystemObservable()
                .switchMap(new Func1<BusSystem, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(final BusSystem busSystem) {
                        return announcementsDao.isAlreadySubscribedObservable()
                                .take(1)
                                .map(new Func1<Boolean, Boolean>() {
                                    @Override
                                    public Boolean call(Boolean subscribed) {
                                        // True only when the system has a non-empty general topic,
                                        // the user is not subscribed, and the user has not yet
                                        // been asked for this system's abbr. For example, topic
                                        // "news", not subscribed and not asked gives true, while
                                        // being subscribed gives false. False results are then
                                        // filtered out, so subscribers only ever see true.
                                        return busSystem.generalTopic != null && !busSystem.generalTopic.isEmpty() && !subscribed && !userPreferences.checkIfAlreadyAskedForNotifications(busSystem.abbr);
                                    }
                                })
                                .filter(Functions1.isTrue());
                    }
                });
    }
}
