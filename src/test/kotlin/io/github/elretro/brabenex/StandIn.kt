package io.github.elretro.brabenex

import java.io.File
import java.net.InetSocketAddress
import java.net.Socket

/**
 * Starts the stand-in servers (stubs/server.py) unless they already listen; the JVM reaches them
 * through the surefire settings jdk.net.hosts.file and javax.net.ssl.trustStore.
 */
object StandIn {
    private fun listening() = runCatching { Socket().use { it.connect(InetSocketAddress("127.0.0.1", 443), 500) } }.isSuccess

    fun start() {
        if (listening()) return
        val server = ProcessBuilder("python3", File("stubs/server.py").absolutePath).inheritIO().start()
        Runtime.getRuntime().addShutdownHook(Thread { server.destroy() })
        repeat(100) { if (listening()) return else Thread.sleep(100) }
        error("the stand-in servers did not start")
    }
}
