/*
 * Dagger factory for the dialog's ErrorManager<DefaultError>. get takes the current View from its
 * provider and hands it to the module's errorManager method. A null result is rejected with a
 * NullPointerException carrying the message below. create only wraps the module and the provider.
 */
package com.pelvitro.iu.announcements;

import android.view.View;

import com.pelvitro.iu.errors.ErrorManager;
import com.pelvitro.iu.helpers.DefaultError;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the ErrorManager from AnnouncementsDialog.Component.Module for the bound dialog view.
 * Each get asks the module again; caching happens only where the component wraps this factory in
 * DoubleCheck.
 */
public final class AnnouncementsDialog_Component_Module_ErrorManagerFactory implements Factory<ErrorManager<DefaultError>> {
  private final AnnouncementsDialog.Component.Module module;

  private final Provider<View> viewProvider;

  public AnnouncementsDialog_Component_Module_ErrorManagerFactory(
      AnnouncementsDialog.Component.Module module, Provider<View> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  @Override
  public ErrorManager<DefaultError> get() {
    // The view is requested on each get, so the manager is built for whatever view the provider
    // returns at that moment.
    return errorManager(module, viewProvider.get());
  }

  public static AnnouncementsDialog_Component_Module_ErrorManagerFactory create(
      AnnouncementsDialog.Component.Module module, Provider<View> viewProvider) {
    return new AnnouncementsDialog_Component_Module_ErrorManagerFactory(module, viewProvider);
  }

  public static ErrorManager<DefaultError> errorManager(
      AnnouncementsDialog.Component.Module instance, View view) {
    return Preconditions.checkNotNull(
        instance.errorManager(view),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
