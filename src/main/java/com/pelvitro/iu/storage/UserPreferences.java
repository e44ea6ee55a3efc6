/*
 * Stores per-user state in a private SharedPreferences file: rating prompt data, the selected bus
 * system, favourite stops, saved routes, notification topics, onboarding and recent searches. Most
 * values are written as Gson JSON strings under the key constants, while flags and topic sets use
 * native preference types. The observable getters re-read preferences on each subscription. The
 * setters for the system, routes, liked stops and recent searches push to a matching
 * PublishSubject, which the getters pass to MoreOperators.refresh.
 */
package com.pelvitro.iu.storage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.appunite.rx.functions.Functions1;
import com.appunite.rx.operators.MoreOperators;
import com.pelvitro.iu.WhiteLabel;
import com.pelvitro.iu.dagger.ForApplication;
import com.pelvitro.iu.helpers.CollectionHelpers;
import com.pelvitro.iu.model.BusSystem;
import com.pelvitro.iu.model.Stop;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import kotlin.collections.SetsKt;

import rx.Observable;
import rx.functions.Func0;
import rx.subjects.PublishSubject;

public class UserPreferences {

    @Nonnull
    private static final String IS_APP_RATED = "is_app_rated";

    @Nonnull
    private static final String RATE_APP_TIME = "rate_app_time";

    @Nonnull
    private static final String PREFERENCES_NAME = "user_preferences";
    // keys for saved preferences
    @Nonnull
    private static final String SELECTED_SYSTEM = "current_selected_system";

    @Nonnull
    private static final String LIKED_STOPS = "liked_stops";

    @Nonnull
    private static final String SAVED_ROUTES = "saved_routes";

    @Nonnull
    private static final String ALL_ROUTES = "all_routes";

    @Nonnull
    private static final String WAS_ONBOARDING_SHOWN = "was_onboarding_shown";

    @Nonnull
    private static final String SUBSCRIBED_TOPICS = "subscribed_topics";

    @Nonnull
    private static final String ANNOUNCEMENTS_ASKED = "announcements_asked";

    @Nonnull
    private static final String RECENT_SEARCH = "recent_search";

    @Nonnull
    private final Gson gson;

    /**
     * setSystem pushes here, and getSystemObservable passes it to MoreOperators.refresh.
     */
    private final PublishSubject<Object> systemRefresh = PublishSubject.create();

    /**
     * saveRoutes and clearRoutes push here. Both the route-list and all-routes observables use it
     * for MoreOperators.refresh.
     */
    private final PublishSubject<Object> routesRefresh = PublishSubject.create();

    private final PublishSubject<Object> likedStopsRefresh = PublishSubject.create();

    /**
     * saveRecentSearch pushes here, and getRecentSearchObservable uses it for
     * MoreOperators.refresh.
     */
    private final PublishSubject<Object> recentsRefreh = PublishSubject.create();

    @Nonnull
    private final SharedPreferences preferences;

