/*
 * Runs WebuntisPlanFetcher with StandIn started, through the shared httpClient, whose HttpSend
 * interceptor records every request's URL and Cookie header. The plan must be dated within the
 * call, and every request must go to the school's JSON-RPC endpoint. Replaying the last cookie
 * afterwards must be refused, which shows the fetch logged out.
 */
package io.github.elretro.replace.webuntis

import io.github.elretro.brabenex.StandIn
import io.github.elretro.replace.domain.httpClient
import io.github.elretro.replace.webuntis.model.WebuntisLogins
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.plugin
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import kotlin.time.Clock
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test

class WebuntisPlanFetcherTest {
    init {
        StandIn.start()
    }

    @Test
    fun fetchesThePlanAndLogsOut() = runBlocking {
        val requests = mutableListOf<String>()
        httpClient.plugin(HttpSend).intercept { request ->
            requests += "${request.url} ${request.headers["Cookie"]}"
            execute(request)
        }
        val before = Clock.System.now()
        val plan = WebuntisPlanFetcher(WebuntisLogins("demo", "schueler", "untis")).fetchPlan()
        assertTrue(plan.date in before..Clock.System.now())
        assertTrue(requests.all { it.startsWith("https://demo.webuntis.com/WebUntis/jsonrpc.do?school=demo") })

        val answer = httpClient.post("https://demo.webuntis.com/WebUntis/jsonrpc.do?school=demo") {
            // The text after the first space of the last record is that request's cookie.
            header("Cookie", requests.last().substringAfter(" "))
            setBody("""{"params":{},"method":"getTimetable","jsonrpc":"2.0","id":"ID"}""")
        }.bodyAsText()
        assertTrue(answer, "not authenticated" in answer)
    }

    @Test(expected = IllegalArgumentException::class)
    fun aWrongPasswordThrows() = runBlocking<Unit> {
        WebuntisPlanFetcher(WebuntisLogins("demo", "schueler", "falsch")).fetchPlan()
    }
}
