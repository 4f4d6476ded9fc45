/*
 * Persists user rows and exposes them as LiveData. Two insert statements share the same columns
 * and bindings but handle conflicts differently: insert overwrites an existing row through OR
 * REPLACE, while insertAll uses OR ABORT, so a conflicting row throws and the transaction drops
 * the whole batch. Deletes go by id or clear the table through a shared statement, each inside a
 * transaction that rolls back when the statement throws. getUser and getAll register an
 * invalidation observer on the user table on their first compute and re-query after every change,
 * mapping rows through the private cursor converter.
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
public final class UserDao_Impl extends UserDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfUser;

  private final EntityInsertionAdapter __insertionAdapterOfUser_1;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfUser;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // The columns list id tenth, not first, so bind positions follow this order; changing the
        // column list means renumbering every bind call below.
        return "INSERT OR REPLACE INTO `user`(`donates`,`name`,`uv`,`email`,`alpha_value`,`vc`,`regist_date`,`follower_count`,`balance`,`id`,`icon`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        stmt.bindLong(1, value.getDonates());
        // A null name, email or icon is bound as SQL NULL; the numeric fields are bound as they
        // are.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getUv());
        if (value.getEmail() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEmail());
        }
        stmt.bindLong(5, value.getAlpha_value());
        stmt.bindLong(6, value.getVc());
        stmt.bindLong(7, value.getRegist_date());
        stmt.bindLong(8, value.getFollower_count());
        // balance is the only value bound as a double; position 10 carries the id.
        stmt.bindDouble(9, value.getBalance());
        stmt.bindLong(10, value.getId());
        if (value.getIcon() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getIcon());
        }
      }
    };
    // Same bindings as the adapter above; only the conflict clause in the query differs.
    this.__insertionAdapterOfUser_1 = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a row that breaks a key or constraint throw instead of replacing the
        // stored one.
        return "INSERT OR ABORT INTO `user`(`donates`,`name`,`uv`,`email`,`alpha_value`,`vc`,`regist_date`,`follower_count`,`balance`,`id`,`icon`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        stmt.bindLong(1, value.getDonates());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getUv());
        if (value.getEmail() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEmail());
        }
        stmt.bindLong(5, value.getAlpha_value());
        stmt.bindLong(6, value.getVc());
        stmt.bindLong(7, value.getRegist_date());
        stmt.bindLong(8, value.getFollower_count());
        stmt.bindDouble(9, value.getBalance());
        stmt.bindLong(10, value.getId());
        if (value.getIcon() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getIcon());
        }
      }
    };
    this.__deletionAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // Matches on id only; a user whose id has no row deletes nothing.
        return "DELETE FROM `user` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user";
        return _query;
      }
    };
  }

  @Override
  public void insert(final User user) {
    __db.beginTransaction();
    try {
      // Uses the REPLACE adapter, so saving a user whose id already exists overwrites the stored
      // row.
      __insertionAdapterOfUser.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final User... user) {
    __db.beginTransaction();
    try {
      // Uses the ABORT adapter. If the third of five users conflicts, the exception skips
      // setTransactionSuccessful, and endTransaction rolls back the first two as well.
      __insertionAdapterOfUser_1.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is released after endTransaction in the finally, so it goes back to the pool
    // even when the delete throws.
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
  public void delete(final User... user) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfUser.handleMultiple(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<User> getUser() {
    // LIMIT 1 with no ORDER BY means that, with several rows, SQLite decides which one comes back;
    // an empty table yields null.
    final String _sql = "select * from user Limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query statement outlives each compute call and is released only in finalize.
    return new ComputableLiveData<User>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected User compute() {
        // The observer is registered on the first compute only. Any write to user triggers
        // invalidate, which queues a new compute so observers get the fresh row, or null once the
        // table is cleared.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("user") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final User _result;
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter_orgGalratoTalkDataRoomUser(_cursor);
          } else {
            _result = null;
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
  public LiveData<List<User>> getAll() {
    final String _sql = "SELECT * FROM user";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<User>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<User> compute() {
        // As in getUser, the list is rebuilt from scratch after each change to user, and an empty
        // table gives an empty list.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("user") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // getCount sizes the list up front, and the loop adds one User per row.
          final List<User> _result = new ArrayList<User>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final User _item;
            _item = __entityCursorConverter_orgGalratoTalkDataRoomUser(_cursor);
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

  // Columns are looked up by name, so their order in the SELECT does not matter, but a missing
  // column makes getColumnIndexOrThrow throw. Text columns stored as NULL come back null, and
  // numeric columns are read as int except balance, read as double, and id, read as long.
  private User __entityCursorConverter_orgGalratoTalkDataRoomUser(Cursor cursor) {
    final User _entity;
    final int _cursorIndexOfDonates = cursor.getColumnIndexOrThrow("donates");
    final int _cursorIndexOfName = cursor.getColumnIndexOrThrow("name");
    final int _cursorIndexOfUv = cursor.getColumnIndexOrThrow("uv");
    final int _cursorIndexOfEmail = cursor.getColumnIndexOrThrow("email");
    final int _cursorIndexOfAlphaValue = cursor.getColumnIndexOrThrow("alpha_value");
    final int _cursorIndexOfVc = cursor.getColumnIndexOrThrow("vc");
    final int _cursorIndexOfRegistDate = cursor.getColumnIndexOrThrow("regist_date");
    final int _cursorIndexOfFollowerCount = cursor.getColumnIndexOrThrow("follower_count");
    final int _cursorIndexOfBalance = cursor.getColumnIndexOrThrow("balance");
    final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
    final int _cursorIndexOfIcon = cursor.getColumnIndexOrThrow("icon");
    final int _tmpDonates;
    _tmpDonates = cursor.getInt(_cursorIndexOfDonates);
    final String _tmpName;
    _tmpName = cursor.getString(_cursorIndexOfName);
    final int _tmpUv;
    _tmpUv = cursor.getInt(_cursorIndexOfUv);
    final String _tmpEmail;
    _tmpEmail = cursor.getString(_cursorIndexOfEmail);
    final int _tmpAlpha_value;
    _tmpAlpha_value = cursor.getInt(_cursorIndexOfAlphaValue);
    final int _tmpVc;
    _tmpVc = cursor.getInt(_cursorIndexOfVc);
    final int _tmpRegist_date;
    _tmpRegist_date = cursor.getInt(_cursorIndexOfRegistDate);
    final int _tmpFollower_count;
    _tmpFollower_count = cursor.getInt(_cursorIndexOfFollowerCount);
    final double _tmpBalance;
    _tmpBalance = cursor.getDouble(_cursorIndexOfBalance);
    final long _tmpId;
    _tmpId = cursor.getLong(_cursorIndexOfId);
    final String _tmpIcon;
    _tmpIcon = cursor.getString(_cursorIndexOfIcon);
    // Constructor arguments follow the same column order as the INSERT, with id tenth.
    _entity = new User(_tmpDonates,_tmpName,_tmpUv,_tmpEmail,_tmpAlpha_value,_tmpVc,_tmpRegist_date,_tmpFollower_count,_tmpBalance,_tmpId,_tmpIcon);
    return _entity;
  }
}
