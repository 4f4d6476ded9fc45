/*
 * Reads and writes per-user vote rows in the articleuservote table. The constructor builds three
 * statement adapters on one RoomDatabase: one for insert-or-replace, one for delete by eid and one
 * for update by eid. Each write method runs one adapter call in its own transaction. lastVote runs
 * a query with two bound arguments and turns each cursor row into an ArticleUserVote through the
 * private converter.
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

import org.galrato.talk.data.type.ArticleUserVote;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ArticleVotetDao_Impl implements ArticleVotetDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfArticleUserVote;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfArticleUserVote;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfArticleUserVote;

  public ArticleVotetDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Parameters 1 to 7 follow the column list in the query. A row that clashes with a stored one
    // on a unique key replaces it instead of failing.
    this.__insertionAdapterOfArticleUserVote = new EntityInsertionAdapter<ArticleUserVote>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `articleuservote`(`eid`,`content_id`,`comment_id`,`user_id`,`choice`,`cid`,`ts`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ArticleUserVote value) {
        stmt.bindLong(1, value.getEid());
        // bindString does not take null, so each nullable string column goes through bindNull
        // instead. eid, cid and ts are bound as numbers with no null check.
        if (value.getContent_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContent_id());
        }
        if (value.getComment_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getComment_id());
        }
        if (value.getUser_id() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUser_id());
        }
        if (value.getChoice() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getChoice());
        }
        stmt.bindLong(6, value.getCid());
        stmt.bindLong(7, value.getTs());
      }
    };
    // Only eid is bound, so the other fields of the passed vote do not matter.
    this.__deletionAdapterOfArticleUserVote = new EntityDeletionOrUpdateAdapter<ArticleUserVote>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `articleuservote` WHERE `eid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ArticleUserVote value) {
        stmt.bindLong(1, value.getEid());
      }
    };
    // UPDATE OR ABORT makes a constraint clash throw, and the surrounding transaction then rolls
    // back.
    this.__updateAdapterOfArticleUserVote = new EntityDeletionOrUpdateAdapter<ArticleUserVote>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `articleuservote` SET `eid` = ?,`content_id` = ?,`comment_id` = ?,`user_id` = ?,`choice` = ?,`cid` = ?,`ts` = ? WHERE `eid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ArticleUserVote value) {
        stmt.bindLong(1, value.getEid());
        if (value.getContent_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContent_id());
        }
        if (value.getComment_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getComment_id());
        }
        if (value.getUser_id() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUser_id());
        }
        if (value.getChoice() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getChoice());
        }
        stmt.bindLong(6, value.getCid());
        stmt.bindLong(7, value.getTs());
        // eid is bound twice: at 1 it rewrites the key to its own value and at 8 it picks the row.
        // A vote with eid 5 changes only the row with eid 5, or nothing if no such row exists.
        stmt.bindLong(8, value.getEid());
      }
    };
  }

  @Override
  public void insert(final ArticleUserVote obj) {
    // An exception skips setTransactionSuccessful, so endTransaction in the finally block rolls
    // the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfArticleUserVote.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final ArticleUserVote... obj) {
    __db.beginTransaction();
    try {
      // All the votes share one transaction, so a failure on any of them leaves none written.
      __insertionAdapterOfArticleUserVote.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<ArticleUserVote> data) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfArticleUserVote.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ArticleUserVote obj) {
    __db.beginTransaction();
    try {
      // handle returns the changed row count, which is dropped here, so an update or delete that
      // matches no row passes silently.
      __updateAdapterOfArticleUserVote.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ArticleUserVote obj) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfArticleUserVote.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns every vote, in no set order, whose comment_id equals the argument named cid and whose
  // user_id equals userID; the cid column is not used. A null argument binds NULL, and comment_id
  // = NULL is never true in SQL, so the result is then empty.
  @Override
  public List<ArticleUserVote> lastVote(final String cid, final String userID) {
    final String _sql = "SELECT * FROM articleuservote WHERE comment_id = ? AND user_id = ?";
    // This is a pooled query sized for two arguments. The finally block below hands it back with
    // release after closing the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (cid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cid);
    }
    _argIndex = 2;
    if (userID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userID);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // With no matching rows the loop never runs and an empty list is returned, not null.
      final List<ArticleUserVote> _result = new ArrayList<ArticleUserVote>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ArticleUserVote _item;
        _item = __entityCursorConverter_orgGalratoTalkDataTypeArticleUserVote(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up all seven column indexes by name on every call, so once per row.
  // getColumnIndexOrThrow throws if the query lacks any of them.
  private ArticleUserVote __entityCursorConverter_orgGalratoTalkDataTypeArticleUserVote(Cursor cursor) {
    final ArticleUserVote _entity;
    final int _cursorIndexOfEid = cursor.getColumnIndexOrThrow("eid");
    final int _cursorIndexOfContentId = cursor.getColumnIndexOrThrow("content_id");
    final int _cursorIndexOfCommentId = cursor.getColumnIndexOrThrow("comment_id");
    final int _cursorIndexOfUserId = cursor.getColumnIndexOrThrow("user_id");
    final int _cursorIndexOfChoice = cursor.getColumnIndexOrThrow("choice");
    final int _cursorIndexOfCid = cursor.getColumnIndexOrThrow("cid");
    final int _cursorIndexOfTs = cursor.getColumnIndexOrThrow("ts");
    final long _tmpEid;
    _tmpEid = cursor.getLong(_cursorIndexOfEid);
    final String _tmpContent_id;
    _tmpContent_id = cursor.getString(_cursorIndexOfContentId);
    final String _tmpComment_id;
    _tmpComment_id = cursor.getString(_cursorIndexOfCommentId);
    final String _tmpUser_id;
    _tmpUser_id = cursor.getString(_cursorIndexOfUserId);
    final String _tmpChoice;
    _tmpChoice = cursor.getString(_cursorIndexOfChoice);
    final long _tmpCid;
    _tmpCid = cursor.getLong(_cursorIndexOfCid);
    final long _tmpTs;
    _tmpTs = cursor.getLong(_cursorIndexOfTs);
    // Values go to the constructor by position, so this order must match the constructor of
    // ArticleUserVote.
    _entity = new ArticleUserVote(_tmpEid,_tmpContent_id,_tmpComment_id,_tmpUser_id,_tmpChoice,_tmpCid,_tmpTs);
    return _entity;
  }
}
