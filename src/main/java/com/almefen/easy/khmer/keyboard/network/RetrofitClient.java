/*
 * Builds the Retrofit instance for dictionary requests. It pairs an OkHttp client that has
 * 120-second connect, read and write timeouts and full logging with a Gson converter that maps
 * JSON bodies to model objects. Each getRetrofit call builds a new client and a new Retrofit,
 * stores it in the static field and returns it.
 */
package com.almefen.easy.khmer.keyboard.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    /**
     * Replaced on every getRetrofit call; this class never reads it back.
     */
    private static Retrofit retrofit;

    public static Retrofit getRetrofit() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // BODY logs headers and the full request and response bodies of each call.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .addInterceptor(httpLoggingInterceptor)
                .build();

        // Request paths resolve against this host.
        // The host is the setting "dictionary.server" (a system property), by default the
        // dictionary server on this machine.
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("dictionary.server", "http://localhost:8788"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();

        return retrofit;
    }
}
