/*
 * Wires the announcements activity's dependencies. The Builder takes an AppComponent and an
 * activity, and build() pairs them with a new Module. initialize then creates the providers in
 * dependency order. The presenter, adapter and error manager are wrapped in DoubleCheck, so each
 * is built once per component and returned again by its getter. The scheduler, DAOs and click
 * observables come from plain providers, so they are requested whenever something asks, which for
 * the cached presenter happens only once. Three nested adapters turn AppComponent methods into
 * Providers and reject null.
 */
package com.pelvitro.iu.announcements;

import android.support.v7.app.AppCompatActivity;

import com.appunite.rx.android.adapter.UniversalAdapter;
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

public final class DaggerAnnouncementsActivity_Component implements AnnouncementsActivity.Component {
  private Provider<Scheduler> provideUiSchedulerProvider;

  private Provider<BusDaoNew> busDaoNewProvider;

  private Provider<AnnouncementsDao> announcementsDaoProvider;

  private Provider<AppCompatActivity> activityProvider;

  private Provider<Observable<Unit>> navigationClickObservableProvider;

  private Provider<Observable<Unit>> swipeRefreshLayoutObservableProvider;

  private Provider<Observable<Unit>> notificationsSwitchClickedProvider;

  private Provider<AnnouncementsPresenter> announcementsPresenterProvider;

  private Provider<UniversalAdapter> adapterProvider;

  private Provider<ErrorManager<DefaultError>> errorManagerProvider;

  private DaggerAnnouncementsActivity_Component(
      AnnouncementsActivity.Component.Module moduleParam,
      AppComponent appComponentParam,
      AppCompatActivity activityParam) {

    // All providers are set up in initialize, so the getters below may be called as soon as the
    // constructor returns.
    initialize(moduleParam, appComponentParam, activityParam);

  }

  public static AnnouncementsActivity.Component.Builder builder() {
    return new Builder();
  }

  private void initialize(final AnnouncementsActivity.Component.Module moduleParam,
      final AppComponent appComponentParam, final AppCompatActivity activityParam) {
    // Each provider field must be assigned before any later line that passes it along, because
    // create() stores the reference it is given. For example, activityProvider has to exist before
    // the three observable factories and the error-manager factory are created.
    this.provideUiSchedulerProvider = new com_pelvitro_iu_dagger_AppComponent_provideUiScheduler(appComponentParam);
    this.busDaoNewProvider = new com_pelvitro_iu_dagger_AppComponent_busDaoNew(appComponentParam);
    this.announcementsDaoProvider = new com_pelvitro_iu_dagger_AppComponent_announcementsDao(appComponentParam);
    this.activityProvider = InstanceFactory.create(activityParam);
    this.navigationClickObservableProvider = AnnouncementsActivity_Component_Module_NavigationClickObservableFactory.create(moduleParam, activityProvider);
    this.swipeRefreshLayoutObservableProvider = AnnouncementsActivity_Component_Module_SwipeRefreshLayoutObservableFactory.create(moduleParam, activityProvider);
    this.notificationsSwitchClickedProvider = AnnouncementsActivity_Component_Module_NotificationsSwitchClickedFactory.create(moduleParam, activityProvider);
    // DoubleCheck builds the presenter on the first get() and returns that same instance
    // afterwards. The presenter therefore sees one set of click and refresh observables for the
    // component's lifetime.
    this.announcementsPresenterProvider = DoubleCheck.provider(AnnouncementsPresenter_Factory.create(provideUiSchedulerProvider, busDaoNewProvider, announcementsDaoProvider, navigationClickObservableProvider, swipeRefreshLayoutObservableProvider, notificationsSwitchClickedProvider));
    // The adapter is cached the same way; it is built from the module and a view-holder manager
    // factory that takes no inputs.
    this.adapterProvider = DoubleCheck.provider(AnnouncementsActivity_Component_Module_AdapterFactory.create(moduleParam, AnnouncementViewHolderManager_Factory.create()));
    // The error manager is tied to the activity given to the Builder and, once created, is reused
    // for every getErrorManager() call.
    this.errorManagerProvider = DoubleCheck.provider(AnnouncementsActivity_Component_Module_ErrorManagerFactory.create(moduleParam, activityProvider));
  }



  @Override
  public AnnouncementsPresenter getPresenter() {
    return announcementsPresenterProvider.get();
  }

  @Override
  public UniversalAdapter getAdapter() {
    return adapterProvider.get();
  }

  @Override
  public ErrorManager<DefaultError> getErrorManager() {
    return errorManagerProvider.get();
  }

  /**
   * Each get() asks the AppComponent again; a null result throws NullPointerException with the
   * given message.
   */
  private static class com_pelvitro_iu_dagger_AppComponent_provideUiScheduler implements Provider<Scheduler> {
    private final AppComponent appComponent;

    com_pelvitro_iu_dagger_AppComponent_provideUiScheduler(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Scheduler get() {
      return Preconditions.checkNotNull(appComponent.provideUiScheduler(), "Cannot return null from a non-@Nullable component method");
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

  private static class com_pelvitro_iu_dagger_AppComponent_announcementsDao implements Provider<AnnouncementsDao> {
    private final AppComponent appComponent;

    com_pelvitro_iu_dagger_AppComponent_announcementsDao(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AnnouncementsDao get() {
      return Preconditions.checkNotNull(appComponent.announcementsDao(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Both setters reject null at once, so a missing value is reported either at the setter or when
   * build() is called.
   */
  private static final class Builder implements AnnouncementsActivity.Component.Builder {
    private AppComponent appComponent;

    private AppCompatActivity activity;

    @Override
    public Builder mainComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder activity(AppCompatActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }


    @Override
    public AnnouncementsActivity.Component build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(activity, AppCompatActivity.class);
      // The Module is always created here with no arguments, so callers cannot supply their own. A
      // missing AppComponent or activity throws IllegalStateException naming the class.
      return new DaggerAnnouncementsActivity_Component(new AnnouncementsActivity.Component.Module(), appComponent, activity);
    }
  }
}
