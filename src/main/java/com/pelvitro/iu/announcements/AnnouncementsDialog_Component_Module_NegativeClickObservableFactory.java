/*
 * Dagger factory for the dialog's negative-click stream. get takes the current View from its
 * provider and passes it to the module's negativeClickObservable method. A null stream is rejected
 * with a NullPointerException.
 */
package com.pelvitro.iu.announcements;

import android.view.View;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.Unit;

import rx.Observable;

/**
 * Supplies the negative-click Observable from the module for the bound dialog view. No caching:
 * every get calls the module's negativeClickObservable again.
 */
public final class AnnouncementsDialog_Component_Module_NegativeClickObservableFactory implements Factory<Observable<Unit>> {
  private final AnnouncementsDialog.Component.Module module;

  private final Provider<View> viewProvider;

  public AnnouncementsDialog_Component_Module_NegativeClickObservableFactory(
      AnnouncementsDialog.Component.Module module, Provider<View> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  @Override
  public Observable<Unit> get() {
    // Asks for the view on each call, so the stream follows the view the provider returns at that
    // moment, with no reuse of an earlier one.
    return negativeClickObservable(module, viewProvider.get());
  }

  public static AnnouncementsDialog_Component_Module_NegativeClickObservableFactory create(
      AnnouncementsDialog.Component.Module module, Provider<View> viewProvider) {
    return new AnnouncementsDialog_Component_Module_NegativeClickObservableFactory(module, viewProvider);
  }

  public static Observable<Unit> negativeClickObservable(
      AnnouncementsDialog.Component.Module instance, View view) {
    return Preconditions.checkNotNull(
        instance.negativeClickObservable(view),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
