package com.news.ctsapp

import server.StubNewsServer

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
}
