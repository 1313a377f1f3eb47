/*
 * Gives the screens one place to reach the language catalog, the Room DAOs for history, favorites
 * and bookmarks, the preferences store, the text-to-speech helper and Firebase Remote Config.
 * Building the repository starts a Remote Config fetch, and its callback later fills the ad flag
 * LiveData fields, so observers see values only after that fetch completes. Database work runs in
 * Anko doAsync blocks, and results return on the main thread through the caller's lambda.
 * Translation runs the network call on the IO dispatcher, may store the result in history, and
 * then notifies a DataListener. Language lookups scan the catalog's list in order and stop at the
 * first matching code.
 */
package com.almefen.easy.khmer.keyboard.datak

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.almefen.easy.khmer.keyboard.Modelk.Country
import com.almefen.easy.khmer.keyboard.Modelk.DataListener
import com.almefen.easy.khmer.keyboard.Modelk.LanguageCatalog
import com.almefen.easy.khmer.keyboard.Modelk.TranslationApi
import com.almefen.easy.khmer.keyboard.Modelk.TranslationRequest
import com.almefen.easy.khmer.keyboard.Utilsk.RemoteAdValues
import com.almefen.easy.khmer.keyboard.Utilsk.TextToSpeachHelperk
import com.almefen.easy.khmer.keyboard.datak.roomk.daok.BookmarkDao
import com.almefen.easy.khmer.keyboard.datak.roomk.daok.ConversationDao
import com.almefen.easy.khmer.keyboard.datak.roomk.daok.DFavoriteDao
import com.almefen.easy.khmer.keyboard.datak.roomk.daok.DTranslationDao
import com.almefen.easy.khmer.keyboard.datak.roomk.entity.Bookmark
import com.almefen.easy.khmer.keyboard.datak.roomk.entity.Conversation
import com.almefen.easy.khmer.keyboard.datak.roomk.entity.TranslationItem
import com.almefen.easy.khmer.keyboard.datak.roomk.entity.TranslationRecord
import easy.common.app.prefs.PrefsHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import timber.log.Timber

class DataRepository : Parcelable {

    constructor(parcel: Parcel) {
        TODO("countrylist")
    }

    val historyLiveData: MutableLiveData<ArrayList<Conversation>>
    /**
     * These are ad placement flags. The nine assigned in setupRemoteConfig hold no value (null)
     * until the Remote Config callback runs, so observers must tolerate an empty first state.
     */
    val btnSettingInterstitial: MutableLiveData<Boolean>
    val btnAboutInterstitial: MutableLiveData<Boolean>
    val btnTestInterstitial: MutableLiveData<Boolean>
    val enableKeyboardNative: MutableLiveData<Boolean>
    val setKeyboardNative: MutableLiveData<Boolean>
    val themesListNative: MutableLiveData<Boolean>
    val exitAppInterstitial: MutableLiveData<Boolean>
    val homeScreenBanner: MutableLiveData<Boolean>
    val splashScreenNative: MutableLiveData<Boolean>
    val splashCloseInterstitial: MutableLiveData<Boolean>
    val hideHomeInterstitialComeback: MutableLiveData<Boolean>

    private var ttsHelper: TextToSpeachHelperk
    private var countryList: LanguageCatalog
    private var firebaseRemoteConfig: FirebaseRemoteConfig
    private var translationDao: DTranslationDao
    private var favoriteDao: DFavoriteDao
    private var bookmarkDao: BookmarkDao
    private var tinyDb: PrefsHelper

    constructor(
        countrylist: LanguageCatalog,
        firebaseRemoteConfig: FirebaseRemoteConfig,
        bookmarkDao: BookmarkDao,
        translationTableDAO: DTranslationDao,
        favoriteTblDao: DFavoriteDao,
        chatDao: ConversationDao,
        ttsManager: TextToSpeachHelperk,
        tinyDB: PrefsHelper
    ) {
        countryList = countrylist
        this.firebaseRemoteConfig = firebaseRemoteConfig
        this.bookmarkDao = bookmarkDao
        this.translationDao = translationTableDAO
        this.favoriteDao = favoriteTblDao
        this.ttsHelper = ttsManager
        this.tinyDb = tinyDB
        // This call comes before the LiveData fields below are assigned. The completion listener
        // runs later through the Task's executor, and by then the constructor has assigned every
        // field.
        setupRemoteConfig()
        historyLiveData = MutableLiveData()
        btnSettingInterstitial = MutableLiveData()
        btnAboutInterstitial = MutableLiveData()
        btnTestInterstitial = MutableLiveData()
        enableKeyboardNative = MutableLiveData()
        setKeyboardNative = MutableLiveData()
        themesListNative = MutableLiveData()
        exitAppInterstitial = MutableLiveData()
        homeScreenBanner = MutableLiveData()
        splashScreenNative = MutableLiveData()
        splashCloseInterstitial = MutableLiveData()
        hideHomeInterstitialComeback = MutableLiveData()

    }

