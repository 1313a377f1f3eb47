/*
 * Keeps a single bottom-sheet dialog for the current activity in companion state, shared by one
 * manager instance. initialize must run first: it records the owner activity, without which
 * createDialog returns null and builds nothing. createDialog builds and stores the sheet, and
 * showDialog and dismissDialog then act on that stored dialog. release drops the activity and
 * dialog, but only for the activity that last registered.
 */
package com.almefen.easy.khmer.keyboard.viewk.activityk

import android.app.Activity
import android.app.Dialog
import android.content.res.Resources
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.almefen.easy.cambodia.keyboard.R

class BottomSheetManager private constructor() {

    fun dismissDialog() {
        dialog?.run {
            if (isShowing) dismiss()
        }
    }

    /**
     * Replaces any earlier stored dialog; view must be non-null or the `!!` throws.
     */
    fun createDialog(view: View?, cancelable: Boolean, multiplier: Float = 0.85f): BottomSheetManager? {
        return activity?.run {
            dialog = BottomSheetDialog(this, R.style.SheetDialog).apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setContentView(view!!)
                setCancelable(cancelable)
                // Expand the sheet to the full screen height once it is shown
                setOnShowListener { dialog ->

                    val sheetDialog = dialog as BottomSheetDialog
                    // design_bottom_sheet is the Material sheet container, and the `!!` throws if
                    // it is absent.
                    val bottomSheet = sheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
                    val behavior = BottomSheetBehavior.from(bottomSheet)
                    // Peek height equals the full display height, so even the collapsed state
                    // shows the whole sheet.
                    behavior.setPeekHeight(Resources.getSystem().displayMetrics.heightPixels)
                    behavior.setState(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED)

                }
            }


            // Returns the shared instance from initialize.
            instance
        }
    }

    fun showDialog(): Dialog? {
        // Shows only if a dialog exists and is hidden; returns the dialog, or null if none was
        // created.
        if (dialog?.isShowing == false)
            dialog?.show()
        return dialog
    }

    companion object {

        private var dialog: BottomSheetDialog? = null
        var instance: BottomSheetManager? = null
        var activity: Activity? = null

        /**
         * Each call replaces the recorded activity but reuses the existing instance.
         */
        fun initialize(owner: Activity): BottomSheetManager? {
            activity = owner
            if (instance == null)
                instance = BottomSheetManager()
            return instance
        }

        /** Called as [owner] is destroyed, so neither it nor its sheet is kept past it. */
        fun release(owner: Activity) {
            // An identity check, so an older activity's destroy cannot clear a newer activity's
            // registration.
            if (activity !== owner) return
            activity = null
            dialog = null
        }
    }

}
