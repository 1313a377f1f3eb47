package com.almefen.easy.khmer.keyboard.di;

import com.google.firebase.remoteconfig.g_2;
import com.almefen.easy.khmer.keyboard.Modelk.LanguageCatalog;
import com.almefen.easy.khmer.keyboard.Utilsk.TextToSpeachHelperk;
import com.almefen.easy.khmer.keyboard.datak.DataRepository;
import com.almefen.easy.khmer.keyboard.datak.roomk.daok.BookmarkDao;
import com.almefen.easy.khmer.keyboard.datak.roomk.daok.ConversationDao;
import com.almefen.easy.khmer.keyboard.datak.roomk.daok.DFavoriteDao;
import com.almefen.easy.khmer.keyboard.datak.roomk.daok.DTranslationDao;

import e.c.a.e.b;

import i.e0.c.p;
import i.e0.d.i_2;
import i.e0.d.j_2;

/**
 * Builds DataRepository from eight bindings, each taken from the scope by its class, so every one
 * must be declared in ModuleDefinitions.
 */
final class RepositoryProvider extends j_2<DataRepository>
        implements p<l.b.c.m.a, l.b.c.j.a, DataRepository> {
    public static final RepositoryProvider INSTANCE = new RepositoryProvider();

    RepositoryProvider() {
        super(2);
    }

    @Override
    public final DataRepository z(l.b.c.m.a scope, l.b.c.j.a parameters) {
        i_2.e(scope, "$this$single");
        i_2.e(parameters, "it");
        LanguageCatalog languageCatalog = (LanguageCatalog) scope.g(i.e0.d.p.a(LanguageCatalog.class), null, null);
        g_2 remoteConfig = (g_2) scope.g(i.e0.d.p.a(g_2.class), null, null);
        BookmarkDao bookmarkDao = (BookmarkDao) scope.g(i.e0.d.p.a(BookmarkDao.class), null, null);
        DTranslationDao dTranslationDao = (DTranslationDao) scope.g(i.e0.d.p.a(DTranslationDao.class), null, null);
        DFavoriteDao dFavoriteDao = (DFavoriteDao) scope.g(i.e0.d.p.a(DFavoriteDao.class), null, null);
        ConversationDao conversationDao = (ConversationDao) scope.g(i.e0.d.p.a(ConversationDao.class), null, null);
        TextToSpeachHelperk textToSpeachHelperk = (TextToSpeachHelperk) scope.g(i.e0.d.p.a(TextToSpeachHelperk.class), null, null);
        b preferences = (b) scope.g(i.e0.d.p.a(b.class), null, null);
        return new DataRepository(languageCatalog, remoteConfig, bookmarkDao, dTranslationDao, dFavoriteDao, conversationDao, textToSpeachHelperk, preferences);
    }
}
