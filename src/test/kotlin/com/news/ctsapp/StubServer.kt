package com.news.ctsapp

import server.StubNewsServer
import java.net.ServerSocket

/**
 * The stand-in news server (stubs/server), started once on a free port; the app's OkHttp client
 * sends every request to it through the system property cts.server.
 */
object StubServer {
    private var server: StubNewsServer? = null

    @Synchronized
    fun ensureStarted(): StubNewsServer = server ?: StubNewsServer.start(0).also {
        server = it
        System.setProperty("cts.server", "http://127.0.0.1:${it.port()}")
    }

    /**
     * Runs block with the app's requests sent to a free port where nothing listens (refused), or,
     * with [hang], where a connection is taken and never answered.
     */
    fun <T> unreachable(hang: Boolean = false, block: () -> T): T {
        val socket = ServerSocket(0)
        if (!hang) socket.close()
        return socket.use { at("http://127.0.0.1:${it.localPort}", block) }
    }

    /** Runs block with the app's requests sent to [url] instead of the stand-in. */
    fun <T> at(url: String, block: () -> T): T {
        ensureStarted()
        val stub = System.getProperty("cts.server")
        System.setProperty("cts.server", url)
        try {
            return block()
        } finally {
            System.setProperty("cts.server", stub)
        }
    }
}
