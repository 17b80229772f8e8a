/*
 * Watches connectivity and memory pressure for an image loader that is held only weakly.
 * Construction picks a real connectivity monitor when the connectivity service exists and the
 * network-state permission is granted, and a no-op monitor otherwise. It then sets the initial
 * online flag and registers for component callbacks. Connectivity changes update the volatile
 * flag, and trim or low-memory callbacks trim the loader's memory cache, bitmap pool and disk
 * cache. Whenever a callback finds the loader collected, it calls shutdown, which runs at most
 * once and unregisters both the callbacks and the monitor.
 */
package app.net.call

import android.Manifest
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.util.Log
import androidx.core.content.ContextCompat
import app.image.ImageLoader
import app.log.logError
import app.net.monitor.ConnectivityMonitor
import app.net.monitor.NetworkConnectivityMonitor
import app.net.monitor.NoOpConnectivityMonitor
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

/** Trims the image loader's caches on memory pressure and tracks network connectivity. */
internal class NetworkObserver(
    imageLoader: ImageLoader,
    context: Context,
) : ComponentCallbacks2, ConnectivityMonitor.Listener {
    private val context = context
    private val connectivityMonitor: ConnectivityMonitor
    /**
     * Held weakly so this observer does not keep the image loader alive; a cleared reference
     * triggers shutdown.
     */
    private val callbackRef = WeakReference(imageLoader)
    /**
     * Makes shutdown run once, even if several callbacks see the loader gone at the same time.
     */
    private val shutdownFlag = AtomicBoolean(false)

    @Volatile private var online: Boolean

    init {
        val logger = imageLoader.logger

        // Observe connectivity only if the service is available and the permission is granted.
        val connectivityManager = ContextCompat.getSystemService(context, ConnectivityManager::class.java)
        connectivityMonitor = if (connectivityManager != null &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)
            == PackageManager.PERMISSION_GRANTED
        ) {
            try {
                NetworkConnectivityMonitor(connectivityManager, this)
            } catch (e: Exception) {
                // A registration failure is logged and falls back to the no-op monitor instead of
                // failing construction.
                logger?.logError(
                    "NetworkObserver",
                    RuntimeException("Failed to register network observer.", e)
                )
                NoOpConnectivityMonitor
            }
        } else {
            if (logger != null && logger.level <= Log.WARN) {
                logger.log("NetworkObserver", Log.WARN, "Unable to register network observer.", null)
            }

            NoOpConnectivityMonitor
        }

        // The initial state comes from the chosen monitor, so the no-op monitor's value applies
        // when observation is unavailable.
        online = connectivityMonitor.isOnline

        // Register for component callbacks.
        context.registerComponentCallbacks(this)
    }

    /** Shutdown this instance.  */
    fun shutdown() {
        // Ensure this is only called once.
        if (shutdownFlag.getAndSet(true)) return
        context.unregisterComponentCallbacks(this)
        connectivityMonitor.shutdown()
    }

    override fun onStatusChanged(online: Boolean) {
        val extraLogger = callbackRef.get()
        if (extraLogger == null) {
            shutdown()
        } else {
            this.online = online
            val logger = extraLogger.logger
            if (logger != null && logger.level <= Log.INFO) {
                val message = if (online) "ONLINE" else "OFFLINE"
                logger.log("NetworkObserver", Log.INFO, message, null)
            }
        }
    }

    override fun onTrimMemory(level: Int) {
        val extraLogger = callbackRef.get()
        if (extraLogger != null) {
            with(extraLogger) {
                memoryCache.trim(level)
                bitmapPool.trim(level)
                diskCache.trim(level)
            }
        } else {
            shutdown()
        }
    }

    override fun onLowMemory() {
        // Low memory is treated as the most severe trim level.
        onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        val imageLoader = callbackRef.get()
        // Used only to notice that the loader has been collected.
        if (imageLoader == null) shutdown()
    }
}
