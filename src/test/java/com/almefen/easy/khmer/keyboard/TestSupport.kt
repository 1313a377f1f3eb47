package com.almefen.easy.khmer.keyboard

import android.inputmethodservice.InputMethodService
import android.os.Binder
import android.os.IBinder
import android.os.Looper
import android.text.InputType
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.almefen.easy.khmer.keyboard.servicesk.SeviceBatak
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.fail
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.TranslationServer
import java.nio.file.Paths

/** Runs the main looper until [done] holds: background work (Anko, coroutines) posts back to it. */
fun idleUntil(timeoutMs: Long = 10000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        if (System.currentTimeMillis() > end) fail("timed out waiting")
        Thread.sleep(10)
    }
}

/** Starts the translation stand-in on a free loopback port and points the app's setting at it. */
fun startTranslationServer(): HttpServer {
    val server = TranslationServer.start(0, Paths.get("stubs/standin/server/translations.tsv"))
    System.setProperty("translation.server", "http://localhost:${server.address.port}")
    return server
}

/** Robolectric makes a new Application (which starts Koin) for every test; Koin's context is global. */
fun stopApp() {
    stopKoin()
}

/** A new keyboard service started on a new EditText, its window shown as the system does when the field takes focus. */
class Kb(inputType: Int = InputType.TYPE_CLASS_TEXT, imeOptions: Int = 0, field: EditText = EditText(RuntimeEnvironment.getApplication())) {
    val edit = field.also { it.inputType = inputType; it.imeOptions = imeOptions }
    val service: SeviceBatak = Robolectric.buildService(SeviceBatak::class.java).create().get()
    val info = EditorInfo()

    init {
        (service.onCreateInputMethodInterface() as InputMethodService.InputMethodImpl)
            .startInput(edit.onCreateInputConnection(info), info)
        // The system hands the keyboard's window its token when it binds the service.
        service.window.javaClass.getDeclaredMethod("setToken", IBinder::class.java)
            .apply { isAccessible = true }.invoke(service.window, Binder())
        service.showWindow(true)
        shadowOf(Looper.getMainLooper()).idle()
    }

    val text get() = edit.text.toString()
    val labels get() = service.keyboardView.keyboard.keys.map { it.label?.toString() }

    /** Taps the keys of the shown keyboard with these labels, as the keyboard view reports a tap. */
    fun tap(vararg keyLabels: String) = keyLabels.forEach { label ->
        val key = service.keyboardView.keyboard.keys.firstOrNull { it.label?.toString() == label }
            ?: error("No key \"$label\" on the page shown")
        service.onPress(key.codes[0])
        if (key.text != null) service.onText(key.text) else service.onKey(key.codes[0], key.codes)
        service.onRelease(key.codes[0])
    }
}
