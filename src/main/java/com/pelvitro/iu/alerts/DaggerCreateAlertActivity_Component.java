/*
 * Builds the dependency graph for CreateAlertActivity: the Builder collects a
 * CreateAlertActivity.Module and an AppComponent, and build() will not create the component until
 * both are set. inject then fills the activity's fields from those two sources. The presenter is
 * made fresh on every injection rather than cached in the component.
 */
package com.pelvitro.iu.alerts;

import com.pelvitro.iu.base.BaseActivity_MembersInjector;
import com.pelvitro.iu.dagger.ActivityModule;
import com.pelvitro.iu.dagger.AppComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.Preconditions;

public final class DaggerCreateAlertActivity_Component implements CreateAlertActivity.Component {
  private final CreateAlertActivity.Module module;

  private final AppComponent appComponent;

  private DaggerCreateAlertActivity_Component(CreateAlertActivity.Module module, AppComponent appComponent) {
    this.appComponent = appComponent;
    this.module = module;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call builds a new presenter from the alerts DAO of the AppComponent plus the route and
   * stop taken from the module through their factories; a null DAO throws NullPointerException
   * with the given message.
   */
  private CreateAlertPresenter getCreateAlertPresenter() {
    return new CreateAlertPresenter(Preconditions.checkNotNull(appComponent.alertsDao(), "Cannot return null from a non-@Nullable component method"), CreateAlertActivity_Module_ProvideRouteFactory.provideRoute(module), CreateAlertActivity_Module_ProvideStopFactory.provideStop(module));
  }

  @Override
  public void inject(CreateAlertActivity activity) {
    injectCreateAlertActivity(activity);
  }

  @CanIgnoreReturnValue
  private CreateAlertActivity injectCreateAlertActivity(CreateAlertActivity instance) {
    // Fields are set in order: the base-class user preferences, then the presenter, then the
    // accessibility manager. A null from the AppComponent throws before the later fields are
    // assigned.
    BaseActivity_MembersInjector.injectUserPreferences(instance, Preconditions.checkNotNull(appComponent.userPreferences(), "Cannot return null from a non-@Nullable component method"));
    CreateAlertActivity_MembersInjector.injectCreateAlertPresenter(instance, getCreateAlertPresenter());
    CreateAlertActivity_MembersInjector.injectAccessibilityManager(instance, Preconditions.checkNotNull(appComponent.accessibilityManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private CreateAlertActivity.Module module;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * The ActivityModule is only null-checked and then dropped, so passing one changes nothing in
     * the graph.
     */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder module(CreateAlertActivity.Module module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException naming the missing class if module() or
     * appComponent() was never called.
     */
    public CreateAlertActivity.Component build() {
      Preconditions.checkBuilderRequirement(module, CreateAlertActivity.Module.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerCreateAlertActivity_Component(module, appComponent);
    }
  }
}
