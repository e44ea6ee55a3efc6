/*
 * Exposes the module's fullNameObservable as a Provider of Observable<String>. get resolves the
 * activity and forwards to the static fullNameObservable, which also serves callers holding both
 * values. The email and message factories give the same type, so the component tells these apart
 * only by argument position when it builds the presenter.
 */
package com.pelvitro.iu.feedback;

import android.support.v7.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Observable;

/**
 * Supplies the fullName text Observable from the module for the bound activity. No caching: every
 * get calls the module's fullNameObservable again.
 */
public final class FeedbackActivity_Component_Module_FullNameObservableFactory implements Factory<Observable<String>> {
  private final FeedbackActivity.Component.Module module;

  private final Provider<AppCompatActivity> activityProvider;

  public FeedbackActivity_Component_Module_FullNameObservableFactory(
      FeedbackActivity.Component.Module module, Provider<AppCompatActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public Observable<String> get() {
    return fullNameObservable(module, activityProvider.get());
  }

  public static FeedbackActivity_Component_Module_FullNameObservableFactory create(
      FeedbackActivity.Component.Module module, Provider<AppCompatActivity> activityProvider) {
    return new FeedbackActivity_Component_Module_FullNameObservableFactory(module, activityProvider);
  }

  public static Observable<String> fullNameObservable(
      FeedbackActivity.Component.Module instance, AppCompatActivity activity) {
    // Throws a NullPointerException with this message if the module yields a null stream.
    return Preconditions.checkNotNull(
        instance.fullNameObservable(activity),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
