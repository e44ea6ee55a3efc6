/*
 * Adapts the module's errorManager method into a Provider. get fetches the activity and passes
 * module and activity to the static errorManager, which is also the entry point for direct calls.
 * The factory holds only the module and the activity provider, so creating it does no work; an
 * ErrorManager is made only when get runs.
 */
package com.pelvitro.iu.feedback;

import android.support.v7.app.AppCompatActivity;

import com.pelvitro.iu.errors.ErrorManager;
import com.pelvitro.iu.helpers.DefaultError;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the ErrorManager from FeedbackActivity.Component.Module for the bound activity. Each get
 * asks the module again; caching happens only where the component wraps this factory in DoubleCheck.
 */
public final class FeedbackActivity_Component_Module_ErrorManagerFactory implements Factory<ErrorManager<DefaultError>> {
  private final FeedbackActivity.Component.Module module;

  private final Provider<AppCompatActivity> activityProvider;

  public FeedbackActivity_Component_Module_ErrorManagerFactory(
      FeedbackActivity.Component.Module module, Provider<AppCompatActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public ErrorManager<DefaultError> get() {
    return errorManager(module, activityProvider.get());
  }

  public static FeedbackActivity_Component_Module_ErrorManagerFactory create(
      FeedbackActivity.Component.Module module, Provider<AppCompatActivity> activityProvider) {
    return new FeedbackActivity_Component_Module_ErrorManagerFactory(module, activityProvider);
  }

  public static ErrorManager<DefaultError> errorManager(
      FeedbackActivity.Component.Module instance, AppCompatActivity activity) {
    // A null ErrorManager from the module is refused with a NullPointerException carrying this
    // message, so callers never need their own null check.
    return Preconditions.checkNotNull(
        instance.errorManager(activity),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
