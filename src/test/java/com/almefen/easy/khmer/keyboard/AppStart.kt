package com.almefen.easy.khmer.keyboard

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start command (README, "Start the app"); not a test: Surefire's patterns leave it out.
 * Starts the app as a device does (the Application, then the launcher activity, following where it
 * routes), or the activity named by -Dapp.activity, then prints the screen reached with its visible
 * texts and saves its picture as target/screens/NAME.png. With -Dapp.keyboard=TYPE it shows the keyboard
 * on a field of that type instead (see startKeyboard).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class AppStart {
    @After
    fun tearDown() = stopApp()

    @Test
    fun start() {
        val keyboard = System.getProperty("app.keyboard")
        if (keyboard != null) return startKeyboard(keyboard)
        val server = startTranslationServer()
        try {
            val app = RuntimeEnvironment.getApplication()
            val named = System.getProperty("app.activity").orEmpty()
            val intent = if (named.isEmpty()) app.packageManager.getLaunchIntentForPackage(app.packageName)!! else {
                val activities = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_ACTIVITIES).activities!!
                Intent().setClassName(app, activities.first { it.name == named || it.name.endsWith(".$named") }.name)
            }
            var next: Intent? = intent
            lateinit var screen: Activity
            while (next != null) {
                @Suppress("UNCHECKED_CAST")
                screen = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
                next = shadowOf(screen).nextStartedActivity?.takeIf { named.isEmpty() && it.component?.packageName == app.packageName }
            }
            println("Screen: ${screen.javaClass.name}")
            printTexts(screen.window.decorView)
            save(screen.window.decorView, screen.javaClass.simpleName, View.MeasureSpec.EXACTLY)
        } finally {
            server.stop(0)
        }
    }

    /** -Dapp.keyboard=TYPE: the keyboard on a field of that type, then the keys of -Dapp.keys tapped in turn. */
    private fun startKeyboard(type: String) {
        val kb = Kb(when (type) {
            "text" -> InputType.TYPE_CLASS_TEXT
            "number" -> InputType.TYPE_CLASS_NUMBER
            "phone" -> InputType.TYPE_CLASS_PHONE
            "email" -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            else -> error("app.keyboard is one of text, number, phone, email, not \"$type\"")
        })
        println("Keys: ${kb.labels.filterNotNull().joinToString(" ")}")
        val keys = System.getProperty("app.keys").orEmpty().split(" ").filter { it.isNotEmpty() }
        if (keys.isNotEmpty()) {
            kb.tap(*keys.toTypedArray())
            println("Field: ${kb.text}")
            println("Keys: ${kb.labels.filterNotNull().joinToString(" ")}")
        }
        save(kb.service.inputLayout, "keyboard", View.MeasureSpec.AT_MOST)
    }

    /** Lays [root] out on the screen's width (and up to its height) and saves its picture as target/screens/NAME.png. */
    private fun save(root: View, name: String, heightMode: Int) {
        val metrics = RuntimeEnvironment.getApplication().resources.displayMetrics
        root.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, heightMode))
        root.layout(0, 0, root.measuredWidth, root.measuredHeight)
        val picture = Bitmap.createBitmap(root.measuredWidth, root.measuredHeight, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(picture))
        val file = File("target/screens/$name.png")
        file.parentFile!!.mkdirs()
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }

    private fun printTexts(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println("  ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
