/*
 * Builds FeedbackPresenter instances for Dagger from eight providers: the UI scheduler, the
 * feedback and bus DAOs, the body provider, the submit-click stream, and the three text streams
 * for full name, email and message. get reads every provider once, in the presenter's constructor
 * order, and returns a new presenter each time. newInstance takes the same eight values directly,
 * and create mirrors the constructor.
 */
package com.pelvitro.iu.feedback;

import com.pelvitro.iu.buses.BusDaoNew;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlin.Unit;

import rx.Observable;
import rx.Scheduler;

/**
 * Dagger factory. Each get() builds a new presenter from the providers' current values.
 */
public final class FeedbackPresenter_Factory implements Factory<FeedbackPresenter> {
  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<FeedbackDao> feedbackDaoProvider;

  private final Provider<BusDaoNew> busDaoProvider;

  /**
   * This holds a Provider of a FeedbackBodyProvider; get on it yields the FeedbackBodyProvider
   * object itself, which is then passed to the presenter.
   */
  private final Provider<FeedbackPresenter.FeedbackBodyProvider> feedbackBodyProvider;

  private final Provider<Observable<Unit>> submitClickObservableProvider;

  /**
   * The full-name, email and message fields share the type Provider<Observable<String>>, so the
   * compiler cannot tell them apart and only their position keeps them in the right slot.
   */
  private final Provider<Observable<String>> fullNameObservableProvider;

  private final Provider<Observable<String>> emailObservableProvider;

  private final Provider<Observable<String>> messageObservableProvider;

  public FeedbackPresenter_Factory(
      Provider<Scheduler> uiSchedulerProvider,
      Provider<FeedbackDao> feedbackDaoProvider,
      Provider<BusDaoNew> busDaoProvider,
      Provider<FeedbackPresenter.FeedbackBodyProvider> feedbackBodyProvider,
      Provider<Observable<Unit>> submitClickObservableProvider,
      Provider<Observable<String>> fullNameObservableProvider,
      Provider<Observable<String>> emailObservableProvider,
      Provider<Observable<String>> messageObservableProvider) {
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.feedbackDaoProvider = feedbackDaoProvider;
    this.busDaoProvider = busDaoProvider;
    this.feedbackBodyProvider = feedbackBodyProvider;
    this.submitClickObservableProvider = submitClickObservableProvider;
    this.fullNameObservableProvider = fullNameObservableProvider;
    this.emailObservableProvider = emailObservableProvider;
    this.messageObservableProvider = messageObservableProvider;
  }

  @Override
  public FeedbackPresenter get() {
    // The order here must match the constructor exactly. Swapping any two of the last three String
    // streams would still compile, but the presenter would then read, for example, the email field
    // as the message.
    return new FeedbackPresenter(uiSchedulerProvider.get(), feedbackDaoProvider.get(), busDaoProvider.get(), feedbackBodyProvider.get(), submitClickObservableProvider.get(), fullNameObservableProvider.get(), emailObservableProvider.get(), messageObservableProvider.get());
  }

  public static FeedbackPresenter_Factory create(
      Provider<Scheduler> uiSchedulerProvider,
      Provider<FeedbackDao> feedbackDaoProvider,
      Provider<BusDaoNew> busDaoProvider,
      Provider<FeedbackPresenter.FeedbackBodyProvider> feedbackBodyProvider,
      Provider<Observable<Unit>> submitClickObservableProvider,
      Provider<Observable<String>> fullNameObservableProvider,
      Provider<Observable<String>> emailObservableProvider,
      Provider<Observable<String>> messageObservableProvider) {
    return new FeedbackPresenter_Factory(uiSchedulerProvider, feedbackDaoProvider, busDaoProvider, feedbackBodyProvider, submitClickObservableProvider, fullNameObservableProvider, emailObservableProvider, messageObservableProvider);
  }

  /**
   * This method must use the same parameter order as get, for the same reason: the three
   * Observable<String> arguments differ only by position.
   */
  public static FeedbackPresenter newInstance(Scheduler uiScheduler, FeedbackDao feedbackDao, BusDaoNew busDao, FeedbackPresenter.FeedbackBodyProvider feedbackBodyProvider, Observable<Unit> submitClickObservable, Observable<String> fullNameObservable, Observable<String> emailObservable, Observable<String> messageObservable) {
    return new FeedbackPresenter(uiScheduler, feedbackDao, busDao, feedbackBodyProvider, submitClickObservable, fullNameObservable, emailObservable, messageObservable);
  }
}
