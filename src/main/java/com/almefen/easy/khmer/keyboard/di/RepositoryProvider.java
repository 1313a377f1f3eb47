/*
 * Assembles DataRepository by pulling its eight collaborators from the Koin scope by class and
 * passing them positionally to the constructor. Koin runs it on the first DataRepository lookup
 * and caches the result, so these lookups happen once per Koin app. The DAO lookups are what first
 * build MyDatabase, and the preferences and speech lookups need a Context bound in the app.
 */
package com.almefen.easy.khmer.keyboard.di;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.almefen.easy.khmer.keyboard.Modelk.LanguageCatalog;
import com.almefen.easy.khmer.keyboard.Utilsk.TextToSpeachHelperk;
import com.almefen.easy.khmer.keyboard.datak.DataRepository;
import com.almefen.easy.khmer.keyboard.datak.roomk.daok.BookmarkDao;
import com.almefen.easy.khmer.keyboard.datak.roomk.daok.ConversationDao;
import com.almefen.easy.khmer.keyboard.datak.roomk.daok.DFavoriteDao;
import com.almefen.easy.khmer.keyboard.datak.roomk.daok.DTranslationDao;

import easy.common.app.prefs.PrefsHelper;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class RepositoryProvider extends Lambda<DataRepository>
        implements Function2<Scope, DefinitionParameters, DataRepository> {
    public static final RepositoryProvider INSTANCE = new RepositoryProvider();

    RepositoryProvider() {
        super(2);
    }

    /**
     * Every get uses no qualifier and no parameters, so each one resolves the single unnamed
     * binding for its class; if one is absent Koin throws and no repository is created, while
     * singles built by earlier gets stay cached.
     */
    @Override
    public final DataRepository invoke(Scope scope, DefinitionParameters parameters) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parameters, "it");
        LanguageCatalog languageCatalog = (LanguageCatalog) scope.get(Reflection.getOrCreateKotlinClass(LanguageCatalog.class), null, null);
        FirebaseRemoteConfig remoteConfig = (FirebaseRemoteConfig) scope.get(Reflection.getOrCreateKotlinClass(FirebaseRemoteConfig.class), null, null);
        BookmarkDao bookmarkDao = (BookmarkDao) scope.get(Reflection.getOrCreateKotlinClass(BookmarkDao.class), null, null);
        DTranslationDao dTranslationDao = (DTranslationDao) scope.get(Reflection.getOrCreateKotlinClass(DTranslationDao.class), null, null);
        DFavoriteDao dFavoriteDao = (DFavoriteDao) scope.get(Reflection.getOrCreateKotlinClass(DFavoriteDao.class), null, null);
        ConversationDao conversationDao = (ConversationDao) scope.get(Reflection.getOrCreateKotlinClass(ConversationDao.class), null, null);
        TextToSpeachHelperk textToSpeachHelperk = (TextToSpeachHelperk) scope.get(Reflection.getOrCreateKotlinClass(TextToSpeachHelperk.class), null, null);
        PrefsHelper preferences = (PrefsHelper) scope.get(Reflection.getOrCreateKotlinClass(PrefsHelper.class), null, null);
        // Adding a collaborator takes three matching steps: a binding in ModuleDefinitions, a get
        // here, and a constructor argument in the same position.
        return new DataRepository(languageCatalog, remoteConfig, bookmarkDao, dTranslationDao, dFavoriteDao, conversationDao, textToSpeachHelperk, preferences);
    }
}
