/*
 * Implements the PlanDatabase with two tables, Plan and TimetableEntry, where each TimetableEntry
 * row can point to a Plan row through planId. createOpenDelegate supplies the hooks used when the
 * database is opened: it creates or drops the tables at schema version 2, turns on foreign keys
 * for each connection, and checks that the tables on disk match the expected columns, keys and
 * indices. The invalidation tracker and clearAllTables both cover the same two tables. The two
 * DAOs are each built on first request and then reused.
 */
package io.github.elretro.brabenex.room

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass

@Suppress(names = arrayOf("UNCHECKED_CAST", "DEPRECATION", "ACTUAL_WITHOUT_EXPECT"))
public class PlanDatabase_Impl : PlanDatabase() {
  /**
   * Built on the first planDao() call with this database and then reused; Kotlin's default lazy is
   * synchronized, so concurrent first calls still produce one instance.
   */
  private val _planDao: Lazy<PlanDao> = lazy {
    PlanDao_Impl(this)
  }

  private val _timetableEntryDao: Lazy<TimetableEntryDao> = lazy {
    TimetableEntryDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Passes 2 as the schema version; the tables created and validated below describe that
    // version.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(2, "", "") {
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Plan` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `monitorCreationDate` INTEGER NOT NULL, `monitorUrl` TEXT NOT NULL, `timetableCreationDate` INTEGER NOT NULL, `timetableUrl` TEXT NOT NULL)")
        // planId is nullable, so an entry may belong to no plan. Deleting a Plan row deletes its
        // entries through ON DELETE CASCADE, but only while foreign keys are enabled on the
        // connection (see onOpen).
        connection.execSQL("CREATE TABLE IF NOT EXISTS `TimetableEntry` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` TEXT, `planId` INTEGER, `new` INTEGER, `courses` TEXT, `period` TEXT, `subject` TEXT, `room` TEXT, `replacedSubject` TEXT, `replacedRoom` TEXT, `message` TEXT, `type` TEXT, FOREIGN KEY(`planId`) REFERENCES `Plan`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // Index on planId, used by the getByPlanId lookup and by the cascade's search for child
        // rows.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_TimetableEntry_planId` ON `TimetableEntry` (`planId`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b2433e6237135dd744d4491f78001c28')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `Plan`")
        connection.execSQL("DROP TABLE IF EXISTS `TimetableEntry`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        connection.execSQL("PRAGMA foreign_keys = ON")
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection): Unit {
        // Runs before any migration step on this connection.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection): Unit {
      }

      // Builds the expected TableInfo for each table and compares it with TableInfo.read from the
      // live connection. It returns at the first mismatch, with both the expected and found
      // descriptions in the message. Plan is checked first, so a Plan mismatch hides any
      // TimetableEntry mismatch. Every value here must match the CREATE statements above or
      // opening fails.
      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val columnsPlan: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Arguments are name, type, notNull and primary-key position. For example, id is INTEGER,
        // not null and key position 1, while columns outside the key use 0.
        columnsPlan.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        columnsPlan.put("monitorCreationDate", TableInfo.Column("monitorCreationDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        columnsPlan.put("monitorUrl", TableInfo.Column("monitorUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        columnsPlan.put("timetableCreationDate", TableInfo.Column("timetableCreationDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        columnsPlan.put("timetableUrl", TableInfo.Column("timetableUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val foreignKeysPlan: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val indicesPlan: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPlan: TableInfo = TableInfo("Plan", columnsPlan, foreignKeysPlan, indicesPlan)
        val _existingPlan: TableInfo = TableInfo.read(connection, "Plan")
        if (!_infoPlan.equals(_existingPlan)) {
          return ValidationResult(false, "Plan(io.github.elretro.brabenex.room.PlanEntity).\n" +
                  " Expected:\n" + _infoPlan + "\n" +
                  " Found:\n" + _existingPlan)
        }
        val columnsTimetableEntry: MutableMap<String, TableInfo.Column> = mutableMapOf()
        columnsTimetableEntry.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        // Every TimetableEntry column except id is declared nullable (notNull false), matching the
        // CREATE statement.
        columnsTimetableEntry.put("date", TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        columnsTimetableEntry.put("planId", TableInfo.Column("planId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        columnsTimetableEntry.put("new", TableInfo.Column("new", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        columnsTimetableEntry.put("courses", TableInfo.Column("courses", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        columnsTimetableEntry.put("period", TableInfo.Column("period", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        columnsTimetableEntry.put("subject", TableInfo.Column("subject", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        columnsTimetableEntry.put("room", TableInfo.Column("room", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        columnsTimetableEntry.put("replacedSubject", TableInfo.Column("replacedSubject", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        columnsTimetableEntry.put("replacedRoom", TableInfo.Column("replacedRoom", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        columnsTimetableEntry.put("message", TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        columnsTimetableEntry.put("type", TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val foreignKeysTimetableEntry: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // Referenced table Plan, on delete CASCADE, on update NO ACTION, child column planId and
        // parent column id. This mirrors the clause in createAllTables.
        foreignKeysTimetableEntry.add(TableInfo.ForeignKey("Plan", "CASCADE", "NO ACTION", listOf("planId"), listOf("id")))
        val indicesTimetableEntry: MutableSet<TableInfo.Index> = mutableSetOf()
        // A non-unique, ascending index on planId, matching index_TimetableEntry_planId.
        indicesTimetableEntry.add(TableInfo.Index("index_TimetableEntry_planId", false, listOf("planId"), listOf("ASC")))
        val _infoTimetableEntry: TableInfo = TableInfo("TimetableEntry", columnsTimetableEntry, foreignKeysTimetableEntry, indicesTimetableEntry)
        val _existingTimetableEntry: TableInfo = TableInfo.read(connection, "TimetableEntry")
        if (!_infoTimetableEntry.equals(_existingTimetableEntry)) {
          return ValidationResult(false, "TimetableEntry(io.github.elretro.brabenex.room.TimetableEntryEntity).\n" +
                  " Expected:\n" + _infoTimetableEntry + "\n" +
                  " Found:\n" + _existingTimetableEntry)
        }
        return ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // No shadow tables or views are registered, so only direct changes to Plan and TimetableEntry
    // are tracked.
    return InvalidationTracker(this, shadowTablesMap, viewTables, "Plan", "TimetableEntry")
  }

  public override fun clearAllTables() {
    // Removes all rows from both tables while keeping the schema.
    super.performClear(true, "Plan", "TimetableEntry")
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports as required.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(PlanDao::class, PlanDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TimetableEntryDao::class, TimetableEntryDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    // Returns an empty set because no auto-migration specs are declared.
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    // Returns an empty list because no auto-migrations are declared.
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun planDao(): PlanDao = _planDao.value

  public override fun timetableEntryDao(): TimetableEntryDao = _timetableEntryDao.value
}
