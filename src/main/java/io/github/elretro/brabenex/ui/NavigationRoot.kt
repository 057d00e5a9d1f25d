/*
 * Shows one screen at a time inside an adaptive navigation scaffold and keeps track of which
 * destination is selected. It reads the current plan and the stored settings from two view models.
 * Those values flow down to the screens as plain parameters, while changes flow back up as lambdas
 * that call the view models. The two DAOs are not used here directly; they are handed on to the
 * plan view model when a fetch is requested.
 */
package io.github.elretro.brabenex.ui

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.adaptive.navigationsuite.NavigationSuiteScaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import io.github.elretro.brabenex.PlanViewModel
import io.github.elretro.brabenex.SettingsViewModel
import io.github.elretro.brabenex.room.PlanDao
import io.github.elretro.brabenex.room.TimetableEntryDao

/**
 * Both view models default to viewModel(), so they are scoped to the enclosing ViewModelStoreOwner
 * and outlive recomposition; callers may pass their own instead.
 */
@Composable
fun NavigationRoot(
    planDao: PlanDao,
    timetableEntryDao: TimetableEntryDao,
    modifier: Modifier = Modifier,
    planViewModel: PlanViewModel = viewModel<PlanViewModel>(),
    settingsViewModel: SettingsViewModel = viewModel<SettingsViewModel>()
) {
    // rememberSaveable keeps the selected destination across configuration changes such as
    // rotation; a fresh start opens PLAN.
    var currentDestination by rememberSaveable { mutableStateOf(AppDestinations.PLAN) }
    val planState by planViewModel.planState.collectAsStateWithLifecycle()
    // Until a plan is loaded, planState is null, so both table and monitor are null and the
    // screens receive null.
    val table = planState?.timetable
    val monitor = planState?.monitor
    // Each settings flow starts from null here, so screens see null until the flow emits its first
    // stored value.
    val username by settingsViewModel.username.collectAsStateWithLifecycle(null)
    val password by settingsViewModel.password.collectAsStateWithLifecycle(null)
    val course by settingsViewModel.course.collectAsStateWithLifecycle(null)
    val subjects by settingsViewModel.subjects.collectAsStateWithLifecycle(null)
    val tableMapper by settingsViewModel.tableMapper.collectAsStateWithLifecycle(null)

    NavigationSuiteScaffold(
        modifier = modifier,
        navigationSuiteItems = {
            AppDestinations.entries.forEach {
                item(
                    icon = {
                        Icon(
                            painterResource(it.icon),
                            contentDescription = stringResource(it.label)
                        )
                    },
                    label = { Text(stringResource(it.label)) },
                    selected = it == currentDestination,
                    onClick = { currentDestination = it }
                )
            }
        },
    ) {
        when (currentDestination) {
            AppDestinations.PLAN -> PlanScreenRoot(
                timetable = table,
                fetchPlan = { username, password, course, subjects, tableMapper ->
                    planViewModel.fetchPlan(
                        username,
                        password,
                        course,
                        subjects,
                        tableMapper,
                        planDao,
                        timetableEntryDao
                    )
                },
                username = username, password = password, tableMapper = tableMapper, subjects = subjects, course = course,
                storeUsername = { s: String -> settingsViewModel.storeUsername(s) },
                storePassword = { s: String -> settingsViewModel.storePassword(s) },
                storeTableMapper = { s: String -> settingsViewModel.storeTableMapper(s) }
            )

            // TABLE and PINBOARD only display data and get no callbacks.
            AppDestinations.TABLE -> TableScreen(table)
            AppDestinations.PINBOARD -> PinboardScreen(monitor)
            // The settings screen gets all five values and writes each change back through the
            // view model, whose flows then update the collected values above.
            AppDestinations.SETTINGS -> SettingsScreenRoot(
                username = username, password = password, course = course, subjects = subjects, tableMapper = tableMapper,
                storeUsername = { s: String -> settingsViewModel.storeUsername(s) },
                storePassword = { s: String -> settingsViewModel.storePassword(s) },
                storeCourse = { s: String -> settingsViewModel.storeCourse(s) },
                storeSubjects = { s: String -> settingsViewModel.storeSubjects(s) },
                storeIsDarkThemed = { i: Int -> settingsViewModel.storeIsDarkThemed(i) },
                storeTableMapper = { s: String -> settingsViewModel.storeTableMapper(s) }
            )
        }
    }
}
