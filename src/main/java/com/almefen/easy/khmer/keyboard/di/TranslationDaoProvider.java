/*
 * Exposes the translation DAO to Koin by reading it from the single MyDatabase; the DAO binding is
 * itself a single, resolved by RepositoryProvider.
 */
package com.almefen.easy.khmer.keyboard.di;

import com.almefen.easy.khmer.keyboard.datak.roomk.MyDatabase;
import com.almefen.easy.khmer.keyboard.datak.roomk.daok.DTranslationDao;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class TranslationDaoProvider extends Lambda<DTranslationDao>
        implements Function2<Scope, DefinitionParameters, DTranslationDao> {
    public static final TranslationDaoProvider INSTANCE = new TranslationDaoProvider();

    TranslationDaoProvider() {
        super(2);
    }

    /**
     * If MyDatabase has not been built yet, the scope.get here runs DatabaseProvider first, so
     * whichever DAO is resolved first pays for building the database.
     */
    @Override
    public final DTranslationDao invoke(Scope scope, DefinitionParameters parameters) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // Takes the DAO from the MyDatabase bound as Kind.Single, so translation access shares that
        // database with the other DAOs.
        return ((MyDatabase) scope.get(Reflection.getOrCreateKotlinClass(MyDatabase.class), null, null)).getTranslationDao();
    }
}
