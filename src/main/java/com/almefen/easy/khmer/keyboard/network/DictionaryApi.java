package com.almefen.easy.khmer.keyboard.network;

import com.almefen.easy.khmer.keyboard.Modelk.dictionaryModelk.MyDictionary;

import java.util.List;

import m.w.d_2;
import m.w.t;
import retrofit2.Call;

/**
 * Retrofit builds this interface's implementation at runtime through create.
 */
public interface DictionaryApi {

    @d_2
    Call<List<MyDictionary>> getDefinitions(@t String term);
}
