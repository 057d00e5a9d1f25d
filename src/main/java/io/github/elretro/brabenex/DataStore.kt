/*
 * Gives every Context the same preferences DataStore, backed by one file named "settings".
 */
package io.github.elretro.brabenex

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")
