/*
 * Implements PlanDao by preparing SQL on a connection obtained through performBlocking. Reads run
 * read-only outside a transaction, and writes run inside one. A single insert adapter, built in
 * init, writes PlanEntity fields. A private DatetimeConverters turns Instants into epoch seconds
 * and back. Every prepared statement is closed in a finally block, so a throwing step or column
 * lookup still releases it.
 */
package io.github.elretro.brabenex.room

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlin.time.Instant

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "NAME_SHADOWING", "LocalVariableName",
    "RemoveRedundantQualifierName", "LocalVariableType", "RedundantVisibilityModifier",
    "unused")
public class PlanDao_Impl(
    __db: RoomDatabase,
) : PlanDao {
    private val __db: RoomDatabase

    private val __insertAdapterOfPlanEntity: EntityInsertAdapter<PlanEntity>

    private val __datetimeConverters: DatetimeConverters = DatetimeConverters()
    init {
        this.__db = __db
        this.__insertAdapterOfPlanEntity = object : EntityInsertAdapter<PlanEntity>() {
            // nullif writes an id of 0 as NULL, which leaves the key to the table's own rules, and
            // OR ABORT fails the statement on a constraint conflict.
            protected override fun createQuery(): String =
                "INSERT OR ABORT INTO `Plan` (`id`,`monitorCreationDate`,`monitorUrl`,`timetableCreationDate`,`timetableUrl`) VALUES (nullif(?, 0),?,?,?,?)"

            // Placeholders 1 to 5 must follow the column order in the query above. Instants lose
            // their fraction: 90.7 s after the epoch is stored as 90.
            protected override fun bind(statement: SQLiteStatement, entity: PlanEntity) {
                statement.bindLong(1, entity.id)
                statement.bindLong(2,
                    this@PlanDao_Impl.__datetimeConverters.instantToTimestamp(entity.monitorCreationDate))
                statement.bindText(3, entity.monitorUrl)
                statement.bindLong(4,
                    this@PlanDao_Impl.__datetimeConverters.instantToTimestamp(entity.timetableCreationDate))
                statement.bindText(5, entity.timetableUrl)
            }
        }
    }

    /**
     * Returns the row id that the adapter reports for the inserted row.
     */
    public override fun add(planEntity: PlanEntity): Long = performBlocking(__db, false, true) {
            _connection ->
        val _result: Long = __insertAdapterOfPlanEntity.insertAndReturnId(_connection,
            planEntity)
        _result
    }

    public override fun count(): Int {
        val _sql: String = "SELECT COUNT(*) FROM `Plan`"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _result: Int
                // COUNT(*) yields a row even for an empty table, so that case gives 0. The else
                // branch also gives 0 if no row comes back.
                if (_stmt.step()) {
                    val _tmp: Int
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp
                } else {
                    _result = 0
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Column indexes are looked up by name before stepping, so a missing column throws before any
     * row is read. An empty table gives null. If several plans share the newest
     * timetableCreationDate, whichever row comes first is returned.
     */
    public override fun getNewest(): PlanEntity? {
        val _sql: String = "SELECT * FROM `Plan` ORDER BY timetableCreationDate DESC LIMIT 1"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfMonitorCreationDate: Int = getColumnIndexOrThrow(_stmt,
                    "monitorCreationDate")
                val _columnIndexOfMonitorUrl: Int = getColumnIndexOrThrow(_stmt, "monitorUrl")
                val _columnIndexOfTimetableCreationDate: Int = getColumnIndexOrThrow(_stmt,
                    "timetableCreationDate")
                val _columnIndexOfTimetableUrl: Int = getColumnIndexOrThrow(_stmt, "timetableUrl")
                val _result: PlanEntity?
                if (_stmt.step()) {
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpMonitorCreationDate: Instant
                    val _tmp: Long
                    _tmp = _stmt.getLong(_columnIndexOfMonitorCreationDate)
                    // The stored seconds come back as an Instant with zero nanoseconds.
                    _tmpMonitorCreationDate = __datetimeConverters.fromTimestamp(_tmp)
                    val _tmpMonitorUrl: String
                    _tmpMonitorUrl = _stmt.getText(_columnIndexOfMonitorUrl)
                    val _tmpTimetableCreationDate: Instant
                    val _tmp_1: Long
                    _tmp_1 = _stmt.getLong(_columnIndexOfTimetableCreationDate)
                    _tmpTimetableCreationDate = __datetimeConverters.fromTimestamp(_tmp_1)
                    val _tmpTimetableUrl: String
                    _tmpTimetableUrl = _stmt.getText(_columnIndexOfTimetableUrl)
                    _result =
                        PlanEntity(_tmpId,_tmpMonitorCreationDate,_tmpMonitorUrl,_tmpTimetableCreationDate,_tmpTimetableUrl)
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Removes at most one row, the one with the smallest timetableCreationDate. On an empty table
     * the subquery is NULL and id = NULL matches nothing, so nothing is deleted.
     */
    public override fun deleteOldest() {
        val _sql: String =
            "DELETE FROM `Plan` WHERE id = ( SELECT id FROM `Plan` ORDER BY timetableCreationDate LIMIT 1)"
        performBlocking(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Lists no converter classes because this class creates its own DatetimeConverters instance.
     */
    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
