/*
 * Builds the plan database when the activity is created and passes its two DAOs to the Compose
 * navigation root inside the app theme.
 */
package io.github.elretro.brabenex

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.room.Room
import io.github.elretro.brabenex.room.PlanDatabase
import io.github.elretro.brabenex.ui.NavigationRoot
import io.github.elretro.brabenex.ui.theme.BrabeNexTheme

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // No migrations are added, so opening a database stored at another schema version drops
        // and recreates every table and loses the saved data.
        val db = Room.databaseBuilder(
            context = applicationContext, klass = PlanDatabase::class.java, name = "planDatabase"
        ).fallbackToDestructiveMigration(true).build()

        enableEdgeToEdge()

        setContent {
            BrabeNexTheme {
                NavigationRoot(db.planDao(), db.timetableEntryDao())

            }
        }
    }
}
