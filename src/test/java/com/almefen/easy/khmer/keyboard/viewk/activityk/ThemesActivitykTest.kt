/*
 * Robolectric checks on the theme picker screen. A fresh screen marks tile 0. Tapping tile 5
 * stores 5 under the selected-theme preference key, shows a toast and moves the mark to that tile.
 * A newly built screen then reads the stored index back and marks tile 5. The marked helper lays
 * the grid out before it looks at any tile.
 */
package com.almefen.easy.khmer.keyboard.viewk.activityk

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.almefen.easy.khmer.keyboard.ViewIds
import com.almefen.easy.khmer.keyboard.datak.AppConstantkKt
import com.almefen.easy.khmer.keyboard.stopApp
import easy.common.app.prefs.PrefsHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ThemesActivitykTest {
    @After
    fun tearDown() = stopApp()

    /** Which tiles show the selection mark, after the grid has laid out again. */
    private fun marked(screen: ThemesActivityk): List<Int> {
        val grid = screen.findViewById<RecyclerView>(ViewIds.rvThemes)
        // The grid gets an exact 480 by 2000 pixel size. Without measure and layout,
        // findViewHolderForAdapterPosition returns null and no tile would count as marked.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 480, 2000)
        // Only positions 0 to 19 are checked. A tile past the adapter's end or off screen gives
        // null, so it counts as unmarked.
        return (0 until 20).filter { grid.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<View>(ViewIds.ivSelection)?.visibility == View.VISIBLE }
    }

    @Test
    fun pickingAThemeStoresItsIndexMarksItAndSaysSo() {
        var screen = Robolectric.buildActivity(ThemesActivityk::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(0), marked(screen))
        val grid = screen.findViewById<RecyclerView>(ViewIds.rvThemes)
        grid.findViewHolderForAdapterPosition(5)!!.itemView.performClick()
        assertEquals(5, PrefsHelper.getInstance(screen).getInt(AppConstantkKt.getSelectedThemeKey()))
        assertEquals("Theme Selected", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(5), marked(screen))

        // This second screen is built from scratch, so its mark at 5 has to come from the stored
        // preference and not from the first screen's views.
        screen = Robolectric.buildActivity(ThemesActivityk::class.java).setup().get()
        assertEquals(listOf(5), marked(screen))
    }
}
