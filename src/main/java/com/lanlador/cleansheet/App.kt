package com.lanlador.cleansheet

import android.app.Application
import app.di2.DaggerAppComponent
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManager
import network.AppConfig

/**
 * The application: builds the app-wide component once and hands it to the activity and fragment
 * bases, which reach it through Hilt's component managers.
 */
class App : Application(), GeneratedComponentManager<Any> {
    private val component by lazy { DaggerAppComponent(ApplicationContextModule(this), AppConfig()) }

    override fun generatedComponent(): Any = component

    override fun onCreate() {
        super.onCreate()
        component.injectApp(this)
    }
}
