/*
 * Fetches a school's timetable from the WebUntis JSON-RPC endpoint for the configured login.
 * fetchPlan first calls login, which posts an authenticate request and returns the person id and
 * session id. Those two values feed the getTimetable request as the element id and the JSESSIONID
 * cookie. After the timetable answer is read, a logout request ends that session before any error
 * in the answer is raised. The returned plan is built from the fetch time alone.
 */
package io.github.elretro.replace.webuntis

import io.github.elretro.replace.domain.PlanFetcher
import io.github.elretro.replace.webuntis.model.WebuntisLoginParams
import io.github.elretro.replace.webuntis.model.WebuntisLoginRequestBody
import io.github.elretro.replace.webuntis.model.WebuntisLogins
import io.github.elretro.replace.webuntis.model.WebuntisPerson
import io.github.elretro.replace.webuntis.model.WebuntisPlan
import io.github.elretro.replace.webuntis.model.WebuntisTimetableOptions
import io.github.elretro.replace.webuntis.model.WebuntisTimetableParams
import io.github.elretro.replace.webuntis.model.WebuntisTimetableRequestBody
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.URLProtocol
import io.ktor.http.buildUrl
import io.ktor.http.contentType
import io.ktor.http.encodedPath
import io.ktor.http.userAgent
import kotlin.time.Clock
import kotlin.time.Duration
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.format
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class WebuntisPlanFetcher(
    val logins: WebuntisLogins
) : PlanFetcher<WebuntisPlan> {

    override val baseUrl = "webuntis.com/WebUntis/jsonrpc.do"

    private val httpClient = io.github.elretro.replace.domain.httpClient

    override suspend fun fetchPlan(): WebuntisPlan {
        val (personId, sessionId) = login()

        val url = buildUrl {
            protocol = URLProtocol.HTTPS
            // baseUrl is split at its first slash, so a school "abc" gives host "abc.webuntis.com"
            // and path "WebUntis/jsonrpc.do".
            host = logins.school + "." + baseUrl.substringBefore("/")
            encodedPath = baseUrl.substringAfter("/")
            parameters.append("school", logins.school)
        }

        val requestBody = WebuntisTimetableRequestBody(
            params = WebuntisTimetableParams(
                options = WebuntisTimetableOptions(
                    startDate = Clock.System.now().toLocalDateTime(TimeZone.of("Europe/Berlin")).date.format(LocalDate.Format {
                        year()
                        monthNumber()
                        day()
                    }),
                    endDate = Clock.System.now().plus(Duration.parse("7d")).toLocalDateTime(TimeZone.of("Europe/Berlin")).date.format(LocalDate.Format {
                        year()
                        monthNumber()
                        day()
                    }),
                    element = WebuntisPerson(
                        type = 5,
                        id = personId
                    )
                ),
            ),
            method = "getTimetable",
            jsonrpc = "2.0",
            id = "ID"
        )

        // The cookie carries the session id from login together with the school name, which ties
        // this request to the authenticated session.
        val response = httpClient.post(url) {
            userAgent("CLIENT")
            contentType(ContentType.Application.Json)
            setBody(body = requestBody)
            header("Cookie", "JSESSIONID=$sessionId; schoolname=${logins.school}")
        }
        // The fetch time is taken after the timetable response has arrived, not when the request
        // was sent.
        val fetchDate = Clock.System.now()
        // parseToJsonElement throws on a body that is not JSON, and in that case the logout below
        // is not reached.
        val responseBody = Json.parseToJsonElement(response.bodyAsText())

        // The session is ended whatever the timetable answer was.
        httpClient.post(url) {
            userAgent("CLIENT")
            contentType(ContentType.Application.Json)
            setBody("""{"params":{},"method":"logout","jsonrpc":"2.0","id":"ID"}""")
            header("Cookie", "JSESSIONID=$sessionId; schoolname=${logins.school}")
        }

        // Only the presence of an error member is checked, and its message must be present or the
        // non-null assertion throws; the result member is not read.
        responseBody.jsonObject["error"]?.let { error ->
            throw IllegalArgumentException(
                "Timetable error: ${error.jsonObject["message"]!!.jsonPrimitive.content}"
            )
        }

        return WebuntisPlan(date = fetchDate)
    }

    /**
     * Authenticates with the configured user and password and returns the person id first and the
     * session id second.
     */
    private suspend fun login(): Pair<Int, String> {
        val url = buildUrl {
            protocol = URLProtocol.HTTPS
            host = logins.school + "." + baseUrl.substringBefore("/")
            encodedPath = baseUrl.substringAfter("/")
            parameters.append("school", logins.school)
        }

        val requestBody = WebuntisLoginRequestBody(
            WebuntisLoginParams(
                user = logins.username,
                password = logins.password,
                client = "CLIENT"
            ),
            method = "authenticate",
            jsonrpc = "2.0",
            id = "ID"
        )

        // No cookie is sent here because no session exists yet.
        val response = httpClient.post(url) {
            userAgent("CLIENT")
            contentType(ContentType.Application.Json)
            setBody(body = requestBody)
        }

        val responseBody = Json.parseToJsonElement(response.bodyAsText())

        // A server-side error, such as rejected credentials, becomes an IllegalArgumentException
        // carrying the server's message.
        responseBody.jsonObject["error"]?.let { error ->
            throw IllegalArgumentException(
                "Login error: ${error.jsonObject["message"]!!.jsonPrimitive.content}"
            )
        }

        // The person id arrives as a JSON primitive and is parsed with toInt, which throws if the
        // content is not a whole number.
        val personId = responseBody.jsonObject["result"]!!.jsonObject["personId"]!!.jsonPrimitive.content.toInt()
        val sessionId = responseBody.jsonObject["result"]!!.jsonObject["sessionId"]!!.jsonPrimitive.content

        return personId to sessionId
    }
}
