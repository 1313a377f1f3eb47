/*
 * Checks RECORD_AUDIO when created and closes at once if it is already granted. Otherwise it shows
 * a dialog that back presses and outside taps cannot dismiss, so the screen ends only through its
 * buttons. Cancel closes it. Allow hands the request to PermissionRequester, whose two callbacks
 * both dismiss the dialog and close the screen.
 */
package com.almefen.easy.khmer.keyboard.viewk.activityk

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import com.almefen.easy.cambodia.keyboard.R
import com.almefen.easy.khmer.keyboard.Utilsk.PermissionChecker
import com.almefen.easy.khmer.keyboard.Utilsk.PermissionRequester

class PermissonActivityk : FragmentActivity() {
    private var rootLayout: RelativeLayout? = null
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.permission_activity)
        // Runs before rootLayout is set; calling finish() here does not stop the rest of onCreate,
        // so the click listener is still attached.
        this.checkAudioPermission()

        rootLayout = findViewById<View>(R.id.main_layout) as RelativeLayout

        rootLayout!!.setOnClickListener(View.OnClickListener { v -> this.onRootClick(v) })
    }

    // Consumes taps on the background without doing anything.
    private fun onRootClick(v: View) {
    }

    private fun checkAudioPermission() {
        val audioPermissionDialogMessage: String?
        if (!PermissionChecker.hasPermission(this, "android.permission.RECORD_AUDIO")) {
            audioPermissionDialogMessage =
                this.getResources().getString(R.string.audio_permission_dialoug_message)
            this.showPermissionDialog(audioPermissionDialogMessage, false)
        } else {
            this.finish()
        }
    }

    private fun showPermissionDialog(message: String, isFinish: Boolean) {
        val alertDialog: AlertDialog = AlertDialog.Builder(this).create()
        alertDialog.setTitle("Alert")
        alertDialog.setCancelable(false)
        alertDialog.setMessage(message)

        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel")
        { dialog, which ->
            dialog.dismiss()
            this@PermissonActivityk.finish()
        }
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Allow")
        { dialog, which ->

            PermissionRequester.requestPermission(
                this, this,
                {
                    dialog.dismiss()
                    this@PermissonActivityk.finish()
                },
                {
                    dialog.dismiss()
                    this@PermissonActivityk.finish()
                },
                "android.permission.RECORD_AUDIO"
            )


        }


        alertDialog.show()
    }
}
