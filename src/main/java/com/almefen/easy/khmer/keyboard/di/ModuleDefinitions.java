package com.almefen.easy.khmer.keyboard.di;

import com.google.firebase.remoteconfig.g_2;
import com.almefen.easy.khmer.keyboard.Modelk.LanguageCatalog;
import com.almefen.easy.khmer.keyboard.Utilsk.TextToSpeachHelperk;
import com.almefen.easy.khmer.keyboard.datak.DataRepository;
import com.almefen.easy.khmer.keyboard.datak.roomk.MyDatabase;
import com.almefen.easy.khmer.keyboard.datak.roomk.daok.BookmarkDao;
import com.almefen.easy.khmer.keyboard.datak.roomk.daok.ConversationDao;
import com.almefen.easy.khmer.keyboard.datak.roomk.daok.DFavoriteDao;
import com.almefen.easy.khmer.keyboard.datak.roomk.daok.DTranslationDao;
import com.almefen.easy.khmer.keyboard.viewmodel.AdViewModel;
import com.almefen.easy.khmer.keyboard.viewmodel.ChatViewModel;
import com.almefen.easy.khmer.keyboard.viewmodel.EmptyViewModel;
import com.almefen.easy.khmer.keyboard.viewmodel.FavoritesViewModel;
import com.almefen.easy.khmer.keyboard.viewmodel.FlagViewModel;
import com.almefen.easy.khmer.keyboard.viewmodel.ItemViewModel;
import com.almefen.easy.khmer.keyboard.viewmodel.LoadingViewModel;
import com.almefen.easy.khmer.keyboard.viewmodel.MainViewModel;
import com.almefen.easy.khmer.keyboard.viewmodel.ProgressViewModel;
import com.almefen.easy.khmer.keyboard.viewmodel.SettingsViewModel;
import com.almefen.easy.khmer.keyboard.viewmodel.TableViewModel;
import com.almefen.easy.khmer.keyboard.viewmodel.TranslationViewModel;

import e.c.a.e.b;

import i.e0.c.l_2;
import i.e0.d.i_2;
import i.e0.d.j_2;
import i.e0.d.p;
import i.x;
import i.z.h_2;

import java.util.List;

import l.b.c.e.d_2;
import l.b.c.e.e_2;
import l.b.c.e.f_2;
import l.b.c.m.c_2;

/**
 * Fills a module with every binding the app resolves: ten singletons first, then twelve view
 * models. Each binding is keyed by the class passed to p.a, not by the provider's name.
 */
final class ModuleDefinitions extends j_2 implements l_2 {
    public static final ModuleDefinitions INSTANCE = new ModuleDefinitions();

    ModuleDefinitions() {
        // The 1 matches the single receiver F takes; the provider classes pass 2 for their
        // two-argument z.
        super(1);
    }

    /**
     * Forwards to declare; the cast throws ClassCastException for any receiver that is not an
     * l.b.c.i.a.
     */
    @Override
    public Object F(Object receiver) {
        declare((l.b.c.i.a) receiver);
        return x.a;
    }

