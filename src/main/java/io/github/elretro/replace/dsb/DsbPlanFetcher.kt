/*
 * Logs in to the DSB service with the stored credentials, reads from the reply where the timetable
 * and monitor pages live and when each was made, and later downloads the timetable page and turns
 * its HTML tables into entries. fetchPlan has to run first, because the DsbPlanStructure it
 * returns carries the URLs and creation instants that fetchEntirePlan reads. No state is kept
 * between the two calls apart from the shared HTTP client. Both the login request and its reply
 * travel as Base64 text of gzip data inside a JSON wrapper.
 */
package io.github.elretro.replace.dsb

import com.fleeksoft.ksoup.Ksoup
import io.github.elretro.replace.domain.IncrementalPlanFetcher
import io.github.elretro.replace.dsb.model.DsbLogins
import io.github.elretro.replace.dsb.model.DsbMonitor
import io.github.elretro.replace.dsb.model.DsbPlan
import io.github.elretro.replace.dsb.model.DsbPlanColumn
import io.github.elretro.replace.dsb.model.DsbPlanStructure
import io.github.elretro.replace.dsb.model.DsbTimetable
import io.github.elretro.replace.dsb.model.DsbTimetableEntry
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.util.GZipEncoder
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.core.toByteArray
import io.ktor.utils.io.readLine
import io.ktor.utils.io.toByteArray
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.format
import kotlinx.datetime.format.DateTimeComponents
import kotlinx.datetime.format.Padding
import kotlinx.datetime.format.char
import kotlinx.datetime.toInstant
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * tableMapper gives one column kind per table cell, counted after the first cell of a row. zip
 * stops at the shorter of a row's cells and this list, so extra cells are ignored and a short row
 * yields fewer partial entries to merge.
 */
