/*
 * Builds the objects a deeplink screen needs and hands out its presenter. The builder takes an
 * AppComponent and the activity, and checks that both were set before it constructs the component.
 * initialize then chains providers. The activity feeds the module's DeeplinkUri factory, and three
 * providers ask the AppComponent for the system DAO, the deeplink DAO and the user preferences.
 * All four feed the presenter factory. That factory is wrapped in DoubleCheck, so every
 * getPresenter call on one component returns the same presenter.
 */
package com.pelvitro.iu.deeplink;

import android.support.v7.app.AppCompatActivity;

import com.pelvitro.iu.dagger.AppComponent;
import com.pelvitro.iu.storage.UserPreferences;
import com.pelvitro.iu.system.SystemDaoNew;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDeeplinkActivity_Component implements DeeplinkActivity.Component {
  private Provider<AppCompatActivity> activityProvider;

  private Provider<DeeplinkUri> deeplinkUriProvider;

  private Provider<SystemDaoNew> selectSystemDaoProvider;

  private Provider<DeeplinkDao> deeplinkDaoProvider;

  private Provider<UserPreferences> userPreferencesProvider;

  private Provider<DeeplinkPresenter> deeplinkPresenterProvider;

  private DaggerDeeplinkActivity_Component(DeeplinkActivity.Component.Module module,
      AppComponent mainComponent, AppCompatActivity activityParam) {
    initialize(module, mainComponent, activityParam);
  }

  public static DeeplinkActivity.Component.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final DeeplinkActivity.Component.Module module,
      final AppComponent mainComponent, final AppCompatActivity activityParam) {
    // Wraps the activity that already exists so it can be passed where a Provider is expected; get
    // always returns that same object.
    this.activityProvider = InstanceFactory.create(activityParam);
    this.deeplinkUriProvider =
        DeeplinkActivity_Component_Module_DeeplinkUriFactory.create(module, activityProvider);
    // These providers fetch nothing now. Each get call asks mainComponent again and throws
    // NullPointerException if it returns null.
    this.selectSystemDaoProvider = new SelectSystemDaoProvider(mainComponent);
    this.deeplinkDaoProvider = new DeeplinkDaoProvider(mainComponent);
    this.userPreferencesProvider = new UserPreferencesProvider(mainComponent);
    // DoubleCheck keeps the first presenter built. Without it, each getPresenter call would build
    // a new presenter and call the module again for a new DeeplinkUri.
    this.deeplinkPresenterProvider =
        DoubleCheck.provider(DeeplinkPresenter_Factory.create(deeplinkUriProvider,
            selectSystemDaoProvider, deeplinkDaoProvider, userPreferencesProvider));
  }

  @Override
  public DeeplinkPresenter getPresenter() {
    // The first call runs the whole chain: activity, then DeeplinkUri, then the three lookups from
    // mainComponent, then the presenter. Later calls return the cached presenter.
    return deeplinkPresenterProvider.get();
  }

  private static final class Builder implements DeeplinkActivity.Component.Builder {
    private AppComponent mainComponent;

    private AppCompatActivity activity;

    @Override
    public DaggerDeeplinkActivity_Component.Builder mainComponent(AppComponent mainComponent) {
      // A null argument is rejected here, at the setter call, rather than later inside build.
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }

    @Override
    public DaggerDeeplinkActivity_Component.Builder activity(AppCompatActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public DeeplinkActivity.Component build() {
      // Throws IllegalStateException if a setter was never called, so both mainComponent and
      // activity must be supplied before build.
      Preconditions.checkBuilderRequirement(mainComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(activity, AppCompatActivity.class);
      // Each build creates its own Module instance, so components share no module state.
      return new DaggerDeeplinkActivity_Component(new DeeplinkActivity.Component.Module(),
          mainComponent, activity);
    }
  }

  private static class DeeplinkDaoProvider implements Provider<DeeplinkDao> {
    private final AppComponent mainComponent;

    DeeplinkDaoProvider(AppComponent mainComponent) {
      this.mainComponent = mainComponent;
    }

    @Override
    public DeeplinkDao get() {
      return Preconditions.checkNotNull(
          mainComponent.deeplinkDao(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SelectSystemDaoProvider implements Provider<SystemDaoNew> {
    private final AppComponent mainComponent;

    SelectSystemDaoProvider(AppComponent mainComponent) {
      this.mainComponent = mainComponent;
    }

    @Override
    public SystemDaoNew get() {
      return Preconditions.checkNotNull(mainComponent.selectSystemDao(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class UserPreferencesProvider implements Provider<UserPreferences> {
    private final AppComponent mainComponent;

    UserPreferencesProvider(AppComponent mainComponent) {
      this.mainComponent = mainComponent;
    }

    @Override
    public UserPreferences get() {
      return Preconditions.checkNotNull(mainComponent.userPreferences(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
