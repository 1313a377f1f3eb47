package com.almefen.easy.khmer.keyboard.viewk.emojiconk

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.PopupWindow
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.almefen.easy.cambodia.keyboard.R
import com.almefen.easy.khmer.keyboard.viewk.activityk.VoiceInputPopup
import com.almefen.easy.khmer.keyboard.viewk.emojiconk.emoji.Emojicon

/**
 * The emoji picker shown over the keyboard: a pager of emoji pages (recents, then the categories)
 * chosen by the tabs, a backspace that repeats while held, and an ABC key that closes it.
 */
class EmojiconPopup(private val anchorView: View, context: Context) : PopupWindow(context) {
    interface DeleteListener {
        fun onClick(v: View)
    }

    interface StatusListener {
        fun onKeyboardHidden()
        fun onHeightChanged(newHeight: Int)
    }

    private var emojiconListener: EmojiconSelector.OnSelectListener? = null
    private var deleteListener: DeleteListener? = null
    private var statusListener: StatusListener? = null
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var keyboardHeight = 0
    private val recents = EmojiconRecents(context)
    private val pages = (listOf<List<Emojicon>>(recents.list) + Emojicon.categories).map {
        EmojiconSelector(context, it, ::select)
    }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.emojicons, null)
        contentView = view
        val pager = view.findViewById<ViewPager>(R.id.emojis_pager)
        pager.adapter = object : PagerAdapter() {
            override fun getCount() = pages.size
            override fun isViewFromObject(view: View, item: Any) = view === item
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                container.addView(pages[position].view)
                return pages[position].view
            }
            override fun destroyItem(container: ViewGroup, position: Int, item: Any) = container.removeView(item as View)
        }
        val tabs = listOf(R.id.emojis_tab_0_recents, R.id.emojis_tab_1_people, R.id.emojis_tab_2_nature,
            R.id.emojis_tab_3_objects, R.id.emojis_tab_4_cars, R.id.emojis_tab_5_punctuation).map { view.findViewById<View>(it) }
        tabs.forEachIndexed { i, tab -> tab.setOnClickListener { pager.currentItem = i } }
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = tabs.forEachIndexed { i, tab -> tab.isSelected = i == position }
        })
        pager.currentItem = if (recents.list.isEmpty()) 1 else 0
        tabs[pager.currentItem].isSelected = true
        view.findViewById<View>(R.id.emojis_backspace).setOnTouchListener(
            VoiceInputPopup.RepeatTouchListener(1000, 50) { v -> deleteListener?.onClick(v) })
        view.findViewById<View>(R.id.abc_keyboard).setOnClickListener { dismiss() }
    }

    private fun select(emoji: Emojicon) {
        emojiconListener?.onEmojiconSelected(emoji)
        recents.add(emoji)
        pages[0].refresh()
    }

    fun setEmojiconListener(listener: EmojiconSelector.OnSelectListener?) {
        emojiconListener = listener
    }

    fun setDeleteListener(listener: DeleteListener?) {
        deleteListener = listener
    }

    fun setStatusListener(listener: StatusListener?) {
        statusListener = listener
    }

    /** Follows the keyboard (the anchor) on each layout pass: its height when shown, or hidden. Added once. */
    fun registerLayoutListener() {
        if (layoutListener != null) return
        layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val height = if (anchorView.isShown) anchorView.height else 0
            if (height > 0 && height != keyboardHeight) statusListener?.onHeightChanged(height)
            if (height == 0 && keyboardHeight > 0) statusListener?.onKeyboardHidden()
            keyboardHeight = height
        }
        anchorView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    fun setSize(width: Int, height: Int) {
        this.width = width
        this.height = height
    }

    fun showAtAnchor() {
        showAtLocation(anchorView, Gravity.BOTTOM, 0, 0)
    }
}