@OptIn(ExperimentalUuidApi::class, ExperimentalEncodingApi::class, ExperimentalTime::class)
class DsbPlanFetcher(
    private val logins: DsbLogins,
    private val tableMapper: List<DsbPlanColumn> = listOf(
        DsbPlanColumn.Irrelevant,
        DsbPlanColumn.New,
        DsbPlanColumn.Courses,
        DsbPlanColumn.Periods,
        DsbPlanColumn.Subject,
        DsbPlanColumn.Room,
        DsbPlanColumn.ReplacedSubject,
        DsbPlanColumn.ReplacedRoom,
        DsbPlanColumn.Message,
        DsbPlanColumn.Type,
        DsbPlanColumn.Irrelevant
    )
) : IncrementalPlanFetcher<DsbPlanStructure, DsbPlan> {

    private val httpClient = io.github.elretro.replace.domain.httpClient
    override val baseUrl: String = "https://app.dsbcontrol.de/JsonHandler.ashx/GetData"

    override suspend fun fetchPlan(): DsbPlanStructure {
        // One ISO timestamp with offset is reused for both the Date and LastUpdate fields of the
        // request.
        val now = Clock.System.now().format(DateTimeComponents.Formats.ISO_DATE_TIME_OFFSET)
        // A fresh random id is made on every call, so each login sends a different AppId.
        val appId = Uuid.random().toString()
        // Login values are written as JSON string literals so that quotes or backslashes stay escaped
        val clientPaket = """
            {
                "UserId":${JsonPrimitive(logins.username)},
                "UserPw":${JsonPrimitive(logins.password)},
                "AppVersion":"2.5.9",
                "Language":"de",
                "OsVersion":"28 8.0",
                "AppId":"$appId",
                "Device":"SM-G930F",
                "BundleId":"de.heinekingmedia.dsbmobile",
                "Date":"$now",
                "LastUpdate":"$now"
            }
        """.trimIndent()

        // The request payload is sent gzip-compressed and Base64-encoded
        val encodedData = Base64.encode(clientPaket.toByteArray(Charsets.UTF_8).let {
            // encode returns a channel, and toByteArray drains it completely so the whole
            // compressed payload exists before Base64 encoding.
            GZipEncoder.encode(ByteReadChannel(it)).toByteArray()
        })

        // Base64 text uses only letters, digits, '+', '/' and '=', so it can be placed inside the
        // JSON string without escaping.
        val requestBody = """{"req":{"Data":"$encodedData","DataType":1}}"""

        val response: HttpResponse = httpClient.post(baseUrl) {
            header("Content-Type", "application/json")
            setBody(requestBody)
        }

        // The reply must be a JSON object with a "d" key; if the key is missing, the !! below
        // throws NullPointerException.
        val rawJsonResponse = response.bodyAsText()
        // The answer in "d" is Base64-encoded and gzip-compressed as well
        val decodedDataString = Base64.decode(
            Json.parseToJsonElement(rawJsonResponse).jsonObject["d"]!!.jsonPrimitive.content
        )
            .let { GZipEncoder.decode(ByteReadChannel(it)) }
            .let { channel ->
                buildString {
                    // readLine strips line terminators, so the decoded JSON is rebuilt without its
                    // newlines, which JSON treats only as whitespace between tokens; a null from
                    // readLine appends nothing.
                    while (!channel.isClosedForRead) {
                        append(channel.readLine() ?: "")
                    }
                }
            }
        val decodedLogins = Json.parseToJsonElement(decodedDataString).jsonObject

        // Only this exact status text counts as a failed login; other failures appear later as
        // missing keys or index errors on the menu path.
        if (decodedLogins["ResultStatusInfo"]!!.jsonPrimitive.content == "Login fehlgeschlagen") {
            throw IllegalArgumentException("Incorrect logins were provided")
        }

        // The timetable is the first entry of ResultMenuItems[0].Childs; the monitor below follows
        // the same path but takes Childs[1] at that level.
        val timetableUrl =
            decodedLogins["ResultMenuItems"]!!.jsonArray[0].jsonObject["Childs"]!!.jsonArray[0].jsonObject["Root"]!!.jsonObject["Childs"]!!.jsonArray[0].jsonObject["Childs"]!!.jsonArray[0].jsonObject["Detail"]!!.jsonPrimitive.content
        // The date text looks like "03.11.2024 07:45", meaning day, month, year, hour and minute, in
        // German time.
        val timetableCreationDate =
            decodedLogins["ResultMenuItems"]!!.jsonArray[0].jsonObject["Childs"]!!.jsonArray[0].jsonObject["Root"]!!.jsonObject["Childs"]!!.jsonArray[0].jsonObject["Childs"]!!.jsonArray[0].jsonObject["Date"]!!.jsonPrimitive.content.let { dateString ->
                LocalDateTime.parse(
                    dateString,
                    LocalDateTime.Format {
                        // Worked example: "03.11.2024 07:45" read in Europe/Berlin, which is UTC+1
                        // in November, becomes the instant 06:45 UTC.
                        day()
                        char('.')
                        monthNumber()
                        char('.')
                        year()
                        char(' ')
                        hour()
                        char(':')
                        minute()
                    }).toInstant(TimeZone.of("Europe/Berlin"))
            }

        val monitorUrl =
            decodedLogins["ResultMenuItems"]!!.jsonArray[0].jsonObject["Childs"]!!.jsonArray[1].jsonObject["Root"]!!.jsonObject["Childs"]!!.jsonArray[0].jsonObject["Childs"]!!.jsonArray[0].jsonObject["Detail"]!!.jsonPrimitive.content
        // Parsed with the same pattern and zone as the timetable date, so both instants are
        // comparable.
        val monitorCreationDate =
            decodedLogins["ResultMenuItems"]!!.jsonArray[0].jsonObject["Childs"]!!.jsonArray[1].jsonObject["Root"]!!.jsonObject["Childs"]!!.jsonArray[0].jsonObject["Childs"]!!.jsonArray[0].jsonObject["Date"]!!.jsonPrimitive.content.let { dateString ->
                LocalDateTime.parse(
                    dateString,
                    LocalDateTime.Format {
                        day()
                        char('.')
                        monthNumber()
                        char('.')
                        year()
                        char(' ')
                        hour()
                        char(':')
                        minute()
                    }).toInstant(TimeZone.of("Europe/Berlin"))
            }

        // The argument order is timetable date, timetable URL, monitor date, monitor URL.
        return DsbPlanStructure(
            timetableCreationDate, timetableUrl, monitorCreationDate, monitorUrl
        )
    }

    override suspend fun fetchEntirePlan(planStructure: DsbPlanStructure): DsbPlan {
        // The body is decoded as ISO-8859-1 explicitly, whatever charset the response declares.
        val response = httpClient.get(planStructure.timetableUrl).bodyAsText(Charsets.ISO_8859_1)
        val document = Ksoup.parse(response)
        // Titles and tables are paired by position. A table with no matching title gets "", and
        // parsing that empty date text throws.
        val targetDateElements = document.select("div.mon_title")
        val timetableElements = document.select("table.mon_list")
        val timetable = mutableListOf<DsbTimetableEntry>()
        // For each table row, every cell gives a partial entry through its column's
        // generateEntryHull; these are folded into one entry starting from an empty
        // DsbTimetableEntry, and the table's date is then merged in.
        timetableElements.forEachIndexed { index, element ->
            val targetDate = targetDateElements.getOrNull(index)?.text()
                ?: ""
            // A title such as "4.11.2024 Montag" yields "4.11.2024" as its first word;
            // Padding.NONE lets the day and month have one or two digits.
            val targetDateParsed =
                LocalDate.parse(
                    targetDate.split(" ").getOrNull(0) ?: "",
                    LocalDate.Format {
                        day(padding = Padding.NONE)
                        char('.')
                        monthNumber(padding = Padding.NONE)
                        char('.')
                        year()
                    })

            // The first row of each table is the header, the first cell of each row is skipped
            timetable += element.select("tr.list").drop(1).map { timetableRow ->
                timetableRow.children().drop(1).zip(tableMapper).map { (tableCol, mapper) ->
                    mapper.generateEntryHull(tableCol.text())
                }
                    .fold(DsbTimetableEntry()) { entry, next -> DsbPlanColumn.merge(next, entry) }
                    .let { DsbPlanColumn.merge(it, DsbTimetableEntry(date = targetDateParsed)) }
            }
        }
        // Entries from all tables are joined in document order, with the creation date taken from
        // the login reply rather than from the page.
        val dsbTimetable = DsbTimetable(
            url = planStructure.timetableUrl,
            creationDate = planStructure.timetableCreationDate,
            entries = timetable
        )

        // The monitor carries only its URL and creation date; its page is not downloaded here.
        val dsbMonitor = DsbMonitor(
            url = planStructure.monitorUrl,
            creationDate = planStructure.monitorCreationDate,
        )

        // Returns the timetable and the monitor together as one plan.
        return DsbPlan(dsbTimetable, dsbMonitor)
    }
}
