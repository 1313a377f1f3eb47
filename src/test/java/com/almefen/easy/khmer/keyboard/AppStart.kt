package com.almefen.easy.khmer.keyboard

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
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
 * texts and saves its picture as target/screens/NAME.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class AppStart {
    @After
    fun tearDown() = stopApp()

    @Test
    fun start() {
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
            val root = screen.window.decorView
            val metrics = app.resources.displayMetrics
            root.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, metrics.widthPixels, metrics.heightPixels)
            val picture = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(picture))
            val file = File("target/screens/${screen.javaClass.simpleName}.png")
            file.parentFile!!.mkdirs()
            file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: ${file.absolutePath}")
        } finally {
            server.stop(0)
        }
    }

    private fun printTexts(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println("  ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
