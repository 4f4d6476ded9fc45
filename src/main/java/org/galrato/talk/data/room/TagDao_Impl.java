/*
 * Keeps tag rows in SQLite. The constructor prepares an insert that replaces rows with the same
 * id, a delete by id and a shared delete-all statement, and each write method runs one of them
 * inside a transaction that rolls back if the statement throws. Reads come in two forms: tags and
 * get return a list at the time of the call, while getAll returns LiveData that re-runs the same
 * query on the database's query executor whenever the tag table changes. All reads turn rows into
 * Tag objects through the private cursor converter.
 */
package org.galrato.talk.data.room;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TagDao_Impl extends TagDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfTag;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfTag;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TagDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTag = new EntityInsertionAdapter<Tag>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tag`(`id`,`code`,`name`,`is_free`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Tag value) {
        stmt.bindLong(1, value.getId());
        // A null code or name is bound as SQL NULL rather than passed to bindString.
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        final int _tmp;
        // is_free is stored as an integer, true as 1 and false as 0; the converter reads any
        // nonzero value back as true.
        _tmp = value.is_free() ? 1 : 0;
        stmt.bindLong(4, _tmp);
      }
    };
    this.__deletionAdapterOfTag = new EntityDeletionOrUpdateAdapter<Tag>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tag` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Tag value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tag";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<Tag> tags) {
    __db.beginTransaction();
    try {
      // One transaction covers the whole list, so a failure part way through leaves none of it
      // written.
      __insertionAdapterOfTag.insert(tags);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final Tag tag) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfTag.insert(tag);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The shared statement is acquired before the transaction and released only after
    // endTransaction, so it returns to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void delete(final Tag... tags) {
    __db.beginTransaction();
    try {
      // Each tag is deleted by its id; tags with no matching row change nothing and raise no
      // error.
      __deletionAdapterOfTag.handleMultiple(tags);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Tag>> getAll() {
    // is_free sorts ascending, so non-free tags (0) come before free ones (1), and each group is
    // ordered by name.
    final String _sql = "SELECT * FROM tag  ORDER BY is_free, name ASC";
    // The statement is kept for the whole life of the LiveData because compute may run many times;
    // finalize releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<Tag>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Tag> compute() {
        // The observer is created and registered on the first compute only. As a weak observer it
        // does not keep this LiveData alive, and on any change to tag it calls invalidate, which
        // schedules compute again.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("tag") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final List<Tag> _result = new ArrayList<Tag>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Tag _item;
            _item = __entityCursorConverter_orgGalratoTalkDataRoomTag(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public List<Tag> get(final long id) {
    // Returns a list, which is empty when no tag has this id.
    final String _sql = "SELECT * FROM tag WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Tag> _result = new ArrayList<Tag>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Tag _item;
        _item = __entityCursorConverter_orgGalratoTalkDataRoomTag(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Tag> tags() {
    // Same query and ordering as getAll, but run once on the calling thread with the result
    // returned directly.
    final String _sql = "SELECT * FROM tag  ORDER BY is_free, name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Tag> _result = new ArrayList<Tag>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Tag _item;
        _item = __entityCursorConverter_orgGalratoTalkDataRoomTag(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private Tag __entityCursorConverter_orgGalratoTalkDataRoomTag(Cursor cursor) {
    final Tag _entity;
    final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
    final int _cursorIndexOfCode = cursor.getColumnIndexOrThrow("code");
    final int _cursorIndexOfName = cursor.getColumnIndexOrThrow("name");
    final int _cursorIndexOfIsFree = cursor.getColumnIndexOrThrow("is_free");
    final long _tmpId;
    _tmpId = cursor.getLong(_cursorIndexOfId);
    final String _tmpCode;
    _tmpCode = cursor.getString(_cursorIndexOfCode);
    final String _tmpName;
    _tmpName = cursor.getString(_cursorIndexOfName);
    final boolean _tmpIs_free;
    final int _tmp;
    _tmp = cursor.getInt(_cursorIndexOfIsFree);
    _tmpIs_free = _tmp != 0;
    _entity = new Tag(_tmpId,_tmpCode,_tmpName,_tmpIs_free);
    return _entity;
  }
}