    /**
     * Every block repeats one pattern: the provider's INSTANCE, a scope value from module.b(),
     * options, a types list from h_2.d(), a new definition, then registration with c_2.g. When
     * adding a binding, copy a whole block so the trailing arguments (384, the nulls, false, 2)
     * stay identical.
     */
    public final void declare(l.b.c.i.a module) {
        i_2.e(module, "$this$module");
        // Singletons
        RemoteConfigProvider remoteConfigProvider = RemoteConfigProvider.INSTANCE;
        d_2 remoteConfigDefinitions = d_2.a;
        c_2 remoteConfigScope = module.b();
        f_2 remoteConfigOptions = module.d(false, false);
        List remoteConfigTypes = h_2.d();
        // DataRepository resolves g_2 from the scope, so this binding feeds RepositoryProvider;
        // the kind is e_2.Single.
        c_2.g(remoteConfigScope, new l.b.c.e.a<>(remoteConfigScope, p.a(g_2.class), null, remoteConfigProvider,
                e_2.Single, remoteConfigTypes, remoteConfigOptions, null, null, 384, null), false, 2, null);
        DatabaseProvider databaseProvider = DatabaseProvider.INSTANCE;
        d_2 databaseDefinitions = d_2.a;
        c_2 databaseScope = module.b();
        f_2 databaseOptions = module.d(false, false);
        List databaseTypes = h_2.d();
        // All four DAO bindings below get their DAO from this MyDatabase; none of their providers
        // builds a database of its own.
        c_2.g(databaseScope, new l.b.c.e.a<>(databaseScope, p.a(MyDatabase.class), null, databaseProvider,
                e_2.Single, databaseTypes, databaseOptions, null, null, 384, null), false, 2, null);
        PreferenceHelperProvider preferencesProvider = PreferenceHelperProvider.INSTANCE;
        d_2 preferencesDefinitions = d_2.a;
        c_2 preferencesScope = module.b();
        f_2 preferencesOptions = module.d(false, false);
        List preferencesTypes = h_2.d();
        // Bound to type b; PreferenceHelperProvider builds it from a Context taken from the same
        // scope.
        c_2.g(preferencesScope, new l.b.c.e.a<>(preferencesScope, p.a(b.class), null, preferencesProvider,
                e_2.Single, preferencesTypes, preferencesOptions, null, null, 384, null), false, 2, null);
        SettingsDaoProvider bookmarkDaoProvider = SettingsDaoProvider.INSTANCE;
        d_2 bookmarkDaoDefinitions = d_2.a;
        c_2 bookmarkDaoScope = module.b();
        f_2 bookmarkDaoOptions = module.d(false, false);
        List bookmarkDaoTypes = h_2.d();
        // Bound to BookmarkDao even though the provider is named SettingsDaoProvider; lookups go
        // by the class given here.
        c_2.g(bookmarkDaoScope, new l.b.c.e.a<>(bookmarkDaoScope, p.a(BookmarkDao.class), null, bookmarkDaoProvider,
                e_2.Single, bookmarkDaoTypes, bookmarkDaoOptions, null, null, 384, null), false, 2, null);
        TranslationDaoProvider translationDaoProvider = TranslationDaoProvider.INSTANCE;
        d_2 translationDaoDefinitions = d_2.a;
        c_2 translationDaoScope = module.b();
        f_2 translationDaoOptions = module.d(false, false);
        List translationDaoTypes = h_2.d();
        // DTranslationDao comes from MyDatabase.getTranslationDao() through
        // TranslationDaoProvider.
        c_2.g(translationDaoScope, new l.b.c.e.a<>(translationDaoScope, p.a(DTranslationDao.class), null,
                translationDaoProvider, e_2.Single, translationDaoTypes, translationDaoOptions, null, null, 384, null),
                false, 2, null);
        DictionaryDaoProvider conversationDaoProvider = DictionaryDaoProvider.INSTANCE;
        d_2 conversationDaoDefinitions = d_2.a;
        c_2 conversationDaoScope = module.b();
        f_2 conversationDaoOptions = module.d(false, false);
        List conversationDaoTypes = h_2.d();
        // ConversationDao comes from DictionaryDaoProvider, which returns
        // MyDatabase.getConversationDao().
        c_2.g(conversationDaoScope, new l.b.c.e.a<>(conversationDaoScope, p.a(ConversationDao.class), null,
                conversationDaoProvider, e_2.Single, conversationDaoTypes, conversationDaoOptions, null, null, 384,
                null), false, 2, null);
        FavoriteDaoProvider favoriteDaoProvider = FavoriteDaoProvider.INSTANCE;
        d_2 favoriteDaoDefinitions = d_2.a;
        c_2 favoriteDaoScope = module.b();
        f_2 favoriteDaoOptions = module.d(false, false);
        List favoriteDaoTypes = h_2.d();
        // DFavoriteDao comes from MyDatabase.getFavoriteDao() through FavoriteDaoProvider.
        c_2.g(favoriteDaoScope, new l.b.c.e.a<>(favoriteDaoScope, p.a(DFavoriteDao.class), null, favoriteDaoProvider,
                e_2.Single, favoriteDaoTypes, favoriteDaoOptions, null, null, 384, null), false, 2, null);
        SettingsModelProvider languageCatalogProvider = SettingsModelProvider.INSTANCE;
        d_2 languageCatalogDefinitions = d_2.a;
        c_2 languageCatalogScope = module.b();
        f_2 languageCatalogOptions = module.d(false, false);
        List languageCatalogTypes = h_2.d();
        // LanguageCatalog is bound through SettingsModelProvider and takes nothing from the scope.
        c_2.g(languageCatalogScope, new l.b.c.e.a<>(languageCatalogScope, p.a(LanguageCatalog.class), null,
                languageCatalogProvider, e_2.Single, languageCatalogTypes, languageCatalogOptions, null, null, 384,
                null), false, 2, null);
        TextToSpeechProvider textToSpeechProvider = TextToSpeechProvider.INSTANCE;
        d_2 textToSpeechDefinitions = d_2.a;
        c_2 textToSpeechScope = module.b();
        f_2 textToSpeechOptions = module.d(false, false);
        List textToSpeechTypes = h_2.d();
        // TextToSpeachHelperk is built from a Context taken from the scope and is later passed
        // into DataRepository.
        c_2.g(textToSpeechScope, new l.b.c.e.a<>(textToSpeechScope, p.a(TextToSpeachHelperk.class), null,
                textToSpeechProvider, e_2.Single, textToSpeechTypes, textToSpeechOptions, null, null, 384, null),
                false, 2, null);
        RepositoryProvider repositoryProvider = RepositoryProvider.INSTANCE;
        d_2 repositoryDefinitions = d_2.a;
        c_2 repositoryScope = module.b();
        f_2 repositoryOptions = module.d(false, false);
        List repositoryTypes = h_2.d();
        // DataRepository takes eight of the bindings above, all of kind e_2.Single, and every view
        // model below takes this repository.
        c_2.g(repositoryScope, new l.b.c.e.a<>(repositoryScope, p.a(DataRepository.class), null, repositoryProvider,
                e_2.Single, repositoryTypes, repositoryOptions, null, null, 384, null), false, 2, null);
        // View models, registered as factories and flagged as view models
        TranslationViewModelProvider settingsViewModelProvider = TranslationViewModelProvider.INSTANCE;
        d_2 settingsViewModelDefinitions = d_2.a;
        c_2 settingsViewModelScope = module.b();
        // View models take options from l.b.c.i.a.e(module, false, false, 2, null), whereas the
        // singletons above use module.d(false, false); keep the two forms apart.
        f_2 settingsViewModelOptions = l.b.c.i.a.e(module, false, false, 2, null);
        List settingsViewModelTypes = h_2.d();
        // Kind e_2.Factory, unlike the e_2.Single bindings above.
        l.b.c.e.a settingsViewModelBean = new l.b.c.e.a<>(settingsViewModelScope, p.a(SettingsViewModel.class), null,
                settingsViewModelProvider, e_2.Factory, settingsViewModelTypes, settingsViewModelOptions, null, null,
                384, null);
        c_2.g(settingsViewModelScope, settingsViewModelBean, false, 2, null);
        // Called on the same bean after c_2.g has registered it; every view-model block does both
        // steps in this order.
        l.b.b.a.d.a.a(settingsViewModelBean);
        // HistoryViewModelProvider builds EmptyViewModel.
        HistoryViewModelProvider emptyViewModelProvider = HistoryViewModelProvider.INSTANCE;
        d_2 emptyViewModelDefinitions = d_2.a;
        c_2 emptyViewModelScope = module.b();
        f_2 emptyViewModelOptions = l.b.c.i.a.e(module, false, false, 2, null);
        List emptyViewModelTypes = h_2.d();
        l.b.c.e.a emptyViewModelBean = new l.b.c.e.a<>(emptyViewModelScope, p.a(EmptyViewModel.class), null,
                emptyViewModelProvider, e_2.Factory, emptyViewModelTypes, emptyViewModelOptions, null, null, 384, null);
        c_2.g(emptyViewModelScope, emptyViewModelBean, false, 2, null);
        l.b.b.a.d.a.a(emptyViewModelBean);
        // SettingsViewModelProvider builds ProgressViewModel, not SettingsViewModel.
        SettingsViewModelProvider progressViewModelProvider = SettingsViewModelProvider.INSTANCE;
        d_2 progressViewModelDefinitions = d_2.a;
        c_2 progressViewModelScope = module.b();
        f_2 progressViewModelOptions = l.b.c.i.a.e(module, false, false, 2, null);
        List progressViewModelTypes = h_2.d();
        l.b.c.e.a progressViewModelBean = new l.b.c.e.a<>(progressViewModelScope, p.a(ProgressViewModel.class), null,
                progressViewModelProvider, e_2.Factory, progressViewModelTypes, progressViewModelOptions, null, null,
                384, null);
        c_2.g(progressViewModelScope, progressViewModelBean, false, 2, null);
        l.b.b.a.d.a.a(progressViewModelBean);
        // ClipboardViewModelProvider builds LoadingViewModel.
        ClipboardViewModelProvider loadingViewModelProvider = ClipboardViewModelProvider.INSTANCE;
        d_2 loadingViewModelDefinitions = d_2.a;
        c_2 loadingViewModelScope = module.b();
        f_2 loadingViewModelOptions = l.b.c.i.a.e(module, false, false, 2, null);
        List loadingViewModelTypes = h_2.d();
        l.b.c.e.a loadingViewModelBean = new l.b.c.e.a<>(loadingViewModelScope, p.a(LoadingViewModel.class), null,
                loadingViewModelProvider, e_2.Factory, loadingViewModelTypes, loadingViewModelOptions, null, null,
                384, null);
        c_2.g(loadingViewModelScope, loadingViewModelBean, false, 2, null);
        l.b.b.a.d.a.a(loadingViewModelBean);
        // FavoriteViewModelProvider builds AdViewModel.
        FavoriteViewModelProvider adViewModelProvider = FavoriteViewModelProvider.INSTANCE;
        d_2 adViewModelDefinitions = d_2.a;
        c_2 adViewModelScope = module.b();
        f_2 adViewModelOptions = l.b.c.i.a.e(module, false, false, 2, null);
        List adViewModelTypes = h_2.d();
        l.b.c.e.a adViewModelBean = new l.b.c.e.a<>(adViewModelScope, p.a(AdViewModel.class), null,
                adViewModelProvider, e_2.Factory, adViewModelTypes, adViewModelOptions, null, null, 384, null);
        c_2.g(adViewModelScope, adViewModelBean, false, 2, null);
        l.b.b.a.d.a.a(adViewModelBean);
        // SearchViewModelProvider builds FlagViewModel.
        SearchViewModelProvider flagViewModelProvider = SearchViewModelProvider.INSTANCE;
        d_2 flagViewModelDefinitions = d_2.a;
        c_2 flagViewModelScope = module.b();
        f_2 flagViewModelOptions = l.b.c.i.a.e(module, false, false, 2, null);
        List flagViewModelTypes = h_2.d();
        l.b.c.e.a flagViewModelBean = new l.b.c.e.a<>(flagViewModelScope, p.a(FlagViewModel.class), null,
                flagViewModelProvider, e_2.Factory, flagViewModelTypes, flagViewModelOptions, null, null, 384, null);
        c_2.g(flagViewModelScope, flagViewModelBean, false, 2, null);
        l.b.b.a.d.a.a(flagViewModelBean);
        // DictionaryViewModelProvider builds FavoritesViewModel.
        DictionaryViewModelProvider favoritesViewModelProvider = DictionaryViewModelProvider.INSTANCE;
        d_2 favoritesViewModelDefinitions = d_2.a;
        c_2 favoritesViewModelScope = module.b();
        f_2 favoritesViewModelOptions = l.b.c.i.a.e(module, false, false, 2, null);
        List favoritesViewModelTypes = h_2.d();
        l.b.c.e.a favoritesViewModelBean = new l.b.c.e.a<>(favoritesViewModelScope, p.a(FavoritesViewModel.class),
                null, favoritesViewModelProvider, e_2.Factory, favoritesViewModelTypes, favoritesViewModelOptions,
                null, null, 384, null);
        c_2.g(favoritesViewModelScope, favoritesViewModelBean, false, 2, null);
        l.b.b.a.d.a.a(favoritesViewModelBean);
        // PhraseViewModelProvider builds TranslationViewModel.
        PhraseViewModelProvider translationViewModelProvider = PhraseViewModelProvider.INSTANCE;
        d_2 translationViewModelDefinitions = d_2.a;
        c_2 translationViewModelScope = module.b();
        f_2 translationViewModelOptions = l.b.c.i.a.e(module, false, false, 2, null);
        List translationViewModelTypes = h_2.d();
        l.b.c.e.a translationViewModelBean = new l.b.c.e.a<>(translationViewModelScope,
                p.a(TranslationViewModel.class), null, translationViewModelProvider, e_2.Factory,
                translationViewModelTypes, translationViewModelOptions, null, null, 384, null);
        c_2.g(translationViewModelScope, translationViewModelBean, false, 2, null);
        l.b.b.a.d.a.a(translationViewModelBean);
        // AboutViewModelProvider builds ItemViewModel.
        AboutViewModelProvider itemViewModelProvider = AboutViewModelProvider.INSTANCE;
        d_2 itemViewModelDefinitions = d_2.a;
        c_2 itemViewModelScope = module.b();
        f_2 itemViewModelOptions = l.b.c.i.a.e(module, false, false, 2, null);
        List itemViewModelTypes = h_2.d();
        l.b.c.e.a itemViewModelBean = new l.b.c.e.a<>(itemViewModelScope, p.a(ItemViewModel.class), null,
                itemViewModelProvider, e_2.Factory, itemViewModelTypes, itemViewModelOptions, null, null, 384, null);
        c_2.g(itemViewModelScope, itemViewModelBean, false, 2, null);
        l.b.b.a.d.a.a(itemViewModelBean);
        // HelpViewModelProvider builds MainViewModel.
        HelpViewModelProvider mainViewModelProvider = HelpViewModelProvider.INSTANCE;
        d_2 mainViewModelDefinitions = d_2.a;
        c_2 mainViewModelScope = module.b();
        f_2 mainViewModelOptions = l.b.c.i.a.e(module, false, false, 2, null);
        List mainViewModelTypes = h_2.d();
        l.b.c.e.a mainViewModelBean = new l.b.c.e.a<>(mainViewModelScope, p.a(MainViewModel.class), null,
                mainViewModelProvider, e_2.Factory, mainViewModelTypes, mainViewModelOptions, null, null, 384, null);
        c_2.g(mainViewModelScope, mainViewModelBean, false, 2, null);
        l.b.b.a.d.a.a(mainViewModelBean);
        // ThemeViewModelProvider builds TableViewModel.
        ThemeViewModelProvider tableViewModelProvider = ThemeViewModelProvider.INSTANCE;
        d_2 tableViewModelDefinitions = d_2.a;
        c_2 tableViewModelScope = module.b();
        f_2 tableViewModelOptions = l.b.c.i.a.e(module, false, false, 2, null);
        List tableViewModelTypes = h_2.d();
        l.b.c.e.a tableViewModelBean = new l.b.c.e.a<>(tableViewModelScope, p.a(TableViewModel.class), null,
                tableViewModelProvider, e_2.Factory, tableViewModelTypes, tableViewModelOptions, null, null, 384, null);
        c_2.g(tableViewModelScope, tableViewModelBean, false, 2, null);
        l.b.b.a.d.a.a(tableViewModelBean);
        // StoreViewModelProvider builds ChatViewModel.
        StoreViewModelProvider chatViewModelProvider = StoreViewModelProvider.INSTANCE;
        d_2 chatViewModelDefinitions = d_2.a;
        c_2 chatViewModelScope = module.b();
        f_2 chatViewModelOptions = l.b.c.i.a.e(module, false, false, 2, null);
        List chatViewModelTypes = h_2.d();
        l.b.c.e.a chatViewModelBean = new l.b.c.e.a<>(chatViewModelScope, p.a(ChatViewModel.class), null,
                chatViewModelProvider, e_2.Factory, chatViewModelTypes, chatViewModelOptions, null, null, 384, null);
        c_2.g(chatViewModelScope, chatViewModelBean, false, 2, null);
        l.b.b.a.d.a.a(chatViewModelBean);
    }
}
