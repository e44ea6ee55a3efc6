/*
 * Builds BusSystemColorParser instances for Dagger, each configured with a default system colour
 * taken from an Integer provider. The colour is read again from the provider on every get, and
 * newInstance accepts the value directly.
 */
package com.pelvitro.iu.helpers;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new instance from the providers' current values.
 */
public final class BusSystemColorParser_Factory implements Factory<BusSystemColorParser> {
  private final Provider<Integer> defaultSystemColorProvider;

  public BusSystemColorParser_Factory(
      Provider<Integer> defaultSystemColorProvider) {
    this.defaultSystemColorProvider = defaultSystemColorProvider;
  }

  @Override
  public BusSystemColorParser get() {
    // Each call creates a new parser, so parsers created at different times can hold different
    // defaults if the provider's value changes.
    return new BusSystemColorParser(defaultSystemColorProvider.get());
  }

  public static BusSystemColorParser_Factory create(
      Provider<Integer> defaultSystemColorProvider) {
    return new BusSystemColorParser_Factory(defaultSystemColorProvider);
  }

  public static BusSystemColorParser newInstance(Integer defaultSystemColor) {
    return new BusSystemColorParser(defaultSystemColor);
  }
}
