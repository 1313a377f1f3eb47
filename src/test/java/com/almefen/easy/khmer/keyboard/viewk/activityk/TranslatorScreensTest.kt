/*
 * Robolectric runs of the translation screens, using the server that startTranslationServer starts
 * for each instance. They cover translating, refusing blank input, choosing languages, copying and
 * clearing, favourites, history and saved texts. The top-level helpers launch activities, read and
 * click views by id, move the main looper's clock forward, and force RecyclerView layout so rows
 * can be fetched. Robolectric only records a start for a result. opened therefore builds the
 * started intent into a real activity, and returnTo later hands that activity's result code and
 * intent back to the caller. Each round trip follows that order. tearDown stops the server and
 * then the app.
 */
package com.almefen.easy.khmer.keyboard.viewk.activityk

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.almefen.easy.cambodia.keyboard.R
import com.almefen.easy.khmer.keyboard.idleUntil
import com.almefen.easy.khmer.keyboard.startTranslationServer
import com.almefen.easy.khmer.keyboard.stopApp
import com.almefen.easy.khmer.keyboard.view.activity.DTranslationHistoryActivityk
import com.almefen.easy.khmer.keyboard.viewmodel.MainViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * setup drives the activity through create, start, resume and visible, so the returned activity is
 * on screen.
 */
internal fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): T =
    Robolectric.buildActivity(type, intent).setup().get()

/**
 * requireViewById throws when the id is not found, so a missing view fails at the lookup instead
 * of as a later null.
 */
internal fun Activity.view(id: Int): View = requireViewById(id)
internal fun Activity.text(id: Int) = (view(id) as TextView).text.toString()
internal fun Activity.click(id: Int) = view(id).performClick()
/**
 * Moves the main looper's clock forward by ms (500 by default) and runs every task that falls due
 * by then, including delayed posts.
 */
internal fun idle(ms: Long = 500) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** Lays the list out and returns the row at [position]. */
internal fun Activity.row(list: Int, position: Int): View {
    val rv = view(list) as RecyclerView
    // The list gets an exact 1080 by 1920 size and is laid out. View holders exist only for
    // laid-out rows, and the !! below throws for a position outside that area.
    rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    rv.layout(0, 0, 1080, 1920)
    return rv.findViewHolderForAdapterPosition(position)!!.itemView
}

/**
 * Counts the adapter's items, not the rows laid out. It throws if the list has no adapter yet.
 */
internal fun Activity.rows(list: Int) = (view(list) as RecyclerView).adapter!!.itemCount

/** Launches [type] with [intent] until its list, filled in the background, shows [count] rows. */
internal fun <T : Activity> launchWithRows(type: Class<T>, intent: Intent?, list: Int, count: Int = 1): T {
    lateinit var activity: T
    // The block launches a new activity each time it runs and records it, so the activity returned
    // is the last one launched, the one whose list reached count rows after 50 ms of idling.
    idleUntil { launch(type, intent).also { activity = it }.let { idle(50); it.rows(list) >= count } }
    return activity
}

@RunWith(RobolectricTestRunner::class)
class TranslatorScreensTest {
    /**
     * Started while the instance is built, so each case gets its own server. tearDown stops it
     * with no delay.
     */
    private val server = startTranslationServer()

    @Before
    fun languages() {
        val viewModel = KoinContextHandler.get().get<MainViewModel>()
        viewModel.sourceLang = "en"
        viewModel.targetLang = "km"
    }

    @After
    fun tearDown() {
        server.stop(0)
        stopApp()
    }

    private fun translateScreen() = launch(DTranslateActivityk::class.java)

    private fun DTranslateActivityk.translate(text: String) {
        (view(R.id.etText) as EditText).setText(text)
        click(R.id.btnTranslate)
        idle()
        // The result arrives later than the click, so the helper waits until the result view holds
        // text.
        idleUntil { text(R.id.tvResut).isNotEmpty() }
    }

