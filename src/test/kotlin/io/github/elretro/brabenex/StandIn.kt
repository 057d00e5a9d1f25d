/*
 * Keeps the hosts file the JVM resolves through pointed at the StandIn servers, starting those
 * servers once per run. resolving swaps the hosts for one block and always swaps them back.
 */
package io.github.elretro.brabenex

import java.io.File
import java.net.InetSocketAddress
import java.net.Socket

/**
 * Starts the stand-in servers (stubs/server.py) unless they already listen. The JVM reaches them
 * through the surefire settings: jdk.net.hosts.file names target/hosts, a copy of stubs/hosts, and
 * javax.net.ssl.trustStore their certificate.
 */
object StandIn {
    private val hostsFile = File("target/hosts")
    private val standInHosts = File("stubs/hosts").readText()

    /**
     * True once something accepts a connection on loopback port 443 within 500 ms.
     */
    private fun listening() = runCatching { Socket().use { it.connect(InetSocketAddress("127.0.0.1", 443), 500) } }.isSuccess

    fun start() {
        // Written before the check, so each start resets the hosts even when the servers already
        // run.
        hostsFile.writeText(standInHosts)
        if (listening()) return
        val server = ProcessBuilder("python3", File("stubs/server.py").absolutePath).inheritIO().start()
        Runtime.getRuntime().addShutdownHook(Thread { server.destroy() })
        // Gives the server about ten seconds, polling every 100 ms.
        repeat(100) { if (listening()) return else Thread.sleep(100) }
        error("the stand-in servers did not start")
    }

    /**
     * Runs block while the host names resolve as [hosts] says ("" resolves none: no network).
     */
    fun <T> resolving(hosts: String, block: () -> T): T {
        hostsFile.writeText(hosts)
        try {
            return block()
        } finally {
            hostsFile.writeText(standInHosts)
        }
    }
}
