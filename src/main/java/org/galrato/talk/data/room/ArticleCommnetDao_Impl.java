/*
 * Stores article comments in the articlecomment table through Room and reads them back as
 * ArticleComment objects. The constructor prepares three entity adapters (insert-or-replace,
 * delete by id, update by id) and one shared delete statement. Every write then runs inside a
 * transaction on the same RoomDatabase. The queries bind their arguments to a pooled
 * RoomSQLiteQuery, walk a cursor and turn each row into an entity through one converter. Each
 * comment's poster is flattened into fourteen comment_poster_ columns of the same row and rebuilt
 * from them on read.
 */
package org.galrato.talk.data.room;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import org.galrato.talk.data.type.ArticleComment;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ArticleCommnetDao_Impl implements ArticleCommnetDao {
  // This is the one database every adapter, statement and query here is bound to, and all
  // transactions begin and end on it.
  private final RoomDatabase __db;

  // Writes a whole comment and replaces any row that conflicts on a key, so inserting a comment
  // whose id is already stored overwrites the old row.
  private final EntityInsertionAdapter __insertionAdapterOfArticleComment;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfArticleComment;

  // Updates the row with the comment's id. A comment not yet stored matches no row and changes
  // nothing.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfArticleComment;

  // Compiled once and reused by deleteByID, unlike deleteByIDs, whose statement text depends on
  // the list size.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByID;

  public ArticleCommnetDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfArticleComment = new EntityInsertionAdapter<ArticleComment>(__db) {
      @Override
      public String createQuery() {
        // The twenty placeholders follow the column list: six comment columns, then the fourteen
        // poster columns. So position 9 is comment_poster_name and position 17 is
        // comment_poster_id.
        return "INSERT OR REPLACE INTO `articlecomment`(`id`,`content`,`cid`,`create_time`,`content_type`,`choice`,`comment_poster_lang`,`comment_poster_donates`,`comment_poster_name`,`comment_poster_uv`,`comment_poster_email`,`comment_poster_alpha_value`,`comment_poster_vc`,`comment_poster_regist_date`,`comment_poster_follower_count`,`comment_poster_balance`,`comment_poster_id`,`comment_poster_icon`,`comment_poster_hp`,`comment_poster_id_num`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ArticleComment value) {
        // Object fields that may be null are bound as NULL when absent, while fields of primitive
        // type are always bound as values.
        stmt.bindLong(1, value.getId());
        if (value.getContent() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContent());
        }
        stmt.bindLong(3, value.getCid());
        stmt.bindLong(4, value.getCreate_time());
        if (value.getContent_type() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getContent_type());
        }
        if (value.getChoice() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getChoice());
        }
        // A null poster writes NULL into all fourteen poster columns, which is exactly the pattern
        // the row converter reads back as a null poster.
        final AutherProfile _tmpPoster = value.getPoster();
        if(_tmpPoster != null) {
          if (_tmpPoster.getLang() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpPoster.getLang());
          }
          // A present poster always writes its numeric fields, such as donates and balance. So its
          // row never has all fourteen poster columns NULL, and it cannot read back as null.
          stmt.bindLong(8, _tmpPoster.getDonates());
          if (_tmpPoster.getName() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpPoster.getName());
          }
          stmt.bindLong(10, _tmpPoster.getUv());
          if (_tmpPoster.getEmail() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpPoster.getEmail());
          }
          stmt.bindLong(12, _tmpPoster.getAlpha_value());
          stmt.bindLong(13, _tmpPoster.getVc());
          stmt.bindLong(14, _tmpPoster.getRegist_date());
          stmt.bindLong(15, _tmpPoster.getFollower_count());
          stmt.bindDouble(16, _tmpPoster.getBalance());
          stmt.bindLong(17, _tmpPoster.getId());
          if (_tmpPoster.getIcon() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpPoster.getIcon());
          }
          stmt.bindLong(19, _tmpPoster.getHp());
          stmt.bindLong(20, _tmpPoster.getId_num());
        } else {
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
        }
      }
    };
    this.__deletionAdapterOfArticleComment = new EntityDeletionOrUpdateAdapter<ArticleComment>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound, so any two ArticleComment objects with the same id delete the same
        // row, whatever their other fields hold.
        return "DELETE FROM `articlecomment` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ArticleComment value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfArticleComment = new EntityDeletionOrUpdateAdapter<ArticleComment>(__db) {
      @Override
      public String createQuery() {
        // Positions 1 to 20 carry the new values in the same order as the insert, and position 21
        // is the WHERE id, so id is both set and matched. OR ABORT stops this statement on a
        // constraint conflict, and the exception leaves the transaction unmarked so it rolls back.
        return "UPDATE OR ABORT `articlecomment` SET `id` = ?,`content` = ?,`cid` = ?,`create_time` = ?,`content_type` = ?,`choice` = ?,`comment_poster_lang` = ?,`comment_poster_donates` = ?,`comment_poster_name` = ?,`comment_poster_uv` = ?,`comment_poster_email` = ?,`comment_poster_alpha_value` = ?,`comment_poster_vc` = ?,`comment_poster_regist_date` = ?,`comment_poster_follower_count` = ?,`comment_poster_balance` = ?,`comment_poster_id` = ?,`comment_poster_icon` = ?,`comment_poster_hp` = ?,`comment_poster_id_num` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ArticleComment value) {
        stmt.bindLong(1, value.getId());
        if (value.getContent() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContent());
        }
        stmt.bindLong(3, value.getCid());
        stmt.bindLong(4, value.getCreate_time());
        if (value.getContent_type() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getContent_type());
        }
        if (value.getChoice() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getChoice());
        }
        final AutherProfile _tmpPoster = value.getPoster();
        if(_tmpPoster != null) {
          if (_tmpPoster.getLang() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpPoster.getLang());
          }
          stmt.bindLong(8, _tmpPoster.getDonates());
          if (_tmpPoster.getName() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpPoster.getName());
          }
          stmt.bindLong(10, _tmpPoster.getUv());
          if (_tmpPoster.getEmail() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpPoster.getEmail());
          }
          stmt.bindLong(12, _tmpPoster.getAlpha_value());
          stmt.bindLong(13, _tmpPoster.getVc());
          stmt.bindLong(14, _tmpPoster.getRegist_date());
          stmt.bindLong(15, _tmpPoster.getFollower_count());
          stmt.bindDouble(16, _tmpPoster.getBalance());
          stmt.bindLong(17, _tmpPoster.getId());
          if (_tmpPoster.getIcon() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpPoster.getIcon());
          }
          stmt.bindLong(19, _tmpPoster.getHp());
          stmt.bindLong(20, _tmpPoster.getId_num());
        } else {
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
        }
        // Binding the same id again as the key means an update cannot move a comment to a
        // different id.
        stmt.bindLong(21, value.getId());
      }
    };
    this.__preparedStmtOfDeleteByID = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM articlecomment WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ArticleComment obj) {
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in finally
    // rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfArticleComment.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final ArticleComment... obj) {
    __db.beginTransaction();
    try {
      // All comments in the array are written in one transaction, so a failure on any of them
      // stores none.
      __insertionAdapterOfArticleComment.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<ArticleComment> data) {
    __db.beginTransaction();
    try {
      // The same all-or-nothing rule holds for a list: given three comments where the third fails,
      // none of the three is kept.
      __insertionAdapterOfArticleComment.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ArticleComment obj) {
    __db.beginTransaction();
    try {
      // handle binds the comment and runs the UPDATE, and a failure rolls back through the same
      // finally block.
      __updateAdapterOfArticleComment.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ArticleComment obj) {
    __db.beginTransaction();
    try {
      // Removes the row with this comment's id. A missing row is not an error; nothing is deleted.
      __deletionAdapterOfArticleComment.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ArticleComment> comments(final long articleID) {
    // Returns the rows whose cid equals articleID, oldest create_time first.
    final String _sql = " SELECT * FROM articlecomment WHERE cid = ? ORDER BY create_time ";
    // The pooled query object is borrowed here and must be given back with release once the cursor
    // is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, articleID);
    final Cursor _cursor = __db.query(_statement);
    try {
      // The list is sized to the row count up front. An article with no comments gives an empty
      // list, never null.
      final List<ArticleComment> _result = new ArrayList<ArticleComment>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ArticleComment _item;
        _item = __entityCursorConverter_orgGalratoTalkDataTypeArticleComment(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released in finally, so a failing converter still frees
      // both.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Long> commentedArticleIDs(final long userID) {
    // Returns one entry per comment by this poster, newest first, and nothing here removes
    // duplicates. If the poster commented on articles 5, 5 and 8 from oldest to newest, the result
    // is [8, 5, 5].
    final String _sql = " SELECT cid FROM articlecomment WHERE comment_poster_id = ? ORDER BY create_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userID);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _item;
        // A NULL cid becomes a null element instead of 0.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getLong(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ArticleComment> commentsByTime(final long createTime) {
    // There is no ORDER BY, so rows come in whatever order SQLite returns them. The bound is
    // inclusive, so a comment made exactly at createTime is included.
    final String _sql = " SELECT * FROM articlecomment WHERE create_time >= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, createTime);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<ArticleComment> _result = new ArrayList<ArticleComment>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ArticleComment _item;
        _item = __entityCursorConverter_orgGalratoTalkDataTypeArticleComment(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteByIDs(final List<Long> ids) {
    // The placeholder count must equal the list size, so this statement is built and compiled on
    // each call rather than shared. For ids [4, 9, 12] the text becomes DELETE FROM articlecomment
    // WHERE id IN (?,?,?), with 4, 9 and 12 bound in order.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM articlecomment WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : ids) {
      // A null ID is bound as NULL, which matches no row, because comparing id with NULL is never
      // true.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Only the execution is inside the transaction. Compiling and binding happen before it begins,
    // so a failure there leaves nothing to roll back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByID(final long id) {
    // Borrows the shared compiled statement. It is handed back in finally after the transaction
    // ends, even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByID.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByID.release(_stmt);
    }
  }

  @Override
  public ArticleComment lastComment(final long cid) {
    // Here "last" means highest id, not latest create_time. For comments with ids 3, 7 and 5 under
    // cid 10, the one with id 7 comes back, and no matching row gives null.
    final String _sql = " SELECT * FROM articlecomment WHERE cid = ? ORDER BY id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, cid);
    final Cursor _cursor = __db.query(_statement);
    try {
      final ArticleComment _result;
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_orgGalratoTalkDataTypeArticleComment(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Turns the cursor's current row into an ArticleComment, so the caller must have moved the
  // cursor to a row first. Columns are found by name, so this works for any query that selects
  // every column, and getColumnIndexOrThrow throws if one is missing.
  private ArticleComment __entityCursorConverter_orgGalratoTalkDataTypeArticleComment(Cursor cursor) {
    final ArticleComment _entity;
    // The indexes are looked up again for every row converted.
    final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
    final int _cursorIndexOfContent = cursor.getColumnIndexOrThrow("content");
    final int _cursorIndexOfCid = cursor.getColumnIndexOrThrow("cid");
    final int _cursorIndexOfCreateTime = cursor.getColumnIndexOrThrow("create_time");
    final int _cursorIndexOfContentType = cursor.getColumnIndexOrThrow("content_type");
    final int _cursorIndexOfChoice = cursor.getColumnIndexOrThrow("choice");
    final int _cursorIndexOfCommentPosterLang = cursor.getColumnIndexOrThrow("comment_poster_lang");
    final int _cursorIndexOfCommentPosterDonates = cursor.getColumnIndexOrThrow("comment_poster_donates");
    final int _cursorIndexOfCommentPosterName = cursor.getColumnIndexOrThrow("comment_poster_name");
    final int _cursorIndexOfCommentPosterUv = cursor.getColumnIndexOrThrow("comment_poster_uv");
    final int _cursorIndexOfCommentPosterEmail = cursor.getColumnIndexOrThrow("comment_poster_email");
    final int _cursorIndexOfCommentPosterAlphaValue = cursor.getColumnIndexOrThrow("comment_poster_alpha_value");
    final int _cursorIndexOfCommentPosterVc = cursor.getColumnIndexOrThrow("comment_poster_vc");
    final int _cursorIndexOfCommentPosterRegistDate = cursor.getColumnIndexOrThrow("comment_poster_regist_date");
    final int _cursorIndexOfCommentPosterFollowerCount = cursor.getColumnIndexOrThrow("comment_poster_follower_count");
    final int _cursorIndexOfCommentPosterBalance = cursor.getColumnIndexOrThrow("comment_poster_balance");
    final int _cursorIndexOfCommentPosterId = cursor.getColumnIndexOrThrow("comment_poster_id");
    final int _cursorIndexOfCommentPosterIcon = cursor.getColumnIndexOrThrow("comment_poster_icon");
    final int _cursorIndexOfCommentPosterHp = cursor.getColumnIndexOrThrow("comment_poster_hp");
    final int _cursorIndexOfCommentPosterIdNum = cursor.getColumnIndexOrThrow("comment_poster_id_num");
    final long _tmpId;
    _tmpId = cursor.getLong(_cursorIndexOfId);
    final String _tmpContent;
    _tmpContent = cursor.getString(_cursorIndexOfContent);
    final long _tmpCid;
    _tmpCid = cursor.getLong(_cursorIndexOfCid);
    final long _tmpCreate_time;
    _tmpCreate_time = cursor.getLong(_cursorIndexOfCreateTime);
    final Integer _tmpContent_type;
    // content_type is nullable, so a NULL here stays null instead of becoming 0.
    if (cursor.isNull(_cursorIndexOfContentType)) {
      _tmpContent_type = null;
    } else {
      _tmpContent_type = cursor.getInt(_cursorIndexOfContentType);
    }
    final String _tmpChoice;
    _tmpChoice = cursor.getString(_cursorIndexOfChoice);
    final AutherProfile _tmpPoster;
    // The poster is built unless all fourteen poster columns are NULL. One non-NULL column is
    // enough to build one, for example a name with every other poster column NULL.
    if (! (cursor.isNull(_cursorIndexOfCommentPosterLang) && cursor.isNull(_cursorIndexOfCommentPosterDonates) && cursor.isNull(_cursorIndexOfCommentPosterName) && cursor.isNull(_cursorIndexOfCommentPosterUv) && cursor.isNull(_cursorIndexOfCommentPosterEmail) && cursor.isNull(_cursorIndexOfCommentPosterAlphaValue) && cursor.isNull(_cursorIndexOfCommentPosterVc) && cursor.isNull(_cursorIndexOfCommentPosterRegistDate) && cursor.isNull(_cursorIndexOfCommentPosterFollowerCount) && cursor.isNull(_cursorIndexOfCommentPosterBalance) && cursor.isNull(_cursorIndexOfCommentPosterId) && cursor.isNull(_cursorIndexOfCommentPosterIcon) && cursor.isNull(_cursorIndexOfCommentPosterHp) && cursor.isNull(_cursorIndexOfCommentPosterIdNum))) {
      final String _tmpComment_poster_lang;
      _tmpComment_poster_lang = cursor.getString(_cursorIndexOfCommentPosterLang);
      final int _tmpComment_poster_donates;
      _tmpComment_poster_donates = cursor.getInt(_cursorIndexOfCommentPosterDonates);
      final String _tmpComment_poster_name;
      _tmpComment_poster_name = cursor.getString(_cursorIndexOfCommentPosterName);
      final int _tmpComment_poster_uv;
      _tmpComment_poster_uv = cursor.getInt(_cursorIndexOfCommentPosterUv);
      final String _tmpComment_poster_email;
      _tmpComment_poster_email = cursor.getString(_cursorIndexOfCommentPosterEmail);
      final int _tmpComment_poster_alpha_value;
      _tmpComment_poster_alpha_value = cursor.getInt(_cursorIndexOfCommentPosterAlphaValue);
      final int _tmpComment_poster_vc;
      _tmpComment_poster_vc = cursor.getInt(_cursorIndexOfCommentPosterVc);
      final int _tmpComment_poster_regist_date;
      _tmpComment_poster_regist_date = cursor.getInt(_cursorIndexOfCommentPosterRegistDate);
      final int _tmpComment_poster_follower_count;
      _tmpComment_poster_follower_count = cursor.getInt(_cursorIndexOfCommentPosterFollowerCount);
      final double _tmpComment_poster_balance;
      _tmpComment_poster_balance = cursor.getDouble(_cursorIndexOfCommentPosterBalance);
      final long _tmpComment_poster_id;
      _tmpComment_poster_id = cursor.getLong(_cursorIndexOfCommentPosterId);
      final String _tmpComment_poster_icon;
      _tmpComment_poster_icon = cursor.getString(_cursorIndexOfCommentPosterIcon);
      final int _tmpComment_poster_hp;
      _tmpComment_poster_hp = cursor.getInt(_cursorIndexOfCommentPosterHp);
      final int _tmpComment_poster_id_num;
      _tmpComment_poster_id_num = cursor.getInt(_cursorIndexOfCommentPosterIdNum);
      // The fourteen values are passed in column order, lang first and id_num last, which must
      // match the AutherProfile constructor.
      _tmpPoster = new AutherProfile(_tmpComment_poster_lang,_tmpComment_poster_donates,_tmpComment_poster_name,_tmpComment_poster_uv,_tmpComment_poster_email,_tmpComment_poster_alpha_value,_tmpComment_poster_vc,_tmpComment_poster_regist_date,_tmpComment_poster_follower_count,_tmpComment_poster_balance,_tmpComment_poster_id,_tmpComment_poster_icon,_tmpComment_poster_hp,_tmpComment_poster_id_num);
    }  else  {
      _tmpPoster = null;
    }
    // The same positional rule holds for ArticleComment: id, content, cid, create_time,
    // content_type, choice, then the poster.
    _entity = new ArticleComment(_tmpId,_tmpContent,_tmpCid,_tmpCreate_time,_tmpContent_type,_tmpChoice,_tmpPoster);
    return _entity;
  }
}
