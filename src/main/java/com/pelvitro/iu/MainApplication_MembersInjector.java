package com.pelvitro.iu;

import com.pelvitro.iu.analytics.AnalyticsDao;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills MainApplication's injected field.
 */
public final class MainApplication_MembersInjector implements MembersInjector<MainApplication> {
  private final Provider<AnalyticsDao> analyticsDaoProvider;

  public MainApplication_MembersInjector(Provider<AnalyticsDao> analyticsDaoProvider) {
    this.analyticsDaoProvider = analyticsDaoProvider;
  }

  public static MembersInjector<MainApplication> create(Provider<AnalyticsDao> analyticsDaoProvider) {
    return new MainApplication_MembersInjector(analyticsDaoProvider);
  }

  @Override
  public void injectMembers(MainApplication instance) {
    injectAnalyticsDao(instance, analyticsDaoProvider.get());
  }

  public static void injectAnalyticsDao(MainApplication instance, AnalyticsDao analyticsDao) {
    instance.analyticsDao = analyticsDao;
  }
}
