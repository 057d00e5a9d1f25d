/*
 * Loads a substitution plan and publishes it through planState. fetchPlan checks the settings and
 * turns the header abbreviations into columns. It then asks the repository for the plan structure
 * and downloads the full plan only when the timetable creation date differs from the newest Room
 * backup; otherwise it rebuilds the plan from that backup. Every published plan passes through
 * sanitizePlan first, and every failure path shows a Toast and falls back to the newest backup.
 * When no backup exists, planState keeps its previous value.
 */
package io.github.elretro.brabenex

import android.app.Application
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import io.github.elretro.brabenex.room.PlanDao
import io.github.elretro.brabenex.room.PlanEntity
import io.github.elretro.brabenex.room.TimetableEntryDao
import io.github.elretro.brabenex.room.TimetableEntryEntity
import io.github.elretro.replace.dsb.model.DsbLogins
import io.github.elretro.replace.dsb.model.DsbMonitor
import io.github.elretro.replace.dsb.model.DsbPlan
import io.github.elretro.replace.dsb.model.DsbPlanColumn
import io.github.elretro.replace.dsb.model.DsbPlanStructure
import io.github.elretro.replace.dsb.model.DsbTimetable
import io.github.elretro.replace.dsb.model.DsbTimetableEntry
import io.ktor.client.HttpClient
import java.nio.channels.UnresolvedAddressException
import kotlin.time.Clock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

class PlanViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Stays null until a fresh or backed-up plan has been published; observers always get the
     * filtered copy, never the raw plan.
     */
    private val _planState = MutableStateFlow<DsbPlan?>(null)
    val planState: StateFlow<DsbPlan?> = _planState.asStateFlow()

    private val httpClient = HttpClient()
    /**
     * constructFetcher must run on this repository before fetchPlanStructure or fetchPlan, and it
     * runs again on every fetchPlan call.
     */
    private val planRepository = DsbPlanRepository()

    /**
     * Suspends and delivers its result only through planState, never as a return value. The caller
     * passes in the DAOs, so this ViewModel holds no database reference of its own.
     */
    suspend fun fetchPlan(
        username: String,
        password: String,
        course: String,
        subjects: List<String>,
        tableMapper: String,
        planDao: PlanDao,
        timetableEntryDao: TimetableEntryDao,
    ) {
        try {
            // set to false as soon as an unknown header abbreviation is found
            var validHeader = true
            // Splits on single spaces, so "co su ir pe" gives Courses, Subject, Irrelevant,
            // Periods. "co  su" gives an empty middle token, which falls to the else branch and
            // marks the header invalid.
            val tableMapperParsed = tableMapper.split(" ")
                .map { element ->
                    when (element) {
                        "co" -> DsbPlanColumn.Courses
                        "ir" -> DsbPlanColumn.Irrelevant
                        "ty" -> DsbPlanColumn.Type
                        "su" -> DsbPlanColumn.Subject
                        "ro" -> DsbPlanColumn.Room
                        "pe" -> DsbPlanColumn.Periods
                        "ne" -> DsbPlanColumn.New
                        "me" -> DsbPlanColumn.Message
                        "rs" -> DsbPlanColumn.ReplacedSubject
                        "rr" -> DsbPlanColumn.ReplacedRoom
                        else -> {
                            // Unknown tokens still produce a column so the list keeps one entry
                            // per token, but validHeader stops the fetch below.
                            validHeader = false
                            DsbPlanColumn.Irrelevant
                        }
                    }
                }

            // The first matching check wins. A blank tableMapper also sets validHeader to false,
            // because it splits to one empty token, but it reports header_not_set rather than
            // header_invalid.
            val errorStringRes =
                when {
                    username.isBlank() -> R.string.username_not_set
                    password.isBlank() -> R.string.password_not_set
                    tableMapper.isBlank() -> R.string.header_not_set
                    !validHeader -> R.string.header_invalid
                    else -> null
                }
            // A non-null resource id ends the call before any network request.
            if (errorStringRes != null) {
                return exitWithCaughtPlan(
                    getApplication<Application>().getString(errorStringRes),
                    planDao,
                    timetableEntryDao,
                    course,
                    subjects,
                )
            }

            planRepository.constructFetcher(logins = DsbLogins(username, password), tableMapperParsed)
            // These two exception types are mapped to specific messages; anything else thrown here
            // reaches the outer catch.
            val planStructure = try {
                planRepository.fetchPlanStructure()
            } catch (catchedException: UnresolvedAddressException) {
                return exitWithCaughtPlan(
                    getApplication<Application>().getString(R.string.no_internet),
                    planDao,
                    timetableEntryDao,
                    course,
                    subjects,
                )
            } catch (catchedException: IllegalArgumentException) {
                return exitWithCaughtPlan(
                    getApplication<Application>().getString(R.string.username_password_wrong),
                    planDao,
                    timetableEntryDao,
                    course,
                    subjects,
                )
            }

            // Skips the full download when the server's timetable creation date matches the newest
            // stored plan.
            if (isPlanStructureNew(planStructure, planDao)) {
                val freshPlan = planRepository.fetchPlan(planStructure)
                // The filtered copy goes to the UI, but the unfiltered plan is stored, so changed
                // course or subject settings can later be applied to the backup.
                _planState.update { sanitizePlan(freshPlan, course, subjects) }
                backUpPlan(freshPlan, planDao, timetableEntryDao)
            } else {
                // Reached only when the newest stored plan's creation date equals the fetched one.
                _planState.update {
                    fetchBackedUpPlan(planDao, timetableEntryDao)!!.let { oldPlan ->
                        sanitizePlan(oldPlan, course, subjects)
                    }
                }
            }
        } catch (catchedException: Exception) {
            return exitWithCaughtPlan(
                getApplication<Application>()
                    .getString(R.string.unexpected_exception, catchedException.toString()),
                planDao,
                timetableEntryDao,
                course,
                subjects,
            )
        }
    }

    private suspend fun exitWithCaughtPlan(
        toastString: String,
        planDao: PlanDao,
        timetableEntryDao: TimetableEntryDao,
        course: String,
        subjects: List<String>,
    ) {
        // Shows the message first. The database read that follows runs on Dispatchers.IO inside
        // fetchBackedUpPlan.
        Toast.makeText(
            getApplication<Application>().applicationContext,
            toastString,
            Toast.LENGTH_SHORT
        ).show()
        fetchBackedUpPlan(planDao, timetableEntryDao)?.let { oldPlan ->
            _planState.update { sanitizePlan(oldPlan, course, subjects) }
        }
    }

    private suspend fun isPlanStructureNew(
        planStructure: DsbPlanStructure,
        planDao: PlanDao,
    ): Boolean = withContext(Dispatchers.IO) {
        // With no stored plan the left side is null, so any non-null fetched date counts as new.
        planDao.getNewest()?.timetableCreationDate != planStructure.timetableCreationDate
    }

    private suspend fun fetchBackedUpPlan(
        planDao: PlanDao,
        timetableEntryDao: TimetableEntryDao
    ): DsbPlan? =
        withContext(Dispatchers.IO) {
            // Rebuilds a DsbPlan from the newest PlanEntity and the entries stored under its id.
            // This returns null when the plan table is empty.
            planDao.getNewest()?.run {
                DsbPlan(
                    DsbTimetable(
                        url = timetableUrl,
                        timetableEntryDao.getByPlanId(id).map { timetableEntry ->
                            DsbTimetableEntry(
                                timetableEntry.date,
                                timetableEntry.new,
                                timetableEntry.courses,
                                timetableEntry.period,
                                timetableEntry.subject,
                                timetableEntry.room,
                                timetableEntry.replacedSubject,
                                timetableEntry.replacedRoom,
                                timetableEntry.message,
                                timetableEntry.type,
                            )
                        }, timetableCreationDate
                    ), DsbMonitor(monitorUrl, monitorCreationDate)
                )
            }
        }

    private suspend fun backUpPlan(
        plan: DsbPlan,
        planDao: PlanDao,
        timetableEntryDao: TimetableEntryDao
    ) = withContext(Dispatchers.IO) {
        // The id returned by add becomes each entry's planId, so the entries must be inserted
        // after the plan row.
        val newPlanId = planDao.add(
            PlanEntity(
                monitorCreationDate = plan.monitor.creationDate,
                monitorUrl = plan.monitor.url,
                timetableCreationDate = plan.timetable.creationDate,
                timetableUrl = plan.timetable.url,
            )
        )
        timetableEntryDao.add(
            plan.timetable.entries.map { timetableEntry ->
                TimetableEntryEntity(
                    date = timetableEntry.date,
                    planId = newPlanId,
                    new = timetableEntry.new,
                    courses = timetableEntry.courses,
                    period = timetableEntry.period,
                    subject = timetableEntry.subject,
                    room = timetableEntry.room,
                    replacedSubject = timetableEntry.replacedSubject,
                    replacedRoom = timetableEntry.replacedRoom,
                    message = timetableEntry.message,
                    type = timetableEntry.type,
                )
            }
        )
        // Runs once per backup, so the table keeps at most three plans. Inserting a fourth removes
        // the oldest.
        if (planDao.count() > 3) {
            planDao.deleteOldest()
        }
    }

    /**
     * Builds a new plan with only the filtered entries; the url and creation dates are copied
     * unchanged. An empty course keeps every course. An empty first subject turns the subject
     * filter off, so subjects must hold at least one element. The subject filter matches only
     * replacedSubject, not subject. Entries with no date are kept. Otherwise today's date in the
     * Europe/Berlin time zone is compared per entry: one dated yesterday is dropped, and one dated
     * today or later is kept.
     */
    private fun sanitizePlan(plan: DsbPlan, course: String, subjects: List<String>): DsbPlan {
        return DsbPlan(
            timetable = DsbTimetable(
                url = plan.timetable.url,
                creationDate = plan.timetable.creationDate,
                entries = plan.timetable.entries.filter { timetableEntry ->
                    (course.isEmpty() || (timetableEntry.courses?.contains(course) == true))
                            && (subjects[0].isEmpty() || timetableEntry.replacedSubject in subjects)
                            && (timetableEntry.date == null || Clock.System.now()
                        .toLocalDateTime(TimeZone.of("Europe/Berlin"))
                        .date <= timetableEntry.date) // show today
                }
            ),
            monitor = DsbMonitor(
                url = plan.monitor.url,
                creationDate = plan.monitor.creationDate
            )
        )
    }


    /**
     * Closes httpClient when the ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        httpClient.close()
    }

}
