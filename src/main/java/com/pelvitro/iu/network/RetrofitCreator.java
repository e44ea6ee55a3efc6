package com.pelvitro.iu.network;

import com.google.gson.Gson;
import com.pelvitro.iu.service.DoubleMapService;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the API service of one bus system, whose host is named after its abbreviation.
 */
public class RetrofitCreator {

    private final OkHttpClient client;
    private final Gson gson;

    @Inject
    public RetrofitCreator(OkHttpClient client, Gson gson) {
        this.client = client;
        this.gson = gson;
    }

    /**
     * GsonFactory declines parameterized types such as List<Route>, which GsonConverterFactory
     * then reads.
     */
    public DoubleMapService create(String abbr) {
        return new Retrofit.Builder()
                .baseUrl(AppConstants.getUrlFromPart(abbr))
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(new GsonFactory(gson))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(DoubleMapService.class);
    }
}
