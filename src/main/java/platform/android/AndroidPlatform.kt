/*
 * Adapts TLS handling to Android. The socket adapters are chosen once, at construction. ALPN
 * configuration and protocol lookup go to the first adapter whose matchesSocket accepts the given
 * socket. Certificate chain cleaning uses the platform's X509TrustManagerExtensions when it can
 * wrap the trust manager, and otherwise uses the base implementation. Cleartext permission comes
 * from NetworkSecurityPolicy.
 */
package platform.android

import android.net.http.X509TrustManagerExtensions
import android.os.Build
import android.security.NetworkSecurityPolicy
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager
import tls.CertificateChainCleaner
import http.Protocol
import socket.Android29SocketAdapter
import socket.AndroidCertificateChainCleaner
import socket.BouncyCastleSocketAdapter
import socket.ConscryptSocketAdapter
import socket.FactorySocketAdapter
import socket.Jdk9SocketAdapter
import socket.SocketAdapter

class AndroidPlatform : AndroidPlatformBase() {
    companion object {
        /**
         * True only on an Android host at API 29 or higher.
         */
        val SUPPORTS_ALPN = AndroidPlatformBase.isAndroidHost() && Build.VERSION.SDK_INT >= 29
    }

    /** Supported socket adapters; the first one matching a socket handles it. */
    private val socketAdapters =
        listOf<SocketAdapter?>(
            if ("Dalvik" ==
                System.getProperty(
                    "java.vm.name"
                ) &&
                Build.VERSION.SDK_INT >= 29
            ) {
                // Included only when the VM reports "Dalvik" and the SDK is 29 or above; otherwise
                // the null entry is dropped below.
                Android29SocketAdapter()
            } else {
                null
            },
            FactorySocketAdapter(ConscryptSocketAdapter.factory),
            FactorySocketAdapter(Jdk9SocketAdapter.factory),
            FactorySocketAdapter(BouncyCastleSocketAdapter.factory),
        )
            .filter { it != null && it.isSupported() }
            .requireNoNulls()

    override fun buildCertificateChainCleaner(trustManager: X509TrustManager): CertificateChainCleaner {
        var extensions: X509TrustManagerExtensions? = null
        try {
            // The constructor rejects trust managers it cannot wrap with IllegalArgumentException,
            // which is swallowed to fall back to the base cleaner.
            extensions = X509TrustManagerExtensions(trustManager)
        } catch (ignored: IllegalArgumentException) {
        }

        return extensions?.let { AndroidCertificateChainCleaner(trustManager, it) }
            ?: super.buildCertificateChainCleaner(trustManager)
    }

    override fun configureTlsExtensions(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>,
    ) {
        // If no adapter matches the socket, no TLS extensions are configured.
        socketAdapters.find { it.matchesSocket(sslSocket) }
            ?.configureTlsExtensions(sslSocket, hostname, protocols)
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        // Null when no adapter matches or the matching one reports no negotiated protocol.
        return socketAdapters.find { it.matchesSocket(sslSocket) }?.getSelectedProtocol(sslSocket)
    }

    override fun isCleartextTrafficPermitted(hostname: String): Boolean {
        // Decided per host by the application's network security configuration.
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname)
    }
}
