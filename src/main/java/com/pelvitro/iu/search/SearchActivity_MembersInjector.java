/*
 * Sets the injected fields of a SearchActivity from six providers: one for the user preferences
 * held by the base class, one for the presenter and four for the result view managers. The
 * constructor or create only stores the providers; injectMembers later calls get() on each one and
 * hands the value to a static setter that assigns the activity field. The static setters can also
 * be called on their own with values already in hand, which skips the providers.
 */
package com.pelvitro.iu.search;

import com.pelvitro.iu.base.BaseActivity_MembersInjector;
import com.pelvitro.iu.storage.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills SearchActivity's injected fields, including the userPreferences field declared in
 * BaseActivity.
 */
public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  /**
   * Resolved only inside injectMembers, once per call, and passed to BaseActivity_MembersInjector
   * instead of a setter in this class.
   */
  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<SearchPresenter> presenterProvider;

  private final Provider<RouteResultViewManager> routeResultViewManagerProvider;

  private final Provider<StopResultViewManager> stopResultViewManagerProvider;

  private final Provider<NoResultViewManager> noResultViewManagerProvider;

  private final Provider<RecentResultViewManager> recentResultViewManagerProvider;

  /**
   * Keeps the providers without calling them, so nothing is built until injectMembers runs.
   */
  public SearchActivity_MembersInjector(Provider<UserPreferences> userPreferencesProvider,
      Provider<SearchPresenter> presenterProvider,
      Provider<RouteResultViewManager> routeResultViewManagerProvider,
      Provider<StopResultViewManager> stopResultViewManagerProvider,
      Provider<NoResultViewManager> noResultViewManagerProvider,
      Provider<RecentResultViewManager> recentResultViewManagerProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
    this.presenterProvider = presenterProvider;
    this.routeResultViewManagerProvider = routeResultViewManagerProvider;
    this.stopResultViewManagerProvider = stopResultViewManagerProvider;
    this.noResultViewManagerProvider = noResultViewManagerProvider;
    this.recentResultViewManagerProvider = recentResultViewManagerProvider;
  }

  /**
   * Same as calling the constructor; the result is typed as the MembersInjector interface.
   */
  public static MembersInjector<SearchActivity> create(
      Provider<UserPreferences> userPreferencesProvider,
      Provider<SearchPresenter> presenterProvider,
      Provider<RouteResultViewManager> routeResultViewManagerProvider,
      Provider<StopResultViewManager> stopResultViewManagerProvider,
      Provider<NoResultViewManager> noResultViewManagerProvider,
      Provider<RecentResultViewManager> recentResultViewManagerProvider) {
    return new SearchActivity_MembersInjector(userPreferencesProvider, presenterProvider, routeResultViewManagerProvider, stopResultViewManagerProvider, noResultViewManagerProvider, recentResultViewManagerProvider);
  }

  @Override
  public void injectMembers(SearchActivity instance) {
    // Each injectMembers call asks every provider again, so whether two injected activities share
    // a presenter or view manager depends on the providers alone. If a get() throws, the fields
    // set before it stay set and the rest stay as they were.
    BaseActivity_MembersInjector.injectUserPreferences(instance, userPreferencesProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectRouteResultViewManager(instance, routeResultViewManagerProvider.get());
    injectStopResultViewManager(instance, stopResultViewManagerProvider.get());
    injectNoResultViewManager(instance, noResultViewManagerProvider.get());
    injectRecentResultViewManager(instance, recentResultViewManagerProvider.get());
  }

  public static void injectPresenter(SearchActivity instance, SearchPresenter presenter) {
    // Plain field write with no null check: passing null clears the field.
    instance.presenter = presenter;
  }

  public static void injectRouteResultViewManager(SearchActivity instance,
      RouteResultViewManager routeResultViewManager) {
    instance.routeResultViewManager = routeResultViewManager;
  }

  public static void injectStopResultViewManager(SearchActivity instance,
      StopResultViewManager stopResultViewManager) {
    instance.stopResultViewManager = stopResultViewManager;
  }

  public static void injectNoResultViewManager(SearchActivity instance,
      NoResultViewManager noResultViewManager) {
    instance.noResultViewManager = noResultViewManager;
  }

  public static void injectRecentResultViewManager(SearchActivity instance,
      RecentResultViewManager recentResultViewManager) {
    instance.recentResultViewManager = recentResultViewManager;
  }
}