    /** The screen this one started for a result, built with its intent. */
    private fun <T : Activity> Activity.opened(type: Class<T>): Pair<T, Intent> {
        // Takes the next recorded start for a result. If nothing was started, this is null and the
        // next line throws.
        val started = shadowOf(this).nextStartedActivityForResult
        assertEquals(type.name, started.intent.component!!.className)
        // Robolectric records the start but creates nothing, so the activity is built here from
        // the same intent. Both are returned for returnTo.
        return launch(type, started.intent) to started.intent
    }

    private fun Activity.returnTo(caller: Activity, launched: Intent) =
        shadowOf(caller).receiveResult(launched, shadowOf(this).resultCode, shadowOf(this).resultIntent)

    private fun favouriteIcon(activity: Activity) =
        shadowOf((activity.view(R.id.ivFavorite) as ImageView).drawable).createdFromResId

    @Test
    fun translatesTheText() {
        val activity = translateScreen()
        activity.translate("hello")
        assertEquals("សួស្តី", activity.text(R.id.tvResut))
        assertEquals(View.VISIBLE, activity.view(R.id.clResult).visibility)
        assertEquals(View.VISIBLE, activity.view(R.id.btnTranslate).visibility)
        assertEquals(View.GONE, activity.view(R.id.progressBar).visibility)
    }

    @Test
    fun refusesEmptyAndBlankText() {
        val activity = translateScreen()
        activity.click(R.id.btnTranslate)
        assertEquals("Enter  text to translate", ShadowToast.getTextOfLatestToast())
        // Clears the recorded toasts, so the next check sees only a toast raised by the blank
        // input.
        ShadowToast.reset()
        (activity.view(R.id.etText) as EditText).setText("   ")
        activity.click(R.id.btnTranslate)
        idle()
        assertEquals("Enter  text to translate", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, activity.view(R.id.clResult).visibility)
        assertEquals(View.VISIBLE, activity.view(R.id.btnTranslate).visibility)
    }

    @Test
    fun picksAnotherLanguageAndKeepsIt() {
        val activity = translateScreen()
        activity.click(R.id.llOutputLanguage)
        val (picker, launched) = activity.opened(LanguageSelectionActivityk::class.java)
        // Opening the output-language picker passes the current target, km from the @Before step,
        // as source_language_code.
        assertEquals("km", launched.getStringExtra("source_language_code"))
        assertEquals("es", picker.pick("spanish"))
        picker.returnTo(activity, launched)
        assertEquals("Spanish (Español)", activity.text(R.id.tvOutputLanguage))
        // A newly launched screen also shows Spanish, so the choice outlives the first activity.
        assertEquals("Spanish (Español)", translateScreen().text(R.id.tvOutputLanguage))
        // each language is handed back by its bare code, as translation and speech take it
        activity.click(R.id.llInputLanguage)
        assertEquals("so", activity.opened(LanguageSelectionActivityk::class.java).first.pick("somali"))
    }

    /** Searches the language picker for [name], taps the one row found and returns the code it hands back. */
    private fun Activity.pick(name: String): String? {
        // Runs posted work first, so the picker's list and toolbar menu are in place before the
        // search view is looked up.
        idle()
        val search = (view(R.id.toolbar) as Toolbar).menu.findItem(R.id.action_search).actionView as SearchView
        search.setQuery(name, false)
        // The query must narrow the list to exactly one row, or the tap below could pick another
        // language.
        assertEquals(1, rows(R.id.rvLanguages))
        row(R.id.rvLanguages, 0).performClick()
        // resultIntent stays null until the picker calls setResult, so the tapped row must set it
        // before this read.
        return shadowOf(this).resultIntent.getStringExtra("lnguage_code")
    }

    @Test
    fun copiesAndClearsTheResult() {
        val activity = translateScreen()
        activity.translate("hello")
        activity.click(R.id.ivCopy)
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("សួស្តី", clipboard.primaryClip!!.getItemAt(0).text.toString())
        activity.click(R.id.ivClear)
        assertEquals("", activity.text(R.id.etText))
        assertEquals(View.GONE, activity.view(R.id.clResult).visibility)
    }

