/*
 * Drives the data layer end to end through view models that Koin builds for the Robolectric
 * application, with translations served over local HTTP. Each view-model call reports back through
 * a callback or listener after background work, so every step waits with idleUntil on a captured
 * variable before asserting. The tests cover a translation reaching history and favourites, a
 * failed request, the language choice across instances, conversation equality and the bookmark
 * round trip.
 */
package com.almefen.easy.khmer.keyboard.datak

import com.almefen.easy.khmer.keyboard.Modelk.DataListener
import com.almefen.easy.khmer.keyboard.Modelk.TranslationRequest
import com.almefen.easy.khmer.keyboard.datak.roomk.entity.Bookmark
import com.almefen.easy.khmer.keyboard.datak.roomk.entity.Conversation
import com.almefen.easy.khmer.keyboard.datak.roomk.entity.TranslationRecord
import com.almefen.easy.khmer.keyboard.idleUntil
import com.almefen.easy.khmer.keyboard.startTranslationServer
import com.almefen.easy.khmer.keyboard.stopApp
import com.almefen.easy.khmer.keyboard.viewmodel.BookmarkViewModel
import com.almefen.easy.khmer.keyboard.viewmodel.MainViewModel
import com.almefen.easy.khmer.keyboard.viewmodel.SavedTranslationsViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    /**
     * Read on each use, because every test's new Application starts a fresh global Koin context
     * and tearDown stops it.
     */
    private val koin get() = KoinContextHandler.get()

    @After
    fun tearDown() = stopApp()

    /**
     * Translates English to Khmer and returns whichever of the record or the message the listener
     * delivered; the other stays null.
     */
    private fun translate(viewModel: MainViewModel, text: String): Pair<TranslationRecord?, String?> {
        var record: TranslationRecord? = null
        var message: String? = null
        viewModel.translateText(TranslationRequest("en", "km", text, false, "en", "km"), false, object : DataListener {
            override fun onResult(newWord: TranslationRecord?) { record = newWord }
            override fun onMessage(msg: String?) { message = msg }
        })
        // Returns as soon as either callback fires, so a hung request fails through idleUntil's
        // timeout instead of blocking.
        idleUntil { record != null || message != null }
        return record to message
    }

    @Test
    fun translationLandsInHistoryAndFavouriting() {
        val server = startTranslationServer()
        try {
            val viewModel = koin.get<MainViewModel>()
            val (record, message) = translate(viewModel, "hello")
            assertNull(message)
            assertEquals("សួស្តី", record!!.outputStr)

            val table = koin.get<SavedTranslationsViewModel>()
            var history: List<TranslationRecord>? = null
            table.loadHistory { history = it }
            idleUntil { history != null }
            assertEquals(listOf("hello"), history!!.map { it.inputStr })
            assertEquals(record.id, history!![0].id)

            record.favorite = true
            viewModel.updateFavorite(record)
            var favourites: List<TranslationRecord> = emptyList()
            // loadFavorites is asked again on each poll, because the favourite update is written
            // in the background and an early load can still return an empty list.
            idleUntil {
                table.loadFavorites { favourites = it }
                favourites.isNotEmpty()
            }
            assertEquals("សួស្តី", favourites[0].outputStr)
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun failedTranslationReachesOnMessage() {
        val server = startTranslationServer()
        // Stopping the server at once leaves its port closed, so the request fails and the
        // listener gets only the message.
        server.stop(0)
        val (record, message) = translate(koin.get(), "hello")
        assertNull(record)
        assertEquals("failed to translate", message)
    }

    @Test
    fun languageChoiceSurvivesANewViewModel() {
        val first = koin.get<MainViewModel>()
        first.sourceLang = "km"
        first.targetLang = "fr"
        // The second get must see the languages set through the first, whether Koin hands back the
        // same object or the values are stored.
        val second = koin.get<MainViewModel>()
        assertEquals("km", second.sourceLang)
        assertEquals("fr", second.targetLang)
    }

    @Test
    fun twoConversationsWithoutChatIdsDiffer() {
        assertNotEquals(Conversation(), Conversation())
    }

    @Test
    fun bookmarksAreAddedListedAndDeleted() {
        val main = koin.get<MainViewModel>()
        val items = koin.get<BookmarkViewModel>()
        main.addBookmark("good morning")
        var bookmarks: List<Bookmark> = emptyList()
        // Polled like the favourites: the insert runs in the background, so loads repeat until the
        // bookmark shows up.
        idleUntil {
            items.loadBookmarks { bookmarks = it }
            bookmarks.isNotEmpty()
        }
        assertEquals("good morning", bookmarks[0].text)

        var deleted = false
        items.deleteBookmark(bookmarks[0].id) { deleted = true }
        idleUntil { deleted }
        // Loaded once, after the delete's callback, so an empty list here means the row is gone,
        // not that it has not been written yet.
        var after: List<Bookmark>? = null
        items.loadBookmarks { after = it }
        idleUntil { after != null }
        assertTrue(after!!.isEmpty())
    }
}
