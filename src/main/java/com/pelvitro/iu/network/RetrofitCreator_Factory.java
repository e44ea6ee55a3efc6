/*
 * Lets Dagger build RetrofitCreator from an OkHttpClient provider and a Gson provider. create()
 * wraps the providers, and newInstance() takes values already resolved.
 */
package com.pelvitro.iu.network;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Dagger factory. Each get() builds a new creator from fresh provider values.
 */
public final class RetrofitCreator_Factory implements Factory<RetrofitCreator> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  public RetrofitCreator_Factory(
      Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public RetrofitCreator get() {
    // The client is fetched before Gson, matching the constructor order; neither provider value is
    // kept here.
    return new RetrofitCreator(clientProvider.get(), gsonProvider.get());
  }

  public static RetrofitCreator_Factory create(
      Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    // Stores the providers only; nothing is resolved until get() is called.
    return new RetrofitCreator_Factory(clientProvider, gsonProvider);
  }

  public static RetrofitCreator newInstance(OkHttpClient client, Gson gson) {
    return new RetrofitCreator(client, gson);
  }
}
