/*
 * Declares one Retrofit GET call whose path or URL is passed in and whose JSON body is read as a
 * list of MyDictionary.
 */
package com.almefen.easy.khmer.keyboard.network;

import com.almefen.easy.khmer.keyboard.Modelk.dictionaryModelk.MyDictionary;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface DictionaryApi {

    @GET
    Call<List<MyDictionary>> getDefinitions(@Url String term);
}
