/*
 * Passes one AnnouncementViewHolderManager from its provider into the module's adapter method and
 * returns the result. A null result is rejected with a NullPointerException. The constructor and
 * create only hold the module and the provider, and the static adapter method works with a manager
 * already in hand.
 */
package com.pelvitro.iu.announcements;

import com.appunite.rx.android.adapter.UniversalAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the UniversalAdapter from AnnouncementsActivity.Component.Module. Each get asks the
 * module again; caching happens only where the component wraps this factory in DoubleCheck.
 */
public final class AnnouncementsActivity_Component_Module_AdapterFactory implements Factory<UniversalAdapter> {
  private final AnnouncementsActivity.Component.Module module;

  private final Provider<AnnouncementViewHolderManager> announcementViewHolderManagerProvider;

  public AnnouncementsActivity_Component_Module_AdapterFactory(
      AnnouncementsActivity.Component.Module module,
      Provider<AnnouncementViewHolderManager> announcementViewHolderManagerProvider) {
    this.module = module;
    this.announcementViewHolderManagerProvider = announcementViewHolderManagerProvider;
  }

  @Override
  public UniversalAdapter get() {
    // A manager is requested on each get, so with an unscoped provider each adapter gets its own
    // manager.
    return adapter(module, announcementViewHolderManagerProvider.get());
  }

  public static AnnouncementsActivity_Component_Module_AdapterFactory create(
      AnnouncementsActivity.Component.Module module,
      Provider<AnnouncementViewHolderManager> announcementViewHolderManagerProvider) {
    return new AnnouncementsActivity_Component_Module_AdapterFactory(module, announcementViewHolderManagerProvider);
  }

  public static UniversalAdapter adapter(
      AnnouncementsActivity.Component.Module instance,
      AnnouncementViewHolderManager announcementViewHolderManager) {
    return Preconditions.checkNotNull(
        instance.adapter(announcementViewHolderManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