    @Test
    fun favouritesAResultAndFindsItInFavourites() {
        val activity = translateScreen()
        activity.translate("hello")
        activity.click(R.id.ivFavorite)
        assertEquals(R.drawable.ic_favorite_filled, favouriteIcon(activity))
        activity.click(R.id.btnFavorite)
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        // The favourites list fills in the background. launchWithRows relaunches the screen until
        // at least one row shows.
        val favourites = launchWithRows(DFavoriteTranslationActivityk::class.java, started, R.id.rvThemes)
        assertEquals("សួស្តី", (favourites.row(R.id.rvThemes, 0).requireViewById<TextView>(R.id.outputlangTV)).text)
        favourites.row(R.id.rvThemes, 0).performClick()
        val again = translateScreen()
        // The result goes to a freshly launched translate screen rather than the first one. The
        // text and the filled heart must therefore come from the returned data.
        favourites.returnTo(again, started)
        assertEquals("hello", again.text(R.id.etText))
        assertEquals(R.drawable.ic_favorite_filled, favouriteIcon(again))
    }

    @Test
    fun picksAHistoryItemBack() {
        val activity = translateScreen()
        activity.translate("hello")
        // Clearing first means the text and result checked below can only come back from the
        // history item that is picked.
        activity.click(R.id.ivClear)
        activity.click(R.id.btnHistory)
        val (history, launched) = activity.opened(DTranslationHistoryActivityk::class.java)
        // History rows load in the background. This waits for exactly one row, the translation
        // made above.
        idleUntil { history.rows(R.id.rvThemes) == 1 }
        history.row(R.id.rvThemes, 0).performClick()
        history.returnTo(activity, launched)
        assertEquals("hello", activity.text(R.id.etText))
        assertEquals("សួស្តី", activity.text(R.id.tvResut))
        assertEquals(View.VISIBLE, activity.view(R.id.clResult).visibility)
    }

    @Test
    fun deletesAllHistory() {
        translateScreen().translate("hello")
        val history = launch(DTranslationHistoryActivityk::class.java)
        idleUntil { history.rows(R.id.rvThemes) == 1 }
        history.click(R.id.btnDelete)
        idleUntil { history.rows(R.id.rvThemes) == 0 }
        assertEquals(View.VISIBLE, history.view(R.id.tvNoBookmarkFound).visibility)
        // A reopened screen must also show the empty label and hide the delete button, so the rows
        // are gone from storage and not only from the list.
        val reopened = launch(DTranslationHistoryActivityk::class.java)
        idleUntil { reopened.view(R.id.tvNoBookmarkFound).visibility == View.VISIBLE }
        assertEquals(View.GONE, reopened.view(R.id.btnDelete).visibility)
    }

    @Test
    fun savesATextForLaterPicksItBackAndDeletesIt() {
        val activity = translateScreen()
        for (text in listOf("good morning", "good night")) {
            (activity.view(R.id.etText) as EditText).setText(text)
            activity.click(R.id.ivBookmark)
        }
        val launched = shadowOf(activity).nextStartedActivityForResult.intent
        // Relaunches the bookmarks screen until both saved texts are listed.
        val bookmarks = launchWithRows(BookmarkActivity::class.java, launched, R.id.rvThemes, 2)
        // The two are saved in the background, in either order.
        val titles = (0..1).map { bookmarks.row(R.id.rvThemes, it).requireViewById<TextView>(R.id.tvTitle).text.toString() }
        assertEquals(setOf("good morning", "good night"), titles.toSet())
        bookmarks.row(R.id.rvThemes, 0).performClick()
        activity.click(R.id.ivClear)
        bookmarks.returnTo(activity, launched)
        // Whichever text sits in the first row must be put back into the input, which was cleared
        // just before.
        assertEquals(titles[0], activity.text(R.id.etText))

        // Each delete leaves the bookmarks as stored on screen, the last one with the label.
        for (left in listOf(1, 0)) {
            // Opens the first row's popup menu. The latest popup window is read from the
            // application shadow, and its first entry is clicked by position. left is the row
            // count expected after each delete: 1, then 0.
            bookmarks.row(R.id.rvThemes, 0).requireViewById<View>(R.id.ivMenu).performClick()
            val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as ListView
            menu.performItemClick(null, 0, 0)
            idleUntil { bookmarks.rows(R.id.rvThemes) == left }
        }
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, bookmarks.view(R.id.tvNoBookmarkFound).visibility)
    }
}
