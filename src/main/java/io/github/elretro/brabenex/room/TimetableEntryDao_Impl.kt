/*
 * Stores and loads TimetableEntry rows for TimetableEntryDao through Room's SQLite statement API.
 * Writes go through one insert adapter built in the init block. Its bind step maps each entity
 * property to a numbered placeholder, turning dates and lists into text with the two converter
 * objects and booleans into 1 or 0. Reading by plan id runs a prepared SELECT, looks up every
 * column index by name once, then walks the rows and reverses the same conversions to rebuild
 * entities. Both converter instances are shared by the write and read paths, so each column's
 * encoding and decoding must stay in step.
 */
package io.github.elretro.brabenex.room

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.datetime.LocalDate

@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class TimetableEntryDao_Impl(
  __db: RoomDatabase,
) : TimetableEntryDao {
  /**
   * Database handle passed to every performBlocking call; it is assigned in init rather than at
   * its declaration.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by add for every list it inserts.
   */
  private val __insertAdapterOfTimetableEntryEntity: EntityInsertAdapter<TimetableEntryEntity>

  /**
   * Turns a LocalDate into text on insert and back on read; it is only called for non-null dates.
   */
  private val __datetimeConverters: DatetimeConverters = DatetimeConverters()

  /**
   * Encodes the courses and period lists as text and decodes them on read; null lists skip it and
   * become SQL NULL.
   */
  private val __primitiveListConverters: PrimitiveListConverters = PrimitiveListConverters()
  init {
    this.__db = __db
    this.__insertAdapterOfTimetableEntryEntity = object : EntityInsertAdapter<TimetableEntryEntity>() {
      // nullif(?, 0) sends NULL for an id of 0, so SQLite assigns a new key; any other id is
      // inserted as given, and a clash with an existing key aborts the statement under OR ABORT.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `TimetableEntry` (`id`,`date`,`planId`,`new`,`courses`,`period`,`subject`,`room`,`replacedSubject`,`replacedRoom`,`message`,`type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholder numbers 1 to 12 follow the column order in createQuery, so adding or moving a
      // column means renumbering both.
      protected override  fun bind(statement: SQLiteStatement, entity: TimetableEntryEntity) {
        statement.bindLong(1, entity.id)
        val _tmpDate: LocalDate? = entity.date
        val _tmp: String? = if (_tmpDate == null) null else __datetimeConverters.dateToString(_tmpDate)
        if (_tmp == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmp)
        }
        val _tmpPlanId: Long? = entity.planId
        if (_tmpPlanId == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpPlanId)
        }
        val _tmpIsNew: Boolean? = entity.new
        // Stored as 1 for true, 0 for false, or NULL when unknown; getByPlanId reads any nonzero
        // value back as true.
        val _tmp_1: Int? = if (_tmpIsNew == null) null else if (_tmpIsNew) 1 else 0
        if (_tmp_1 == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmp_1.toLong())
        }
        val _tmpCourses: List<String>? = entity.courses
        // The column holds whatever text the converter produces, so the read path must use the
        // matching string-to-list method.
        val _tmp_2: String? = if (_tmpCourses == null) null else __primitiveListConverters.stringListToString(_tmpCourses)
        if (_tmp_2 == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmp_2)
        }
        val _tmpPeriod: List<Int>? = entity.period
        val _tmp_3: String? = if (_tmpPeriod == null) null else __primitiveListConverters.intListToString(_tmpPeriod)
        if (_tmp_3 == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmp_3)
        }
        val _tmpSubject: String? = entity.subject
        if (_tmpSubject == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpSubject)
        }
        val _tmpRoom: String? = entity.room
        if (_tmpRoom == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpRoom)
        }
        val _tmpReplacedSubject: String? = entity.replacedSubject
        if (_tmpReplacedSubject == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpReplacedSubject)
        }
        val _tmpReplacedRoom: String? = entity.replacedRoom
        if (_tmpReplacedRoom == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpReplacedRoom)
        }
        val _tmpMessage: String? = entity.message
        if (_tmpMessage == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpMessage)
        }
        val _tmpType: String? = entity.type
        if (_tmpType == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpType)
        }
      }
    }
  }

  /**
   * Runs writable (second argument false) and inside a transaction (third argument true), so the
   * whole list is inserted within one transaction; an empty list inserts nothing.
   */
  public override fun add(timetableEntryEntities: List<TimetableEntryEntity>): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfTimetableEntryEntity.insert(_connection, timetableEntryEntities)
  }

  public override fun getByPlanId(id: Long): List<TimetableEntryEntity> {
    // Rows whose planId is NULL never match, because SQL equality with NULL is never true.
    val _sql: String = "SELECT * FROM TimetableEntry WHERE planId = ?"
    // Read-only and without a transaction, since it runs a single SELECT.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        // Indexes are looked up by name once before the loop, so a missing column throws instead
        // of reading the wrong data.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfPlanId: Int = getColumnIndexOrThrow(_stmt, "planId")
        val _columnIndexOfIsNew: Int = getColumnIndexOrThrow(_stmt, "new")
        val _columnIndexOfCourses: Int = getColumnIndexOrThrow(_stmt, "courses")
        val _columnIndexOfPeriod: Int = getColumnIndexOrThrow(_stmt, "period")
        val _columnIndexOfSubject: Int = getColumnIndexOrThrow(_stmt, "subject")
        val _columnIndexOfRoom: Int = getColumnIndexOrThrow(_stmt, "room")
        val _columnIndexOfReplacedSubject: Int = getColumnIndexOrThrow(_stmt, "replacedSubject")
        val _columnIndexOfReplacedRoom: Int = getColumnIndexOrThrow(_stmt, "replacedRoom")
        val _columnIndexOfMessage: Int = getColumnIndexOrThrow(_stmt, "message")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _result: MutableList<TimetableEntryEntity> = mutableListOf()
        // Each step advances one row; with no matching rows the result is an empty list.
        while (_stmt.step()) {
          val _item: TimetableEntryEntity
          val _tmpId: Long
          // id has no null check, matching the non-null Long property it fills.
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpDate: LocalDate?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfDate)
          }
          _tmpDate = if (_tmp == null) {
            null
          } else {
            __datetimeConverters.stringToDate(_tmp)
          }
          val _tmpPlanId: Long?
          if (_stmt.isNull(_columnIndexOfPlanId)) {
            _tmpPlanId = null
          } else {
            _tmpPlanId = _stmt.getLong(_columnIndexOfPlanId)
          }
          val _tmpIsNew: Boolean?
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfIsNew)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfIsNew).toInt()
          }
          // Any nonzero integer becomes true, e.g. 1 gives true, 0 gives false and NULL gives
          // null.
          _tmpIsNew = _tmp_1?.let { it != 0 }
          val _tmpCourses: List<String>?
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfCourses)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfCourses)
          }
          _tmpCourses = if (_tmp_2 == null) {
            null
          } else {
            __primitiveListConverters.stringToStringList(_tmp_2)
          }
          val _tmpPeriod: List<Int>?
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfPeriod)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfPeriod)
          }
          _tmpPeriod = if (_tmp_3 == null) {
            null
          } else {
            __primitiveListConverters.stringToIntList(_tmp_3)
          }
          val _tmpSubject: String?
          if (_stmt.isNull(_columnIndexOfSubject)) {
            _tmpSubject = null
          } else {
            _tmpSubject = _stmt.getText(_columnIndexOfSubject)
          }
          val _tmpRoom: String?
          if (_stmt.isNull(_columnIndexOfRoom)) {
            _tmpRoom = null
          } else {
            _tmpRoom = _stmt.getText(_columnIndexOfRoom)
          }
          val _tmpReplacedSubject: String?
          if (_stmt.isNull(_columnIndexOfReplacedSubject)) {
            _tmpReplacedSubject = null
          } else {
            _tmpReplacedSubject = _stmt.getText(_columnIndexOfReplacedSubject)
          }
          val _tmpReplacedRoom: String?
          if (_stmt.isNull(_columnIndexOfReplacedRoom)) {
            _tmpReplacedRoom = null
          } else {
            _tmpReplacedRoom = _stmt.getText(_columnIndexOfReplacedRoom)
          }
          val _tmpMessage: String?
          if (_stmt.isNull(_columnIndexOfMessage)) {
            _tmpMessage = null
          } else {
            _tmpMessage = _stmt.getText(_columnIndexOfMessage)
          }
          val _tmpType: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType)
          }
          // Arguments follow the entity constructor's parameter order, not the column order of
          // SELECT *.
          _item = TimetableEntryEntity(_tmpId,_tmpDate,_tmpPlanId,_tmpIsNew,_tmpCourses,_tmpPeriod,_tmpSubject,_tmpRoom,_tmpReplacedSubject,_tmpReplacedRoom,_tmpMessage,_tmpType)
          _result.add(_item)
        }
        _result
      } finally {
        // Runs even if a row fails to decode, so the prepared statement is released on every path.
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Reports no converter classes that need supplied instances; both converters here are created
     * directly.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
