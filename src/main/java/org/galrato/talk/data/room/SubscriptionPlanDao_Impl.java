/*
 * Persists ActionPlan rows in the `action_plan` table, matching them by user_id for delete and
 * update, and reads back the rows for one user. A Converters instance turns each plan's list of
 * SubscriptionPlan into a single string column on write and back into a list on read. Each write
 * method wraps its adapter call in a transaction of its own, so a batch insert keeps all items or
 * none. The plan query runs synchronously on the caller's thread and builds a new list each call.
 */
package org.galrato.talk.data.room;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import org.galrato.talk.data.type.ActionPlan;
import org.galrato.talk.data.type.SubscriptionPlan;

@SuppressWarnings("unchecked")
public final class SubscriptionPlanDao_Impl implements SubscriptionPlanDao {
  private final RoomDatabase __db;

  /**
   * Shared by the insert and update bindings and by the plan query; its two methods must
   * round-trip, since the string written by fromCountryLangList is what toCountryLangList later
   * parses.
   */
  private final Converters __converters = new Converters();

  private final EntityInsertionAdapter __insertionAdapterOfActionPlan;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfActionPlan;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfActionPlan;

  public SubscriptionPlanDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfActionPlan = new EntityInsertionAdapter<ActionPlan>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE: a new row that conflicts with a stored one on a key or unique
        // constraint replaces it instead of failing.
        return "INSERT OR REPLACE INTO `action_plan`(`user_id`,`action`,`ts`,`chn`,`plans`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActionPlan value) {
        if (value.getUser_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUser_id());
        }
        if (value.getAction() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAction());
        }
        stmt.bindLong(3, value.getTs());
        stmt.bindLong(4, value.getChn());
        final String _tmp;
        // The whole plans list becomes one string; if the converter returns null, the column is
        // bound as NULL.
        _tmp = __converters.fromCountryLangList(value.getPlans());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
      }
    };
    this.__deletionAdapterOfActionPlan = new EntityDeletionOrUpdateAdapter<ActionPlan>(__db) {
      @Override
      public String createQuery() {
        // Only user_id is bound, so the other fields of the passed plan play no part in which rows
        // are removed.
        return "DELETE FROM `action_plan` WHERE `user_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActionPlan value) {
        if (value.getUser_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUser_id());
        }
      }
    };
    this.__updateAdapterOfActionPlan = new EntityDeletionOrUpdateAdapter<ActionPlan>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation abort this statement and throw, after which
        // update's transaction ends without being marked successful and rolls back.
        return "UPDATE OR ABORT `action_plan` SET `user_id` = ?,`action` = ?,`ts` = ?,`chn` = ?,`plans` = ? WHERE `user_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActionPlan value) {
        if (value.getUser_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUser_id());
        }
        if (value.getAction() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAction());
        }
        stmt.bindLong(3, value.getTs());
        stmt.bindLong(4, value.getChn());
        final String _tmp;
        _tmp = __converters.fromCountryLangList(value.getPlans());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        // Placeholder 6 feeds the WHERE clause with the same user_id as placeholder 1, so a row is
        // found by its current user_id and that value never changes; a plan whose user_id is not
        // stored updates nothing and raises no error.
        if (value.getUser_id() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUser_id());
        }
      }
    };
  }

  @Override
  public void insert(final ActionPlan plan) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfActionPlan.insert(plan);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final ActionPlan... plan) {
    __db.beginTransaction();
    try {
      // All items go into one transaction, so if any insert throws, none of them is kept.
      __insertionAdapterOfActionPlan.insert(plan);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<ActionPlan> plan) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfActionPlan.insert(plan);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ActionPlan plan) {
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed, which is discarded; deleting a plan that is not
      // stored does nothing and raises no error.
      __deletionAdapterOfActionPlan.handle(plan);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ActionPlan plan) {
    __db.beginTransaction();
    try {
      __updateAdapterOfActionPlan.handle(plan);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ActionPlan> plan(String user_id) {
    final String _sql = " SELECT * FROM action_plan WHERE user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (user_id == null) {
      // A null user_id is bound as NULL, and since `user_id = NULL` is never true in SQL, the
      // method then returns an empty list.
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, user_id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfAction = _cursor.getColumnIndexOrThrow("action");
      final int _cursorIndexOfTs = _cursor.getColumnIndexOrThrow("ts");
      final int _cursorIndexOfChn = _cursor.getColumnIndexOrThrow("chn");
      final int _cursorIndexOfPlans = _cursor.getColumnIndexOrThrow("plans");
      // Pre-sized from the row count; no match gives an empty list, never null.
      final List<ActionPlan> _result = new ArrayList<ActionPlan>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ActionPlan _item;
        final String _tmpUser_id;
        _tmpUser_id = _cursor.getString(_cursorIndexOfUserId);
        final String _tmpAction;
        _tmpAction = _cursor.getString(_cursorIndexOfAction);
        final long _tmpTs;
        _tmpTs = _cursor.getLong(_cursorIndexOfTs);
        final int _tmpChn;
        _tmpChn = _cursor.getInt(_cursorIndexOfChn);
        final List<SubscriptionPlan> _tmpPlans;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfPlans);
        // The list is rebuilt from the stored string, and what a NULL column turns into is decided
        // by toCountryLangList.
        _tmpPlans = __converters.toCountryLangList(_tmp);
        _item = new ActionPlan(_tmpUser_id,_tmpAction,_tmpTs,_tmpChn,_tmpPlans);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Both the cursor and the query object are freed in finally, so they are released even when
      // a read or the converter throws.
      _statement.release();
    }
  }
}
