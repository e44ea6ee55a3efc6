/*
 * Adapts the module's submitClickObservable method to Dagger's Factory interface. Each get takes
 * the current activity from activityProvider and passes it, with the held module, to the static
 * submitClickObservable. The stream's items are Unit, so each one only signals that a click
 * happened and carries no data.
 */
package com.pelvitro.iu.feedback;

import android.support.v7.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.Unit;

import rx.Observable;

/**
 * Supplies the submit-click Observable from the module for the bound activity. No caching: every
 * get calls the module's submitClickObservable again.
 */
public final class FeedbackActivity_Component_Module_SubmitClickObservableFactory implements Factory<Observable<Unit>> {
  private final FeedbackActivity.Component.Module module;

  private final Provider<AppCompatActivity> activityProvider;

  public FeedbackActivity_Component_Module_SubmitClickObservableFactory(
      FeedbackActivity.Component.Module module, Provider<AppCompatActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public Observable<Unit> get() {
    // The activity comes from its provider at call time rather than at construction, so the
    // factory can be built before any activity exists.
    return submitClickObservable(module, activityProvider.get());
  }

  public static FeedbackActivity_Component_Module_SubmitClickObservableFactory create(
      FeedbackActivity.Component.Module module, Provider<AppCompatActivity> activityProvider) {
    return new FeedbackActivity_Component_Module_SubmitClickObservableFactory(module, activityProvider);
  }

  public static Observable<Unit> submitClickObservable(
      FeedbackActivity.Component.Module instance, AppCompatActivity activity) {
    // A null from the module fails here with a NullPointerException and this message, instead of
    // reaching a consumer as a null stream.
    return Preconditions.checkNotNull(
        instance.submitClickObservable(activity),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
