/*
 * Supplies the favorites DAO to Koin by resolving the single MyDatabase and asking it for that
 * DAO; RepositoryProvider resolves it for DataRepository.
 */
package com.almefen.easy.khmer.keyboard.di;

import com.almefen.easy.khmer.keyboard.datak.roomk.MyDatabase;
import com.almefen.easy.khmer.keyboard.datak.roomk.daok.DFavoriteDao;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class FavoriteDaoProvider extends Lambda<DFavoriteDao> implements Function2<Scope, DefinitionParameters, DFavoriteDao> {
    public static final FavoriteDaoProvider INSTANCE = new FavoriteDaoProvider();

    FavoriteDaoProvider() {
        super(2);
    }

    /**
     * Runs once per Koin app because the binding is a single; the parameters argument is checked
     * but never read, so values passed at lookup are ignored.
     */
    @Override
    public final DFavoriteDao invoke(Scope scope, DefinitionParameters parameters) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // Takes the DAO from the MyDatabase bound as Kind.Single, so favorite access shares that
        // database with the other DAOs.
        return ((MyDatabase) scope.get(Reflection.getOrCreateKotlinClass(MyDatabase.class), null, null)).getFavoriteDao();
    }
}