    private fun setupRemoteConfig() {
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener {
            // The completion listener fires on both success and failure, so this reads whatever
            // value is active for the key, whether freshly fetched, cached or default.
            val config = firebaseRemoteConfig.getValue("ads_settings_vc_9")

            Timber.d("config data is ${config.asString()}")
            val parsedAppSetting = Gson().fromJson(
                config.asString(), RemoteAdValues::class.java
            )

            // Setting value directly needs the main thread. Task listeners added without an
            // executor are dispatched on the main thread.
            enableKeyboardNative.value = parsedAppSetting.enableKeyboardNative
            setKeyboardNative.value = parsedAppSetting.setKeyboardNative
            exitAppInterstitial.value = parsedAppSetting.exitAppInterstitial
            themesListNative.value = parsedAppSetting.themesListNative
            splashScreenNative.value = parsedAppSetting.splash_screen_native
            splashCloseInterstitial.value = parsedAppSetting.splash_close_interstitial
            btnSettingInterstitial.value = parsedAppSetting.btnSettingInterstitial
            btnAboutInterstitial.value = parsedAppSetting.btnAboutInterstitial
            btnTestInterstitial.value = parsedAppSetting.btnTestInterstitial

        }

    }

    companion object CREATOR : Parcelable.Creator<DataRepository> {
        override fun createFromParcel(parcel: Parcel): DataRepository {
            return DataRepository(parcel)
        }

        override fun newArray(size: Int): Array<DataRepository?> {
            return arrayOfNulls(size)
        }
    }

    val languages: ArrayList<Country>
        get() = countryList.languages


    /**
     * Returns the id of the first country whose code matches, or 0 when none does. For example, an
     * unknown code "xx" yields 0.
     */
    fun getFlagId(code: String): Int {
        for (country in countryList.languages) {
            if (code == country.code) {
                return country.id
            }
        }
        return 0
    }

    /**
     * When nothing matches, this returns the literal "en" rather than a display name.
     */
    fun getLanguageName(code: String): String {
        for (country in countryList.languages) {
            if (code == country.code) {
                return country.name
            }
        }
        return "en"
    }

    /**
     * The text translation pair is kept in preferences with defaults "en" for the source and "es"
     * for the destination.
     */
    val lastSelectedSourceLanCode: String
        get() {
            return tinyDb.getString("lastSelectedSourceLanCode", "en")

        }

    fun setLastSelectedSourceLanCode(value: String) {
        tinyDb.putString("lastSelectedSourceLanCode", value)

    }

    val lastSelectedDestLanCode: String
        get() {
            return tinyDb.getString("lastSelectedDestLanCode", "es")

        }

    fun setLastSelectedDestLanCode(value: String) {
        tinyDb.putString("lastSelectedDestLanCode", value)
    }


    /**
     * The conversation screen has its own pair of keys, so its choices are remembered separately
     * from the text translator. The values are strings with the same "en" and "es" defaults.
     */
    val lastSelectedConverSourceLanPos: String
        get() {
            return tinyDb.getString("lastSelectedConverSourceLanPos", "en")

        }

    fun setLastSelectedConverSourceLanPos(value: String) {
        tinyDb.putString("lastSelectedConverSourceLanPos", value)

    }

    val lastSelectedConverDestLanPos: String
        get() {
            return tinyDb.getString("lastSelectedConverDestLanPos", "es")

        }

    fun setLastSelectedConverDestLanPos(value: String) {
        tinyDb.putString("lastSelectedConverDestLanPos", value)
    }

    fun translateText(
        postReqObj: TranslationRequest,
        skipHistory: Boolean,
        callBack: DataListener
    ) {


        GlobalScope.launch(Dispatchers.Main) {
            // The IO coroutine below writes this shared local. Reading it only after
            // deferred.await() means the write has finished before it is checked.
            var transResult: String? = null
            // Deferred launches a coroutine in the background and returns a promise to produce the value
            val deferred = GlobalScope.async(Dispatchers.IO) {
                transResult = TranslationApi.translate(
                    postReqObj.encodedTxt,
                    postReqObj.sourceLanCode,
                    postReqObj.destLanCode
                )
            }

            deferred.await() // await waits for the coroutine to complete and returns its result
            // Continue with some post processing
            if (transResult != null) {

                val resultItemObj = TranslationRecord(
                    postReqObj.inputLanguage,
                    postReqObj.outputLanguage,
                    postReqObj.encodedTxt,
                    transResult,
                    postReqObj.sourceLanCode,
                    postReqObj.destLanCode
                )

                // update db

                if (skipHistory) {
                    // With skipHistory set, nothing is written, so the record's id keeps its
                    // default value.
                    callBack.onResult(resultItemObj)

                } else {
                    // Only a non-empty result is stored. An empty string is still delivered to the
                    // caller, but without a row id.
                    if (!transResult.isNullOrEmpty()) {
                        insertTranslation(resultItemObj) {
                            // Room returns the new row id as a Long, and it is narrowed to Int to
                            // fit the record's id.
                            resultItemObj.id = it.toInt()
                            // update UI
                            callBack.onResult(resultItemObj)
                        }
                    } else {
                        callBack.onResult(resultItemObj)

                    }


                }


            } else {
                callBack.onMessage("failed to translate")

            }

        }

    }

