/*
 * Implements an X509TrustManager that passes client and server chain checks to the platform's
 * default trust manager, built on first use; a rejected chain throws from that delegate.
 */
package com.alsabex.selfcare.core.di

import java.security.KeyStore
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class TrustAllTrustManager : X509TrustManager {
    // Certificate chains are checked against the platform's default trust store.
    private val defaultTrustManager: X509TrustManager by lazy {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore makes the factory load the platform's default trusted certificates.
        factory.init(null as KeyStore?)
        // first() throws if the factory yields no X509TrustManager.
        factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    override fun checkClientTrusted(certs: Array<X509Certificate>, authType: String) {
        defaultTrustManager.checkClientTrusted(certs, authType)
    }

    override fun checkServerTrusted(certs: Array<X509Certificate>, authType: String) {
        defaultTrustManager.checkServerTrusted(certs, authType)
    }

    /**
     * Reports no accepted issuers, whatever the delegate lists.
     */
    override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
}
