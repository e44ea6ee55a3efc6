/*
 * Wires the announcements dialog's dependencies. The Builder must receive an AppComponent, a
 * Fragment and a View, and build() adds a new Module. Positive- and negative-click observables and
 * the error manager are derived from the view through module factories. The DAOs, user preferences
 * and default system color come from the AppComponent through nested adapters. The presenter and
 * error manager are wrapped in DoubleCheck, so each getter returns one instance per component.
 */
package com.pelvitro.iu.announcements;

import android.support.v4.app.Fragment;
import android.view.View;

import com.pelvitro.iu.buses.BusDaoNew;
import com.pelvitro.iu.dagger.AppComponent;
import com.pelvitro.iu.errors.ErrorManager;
import com.pelvitro.iu.helpers.DefaultError;
import com.pelvitro.iu.storage.UserPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.Unit;

import rx.Observable;

public final class DaggerAnnouncementsDialog_Component implements AnnouncementsDialog.Component {
  private Provider<AnnouncementsDao> announcementsDaoProvider;

  private Provider<UserPreferences> userPreferencesProvider;

  private Provider<BusDaoNew> busDaoNewProvider;

  private Provider<View> viewProvider;

  private Provider<Observable<Unit>> positiveClickObservableProvider;

  private Provider<Observable<Unit>> negativeClickObservableProvider;

  private Provider<Integer> defaultSystemColorProvider;

  private Provider<AnnouncementsDialogPresenter> announcementsDialogPresenterProvider;

  private Provider<ErrorManager<DefaultError>> errorManagerProvider;

  private DaggerAnnouncementsDialog_Component(
      AnnouncementsDialog.Component.Module moduleParam,
      AppComponent appComponentParam,
      Fragment fragmentParam,
      View viewParam) {

    // All providers are set up in initialize before the component is handed out, so the getters
    // work straight after construction.
    initialize(moduleParam, appComponentParam, fragmentParam, viewParam);

  }

  public static AnnouncementsDialog.Component.Builder builder() {
    return new Builder();
  }

  private void initialize(final AnnouncementsDialog.Component.Module moduleParam,
      final AppComponent appComponentParam, final Fragment fragmentParam, final View viewParam) {
    // The assignment order matters: viewProvider must exist before the click-observable and
    // error-manager factories that hold it, and all six presenter inputs must exist before the
    // presenter factory is created.
    this.announcementsDaoProvider = new com_pelvitro_iu_dagger_AppComponent_announcementsDao(appComponentParam);
    this.userPreferencesProvider = new com_pelvitro_iu_dagger_AppComponent_userPreferences(appComponentParam);
    this.busDaoNewProvider = new com_pelvitro_iu_dagger_AppComponent_busDaoNew(appComponentParam);
    this.viewProvider = InstanceFactory.create(viewParam);
    this.positiveClickObservableProvider = AnnouncementsDialog_Component_Module_PositiveClickObservableFactory.create(moduleParam, viewProvider);
    this.negativeClickObservableProvider = AnnouncementsDialog_Component_Module_NegativeClickObservableFactory.create(moduleParam, viewProvider);
    this.defaultSystemColorProvider = new com_pelvitro_iu_dagger_AppComponent_defaultSystemColor(appComponentParam);
    // The presenter is built on the first getPresenter() call from the announcements DAO, user
    // preferences, bus DAO, both click observables and the default color. Later calls return the
    // same instance, so those inputs are read only once.
    this.announcementsDialogPresenterProvider = DoubleCheck.provider(AnnouncementsDialogPresenter_Factory.create(announcementsDaoProvider, userPreferencesProvider, busDaoNewProvider, positiveClickObservableProvider, negativeClickObservableProvider, defaultSystemColorProvider));
    // Unlike the activity screen, the error manager here is created from the dialog's View rather
    // than an activity.
    this.errorManagerProvider = DoubleCheck.provider(AnnouncementsDialog_Component_Module_ErrorManagerFactory.create(moduleParam, viewProvider));
  }



  @Override
  public AnnouncementsDialogPresenter getPresenter() {
    return announcementsDialogPresenterProvider.get();
  }

  @Override
  public ErrorManager<DefaultError> getErrorManager() {
    return errorManagerProvider.get();
  }

  /**
   * Unlike the other adapters, this one passes the AppComponent's value through without a null
   * check.
   */
  private static class com_pelvitro_iu_dagger_AppComponent_defaultSystemColor implements Provider<Integer> {
    private final AppComponent appComponent;

    com_pelvitro_iu_dagger_AppComponent_defaultSystemColor(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Integer get() {
      return appComponent.defaultSystemColor();
    }
  }

  private static class com_pelvitro_iu_dagger_AppComponent_busDaoNew implements Provider<BusDaoNew> {
    private final AppComponent appComponent;

    com_pelvitro_iu_dagger_AppComponent_busDaoNew(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BusDaoNew get() {
      // Every get() asks the AppComponent again; a null result throws NullPointerException with
      // the given message.
      return Preconditions.checkNotNull(appComponent.busDaoNew(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_pelvitro_iu_dagger_AppComponent_userPreferences implements Provider<UserPreferences> {
    private final AppComponent appComponent;

    com_pelvitro_iu_dagger_AppComponent_userPreferences(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserPreferences get() {
      return Preconditions.checkNotNull(appComponent.userPreferences(), "Cannot return null from a non-@Nullable component method");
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
   * Each setter rejects null at once and returns the same Builder, so calls can be chained in any
   * order before build().
   */
  private static final class Builder implements AnnouncementsDialog.Component.Builder {
    private AppComponent appComponent;

    private Fragment fragment;

    private View view;

    @Override
    public Builder mainComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Builder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }


    /**
     * All three inputs are required; the first one missing, checked in the order AppComponent,
     * Fragment, View, throws IllegalStateException naming its class.
     */
    @Override
    public AnnouncementsDialog.Component build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      Preconditions.checkBuilderRequirement(view, View.class);
      // A new Module is created on each build(), so two components built from separate builders
      // never share module state.
      return new DaggerAnnouncementsDialog_Component(new AnnouncementsDialog.Component.Module(), appComponent, fragment, view);
    }
  }
}
