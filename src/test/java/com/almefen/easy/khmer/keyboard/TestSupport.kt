package com.almefen.easy.khmer.keyboard

import android.os.Looper
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.fail
import org.koin.core.context.stopKoin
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
