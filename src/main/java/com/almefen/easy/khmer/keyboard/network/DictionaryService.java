/*
 * Creates the DictionaryApi proxy and returns a call that has not been sent yet, so the caller
 * must execute or enqueue it.
 */
package com.almefen.easy.khmer.keyboard.network;

import com.almefen.easy.khmer.keyboard.Modelk.dictionaryModelk.MyDictionary;

import java.util.List;

import retrofit2.Call;

public class DictionaryService {

    public static Call<List<MyDictionary>> fetchDefinitions(String query) {
        // getRetrofit builds a new client on every call, so each query gets a fresh OkHttp client
        // and proxy.
        return RetrofitClient.getRetrofit().create(DictionaryApi.class).getDefinitions(query);
    }
}
