package com.almefen.easy.khmer.keyboard

import android.app.Application
import com.almefen.easy.khmer.keyboard.di.KoinModules
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

/**
 * Starts Koin with the app's module, so every screen can get its view model.
 */
class KeyboardApp : Application() {
    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@KeyboardApp)
            modules(KoinModules.INSTANCE.module)
        }
    }
}
