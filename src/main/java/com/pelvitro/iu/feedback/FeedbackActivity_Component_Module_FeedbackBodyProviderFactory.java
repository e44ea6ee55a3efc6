/*
 * Hands FeedbackPresenter its FeedbackBodyProvider. get resolves the activity through
 * activityProvider and calls the static feedbackBodyProvider, which asks the module and checks the
 * result. Code that already has a module and an activity can call that static method directly,
 * without a factory.
 */
package com.pelvitro.iu.feedback;

import android.support.v7.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the FeedbackBodyProvider from the module, reading strings through the bound activity.
 * Each get builds a new provider.
 */
public final class FeedbackActivity_Component_Module_FeedbackBodyProviderFactory implements Factory<FeedbackPresenter.FeedbackBodyProvider> {
  private final FeedbackActivity.Component.Module module;

  private final Provider<AppCompatActivity> activityProvider;

  public FeedbackActivity_Component_Module_FeedbackBodyProviderFactory(
      FeedbackActivity.Component.Module module, Provider<AppCompatActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public FeedbackPresenter.FeedbackBodyProvider get() {
    return feedbackBodyProvider(module, activityProvider.get());
  }

  public static FeedbackActivity_Component_Module_FeedbackBodyProviderFactory create(
      FeedbackActivity.Component.Module module, Provider<AppCompatActivity> activityProvider) {
    return new FeedbackActivity_Component_Module_FeedbackBodyProviderFactory(module, activityProvider);
  }

  public static FeedbackPresenter.FeedbackBodyProvider feedbackBodyProvider(
      FeedbackActivity.Component.Module instance, AppCompatActivity activity) {
    // A null from the module's feedbackBodyProvider ends here as a NullPointerException with this
    // message, so the presenter is never given a null body source.
    return Preconditions.checkNotNull(
        instance.feedbackBodyProvider(activity),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