    public UserPreferences(@Nonnull @ForApplication Context context, @Nonnull Gson gson) {
        this.gson = gson;
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    @SuppressLint("CommitPrefEdits")
    public void updateRateAppTime() {
        // The timestamp is stored as a JSON string and parsed back as a Long in getShouldBeRated.
        String timeString = gson.toJson(System.currentTimeMillis());
        preferences.edit().putString(RATE_APP_TIME, timeString).commit();
    }

    @SuppressLint("CommitPrefEdits")
    public void setIsAppRated(boolean isAppRated) {
        String isAppRatedString = gson.toJson(isAppRated);
        preferences.edit().putString(IS_APP_RATED, isAppRatedString).commit();
    }

    /**
     * Returns true when no prompt time was ever stored. Otherwise it returns true only when more
     * than five days (432,000,000 ms) have passed since that time and the app is not marked rated.
     * For example, a stored time 3 days ago gives false.
     */
    public boolean getShouldBeRated() {
        String rateAppTimeString = preferences.getString(RATE_APP_TIME, null);
        String isAppRated = preferences.getString(IS_APP_RATED, "false");
        boolean shouldBeRated = true;

        if (rateAppTimeString == null)
            return true;
        long rateAppTime = gson.fromJson(rateAppTimeString, Long.class);

        boolean isAppRatedValue = gson.fromJson(isAppRated, Boolean.class);

        boolean minTimeHasPassed = System.currentTimeMillis() > rateAppTime + TimeUnit.DAYS.toMillis(5); //5 days
        if (!minTimeHasPassed || isAppRatedValue)
            shouldBeRated = false;

        return shouldBeRated;
    }

    /**
     * Reads the stored JSON set, adds the stop and writes it back synchronously with commit. A
     * stop already present is not duplicated, as far as Stop's equals decides. The refresh signal
     * is sent only after the write, so re-reading observers see the new set.
     */
    @SuppressLint("CommitPrefEdits")
    public void addStopToFavourite(Stop st) {
        String stringSetJson = preferences.getString(LIKED_STOPS, null);
        Type mapType = new TypeToken<Set<Stop>>() {
        }.getType();

        Set<Stop> likedStops;

        if (!Strings.isNullOrEmpty(stringSetJson)) {
            likedStops = gson.fromJson(stringSetJson, mapType);
        } else {
            likedStops = new HashSet<Stop>();
        }

        likedStops.add(st);

        stringSetJson = gson.toJson(likedStops);

        preferences.edit().putString(LIKED_STOPS, stringSetJson).commit();
        likedStopsRefresh.onNext(null);
    }

    @SuppressLint("CommitPrefEdits")
    public void removeStopFromFavourite(Stop st) {
        String stringSetJson = preferences.getString(LIKED_STOPS, null);
        Type mapType = new TypeToken<Set<Stop>>() {
        }.getType();

        Set<Stop> likedStops;

        // With nothing stored, an empty set is written, so the key afterwards holds an empty JSON
        // array.
        if (!Strings.isNullOrEmpty(stringSetJson)) {
            likedStops = gson.fromJson(stringSetJson, mapType);
            likedStops.remove(st);
        } else {
            likedStops = new HashSet<Stop>();
        }

        stringSetJson = gson.toJson(likedStops);
        preferences.edit().putString(LIKED_STOPS, stringSetJson).commit();
        likedStopsRefresh.onNext(null);
    }

    /**
     * @param sts - stops to remove
     */
    @SuppressLint("CommitPrefEdits")
    public void removeStopsFromFavourite(Set<Stop> sts) {
        // Same read-modify-write as removeStopFromFavourite, but it removes every given stop
        // before a single commit and one refresh signal.
        String stringSetJson = preferences.getString(LIKED_STOPS, null);
        Type mapType = new TypeToken<Set<Stop>>() {
        }.getType();
        Set<Stop> likedStops;

        if (!Strings.isNullOrEmpty(stringSetJson)) {
            likedStops = gson.fromJson(stringSetJson, mapType);
            for (Stop st : sts) {
                likedStops.remove(st);
            }
        } else {
            likedStops = new HashSet<>();
        }

        stringSetJson = gson.toJson(likedStops);
        preferences.edit().putString(LIKED_STOPS, stringSetJson).commit();
        likedStopsRefresh.onNext(null);
    }

    @Nonnull
    private List<Stop> getLikedStops() {
        String stringSetJson = preferences.getString(LIKED_STOPS, null);
        Type mapType = new TypeToken<Set<Stop>>() {
        }.getType();

        // Returns a fresh list copied from the stored set, or an empty list when nothing is
        // stored.
        List<Stop> likedStops = Lists.newArrayList();

        if (!Strings.isNullOrEmpty(stringSetJson))
            likedStops.addAll(gson.<Collection<Stop>>fromJson(stringSetJson, mapType));

        return likedStops;
    }

    @Nonnull
    public Observable<List<Stop>> getLikedStopsObservable() {
        // defer reads preferences anew for each subscription.
        return Observable.defer(new Func0<Observable<List<Stop>>>() {
            @Override
            public Observable<List<Stop>> call() {
                return Observable.just(getLikedStops())
                        .filter(Functions1.isNotNull());
            }
        })
                .compose(MoreOperators.<List<Stop>>refresh(likedStopsRefresh));
    }

    @SuppressLint("CommitPrefEdits")
    public void saveRoutes(List<Integer> routeIds, boolean allRoutes) {
        String jsonString = gson.toJson(routeIds);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the refresh that follows reads the new IDs.
        preferences.edit().putString(SAVED_ROUTES, jsonString).putBoolean(ALL_ROUTES, allRoutes).apply();
        routesRefresh.onNext(null);
    }

    @SuppressLint("CommitPrefEdits")
    public void clearRoutes() {
        // Storing a null string removes the key, so getRoutes returns null afterwards and
        // UserPrefsHelper.saveRoutesIfEmpty will save again.
        preferences.edit().putString(SAVED_ROUTES, null).putBoolean(ALL_ROUTES, false).apply();
        routesRefresh.onNext(null);
    }

    /**
     * Null means no routes were ever saved or they were cleared. An empty list means an empty
     * selection was saved.
     */
    @Nullable
    public List<Integer> getRoutes() {
        String jsonMap = preferences.getString(SAVED_ROUTES, null);
        if (Strings.isNullOrEmpty(jsonMap))
            return null;

        Type mapType = new TypeToken<List<Integer>>() {
        }.getType();

        return gson.fromJson(jsonMap, mapType);
    }

    @Nullable
    private boolean checkIfAllRoutes() {
        return preferences.getBoolean(ALL_ROUTES, false);
    }

    @NonNull
    public List<Integer> getRoutesOrEmpty() {
        List<Integer> savedRoutes = getRoutes();
        return savedRoutes == null ? Lists.<Integer>newArrayList() : savedRoutes;
    }

    @Nonnull
    public Observable<List<Integer>> getRoutesObservable() {
        return Observable.defer(new Func0<Observable<List<Integer>>>() {
            @Override
            public Observable<List<Integer>> call() {
                return Observable.just(getRoutesOrEmpty())
                        .filter(Functions1.isNotNull());
            }
        })
                .compose(MoreOperators.<List<Integer>>refresh(routesRefresh));
    }

    @Nonnull
    public Observable<Boolean> checkIfAllRoutesObservable() {
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                return Observable.just(checkIfAllRoutes())
                        .filter(Functions1.isNotNull());
            }
        })
                .compose(MoreOperators.<Boolean>refresh(routesRefresh));
    }

    @SuppressLint("CommitPrefEdits")
    public void setSystem(BusSystem system) {
        String jsonstring = gson.toJson(system);
        preferences.edit().putString(SELECTED_SYSTEM, jsonstring).commit();
        systemRefresh.onNext(null);
    }

    /**
     * Writes back the set returned by CollectionHelpers.addOrRemove for the current topics and
     * this topic.
     */
    public void addOrRemoveNotificationSubscription(String topic) {
        Set<String> subscriptions = getSubscribedTopics();
        preferences.edit().putStringSet(SUBSCRIBED_TOPICS, CollectionHelpers.addOrRemove(subscriptions, topic)).apply();
    }

    public void setAskedForAnnouncementsNotifications(String system) {
        Set<String> asked = getAlreadyAskedAnnouncementNotifications();
        // SetsKt.plus builds a new set with the system added, and that set is what gets stored.
        preferences.edit().putStringSet(ANNOUNCEMENTS_ASKED, SetsKt.plus(asked, system)).apply();
    }

    public boolean checkIfAlreadyAskedForNotifications(String system) {
        Set<String> asked = getAlreadyAskedAnnouncementNotifications();
        return asked.contains(system);
    }

    private Set<String> getAlreadyAskedAnnouncementNotifications() {
        return preferences.getStringSet(ANNOUNCEMENTS_ASKED, new HashSet<>());
    }

    private Set<String> getSubscribedTopics() {
        return preferences.getStringSet(SUBSCRIBED_TOPICS, new HashSet<>());
    }

    /**
     * Emits true only when a system is resolved, it has a general topic, and that topic is in the
     * subscribed set. The values are read at subscription, and this observable is not tied to a
     * refresh subject.
     */
    public Observable<Boolean> isCurrentSystemSubscribedToNotificationsObservable() {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Set<String> subscribedTopics = getSubscribedTopics();
                BusSystem system = getSystem();
                return system != null && system.generalTopic != null && subscribedTopics.contains(system.generalTopic);
            }
        });
    }

    @Nullable
    public BusSystem getSystem() {
        // With no stored selection, this falls back to the white-label default JSON. It returns
        // null only when neither exists, since an empty config string is turned into null.
        String jsonString = preferences.getString(SELECTED_SYSTEM, getDefaultSystemJson());
        if (jsonString == null) {
            return null;
        }
        return gson.fromJson(jsonString, BusSystem.class);
    }

    @Nullable
    public String getDefaultSystemJson() {
        return Strings.emptyToNull(WhiteLabel.config().getJsonConfigString());
    }

    @Nonnull
    public Observable<BusSystem> getSystemObservable() {
        return Observable.defer(new Func0<Observable<BusSystem>>() {
            @Override
            public Observable<BusSystem> call() {
                return Observable.just(getSystem())
                        .filter(Functions1.isNotNull());
            }
        })
                .compose(MoreOperators.<BusSystem>refresh(systemRefresh));
    }

    public void setWasOnboardingShown() {
        preferences.edit().putBoolean(WAS_ONBOARDING_SHOWN, true).apply();
    }

    public boolean wasOnBoardingShown() {
        return preferences.getBoolean(WAS_ONBOARDING_SHOWN, false);
    }

    /**
     * Duplicate names collapse in the set, and the list is then sorted in reverse natural string
     * order. For example, stored ["Oak", "Main"] plus "Pine" is saved as ["Pine", "Oak", "Main"].
     */
    public void saveRecentSearch(@Nonnull String stopName) {
        LinkedHashSet<String> recentSearch = new LinkedHashSet<>(getRecentSearch());
        recentSearch.add(stopName);
        List<String> sortedByPriority = new ArrayList<>(recentSearch);

        Collections.sort(sortedByPriority, Collections.reverseOrder());

        String jsonList = gson.toJson(sortedByPriority);
        preferences.edit().putString(RECENT_SEARCH, jsonList).apply();
        recentsRefreh.onNext(new Object());
    }

    @Nonnull
    public LinkedHashSet<String> getRecentSearch() {
        String json = preferences.getString(RECENT_SEARCH, null);
        Type mapType = new TypeToken<LinkedHashSet<String>>() {
        }.getType();

        // When nothing is stored, json is null. A null parse result is replaced with an empty set,
        // so callers never see null.
        LinkedHashSet<String> recentSearch = gson.fromJson(json, mapType);
        return recentSearch != null ? recentSearch : new LinkedHashSet<String>();
    }

    /**
     * Read at each subscription and re-read when saveRecentSearch signals. SearchPresenter builds
     * its recent-search list from this.
     */
    public Observable<Set<String>> getRecentSearchObservable() {
        return Observable.fromCallable(new Callable<LinkedHashSet<String>>() {
            @Override
            public LinkedHashSet<String> call() throws Exception {
                return getRecentSearch();
            }
        }).compose(MoreOperators.refresh(recentsRefreh));
    }
}
