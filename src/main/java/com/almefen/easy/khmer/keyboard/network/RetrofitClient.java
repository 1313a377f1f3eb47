package com.almefen.easy.khmer.keyboard.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;

public class RetrofitClient {
    private static Retrofit retrofit;

    /**
     * Builds a new client and Retrofit instance on every call, replacing the one held in the
     * static field.
     */
    public static Retrofit getRetrofit() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.d(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .e(120, TimeUnit.SECONDS)
                .f(120, TimeUnit.SECONDS)
                .g(120, TimeUnit.SECONDS)
                .a(httpLoggingInterceptor)
                .build();

        // Request paths resolve against this host.
        retrofit = new Retrofit.Builder()
                .baseUrl("https://api.dictionaryapi.dev")
                .a(m.v.a.a.f())
                .f(okHttpClient)
                .build();

        return retrofit;
    }
}
