/*
 * Stores subscription_record rows through statements that the constructor prepares once and the
 * write methods reuse, and reads back the record with the latest expire for one user and followed
 * account. Each write opens a transaction on the shared database, runs one adapter and marks the
 * transaction successful. If the adapter throws, that mark is skipped and endTransaction rolls the
 * write back. The lookup binds both ids, takes at most one row and maps it through the private
 * cursor converter, then closes the cursor and releases the pooled query.
 */
package org.galrato.talk.data.room;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

import org.galrato.talk.data.type.SubscriptionRecord;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SubscriptionRecordDao_Impl implements SubscriptionRecordDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfSubscriptionRecord;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSubscriptionRecord;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfSubscriptionRecord;

  public SubscriptionRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSubscriptionRecord = new EntityInsertionAdapter<SubscriptionRecord>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means inserting a record whose id already exists overwrites that row instead
        // of failing.
        return "INSERT OR REPLACE INTO `subscription_record`(`id`,`expire`,`user_id`,`follow_id`,`fee`,`ts`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubscriptionRecord value) {
        // Positions 1 to 6 must match the column order in the INSERT text above; fee is the only
        // value bound as a double.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getExpire());
        stmt.bindLong(3, value.getUser_id());
        stmt.bindLong(4, value.getFollow_id());
        stmt.bindDouble(5, value.getFee());
        stmt.bindLong(6, value.getTs());
      }
    };
    this.__deletionAdapterOfSubscriptionRecord = new EntityDeletionOrUpdateAdapter<SubscriptionRecord>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on id alone, so the other fields of the passed record are ignored; an
        // id with no row deletes nothing.
        return "DELETE FROM `subscription_record` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubscriptionRecord value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfSubscriptionRecord = new EntityDeletionOrUpdateAdapter<SubscriptionRecord>(__db) {
      @Override
      public String createQuery() {
        // The id appears both as a SET value and in the WHERE clause, so bind fills seven
        // placeholders for six columns; an id with no row updates nothing, and OR ABORT makes a
        // constraint violation throw.
        return "UPDATE OR ABORT `subscription_record` SET `id` = ?,`expire` = ?,`user_id` = ?,`follow_id` = ?,`fee` = ?,`ts` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubscriptionRecord value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getExpire());
        stmt.bindLong(3, value.getUser_id());
        stmt.bindLong(4, value.getFollow_id());
        stmt.bindDouble(5, value.getFee());
        stmt.bindLong(6, value.getTs());
        // Position 7 is the WHERE key, so the row is located by the record's own id.
        stmt.bindLong(7, value.getId());
      }
    };
  }

  @Override
  public void insert(final SubscriptionRecord obj) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfSubscriptionRecord.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final SubscriptionRecord... obj) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfSubscriptionRecord.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<SubscriptionRecord> data) {
    __db.beginTransaction();
    try {
      // The whole list is inserted in one transaction, so if one row throws, none of the earlier
      // rows in the list stay written.
      __insertionAdapterOfSubscriptionRecord.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final SubscriptionRecord obj) {
    __db.beginTransaction();
    try {
      __updateAdapterOfSubscriptionRecord.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SubscriptionRecord obj) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfSubscriptionRecord.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public SubscriptionRecord get(final long userID, final long followID) {
    // Example: rows for user 5 and follow 9 with expire 100 and 200 give the row with expire 200;
    // no matching row gives null.
    final String _sql = " SELECT * FROM subscription_record WHERE user_id = ? AND follow_id = ? ORDER BY expire DESC LIMIT 1";
    // The 2 is the placeholder count; the pooled statement must be released in the finally below,
    // after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userID);
    _argIndex = 2;
    _statement.bindLong(_argIndex, followID);
    final Cursor _cursor = __db.query(_statement);
    try {
      final SubscriptionRecord _result;
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_orgGalratoTalkDataTypeSubscriptionRecord(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Columns are found by name, so a query that does not select all six makes getColumnIndexOrThrow
  // throw; values reach the constructor in the order id, expire, user_id, follow_id, fee, ts.
  private SubscriptionRecord __entityCursorConverter_orgGalratoTalkDataTypeSubscriptionRecord(Cursor cursor) {
    final SubscriptionRecord _entity;
    final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
    final int _cursorIndexOfExpire = cursor.getColumnIndexOrThrow("expire");
    final int _cursorIndexOfUserId = cursor.getColumnIndexOrThrow("user_id");
    final int _cursorIndexOfFollowId = cursor.getColumnIndexOrThrow("follow_id");
    final int _cursorIndexOfFee = cursor.getColumnIndexOrThrow("fee");
    final int _cursorIndexOfTs = cursor.getColumnIndexOrThrow("ts");
    final long _tmpId;
    _tmpId = cursor.getLong(_cursorIndexOfId);
    final long _tmpExpire;
    _tmpExpire = cursor.getLong(_cursorIndexOfExpire);
    final long _tmpUser_id;
    _tmpUser_id = cursor.getLong(_cursorIndexOfUserId);
    final long _tmpFollow_id;
    _tmpFollow_id = cursor.getLong(_cursorIndexOfFollowId);
    final double _tmpFee;
    _tmpFee = cursor.getDouble(_cursorIndexOfFee);
    final long _tmpTs;
    _tmpTs = cursor.getLong(_cursorIndexOfTs);
    _entity = new SubscriptionRecord(_tmpId,_tmpExpire,_tmpUser_id,_tmpFollow_id,_tmpFee,_tmpTs);
    return _entity;
  }
}
