/*
 * Exposes six persisted settings from the app's Preferences DataStore as flows, and writes each
 * one back with a suspending edit. Each flow maps every preferences snapshot to a single key and
 * falls back to an empty string or 0 when that key is absent. Each flow re-emits whenever any key
 * in the store changes. Each store function must be called from a coroutine and updates one key
 * inside an edit transaction, after which the matching flow emits the new value. Reads and writes
 * are linked only by key names, so a name must match exactly on both sides.
 */
package io.github.elretro.brabenex

import android.app.Application
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.AndroidViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SettingsViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Emits "" until storeUsername has written a value.
     */
    val username: Flow<String> = getApplication<Application>().applicationContext.dataStore.data.map { preferences -> preferences[stringPreferencesKey("username")] ?: "" }
    val password: Flow<String> = getApplication<Application>().applicationContext.dataStore.data.map { preferences -> preferences[stringPreferencesKey("password")] ?: "" }
    val course: Flow<String> = getApplication<Application>().applicationContext.dataStore.data.map { preferences -> preferences[stringPreferencesKey("course")] ?: "" }
    val subjects: Flow<String> = getApplication<Application>().applicationContext.dataStore.data.map { preferences -> preferences[stringPreferencesKey("subjects")] ?: "" }
    /**
     * Kept as an Int, not a Boolean, so a theme value of 0 is indistinguishable from a missing
     * key.
     */
    val isDarkThemed: Flow<Int> = getApplication<Application>().applicationContext.dataStore.data.map { preferences -> preferences[intPreferencesKey("isDarkThemed")] ?: 0 }
    val tableMapper: Flow<String> = getApplication<Application>().applicationContext.dataStore.data.map { preferences -> preferences[stringPreferencesKey("tableMapper")] ?: "" }

    suspend fun storeUsername(value: String) {
        getApplication<Application>().applicationContext.dataStore.edit { settings -> settings[stringPreferencesKey("username")] = value }
    }

    suspend fun storePassword(value: String) {
        getApplication<Application>().applicationContext.dataStore.edit { settings -> settings[stringPreferencesKey("password")] = value }
    }

    suspend fun storeCourse(value: String) {
        getApplication<Application>().applicationContext.dataStore.edit { settings -> settings[stringPreferencesKey("course")] = value }
    }

    suspend fun storeSubjects(value: String) {
        getApplication<Application>().applicationContext.dataStore.edit { settings -> settings[stringPreferencesKey("subjects")] = value }
    }

    /**
     * No range check is made, so any Int is persisted exactly as given.
     */
    suspend fun storeIsDarkThemed(value: Int) {
        getApplication<Application>().applicationContext.dataStore.edit { settings -> settings[intPreferencesKey("isDarkThemed")] = value }
    }

    suspend fun storeTableMapper(value: String) {
        getApplication<Application>().applicationContext.dataStore.edit { settings -> settings[stringPreferencesKey("tableMapper")] = value }
    }
}
