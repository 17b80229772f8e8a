package com.lanlador.cleansheet

import android.app.Application
import app.di2.DaggerAppComponent
import app.message.Message
import com.parse.Parse
import com.parse.ParseObject
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManager
import network.AppConfig

/**
 * The application: builds the app-wide component once and hands it to the activity and fragment
 * bases, which reach it through Hilt's component managers, and connects the chat to its Parse server.
 */
class App : Application(), GeneratedComponentManager<Any> {
    private val config = AppConfig()
    private val component by lazy { DaggerAppComponent(ApplicationContextModule(this), config) }

    override fun generatedComponent(): Any = component

    override fun onCreate() {
        super.onCreate()
        component.injectApp(this)
        ParseObject.registerSubclass(Message::class.java)
        Parse.initialize(Parse.Configuration.Builder(this).applicationId(config.parseAppId).server(config.parseUrl).build())
    }
}
