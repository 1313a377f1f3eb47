/*
 * Registers every Koin binding the app uses into the module it receives, in two groups: shared
 * objects stored as singles, built on first lookup and then reused, and view models stored as
 * factories, which run their provider on each lookup and are then marked for the view-model API.
 * KoinModules runs invoke once on its freshly created module, and invoke hands that module to
 * declare. Bindings find each other by class at lookup time, so the order of the blocks does not
 * decide the order in which objects are built.
 */
package com.almefen.easy.khmer.keyboard.di;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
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
import com.almefen.easy.khmer.keyboard.viewmodel.LanguageSelectionViewModel;
import com.almefen.easy.khmer.keyboard.viewmodel.ThemeViewModel;
import com.almefen.easy.khmer.keyboard.viewmodel.BookmarkViewModel;
import com.almefen.easy.khmer.keyboard.viewmodel.EnableKeyboardViewModel;
import com.almefen.easy.khmer.keyboard.viewmodel.MainViewModel;
import com.almefen.easy.khmer.keyboard.viewmodel.SelectKeyboardViewModel;
import com.almefen.easy.khmer.keyboard.viewmodel.SplashViewModel;
import com.almefen.easy.khmer.keyboard.viewmodel.SavedTranslationsViewModel;
import com.almefen.easy.khmer.keyboard.viewmodel.TranslationViewModel;

import easy.common.app.prefs.PrefsHelper;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import java.util.List;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Callbacks;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.definition.Properties;
import org.koin.core.module.Module;
import org.koin.core.scope.ScopeDefinition;
import org.koin.androidx.viewmodel.dsl.ModuleExtKt;

/**
 * Fills a module with every binding the app resolves: ten singletons first, then twelve view
 * models. Each binding is keyed by the class passed to Reflection.getOrCreateKotlinClass, not by
 * the provider's name.
 */
final class ModuleDefinitions extends Lambda implements Function1 {
    /**
     * Passed to module(...) in KoinModules; it has no fields, so running it on another module
     * would simply register the same bindings there as well.
     */
    public static final ModuleDefinitions INSTANCE = new ModuleDefinitions();

    ModuleDefinitions() {
        // The 1 matches the single receiver invoke takes; the provider classes pass 2 for their
        // two-argument invoke.
        super(1);
    }

    /**
     * Forwards to declare; the cast throws ClassCastException for any receiver that is not a
     * Module.
     */
    @Override
    public Object invoke(Object receiver) {
        declare((Module) receiver);
        return Unit.INSTANCE;
    }

