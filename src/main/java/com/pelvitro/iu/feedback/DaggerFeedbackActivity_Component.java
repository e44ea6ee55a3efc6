/*
 * Wires FeedbackActivity's dependencies. The builder takes the AppComponent and the activity,
 * build creates the module, and the constructor runs initialize once to link every provider. After
 * that, getPresenter and getErrorManager are the only ways out, and both return objects cached by
 * their DoubleCheck wrappers. Three small nested classes adapt AppComponent methods into Provider
 * form and reject null results.
 */
package com.pelvitro.iu.feedback;

import android.support.v7.app.AppCompatActivity;

import com.pelvitro.iu.buses.BusDaoNew;
import com.pelvitro.iu.dagger.AppComponent;
import com.pelvitro.iu.errors.ErrorManager;
import com.pelvitro.iu.helpers.DefaultError;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.Unit;

import rx.Observable;
import rx.Scheduler;

/**
 * Object graph for FeedbackActivity. Presenter and error manager are each created once per
 * component and then reused. Scheduler, feedback and bus data are read from AppComponent on every
 * request.
 */
public final class DaggerFeedbackActivity_Component implements FeedbackActivity.Component {
  private Provider<Scheduler> provideUiSchedulerProvider;

  private Provider<FeedbackDao> feedbackDaoProvider;

  private Provider<BusDaoNew> busDaoNewProvider;

  /**
   * Wraps the single activity passed to the builder, so every module factory reads that same
   * activity.
   */
  private Provider<AppCompatActivity> activityProvider;

  private Provider<FeedbackPresenter.FeedbackBodyProvider> feedbackBodyProvider;

  private Provider<Observable<Unit>> submitClickObservableProvider;

  private Provider<Observable<String>> fullNameObservableProvider;

  private Provider<Observable<String>> emailObservableProvider;

  private Provider<Observable<String>> messageObservableProvider;

  /**
   * DoubleCheck makes this lazy and thread-safe. The first getPresenter builds the presenter, and
   * later calls return that instance for the component's life.
   */
  private Provider<FeedbackPresenter> feedbackPresenterProvider;

  /**
   * Also cached by DoubleCheck, so all callers share one ErrorManager per component.
   */
  private Provider<ErrorManager<DefaultError>> errorManagerProvider;

  private DaggerFeedbackActivity_Component(
      FeedbackActivity.Component.Module moduleParam,
      AppComponent appComponentParam,
      AppCompatActivity activityParam) {

    // Providers are only linked here. No dependency object is created until a getter is called.
    initialize(moduleParam, appComponentParam, activityParam);

  }

  public static FeedbackActivity.Component.Builder builder() {
    return new Builder();
  }

  /**
   * Order matters. Each factory keeps the provider references it is handed at creation, so
   * activityProvider must exist before the module factories, and all eight presenter inputs before
   * the presenter.
   */
  private void initialize(final FeedbackActivity.Component.Module moduleParam,
      final AppComponent appComponentParam, final AppCompatActivity activityParam) {
    // These three call AppComponent on each get, so whatever scoping AppComponent applies carries
    // through unchanged.
    this.provideUiSchedulerProvider = new com_pelvitro_iu_dagger_AppComponent_provideUiScheduler(appComponentParam);
    this.feedbackDaoProvider = new com_pelvitro_iu_dagger_AppComponent_feedbackDao(appComponentParam);
    this.busDaoNewProvider = new com_pelvitro_iu_dagger_AppComponent_busDaoNew(appComponentParam);
    // InstanceFactory returns this same activity on every get.
    this.activityProvider = InstanceFactory.create(activityParam);
    // None of these is cached. The cached presenter requests them only when it is first created.
    this.feedbackBodyProvider = FeedbackActivity_Component_Module_FeedbackBodyProviderFactory.create(moduleParam, activityProvider);
    this.submitClickObservableProvider = FeedbackActivity_Component_Module_SubmitClickObservableFactory.create(moduleParam, activityProvider);
    this.fullNameObservableProvider = FeedbackActivity_Component_Module_FullNameObservableFactory.create(moduleParam, activityProvider);
    this.emailObservableProvider = FeedbackActivity_Component_Module_EmailObservableFactory.create(moduleParam, activityProvider);
    this.messageObservableProvider = FeedbackActivity_Component_Module_MessageObservableFactory.create(moduleParam, activityProvider);
    // Argument order must match FeedbackPresenter_Factory.create: scheduler, dao, bus dao and body
    // provider, then the submit, full name, email and message streams. The last three are all
    // Observable<String>, so a swap among them would still compile.
    this.feedbackPresenterProvider = DoubleCheck.provider(FeedbackPresenter_Factory.create(provideUiSchedulerProvider, feedbackDaoProvider, busDaoNewProvider, feedbackBodyProvider, submitClickObservableProvider, fullNameObservableProvider, emailObservableProvider, messageObservableProvider));
    this.errorManagerProvider = DoubleCheck.provider(FeedbackActivity_Component_Module_ErrorManagerFactory.create(moduleParam, activityProvider));
  }



  @Override
  public FeedbackPresenter getPresenter() {
    return feedbackPresenterProvider.get();
  }

  @Override
  public ErrorManager<DefaultError> getErrorManager() {
    return errorManagerProvider.get();
  }

  private static class com_pelvitro_iu_dagger_AppComponent_provideUiScheduler implements Provider<Scheduler> {
    private final AppComponent appComponent;

    com_pelvitro_iu_dagger_AppComponent_provideUiScheduler(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Scheduler get() {
      // checkNotNull turns a null from AppComponent into a NullPointerException at the moment of
      // request, not later at use.
      return Preconditions.checkNotNull(appComponent.provideUiScheduler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_pelvitro_iu_dagger_AppComponent_feedbackDao implements Provider<FeedbackDao> {
    private final AppComponent appComponent;

    com_pelvitro_iu_dagger_AppComponent_feedbackDao(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FeedbackDao get() {
      return Preconditions.checkNotNull(appComponent.feedbackDao(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_pelvitro_iu_dagger_AppComponent_busDaoNew implements Provider<BusDaoNew> {
    private final AppComponent appComponent;

    com_pelvitro_iu_dagger_AppComponent_busDaoNew(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BusDaoNew get() {
      return Preconditions.checkNotNull(appComponent.busDaoNew(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Collects the two required inputs. Each setter rejects null at once and returns the builder so
   * calls can be chained.
   */
  private static final class Builder implements FeedbackActivity.Component.Builder {
    private AppComponent appComponent;

    private AppCompatActivity activity;

    @Override
    public Builder mainComponent(AppComponent appComponent) {
      // Calling this setter twice keeps the last value.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder activity(AppCompatActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }


    @Override
    public FeedbackActivity.Component build() {
      // checkBuilderRequirement throws IllegalStateException naming the missing type if a setter
      // was never called, so build fails before any wiring.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(activity, AppCompatActivity.class);
      // Each build makes its own Module, so two components never share a module instance.
      return new DaggerFeedbackActivity_Component(new FeedbackActivity.Component.Module(), appComponent, activity);
    }
  }
}
