/*
 * Checks the audio permission screen. It finishes at once when RECORD_AUDIO is already held.
 * Otherwise it shows a dialog whose positive button requests the permission and whose negative
 * button closes the screen. While the request is pending the screen stays open, and it finishes
 * once a granted result arrives.
 */
package com.almefen.easy.khmer.keyboard.viewk.activityk

import android.Manifest.permission.RECORD_AUDIO
import android.app.AlertDialog
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Looper
import com.almefen.easy.cambodia.keyboard.R
import com.almefen.easy.khmer.keyboard.stopApp
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class PermissonActivitykTest {
    @After
    fun tearDown() = stopApp()

    private fun start() = Robolectric.buildActivity(PermissonActivityk::class.java).setup().get()

    @Test
    fun withoutThePermissionTheDialogAsksAndAllowFinishesOnceGranted() {
        val activity = start()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        assertEquals(activity.getString(R.string.audio_permission_dialoug_message), shadowOf(dialog).message)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Idles the main looper so work posted by the button click runs before the request is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(activity).lastRequestedPermission
        assertArrayEquals(arrayOf(RECORD_AUDIO), request.requestedPermissions)
        assertFalse(activity.isFinishing)
        // The grant is recorded before the result is delivered, so the app's permission state
        // agrees with the granted result code.
        shadowOf(activity.application).grantPermissions(RECORD_AUDIO)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PERMISSION_GRANTED))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun cancelCloses() {
        val activity = start()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withThePermissionHeldItClosesWithoutAsking() {
        // Granted before setup, so the check made while the screen starts already finds it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RECORD_AUDIO)
        assertTrue(start().isFinishing)
        // No dialog was shown in this test, so the latest one is null.
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }
}
