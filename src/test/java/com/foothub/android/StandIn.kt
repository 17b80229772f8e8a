package com.foothub.android

/**
 * The backend stand-in, run outside Robolectric's sandbox (loaded by the system class loader where it has
 * the class, as it would run on its own), and the app's settings pointed at it. The class found first is
 * kept in the system properties, so that the sandbox's copy of this helper reaches the running server
 * where the system class loader lacks it (the launcher under exec:java).
 */
object StandIn {
    private val server = System.getProperties()["standIn.class"] as? Class<*>
        ?: runCatching { ClassLoader.getSystemClassLoader().loadClass("backend.BackendServer") }
            .getOrElse { Class.forName("backend.BackendServer") }
            .also { System.getProperties()["standIn.class"] = it }

    @JvmStatic
    fun start(): Any = server.getMethod("start", Int::class.java).invoke(null, 0).also { running ->
        listOf("baseUrl", "googleBaseUrl", "mediaBaseUrl", "parseUrl").forEach {
            System.setProperty("app.$it", server.getMethod(it).invoke(running) as String)
        }
    }

    @JvmStatic
    fun stop(running: Any) {
        server.getMethod("stop").invoke(running)
    }

    /** The code the stand-in last sent to mobile. */
    @JvmStatic
    fun lastOtp(mobile: String) = server.getMethod("lastOtp", String::class.java).invoke(null, mobile) as String?

    /** Ends the Parse client the app sets up once a process, so that the next test's app can set it up again. */
    @JvmStatic
    fun endParse() {
        Class.forName("com.parse.Parse").getDeclaredMethod("destroy").apply { isAccessible = true }.invoke(null)
    }
}