    /**
     * The DAO insert runs on a background thread, and the row id is handed to onResult on the main
     * thread.
     */
    @SuppressLint("CheckResult")
    fun insertTranslation(record: TranslationRecord?, onResult: (Long) -> Unit) {
        doAsync {
            val id = translationDao.insert(record)
            uiThread {
                onResult(id)
            }
        }
    }

    @SuppressLint("CheckResult")
    fun updateFavorite(record: TranslationRecord?) {
        // A null record does nothing. Otherwise the history row's favorite flag is updated, and a
        // copy of the record is inserted into or deleted from the favorites table.
        if (record != null) {
            doAsync {
                translationDao.updateFAv(
                    record.favorite, record.id
                )
            }


            // update fav table
            val translationItem = TranslationItem()
            if (record != null) {
                // The copy carries the history row's id, so the favorites entry shares that id
                // with its source record.
                translationItem.id = record.id
                translationItem.inputLanguage = record.inputLanguage
                translationItem.outputLanguage = record.outputLanguage
                translationItem.inputStr = record.inputStr
                translationItem.outputStr = record.outputStr
                translationItem.favorite = record.favorite
                translationItem.setSourceLanCode(record.sourceLanCode)
                translationItem.setDestLanCode(record.destLanCode)
                translationItem.checked = record.checked
            }
            // The flag update and this favorites change run in separate background blocks, with no
            // ordering between them.
            if (record.favorite) {
                doAsync {
                    favoriteDao.insert(translationItem)
                }
            } else {
                doAsync {
                    favoriteDao.delete(translationItem)
                }
            }
        }

    }

    /**
     * Reads every history row off the main thread and delivers the list on the main thread.
     */
    fun getAllTranslations(onResult: (List<TranslationRecord>) -> Unit) {
        doAsync {
            val translations = translationDao.allTranslations
            uiThread {
                onResult(translations)
            }
        }
    }

    /**
     * This insert is fire-and-forget, so callers get no id or completion signal.
     */
    @SuppressLint("CheckResult")
    fun addBookmark(text: String) {
        doAsync {
            bookmarkDao.insert(Bookmark(text))
        }
    }

    fun speakText(lang: String, text: String) {
        ttsHelper.setLangAndSpeakOut(lang, text)
    }

    fun stopSpeaking() {
        ttsHelper.stopTTS()
    }

    /**
     * Reads the favorites table, not the history table, and delivers the list on the main thread.
     */
    fun getAllFavorites(onResult: (List<TranslationRecord>) -> Unit) {
        doAsync {
            val favorites = favoriteDao.allTranslations
            uiThread {
                onResult(favorites)
            }
        }
    }

    fun getAllBookmarks(onResult: (List<Bookmark>) -> Unit) {
        doAsync {
            val bookmarks = bookmarkDao.getAll()
            uiThread {
                onResult(bookmarks)
            }
        }
    }

    @SuppressLint("CheckResult")
    fun deleteAllHistory(onResult: () -> Unit) {
        doAsync {
            translationDao.deleteAllHistory()
            uiThread {
                onResult()
            }
        }
    }

    /**
     * Clears the favorites table only. The favorite flag on history rows is left as it was.
     */
    fun deleteAllFavorites(onResult: () -> Unit) {
        doAsync {
            favoriteDao.deleteAllHistory()
            uiThread {
                onResult()
            }
        }
    }

    @SuppressLint("CheckResult")
    fun deleteBookmark(id: Int, onResult: () -> Unit) {
        doAsync {
            bookmarkDao.deleteById(id)
            uiThread {
                onResult()
            }
        }
    }


    fun setAgreedWithTerms() {
        // Once the flag is set, nothing in this class clears it again.
        tinyDb.putBoolean("agreed_with_terms", true)
    }

    val isAgreedWithTerms: Boolean
        get() = tinyDb.getBoolean("agreed_with_terms")

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {


    }

    /**
     * Returns the first country whose code equals the argument, or null when the catalog has no
     * match.
     */
    fun findLanguageByCode(code: String): Country? {

        var rsContry: Country? = null

        for (country in countryList.languages) {
            if (code == country.code) {
                rsContry = country
                break
            }

        }
        return rsContry
    }


}
