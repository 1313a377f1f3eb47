/*
 * Robolectric checks on the emoji popup. A tapped emoji reaches the select listener from any page.
 * The next popup opens on recents, with the last used emoji first and no repeats. Backspace calls
 * the delete listener, and the abc key closes the popup. open builds a fresh activity and anchor
 * on every call and records listener calls into picked and deletes. Emojis are tapped through the
 * GridView of the page the pager shows.
 */
package com.almefen.easy.khmer.keyboard.viewk.emojiconk

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.almefen.easy.cambodia.keyboard.R
import com.almefen.easy.khmer.keyboard.stopApp
import com.almefen.easy.khmer.keyboard.viewk.emojiconk.emoji.Emojicon
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EmojiconPopupTest {
    /**
     * Filled by the listeners set in open. JUnit builds a new instance for each case, so these
     * start empty.
     */
    private val picked = mutableListOf<String>()
    private var deletes = 0

    @After
    fun tearDown() = stopApp()

    /** Opens the popup over a keyboard-sized anchor, as the service does, with listeners that record calls. */
    private fun open(): EmojiconPopup {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val anchor = FrameLayout(activity)
        activity.setContentView(anchor)
        val popup = EmojiconPopup(anchor, activity)
        popup.setSize(ViewGroup.LayoutParams.MATCH_PARENT, 600)
        popup.showAtAnchor()
        // Listeners are set after showAtAnchor. Taps only come later, so the listeners are in
        // place by then.
        popup.setEmojiconListener(object : EmojiconSelector.OnSelectListener {
            override fun onEmojiconSelected(emoji: Emojicon) { picked += emoji.emoji }
        })
        popup.setDeleteListener(object : EmojiconPopup.DeleteListener {
            override fun onClick(v: View) { deletes++ }
        })
        // Runs posted work so the pager and its pages exist before any lookup.
        shadowOf(Looper.getMainLooper()).idle()
        return popup
    }

    /**
     * Depth-first walk of the view tree that collects every GridView. A GridView's own children
     * are not searched.
     */
    private fun grids(view: View): List<GridView> = when (view) {
        is GridView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { grids(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The grid of the page the pager shows. */
    private fun shownGrid(popup: EmojiconPopup): GridView {
        val pager: ViewPager = popup.contentView.findViewById(R.id.emojis_pager)
        // The pager keeps neighbouring pages laid out side by side. The shown page is the grid
        // whose left edge equals the pager's scrollX; for example, item 1 of 480 px pages sits at
        // 480. single fails if no grid or several grids match.
        return grids(pager).single { it.left == pager.scrollX }
    }

    /** Taps an emoji of the page shown, through its grid. */
    private fun tap(popup: EmojiconPopup, emoji: String) {
        val grid = shownGrid(popup)
        // Only children already laid out are searched, so the emoji must be on screen, or first
        // throws.
        val item = (0 until grid.childCount).map { grid.getChildAt(it) }.first { (it as TextView).text == emoji }
        // performItemClick goes through the grid's OnItemClickListener with the item's adapter
        // position, as a real tap would.
        grid.performItemClick(item, grid.getPositionForView(item), 0)
    }

    private fun showPage(popup: EmojiconPopup, tab: Int) {
        popup.contentView.findViewById<View>(tab).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun tappedEmojiReachesTheListenerAndRecentsKeepTheLastUsedFirst() {
        val popup = open()
        // The first popup opens on page 1. The one opened below, once recents hold emojis, opens
        // on page 0.
        assertEquals(1, popup.contentView.findViewById<ViewPager>(R.id.emojis_pager).currentItem)
        tap(popup, "😀")
        showPage(popup, R.id.emojis_tab_2_nature)
        assertTrue(popup.contentView.findViewById<View>(R.id.emojis_tab_2_nature).isSelected)
        tap(popup, "🐶")
        showPage(popup, R.id.emojis_tab_0_recents)
        tap(popup, "😀")
        assertEquals(listOf("😀", "🐶", "😀"), picked)

        // the next popup (a new keyboard view) opens on recents: the last used first, no repeats
        popup.dismiss()
        val next = open()
        assertEquals(0, next.contentView.findViewById<ViewPager>(R.id.emojis_pager).currentItem)
        val recents = shownGrid(next)
        // 😀 comes before 🐶 because it was tapped last, and its earlier use is not listed again.
        assertEquals(listOf("😀", "🐶"), (0 until recents.adapter.count).map { recents.adapter.getItem(it).toString() })
    }

    @Test
    fun backspaceCallsTheDeleteListenerAndAbcCloses() {
        val popup = open()
        val backspace = popup.contentView.findViewById<View>(R.id.emojis_backspace)
        val now = SystemClock.uptimeMillis()
        backspace.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        // A down and an up 10 ms apart make one short press, which is why exactly one delete is
        // expected.
        backspace.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 0f, 0f, 0))
        assertEquals(1, deletes)
        popup.contentView.findViewById<View>(R.id.abc_keyboard).performClick()
        assertFalse(popup.isShowing)
    }
}
