/*
 * Stores and reads rows of the `personal` table through a Room database handle, mapping each row
 * to a Personal object with seventeen columns. Each write method (insert, deleteAll) runs in its
 * own transaction, so a failure before setTransactionSuccessful rolls the change back. The three
 * LiveData readers wrap a query in a ComputableLiveData that runs on the database's query
 * executor. Each registers an invalidation observer on `personal` on its first compute and
 * computes again whenever that table changes. getUserID is the one synchronous read and runs on
 * the caller's thread.
 */
package org.galrato.talk.data.room;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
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
public final class PersonalDao_Impl extends PersonalDao {
  // Database handle shared by every statement and query here; it also supplies the query executor
  // and the invalidation tracker that the LiveData readers depend on.
  private final RoomDatabase __db;

  // Holds the insert SQL together with the mapping of a Personal's fields onto its seventeen
  // placeholders.
  private final EntityInsertionAdapter __insertionAdapterOfPersonal;

  // Shared DELETE statement; each use must acquire it and then release it so later calls can reuse
  // it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PersonalDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means an incoming row that conflicts with a stored row on a key or unique
    // constraint deletes and replaces that row instead of raising an error.
    this.__insertionAdapterOfPersonal = new EntityInsertionAdapter<Personal>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `personal`(`id`,`lang`,`donates`,`name`,`uv`,`email`,`alpha_value`,`vc`,`regist_date`,`follower_count`,`balance`,`icon`,`token`,`id_num`,`hp`,`level`,`camp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Personal value) {
        stmt.bindLong(1, value.getId());
        if (value.getLang() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLang());
        }
        stmt.bindLong(3, value.getDonates());
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        stmt.bindLong(5, value.getUv());
        if (value.getEmail() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEmail());
        }
        stmt.bindLong(7, value.getAlpha_value());
        stmt.bindLong(8, value.getVc());
        stmt.bindLong(9, value.getRegist_date());
        stmt.bindLong(10, value.getFollower_count());
        // balance is the one floating-point column, so it is bound with bindDouble and read back
        // with getDouble by the readers below.
        stmt.bindDouble(11, value.getBalance());
        if (value.getIcon() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getIcon());
        }
        if (value.getToken() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getToken());
        }
        stmt.bindLong(14, value.getId_num());
        stmt.bindLong(15, value.getHp());
        stmt.bindLong(16, value.getLevel());
        stmt.bindLong(17, value.getCamp());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM personal";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Personal personal) {
    // One transaction per insert: if the insert throws, setTransactionSuccessful is skipped and
    // endTransaction rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPersonal.insert(personal);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back to the shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Empties the whole table; the affected-row count this returns is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }


  @Override
  public LiveData<List<Personal>> getAll() {
    final String _sql = "SELECT * FROM personal";
    // The query object is acquired once per getAll call and reused by every recompute of the
    // returned LiveData; it is released only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    // compute runs on the database's query executor rather than the main thread, and its return
    // value becomes the LiveData's value.
    return new ComputableLiveData<List<Personal>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Personal> compute() {
      // The observer is made lazily on the first compute and kept in a field because
      // addWeakObserver holds it only weakly; the field keeps it alive for as long as this
      // ComputableLiveData object is reachable.
      if (_observer == null) {
	      _observer = new InvalidationTracker.Observer("personal") {
		      @Override
		      public void onInvalidated(@NonNull Set<String> tables) {
		      // Any change to `personal` marks the data stale, which makes compute run again and
		      // post a fresh list to observers.
		      invalidate();
		      }
	      };
	      __db.getInvalidationTracker().addWeakObserver(_observer);
      }
      // Each compute runs the same bound statement again, so results always reflect the table at
      // the time of that run.
      final Cursor _cursor = __db.query(_statement);
      try {
        // Column positions are looked up by name once per query, not per row;
        // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing from the
        // result.
        final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
        final int _cursorIndexOfLang = _cursor.getColumnIndexOrThrow("lang");
        final int _cursorIndexOfDonates = _cursor.getColumnIndexOrThrow("donates");
        final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
        final int _cursorIndexOfUv = _cursor.getColumnIndexOrThrow("uv");
        final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
        final int _cursorIndexOfAlphaValue = _cursor.getColumnIndexOrThrow("alpha_value");
        final int _cursorIndexOfVc = _cursor.getColumnIndexOrThrow("vc");
        final int _cursorIndexOfRegistDate = _cursor.getColumnIndexOrThrow("regist_date");
        final int _cursorIndexOfFollowerCount = _cursor.getColumnIndexOrThrow("follower_count");
        final int _cursorIndexOfBalance = _cursor.getColumnIndexOrThrow("balance");
        final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
        final int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("token");
        final int _cursorIndexOfIdNum = _cursor.getColumnIndexOrThrow("id_num");
        final int _cursorIndexOfHp = _cursor.getColumnIndexOrThrow("hp");
        final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("level");
        final int _cursorIndexOfCamp = _cursor.getColumnIndexOrThrow("camp");
        final List<Personal> _result;
        // Pre-sized from the row count so the list does not grow while filling; an empty table
        // yields an empty list, never null.
        _result = new ArrayList<Personal>(_cursor.getCount());
        // moveToNext starts before the first row, so every row, the first included, is read
        // exactly once.
        while(_cursor.moveToNext()) {
          final Personal _item;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final String _tmpLang;
          _tmpLang = _cursor.getString(_cursorIndexOfLang);
          final int _tmpDonates;
          _tmpDonates = _cursor.getInt(_cursorIndexOfDonates);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          final int _tmpUv;
          _tmpUv = _cursor.getInt(_cursorIndexOfUv);
          final String _tmpEmail;
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
          final int _tmpAlpha_value;
          _tmpAlpha_value = _cursor.getInt(_cursorIndexOfAlphaValue);
          final int _tmpVc;
          _tmpVc = _cursor.getInt(_cursorIndexOfVc);
          final int _tmpRegist_date;
          _tmpRegist_date = _cursor.getInt(_cursorIndexOfRegistDate);
          final int _tmpFollower_count;
          _tmpFollower_count = _cursor.getInt(_cursorIndexOfFollowerCount);
          final double _tmpBalance;
          _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
          final String _tmpIcon;
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
          final String _tmpToken;
          _tmpToken = _cursor.getString(_cursorIndexOfToken);
          final int _tmpId_num;
          _tmpId_num = _cursor.getInt(_cursorIndexOfIdNum);
          final int _tmpHp;
          _tmpHp = _cursor.getInt(_cursorIndexOfHp);
          final int _tmpLevel;
          _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
          final int _tmpCamp;
          _tmpCamp = _cursor.getInt(_cursorIndexOfCamp);
          // Arguments follow the same field order as the insert column list; a mismatch here would
          // silently put values into the wrong fields wherever the types agree.
          _item = new Personal(_tmpId,_tmpLang,_tmpDonates,_tmpName,_tmpUv,_tmpEmail,_tmpAlpha_value,_tmpVc,_tmpRegist_date,_tmpFollower_count,_tmpBalance,_tmpIcon,_tmpToken,_tmpId_num,_tmpHp,_tmpLevel,_tmpCamp);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally frees the cursor even when a column read or the constructor throws.
        _cursor.close();
      }
      }

      @Override
      protected void finalize() {
	      // Returns the query object to Room's pool only when this holder is garbage-collected, so
	      // the release time depends on the collector.
	      _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<Personal> getPersonal(String emailAddress) {
    final String _sql = "SELECT * FROM personal WHERE email = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null email is bound as NULL; since `email = NULL` is never true in SQL, that lookup finds
    // no row and the LiveData yields null.
    if (emailAddress == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, emailAddress);
    }

    return new ComputableLiveData<Personal>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected Personal compute() {
	// Same lazy, weakly held observer as in getAll: every change to `personal` reruns this lookup,
	// even a change to a row with another email.
	if (_observer == null) {
		_observer = new InvalidationTracker.Observer("personal") {
			@Override
			public void onInvalidated(@NonNull Set<String> tables) {
				invalidate();
			}
		};
		__db.getInvalidationTracker().addWeakObserver(_observer);
	}

      final Cursor _cursor = __db.query(_statement);
      try {
        final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
        final int _cursorIndexOfLang = _cursor.getColumnIndexOrThrow("lang");
        final int _cursorIndexOfDonates = _cursor.getColumnIndexOrThrow("donates");
        final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
        final int _cursorIndexOfUv = _cursor.getColumnIndexOrThrow("uv");
        final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
        final int _cursorIndexOfAlphaValue = _cursor.getColumnIndexOrThrow("alpha_value");
        final int _cursorIndexOfVc = _cursor.getColumnIndexOrThrow("vc");
        final int _cursorIndexOfRegistDate = _cursor.getColumnIndexOrThrow("regist_date");
        final int _cursorIndexOfFollowerCount = _cursor.getColumnIndexOrThrow("follower_count");
        final int _cursorIndexOfBalance = _cursor.getColumnIndexOrThrow("balance");
        final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
        final int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("token");
        final int _cursorIndexOfIdNum = _cursor.getColumnIndexOrThrow("id_num");
        final int _cursorIndexOfHp = _cursor.getColumnIndexOrThrow("hp");
        final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("level");
        final int _cursorIndexOfCamp = _cursor.getColumnIndexOrThrow("camp");
        final Personal _result;
        // Only the first matching row is read, and with no ORDER BY the choice among rows sharing
        // an email is not fixed. With no match the value is null, so observers must handle null.
        if(_cursor.moveToFirst()) {
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final String _tmpLang;
          _tmpLang = _cursor.getString(_cursorIndexOfLang);
          final int _tmpDonates;
          _tmpDonates = _cursor.getInt(_cursorIndexOfDonates);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          final int _tmpUv;
          _tmpUv = _cursor.getInt(_cursorIndexOfUv);
          final String _tmpEmail;
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
          final int _tmpAlpha_value;
          _tmpAlpha_value = _cursor.getInt(_cursorIndexOfAlphaValue);
          final int _tmpVc;
          _tmpVc = _cursor.getInt(_cursorIndexOfVc);
          final int _tmpRegist_date;
          _tmpRegist_date = _cursor.getInt(_cursorIndexOfRegistDate);
          final int _tmpFollower_count;
          _tmpFollower_count = _cursor.getInt(_cursorIndexOfFollowerCount);
          final double _tmpBalance;
          _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
          final String _tmpIcon;
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
          final String _tmpToken;
          _tmpToken = _cursor.getString(_cursorIndexOfToken);
          final int _tmpId_num;
          _tmpId_num = _cursor.getInt(_cursorIndexOfIdNum);
          final int _tmpHp;
          _tmpHp = _cursor.getInt(_cursorIndexOfHp);
          final int _tmpLevel;
          _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
          final int _tmpCamp;
          _tmpCamp = _cursor.getInt(_cursorIndexOfCamp);
          _result = new Personal(_tmpId,_tmpLang,_tmpDonates,_tmpName,_tmpUv,_tmpEmail,_tmpAlpha_value,_tmpVc,_tmpRegist_date,_tmpFollower_count,_tmpBalance,_tmpIcon,_tmpToken,_tmpId_num,_tmpHp,_tmpLevel,_tmpCamp);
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
  public LiveData<Personal> getPersonal() {
    // LIMIT 1 with no ORDER BY returns one row of SQLite's choosing, so this reader gives a stable
    // answer only while the table holds at most one row.
    final String _sql = "SELECT * FROM personal LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    return new ComputableLiveData<Personal>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected Personal compute() {
		if (_observer == null) {
			_observer = new InvalidationTracker.Observer("personal") {
				@Override
				public void onInvalidated(@NonNull Set<String> tables) {
					invalidate();
				}
			};
			__db.getInvalidationTracker().addWeakObserver(_observer);
		}

      final Cursor _cursor = __db.query(_statement);
      try {
        final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
        final int _cursorIndexOfLang = _cursor.getColumnIndexOrThrow("lang");
        final int _cursorIndexOfDonates = _cursor.getColumnIndexOrThrow("donates");
        final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
        final int _cursorIndexOfUv = _cursor.getColumnIndexOrThrow("uv");
        final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
        final int _cursorIndexOfAlphaValue = _cursor.getColumnIndexOrThrow("alpha_value");
        final int _cursorIndexOfVc = _cursor.getColumnIndexOrThrow("vc");
        final int _cursorIndexOfRegistDate = _cursor.getColumnIndexOrThrow("regist_date");
        final int _cursorIndexOfFollowerCount = _cursor.getColumnIndexOrThrow("follower_count");
        final int _cursorIndexOfBalance = _cursor.getColumnIndexOrThrow("balance");
        final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
        final int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("token");
        final int _cursorIndexOfIdNum = _cursor.getColumnIndexOrThrow("id_num");
        final int _cursorIndexOfHp = _cursor.getColumnIndexOrThrow("hp");
        final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("level");
        final int _cursorIndexOfCamp = _cursor.getColumnIndexOrThrow("camp");
        final Personal _result;
        if(_cursor.moveToFirst()) {
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final String _tmpLang;
          _tmpLang = _cursor.getString(_cursorIndexOfLang);
          final int _tmpDonates;
          _tmpDonates = _cursor.getInt(_cursorIndexOfDonates);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          final int _tmpUv;
          _tmpUv = _cursor.getInt(_cursorIndexOfUv);
          final String _tmpEmail;
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
          final int _tmpAlpha_value;
          _tmpAlpha_value = _cursor.getInt(_cursorIndexOfAlphaValue);
          final int _tmpVc;
          _tmpVc = _cursor.getInt(_cursorIndexOfVc);
          final int _tmpRegist_date;
          _tmpRegist_date = _cursor.getInt(_cursorIndexOfRegistDate);
          final int _tmpFollower_count;
          _tmpFollower_count = _cursor.getInt(_cursorIndexOfFollowerCount);
          final double _tmpBalance;
          _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
          final String _tmpIcon;
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
          final String _tmpToken;
          _tmpToken = _cursor.getString(_cursorIndexOfToken);
          final int _tmpId_num;
          _tmpId_num = _cursor.getInt(_cursorIndexOfIdNum);
          final int _tmpHp;
          _tmpHp = _cursor.getInt(_cursorIndexOfHp);
          final int _tmpLevel;
          _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
          final int _tmpCamp;
          _tmpCamp = _cursor.getInt(_cursorIndexOfCamp);
          _result = new Personal(_tmpId,_tmpLang,_tmpDonates,_tmpName,_tmpUv,_tmpEmail,_tmpAlpha_value,_tmpVc,_tmpRegist_date,_tmpFollower_count,_tmpBalance,_tmpIcon,_tmpToken,_tmpId_num,_tmpHp,_tmpLevel,_tmpCamp);
        } else {
          // An empty table gives null rather than an exception.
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
  public long getUserID() {
    // Runs synchronously on the calling thread; Room rejects queries on the main thread unless
    // main-thread queries have been allowed.
    final String _sql = "SELECT id FROM personal LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        // Index 0 is `id`, the only column selected.
        _result = _cursor.getLong(0);
      } else {
        // An empty table returns 0, so a caller cannot tell an absent user from a stored id of 0.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the LiveData readers, this query object is used only once, so it is released as
      // soon as the cursor closes.
      _statement.release();
    }
  }
}
