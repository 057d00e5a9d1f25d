package io.github.elretro.brabenex

import android.app.Application
import androidx.datastore.preferences.core.PreferencesKeys
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.AndroidViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SettingsViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Each flow maps the whole preferences snapshot, so it re-emits whenever any key changes, even
     * if its own value did not. A key never written reads as the empty string.
     */
    val username: Flow<String> = getApplication<Application>().applicationContext.dataStore.data.map { preferences -> preferences[PreferencesKeys.stringKey("username")] ?: "" }
    val password: Flow<String> = getApplication<Application>().applicationContext.dataStore.data.map { preferences -> preferences[PreferencesKeys.stringKey("password")] ?: "" }
    val course: Flow<String> = getApplication<Application>().applicationContext.dataStore.data.map { preferences -> preferences[PreferencesKeys.stringKey("course")] ?: "" }
    val subjects: Flow<String> = getApplication<Application>().applicationContext.dataStore.data.map { preferences -> preferences[PreferencesKeys.stringKey("subjects")] ?: "" }
    /**
     * Reads 0 until a value is stored. The key name and the Int type must match storeIsDarkThemed,
     * or reads fall back to the default.
     */
    val isDarkThemed: Flow<Int> = getApplication<Application>().applicationContext.dataStore.data.map { preferences -> preferences[PreferencesKeys.intKey("isDarkThemed")] ?: 0 }
    val tableMapper: Flow<String> = getApplication<Application>().applicationContext.dataStore.data.map { preferences -> preferences[PreferencesKeys.stringKey("tableMapper")] ?: "" }

    /**
     * edit suspends until the change is persisted. The flows above then emit the new value.
     */
    suspend fun storeUsername(value: String) {
        getApplication<Application>().applicationContext.dataStore.edit { settings -> settings[PreferencesKeys.stringKey("username")] = value }
    }

    suspend fun storePassword(value: String) {
        getApplication<Application>().applicationContext.dataStore.edit { settings -> settings[PreferencesKeys.stringKey("password")] = value }
    }

    suspend fun storeCourse(value: String) {
        getApplication<Application>().applicationContext.dataStore.edit { settings -> settings[PreferencesKeys.stringKey("course")] = value }
    }

    suspend fun storeSubjects(value: String) {
        getApplication<Application>().applicationContext.dataStore.edit { settings -> settings[PreferencesKeys.stringKey("subjects")] = value }
    }

    suspend fun storeIsDarkThemed(value: Int) {
        getApplication<Application>().applicationContext.dataStore.edit { settings -> settings[PreferencesKeys.intKey("isDarkThemed")] = value }
    }

    suspend fun storeTableMapper(value: String) {
        getApplication<Application>().applicationContext.dataStore.edit { settings -> settings[PreferencesKeys.stringKey("tableMapper")] = value }
    }
}