    /**
     * Every block repeats one pattern: the provider's INSTANCE, the root scope from
     * module.getRootScope(), options, an empty types list, a new BeanDefinition, then registration
     * with ScopeDefinition.save. When adding a binding, copy a whole block so the trailing
     * arguments (the new Properties and Callbacks, false) stay identical.
     */
    public final void declare(Module module) {
        // The check runs before any save, so a null module leaves nothing half-registered.
        Intrinsics.checkNotNullParameter(module, "$this$module");
        // Singletons
        RemoteConfigProvider remoteConfigProvider = RemoteConfigProvider.INSTANCE;
        // getRootScope is called again in every block, but always on the same module, so all
        // twenty-two bindings land in one root scope where any binding can resolve any other.
        ScopeDefinition remoteConfigScope = module.getRootScope();
        // Neither override nor created-at-start is requested, and KoinModules built the module
        // with both off as well, so every single here is created lazily on its first lookup rather
        // than when Koin starts.
        Options remoteConfigOptions = module.makeOptions(false, false);
        // An empty secondary-type list means the bean answers only to the class named in the
        // definition; a lookup by a supertype or interface of FirebaseRemoteConfig finds nothing.
        List remoteConfigTypes = CollectionsKt.emptyList();
        // DataRepository resolves FirebaseRemoteConfig from the scope, so this binding feeds RepositoryProvider;
        // the kind is Kind.Single.
        remoteConfigScope.save(new BeanDefinition<>(remoteConfigScope, Reflection.getOrCreateKotlinClass(FirebaseRemoteConfig.class), null, remoteConfigProvider,
                Kind.Single, remoteConfigTypes, remoteConfigOptions, new Properties(), new Callbacks<>()), false);
        // MyDatabase is the root of the four DAO bindings below: the first DAO lookup builds the
        // database, and every later DAO reuses that same instance.
        DatabaseProvider databaseProvider = DatabaseProvider.INSTANCE;
        ScopeDefinition databaseScope = module.getRootScope();
        Options databaseOptions = module.makeOptions(false, false);
        List databaseTypes = CollectionsKt.emptyList();
        // The null qualifier leaves one unnamed slot per class; because save gets false and the
        // options do not allow override, a second MyDatabase binding in this root scope would make
        // save throw a definition-override error while declare runs.
        databaseScope.save(new BeanDefinition<>(databaseScope, Reflection.getOrCreateKotlinClass(MyDatabase.class), null, databaseProvider,
                Kind.Single, databaseTypes, databaseOptions, new Properties(), new Callbacks<>()), false);
        // PrefsHelper and TextToSpeachHelperk both need a Context, which no block in this module
        // binds; the Koin app that loads this module has to supply one, or the first lookup of
        // either fails.
        PreferenceHelperProvider preferencesProvider = PreferenceHelperProvider.INSTANCE;
        ScopeDefinition preferencesScope = module.getRootScope();
        Options preferencesOptions = module.makeOptions(false, false);
        List preferencesTypes = CollectionsKt.emptyList();
        // Bound to PrefsHelper; PreferenceHelperProvider builds it from a Context taken from the same
        // scope.
        preferencesScope.save(new BeanDefinition<>(preferencesScope, Reflection.getOrCreateKotlinClass(PrefsHelper.class), null, preferencesProvider,
                Kind.Single, preferencesTypes, preferencesOptions, new Properties(), new Callbacks<>()), false);
        // Declaration order among the DAO blocks does not matter, since each bean is looked up by
        // class only when it is first needed.
        BookmarkDaoProvider bookmarkDaoProvider = BookmarkDaoProvider.INSTANCE;
        ScopeDefinition bookmarkDaoScope = module.getRootScope();
        Options bookmarkDaoOptions = module.makeOptions(false, false);
        List bookmarkDaoTypes = CollectionsKt.emptyList();
        // Bound to BookmarkDao; lookups go by the class given here.
        bookmarkDaoScope.save(new BeanDefinition<>(bookmarkDaoScope, Reflection.getOrCreateKotlinClass(BookmarkDao.class), null, bookmarkDaoProvider,
                Kind.Single, bookmarkDaoTypes, bookmarkDaoOptions, new Properties(), new Callbacks<>()), false);
        // TranslationDaoProvider reads this DAO from MyDatabase, so the first DTranslationDao
        // lookup may also be the one that builds the database.
        TranslationDaoProvider translationDaoProvider = TranslationDaoProvider.INSTANCE;
        ScopeDefinition translationDaoScope = module.getRootScope();
        Options translationDaoOptions = module.makeOptions(false, false);
        List translationDaoTypes = CollectionsKt.emptyList();
        // RepositoryProvider asks for exactly DTranslationDao, so rebinding this DAO under a
        // supertype would leave that lookup with nothing to find.
        translationDaoScope.save(new BeanDefinition<>(translationDaoScope, Reflection.getOrCreateKotlinClass(DTranslationDao.class), null,
                translationDaoProvider, Kind.Single, translationDaoTypes, translationDaoOptions, new Properties(), new Callbacks<>()),
                false);
        ConversationDaoProvider conversationDaoProvider = ConversationDaoProvider.INSTANCE;
        ScopeDefinition conversationDaoScope = module.getRootScope();
        Options conversationDaoOptions = module.makeOptions(false, false);
        List conversationDaoTypes = CollectionsKt.emptyList();
        // ConversationDao comes from ConversationDaoProvider, which returns
        // MyDatabase.getConversationDao().
        conversationDaoScope.save(new BeanDefinition<>(conversationDaoScope, Reflection.getOrCreateKotlinClass(ConversationDao.class), null,
                conversationDaoProvider, Kind.Single, conversationDaoTypes, conversationDaoOptions, new Properties(),
                new Callbacks<>()), false);
        // FavoriteDaoProvider also draws on MyDatabase; the DAO is cached after the first call, so
        // getFavoriteDao runs only once per Koin app through this binding.
        FavoriteDaoProvider favoriteDaoProvider = FavoriteDaoProvider.INSTANCE;
        ScopeDefinition favoriteDaoScope = module.getRootScope();
        Options favoriteDaoOptions = module.makeOptions(false, false);
        List favoriteDaoTypes = CollectionsKt.emptyList();
        favoriteDaoScope.save(new BeanDefinition<>(favoriteDaoScope, Reflection.getOrCreateKotlinClass(DFavoriteDao.class), null, favoriteDaoProvider,
                Kind.Single, favoriteDaoTypes, favoriteDaoOptions, new Properties(), new Callbacks<>()), false);
        LanguageCatalogProvider languageCatalogProvider = LanguageCatalogProvider.INSTANCE;
        ScopeDefinition languageCatalogScope = module.getRootScope();
        Options languageCatalogOptions = module.makeOptions(false, false);
        List languageCatalogTypes = CollectionsKt.emptyList();
        // LanguageCatalog is bound through LanguageCatalogProvider and takes nothing from the scope.
        languageCatalogScope.save(new BeanDefinition<>(languageCatalogScope, Reflection.getOrCreateKotlinClass(LanguageCatalog.class), null,
                languageCatalogProvider, Kind.Single, languageCatalogTypes, languageCatalogOptions, new Properties(),
                new Callbacks<>()), false);
        // As a single, every consumer shares one TextToSpeachHelperk, built from the scope's
        // Context on its first lookup.
        TextToSpeechProvider textToSpeechProvider = TextToSpeechProvider.INSTANCE;
        ScopeDefinition textToSpeechScope = module.getRootScope();
        Options textToSpeechOptions = module.makeOptions(false, false);
        List textToSpeechTypes = CollectionsKt.emptyList();
        textToSpeechScope.save(new BeanDefinition<>(textToSpeechScope, Reflection.getOrCreateKotlinClass(TextToSpeachHelperk.class), null,
                textToSpeechProvider, Kind.Single, textToSpeechTypes, textToSpeechOptions, new Properties(), new Callbacks<>()),
                false);
        // Registered after the bindings it needs, although nothing requires that order:
        // DataRepository is only assembled on its first lookup, and by then every block here has
        // been saved.
        RepositoryProvider repositoryProvider = RepositoryProvider.INSTANCE;
        ScopeDefinition repositoryScope = module.getRootScope();
        Options repositoryOptions = module.makeOptions(false, false);
        List repositoryTypes = CollectionsKt.emptyList();
        // DataRepository takes eight of the bindings above, all of kind Kind.Single, and every view
        // model below takes this repository.
        repositoryScope.save(new BeanDefinition<>(repositoryScope, Reflection.getOrCreateKotlinClass(DataRepository.class), null, repositoryProvider,
                Kind.Single, repositoryTypes, repositoryOptions, new Properties(), new Callbacks<>()), false);
        // View models, registered as factories and flagged as view models
        SplashViewModelProvider splashViewModelProvider = SplashViewModelProvider.INSTANCE;
        // View-model blocks keep the bean in a local variable, unlike the singles above, because
        // setIsViewModel needs a reference to it after save.
        ScopeDefinition splashViewModelScope = module.getRootScope();
        Options splashViewModelOptions = module.makeOptions(false, false);
        List splashViewModelTypes = CollectionsKt.emptyList();
        // Kind.Factory, unlike the Kind.Single bindings above.
        BeanDefinition splashViewModelBean = new BeanDefinition<>(splashViewModelScope, Reflection.getOrCreateKotlinClass(SplashViewModel.class), null,
                splashViewModelProvider, Kind.Factory, splashViewModelTypes, splashViewModelOptions, new Properties(),
                new Callbacks<>());
        splashViewModelScope.save(splashViewModelBean, false);
        // Called on the same bean after ScopeDefinition.save has registered it; every view-model
        // block does both steps in this order.
        ModuleExtKt.setIsViewModel(splashViewModelBean);
        // As a factory, Koin caches nothing for EmptyViewModel; how long an instance lives depends
        // on whatever holds the returned object.
        EmptyViewModelProvider emptyViewModelProvider = EmptyViewModelProvider.INSTANCE;
        ScopeDefinition emptyViewModelScope = module.getRootScope();
        Options emptyViewModelOptions = module.makeOptions(false, false);
        List emptyViewModelTypes = CollectionsKt.emptyList();
        BeanDefinition emptyViewModelBean = new BeanDefinition<>(emptyViewModelScope, Reflection.getOrCreateKotlinClass(EmptyViewModel.class), null,
                emptyViewModelProvider, Kind.Factory, emptyViewModelTypes, emptyViewModelOptions, new Properties(), new Callbacks<>());
        emptyViewModelScope.save(emptyViewModelBean, false);
        ModuleExtKt.setIsViewModel(emptyViewModelBean);
        // A second binding for any of these view-model classes would collide with this one on
        // save, just as a duplicate single would, because kind plays no part in the key.
        SelectKeyboardViewModelProvider selectKeyboardViewModelProvider = SelectKeyboardViewModelProvider.INSTANCE;
        ScopeDefinition selectKeyboardViewModelScope = module.getRootScope();
        Options selectKeyboardViewModelOptions = module.makeOptions(false, false);
        List selectKeyboardViewModelTypes = CollectionsKt.emptyList();
        BeanDefinition selectKeyboardViewModelBean = new BeanDefinition<>(selectKeyboardViewModelScope, Reflection.getOrCreateKotlinClass(SelectKeyboardViewModel.class), null,
                selectKeyboardViewModelProvider, Kind.Factory, selectKeyboardViewModelTypes, selectKeyboardViewModelOptions, new Properties(),
                new Callbacks<>());
        selectKeyboardViewModelScope.save(selectKeyboardViewModelBean, false);
        ModuleExtKt.setIsViewModel(selectKeyboardViewModelBean);
        // Providers receive the DefinitionParameters of each lookup; ThemeViewModelProvider and
        // TranslationViewModelProvider check them but never read them, so parameters passed when
        // requesting those view models have no effect.
        EnableKeyboardViewModelProvider enableKeyboardViewModelProvider = EnableKeyboardViewModelProvider.INSTANCE;
        ScopeDefinition enableKeyboardViewModelScope = module.getRootScope();
        Options enableKeyboardViewModelOptions = module.makeOptions(false, false);
        List enableKeyboardViewModelTypes = CollectionsKt.emptyList();
        BeanDefinition enableKeyboardViewModelBean = new BeanDefinition<>(enableKeyboardViewModelScope, Reflection.getOrCreateKotlinClass(EnableKeyboardViewModel.class), null,
                enableKeyboardViewModelProvider, Kind.Factory, enableKeyboardViewModelTypes, enableKeyboardViewModelOptions, new Properties(),
                new Callbacks<>());
        enableKeyboardViewModelScope.save(enableKeyboardViewModelBean, false);
        ModuleExtKt.setIsViewModel(enableKeyboardViewModelBean);
        // AdViewModelProvider is referenced only here, so deleting this block makes any
        // AdViewModel lookup fail at run time, not at compile time.
        AdViewModelProvider adViewModelProvider = AdViewModelProvider.INSTANCE;
        ScopeDefinition adViewModelScope = module.getRootScope();
        Options adViewModelOptions = module.makeOptions(false, false);
        List adViewModelTypes = CollectionsKt.emptyList();
        BeanDefinition adViewModelBean = new BeanDefinition<>(adViewModelScope, Reflection.getOrCreateKotlinClass(AdViewModel.class), null,
                adViewModelProvider, Kind.Factory, adViewModelTypes, adViewModelOptions, new Properties(), new Callbacks<>());
        adViewModelScope.save(adViewModelBean, false);
        ModuleExtKt.setIsViewModel(adViewModelBean);
        // Example: the first ThemeViewModel lookup builds the view model and then DataRepository,
        // which in turn builds LanguageCatalog, the remote config object, four DAOs plus
        // MyDatabase, the speech helper and PrefsHelper, ten singles in all; a second lookup
        // builds only one more ThemeViewModel.
        ThemeViewModelProvider themeViewModelProvider = ThemeViewModelProvider.INSTANCE;
        ScopeDefinition themeViewModelScope = module.getRootScope();
        Options themeViewModelOptions = module.makeOptions(false, false);
        List themeViewModelTypes = CollectionsKt.emptyList();
        BeanDefinition themeViewModelBean = new BeanDefinition<>(themeViewModelScope, Reflection.getOrCreateKotlinClass(ThemeViewModel.class), null,
                themeViewModelProvider, Kind.Factory, themeViewModelTypes, themeViewModelOptions, new Properties(), new Callbacks<>());
        themeViewModelScope.save(themeViewModelBean, false);
        ModuleExtKt.setIsViewModel(themeViewModelBean);
        // Each view-model block creates its own Options, Properties and Callbacks objects, so a
        // mark set on one bean, such as the view-model flag, stays with that bean.
        LanguageSelectionViewModelProvider languageSelectionViewModelProvider = LanguageSelectionViewModelProvider.INSTANCE;
        ScopeDefinition languageSelectionViewModelScope = module.getRootScope();
        Options languageSelectionViewModelOptions = module.makeOptions(false, false);
        List languageSelectionViewModelTypes = CollectionsKt.emptyList();
        BeanDefinition languageSelectionViewModelBean = new BeanDefinition<>(languageSelectionViewModelScope, Reflection.getOrCreateKotlinClass(LanguageSelectionViewModel.class),
                null, languageSelectionViewModelProvider, Kind.Factory, languageSelectionViewModelTypes, languageSelectionViewModelOptions,
                new Properties(), new Callbacks<>());
        languageSelectionViewModelScope.save(languageSelectionViewModelBean, false);
        ModuleExtKt.setIsViewModel(languageSelectionViewModelBean);
        // TranslationViewModelProvider resolves DataRepository, so this factory works only if the
        // repository single can be resolved; a failure there surfaces as a failed
        // TranslationViewModel lookup.
        TranslationViewModelProvider translationViewModelProvider = TranslationViewModelProvider.INSTANCE;
        ScopeDefinition translationViewModelScope = module.getRootScope();
        Options translationViewModelOptions = module.makeOptions(false, false);
        List translationViewModelTypes = CollectionsKt.emptyList();
        BeanDefinition translationViewModelBean = new BeanDefinition<>(translationViewModelScope,
                Reflection.getOrCreateKotlinClass(TranslationViewModel.class), null, translationViewModelProvider, Kind.Factory,
                translationViewModelTypes, translationViewModelOptions, new Properties(), new Callbacks<>());
        translationViewModelScope.save(translationViewModelBean, false);
        ModuleExtKt.setIsViewModel(translationViewModelBean);
        // BookmarkViewModel is a separate factory from the BookmarkDao single above: the DAO is
        // cached, while a new view model is made on every lookup.
        BookmarkViewModelProvider bookmarkViewModelProvider = BookmarkViewModelProvider.INSTANCE;
        ScopeDefinition bookmarkViewModelScope = module.getRootScope();
        Options bookmarkViewModelOptions = module.makeOptions(false, false);
        List bookmarkViewModelTypes = CollectionsKt.emptyList();
        BeanDefinition bookmarkViewModelBean = new BeanDefinition<>(bookmarkViewModelScope, Reflection.getOrCreateKotlinClass(BookmarkViewModel.class), null,
                bookmarkViewModelProvider, Kind.Factory, bookmarkViewModelTypes, bookmarkViewModelOptions, new Properties(), new Callbacks<>());
        bookmarkViewModelScope.save(bookmarkViewModelBean, false);
        ModuleExtKt.setIsViewModel(bookmarkViewModelBean);
        // Only the root scope is used, so none of these view models is tied to a narrower Koin
        // scope.
        MainViewModelProvider mainViewModelProvider = MainViewModelProvider.INSTANCE;
        ScopeDefinition mainViewModelScope = module.getRootScope();
        Options mainViewModelOptions = module.makeOptions(false, false);
        List mainViewModelTypes = CollectionsKt.emptyList();
        BeanDefinition mainViewModelBean = new BeanDefinition<>(mainViewModelScope, Reflection.getOrCreateKotlinClass(MainViewModel.class), null,
                mainViewModelProvider, Kind.Factory, mainViewModelTypes, mainViewModelOptions, new Properties(), new Callbacks<>());
        mainViewModelScope.save(mainViewModelBean, false);
        ModuleExtKt.setIsViewModel(mainViewModelBean);
        // SavedTranslationsViewModel is keyed by its own class with no qualifier, so it and
        // TranslationViewModel occupy separate slots and can each be requested on its own.
        SavedTranslationsViewModelProvider savedTranslationsViewModelProvider = SavedTranslationsViewModelProvider.INSTANCE;
        ScopeDefinition savedTranslationsViewModelScope = module.getRootScope();
        Options savedTranslationsViewModelOptions = module.makeOptions(false, false);
        List savedTranslationsViewModelTypes = CollectionsKt.emptyList();
        BeanDefinition savedTranslationsViewModelBean = new BeanDefinition<>(savedTranslationsViewModelScope, Reflection.getOrCreateKotlinClass(SavedTranslationsViewModel.class), null,
                savedTranslationsViewModelProvider, Kind.Factory, savedTranslationsViewModelTypes, savedTranslationsViewModelOptions, new Properties(), new Callbacks<>());
        savedTranslationsViewModelScope.save(savedTranslationsViewModelBean, false);
        ModuleExtKt.setIsViewModel(savedTranslationsViewModelBean);
        // New bindings may go anywhere in declare, since position changes only the order of saves,
        // not which bean can resolve which.
        ChatViewModelProvider chatViewModelProvider = ChatViewModelProvider.INSTANCE;
        ScopeDefinition chatViewModelScope = module.getRootScope();
        Options chatViewModelOptions = module.makeOptions(false, false);
        List chatViewModelTypes = CollectionsKt.emptyList();
        BeanDefinition chatViewModelBean = new BeanDefinition<>(chatViewModelScope, Reflection.getOrCreateKotlinClass(ChatViewModel.class), null,
                chatViewModelProvider, Kind.Factory, chatViewModelTypes, chatViewModelOptions, new Properties(), new Callbacks<>());
        chatViewModelScope.save(chatViewModelBean, false);
        ModuleExtKt.setIsViewModel(chatViewModelBean);
    }
}
