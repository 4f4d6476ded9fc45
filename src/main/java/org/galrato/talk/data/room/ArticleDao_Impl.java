/*
 * Stores and queries article rows in a SQLite table named article through Room, and flattens each
 * article's optional author profile into fourteen article_auther_* columns. Writes go through one
 * insert-or-replace adapter and three reusable update and delete statements that the constructor
 * sets up, and each write runs inside its own transaction on the shared RoomDatabase. Reads take a
 * pooled RoomSQLiteQuery, bind arguments by 1-based position and walk the resulting Cursor,
 * handing each row to one private converter that rebuilds the Article and its profile. Every read
 * closes its cursor and returns its query to the pool in a finally block, so callers get a plain
 * List or a boxed Long and no open resources.
 */
package org.galrato.talk.data.room;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ArticleDao against a single RoomDatabase; the statement wrappers held in the fields
 * below are shared by every call made on this instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ArticleDao_Impl implements ArticleDao {
  // Database that every method runs against; it provides transactions, query execution and
  // statement compilation.
  private final RoomDatabase __db;

  // Insert-or-replace writer for Article rows; its bind method fixes the parameter positions, and
  // the converter at the bottom reads the same columns back by name.
  private final EntityInsertionAdapter __insertionAdapterOfArticle;

  // Reusable single-row delete; each acquire must be matched by a release so the statement can be
  // handed out again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByID;

  // Reusable statement that sets on_publish for one id.
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  // Reusable statement that writes one hp value into the profile column of every row sharing an
  // author_id.
  private final SharedSQLiteStatement __preparedStmtOfUpdateAutherHp;

  // Creates the adapter and the three shared statements against the given database; each one
  // supplies its SQL through createQuery.
  public ArticleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfArticle = new EntityInsertionAdapter<Article>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes parameter positions 1 to 36 used in bind below, so adding or
        // moving a column means renumbering every bind call after it. With OR REPLACE, a row that
        // collides on a unique constraint is deleted and rewritten instead of making the insert
        // fail.
        return "INSERT OR REPLACE INTO `article`(`author`,`weight`,`view_count`,`on_publish`,`price`,`is_original`,`finished`,`tag`,`www_url`,`ranking_value`,`free_percent`,`id`,`contents`,`lang`,`doc_type`,`title`,`create_time`,`author_id`,`thumbnail`,`resource_type`,`editorschoice`,`syncTs`,`article_auther_lang`,`article_auther_donates`,`article_auther_name`,`article_auther_uv`,`article_auther_email`,`article_auther_alpha_value`,`article_auther_vc`,`article_auther_regist_date`,`article_auther_follower_count`,`article_auther_balance`,`article_auther_id`,`article_auther_icon`,`article_auther_hp`,`article_auther_id_num`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Maps one Article onto the 36 parameters: nullable strings get bindNull, primitive fields
      // are bound directly, and price and create_time go in as doubles. Example: id is the twelfth
      // name in the column list, so it binds at position 12.
      @Override
      public void bind(SupportSQLiteStatement stmt, Article value) {
        if (value.getAuthor() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAuthor());
        }
        stmt.bindLong(2, value.getWeight());
        stmt.bindLong(3, value.getView_count());
        stmt.bindLong(4, value.getOn_publish());
        stmt.bindDouble(5, value.getPrice());
        stmt.bindLong(6, value.is_original());
        stmt.bindLong(7, value.getFinished());
        stmt.bindLong(8, value.getTag());
        if (value.getWww_url() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getWww_url());
        }
        stmt.bindLong(10, value.getRanking_value());
        stmt.bindLong(11, value.getFree_percent());
        stmt.bindLong(12, value.getId());
        if (value.getContents() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getContents());
        }
        if (value.getLang() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLang());
        }
        if (value.getDoc_type() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDoc_type());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getTitle());
        }
        stmt.bindDouble(17, value.getCreate_time());
        stmt.bindLong(18, value.getAuthor_id());
        if (value.getThumbnail() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getThumbnail());
        }
        if (value.getResource_type() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getResource_type());
        }
        stmt.bindLong(21, value.getEditorschoice());
        stmt.bindLong(22, value.getSyncTs());
        // The profile is stored inline: a present profile fills positions 23 to 36 from its own
        // getters, and an absent one leaves all fourteen NULL.
        final AutherProfile _tmpAuther_profile = value.getAuther_profile();
        if(_tmpAuther_profile != null) {
          if (_tmpAuther_profile.getLang() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpAuther_profile.getLang());
          }
          stmt.bindLong(24, _tmpAuther_profile.getDonates());
          if (_tmpAuther_profile.getName() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpAuther_profile.getName());
          }
          stmt.bindLong(26, _tmpAuther_profile.getUv());
          if (_tmpAuther_profile.getEmail() == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmpAuther_profile.getEmail());
          }
          stmt.bindLong(28, _tmpAuther_profile.getAlpha_value());
          stmt.bindLong(29, _tmpAuther_profile.getVc());
          stmt.bindLong(30, _tmpAuther_profile.getRegist_date());
          stmt.bindLong(31, _tmpAuther_profile.getFollower_count());
          stmt.bindDouble(32, _tmpAuther_profile.getBalance());
          stmt.bindLong(33, _tmpAuther_profile.getId());
          if (_tmpAuther_profile.getIcon() == null) {
            stmt.bindNull(34);
          } else {
            stmt.bindString(34, _tmpAuther_profile.getIcon());
          }
          stmt.bindLong(35, _tmpAuther_profile.getHp());
          stmt.bindLong(36, _tmpAuther_profile.getId_num());
        } else {
          // Writing every profile column as NULL lets this row read back with a null profile,
          // because the converter only builds a profile when at least one of these columns is
          // non-null.
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
        }
      }
    };
    this.__preparedStmtOfDeleteByID = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM article WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // on_publish is the first placeholder and id the second; update binds them in that order.
        final String _query = "update article set on_publish =? where id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAutherHp = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches the article's own author_id column, not article_auther_id from the embedded
        // profile that the owner queries use.
        final String _query = "UPDATE article SET article_auther_hp = ? WHERE author_id = ?";
        return _query;
      }
    };
  }

  // Inserts the whole list in one transaction. If any row throws, setTransactionSuccessful is
  // skipped and endTransaction rolls back every row of this call. An empty list commits an empty
  // transaction.
  @Override
  public void insert(final List<Article> posts) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfArticle.insert(posts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns every article whose embedded profile id equals userID, whose doc_type matches and
  // whose ranking_value is below 1, with no publish filter, in whatever order SQLite yields. A
  // null docType is bound as NULL, and doc_type = NULL is never true, so the result is then empty.
  @Override
  public List<Article> diedArticles(final long userID, final String docType) {
    final String _sql = " SELECT * FROM article WHERE article_auther_id = ? AND doc_type = ? AND ranking_value < 1";
    // The pooled query is sized to the highest parameter index, two here, and goes back to the
    // pool in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userID);
    _argIndex = 2;
    if (docType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, docType);
    }
    // The cursor is closed and the pooled query released in finally even if conversion throws; the
    // cursor is closed first, before its query returns to the pool.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Sizing the list from getCount makes the cursor count its rows up front. No matching rows
      // yields an empty list, never null.
      final List<Article> _result = new ArrayList<Article>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Article _item;
        _item = __entityCursorConverter_orgGalratoTalkDataRoomArticle(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same owner and doc_type filter as diedArticles, but keeps only rows with on_publish = 1 and
  // sorts by ranking_value, lowest first. Rows with equal ranking_value come out in no defined
  // order.
  @Override
  public List<Article> publishASCArticles(final long userID, final String docType) {
    final String _sql = " SELECT * FROM article WHERE article_auther_id = ? AND doc_type = ? AND on_publish = 1 ORDER BY ranking_value";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userID);
    _argIndex = 2;
    if (docType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, docType);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Article> _result = new ArrayList<Article>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Article _item;
        _item = __entityCursorConverter_orgGalratoTalkDataRoomArticle(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Mirror of publishASCArticles, with ranking_value sorted from highest to lowest.
  @Override
  public List<Article> publishDESCArticles(final long userID, final String docType) {
    final String _sql = " SELECT * FROM article WHERE article_auther_id = ? AND doc_type = ? AND on_publish = 1 ORDER BY ranking_value DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userID);
    _argIndex = 2;
    if (docType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, docType);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Article> _result = new ArrayList<Article>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Article _item;
        _item = __entityCursorConverter_orgGalratoTalkDataRoomArticle(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the owner's rows with on_publish = 0 for the doc_type, highest ranking_value first;
  // rows set through update to any value other than 0 or 1 appear in neither this list nor the
  // published ones.
  @Override
  public List<Article> privateArticles(final long userID, final String docType) {
    final String _sql = " SELECT * FROM article WHERE article_auther_id = ? AND doc_type = ? AND on_publish = 0 ORDER BY ranking_value DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userID);
    _argIndex = 2;
    if (docType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, docType);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Article> _result = new ArrayList<Article>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Article _item;
        _item = __entityCursorConverter_orgGalratoTalkDataRoomArticle(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row for the owner and doc_type, whatever their publish state or ranking, in no
  // set order. The other owner queries narrow this same filter.
  @Override
  public List<Article> articlesByOwner(final long userID, final String docType) {
    final String _sql = " SELECT * FROM article WHERE article_auther_id = ? AND doc_type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userID);
    _argIndex = 2;
    if (docType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, docType);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Article> _result = new ArrayList<Article>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Article _item;
        _item = __entityCursorConverter_orgGalratoTalkDataRoomArticle(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Builds its SQL at call time because the IN list needs one placeholder per id. Parameters are
  // laid out with the ids first, then createTime, then docType: for three ids the SQL holds five
  // placeholders, createTime binds at 4 and docType at 5.
  @Override
  public List<Article> articles(final double createTime, final List<Long> ids, final String docType) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append(" SELECT * FROM article WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Besides matching an id, a row must have a positive profile hp, be published, have a
    // non-negative ranking_value and a create_time at or after the bound value.
    _stringBuilder.append(") AND  article_auther_hp > 0 AND on_publish = 1 AND ranking_value >= 0 AND create_time >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND doc_type = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null element binds NULL, and id = NULL is never true, so a null id matches no row; the
    // other ids still match as usual.
    for (Long _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Positions after the id block are computed from _inputSize so they stay right for any list
    // length. With an empty list, createTime lands at 1 and docType at 2, and SQLite accepts the
    // empty IN list and returns no rows.
    _argIndex = 1 + _inputSize;
    _statement.bindDouble(_argIndex, createTime);
    _argIndex = 2 + _inputSize;
    if (docType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, docType);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Article> _result = new ArrayList<Article>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Article _item;
        _item = __entityCursorConverter_orgGalratoTalkDataRoomArticle(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every published row with positive profile hp, non-negative ranking_value and
  // create_time at or after createTime. Sorting by author_id first keeps each author's rows
  // together in the list, and within one author they run oldest first.
  @Override
  public List<Article> countBilloard(final double createTime) {
    final String _sql = "SELECT * FROM article WHERE article_auther_hp > 0 AND on_publish = 1 AND ranking_value >= 0 AND create_time >= ? ORDER BY author_id, create_time";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindDouble(_argIndex, createTime);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Article> _result = new ArrayList<Article>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Article _item;
        _item = __entityCursorConverter_orgGalratoTalkDataRoomArticle(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same filter and order as countBilloard, except that rows whose ranking_value is exactly 10 are
  // left out.
  @Override
  public List<Article> enertyBilloard(final double createTime) {
    final String _sql = " SELECT * FROM article WHERE article_auther_hp > 0 AND on_publish = 1 AND ranking_value >= 0 AND ranking_value != 10 AND create_time >= ? ORDER BY author_id, create_time";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindDouble(_argIndex, createTime);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Article> _result = new ArrayList<Article>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Article _item;
        _item = __entityCursorConverter_orgGalratoTalkDataRoomArticle(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Selects only create_time, so it cannot go through the converter, which requires every article
  // column by name. Returns null when the table is empty or the chosen value is NULL. Otherwise
  // getLong reads the stored double as a long, which drops any fractional part.
  @Override
  public Long lastArticleCreateTime() {
    final String _sql = "SELECT create_time FROM article ORDER BY create_time DESC limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final Long _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getLong(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Ascending twin of lastArticleCreateTime: it returns the smallest create_time under the same
  // null and long-conversion rules.
  @Override
  public Long firstArticleCreateTime() {
    final String _sql = "SELECT create_time FROM article ORDER BY create_time ASC limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final Long _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getLong(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Although it returns a List, limit 1 caps the result at zero or one article. That article is
  // the newest published row for the tag at or after createTime, and ranking_value breaks ties on
  // equal create_time.
  @Override
  public List<Article> weekArticles(final double createTime, final long tag) {
    final String _sql = "SELECT * FROM article WHERE article_auther_hp > 0 AND on_publish = 1 AND ranking_value >= 0 AND tag = ? AND  create_time >= ? ORDER BY create_time DESC, ranking_value DESC limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // tag binds first because its placeholder comes before the create_time one in the SQL, which
    // is the reverse of the method's argument order.
    _statement.bindLong(_argIndex, tag);
    _argIndex = 2;
    _statement.bindDouble(_argIndex, createTime);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Article> _result = new ArrayList<Article>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Article _item;
        _item = __entityCursorConverter_orgGalratoTalkDataRoomArticle(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Groups qualifying rows by author_id and keeps at most 12 groups, those with the largest
  // author_id. With SELECT * and GROUP BY, SQLite fills the other columns from some row of each
  // group without saying which, so the article returned for an author is not picked by create_time
  // or ranking_value.
  @Override
  public List<Article> autherByCreateTime() {
    final String _sql = " SELECT * FROM article WHERE article_auther_hp > 0 AND on_publish = 1 AND ranking_value >= 0 GROUP BY author_id ORDER BY author_id DESC limit 12";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Article> _result = new ArrayList<Article>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Article _item;
        _item = __entityCursorConverter_orgGalratoTalkDataRoomArticle(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Fetches rows by id with no other filter, rebuilding the SQL on each call because the
  // placeholder count equals ids.size(). Ids with no row are simply absent, duplicate ids do not
  // duplicate rows, and the order is whatever SQLite returns. An empty list yields an empty
  // result.
  @Override
  public List<Article> articlesBy(final List<Long> ids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append(" SELECT * FROM article WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Article> _result = new ArrayList<Article>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Article _item;
        _item = __entityCursorConverter_orgGalratoTalkDataRoomArticle(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Compiles a new statement on every call instead of using a shared one, because the IN list
  // length changes with ids. Binding happens before the transaction opens, and only the delete
  // itself runs inside it. Ids with no matching row are ignored without error.
  @Override
  public void deleteByIDs(final List<Long> ids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM article WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Acquires the shared delete, binds the id and runs it in a transaction. release sits in finally
  // after endTransaction, so the statement is returned even when the delete throws. An id with no
  // row deletes nothing and raises no error.
  @Override
  public void deleteByID(final long id) {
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

  // Sets on_publish for the row with this id. The published queries match on_publish = 1 and
  // privateArticles matches 0, so the value passed decides which of those lists the article shows
  // up in.
  @Override
  public void update(final int on_publish, final long id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, on_publish);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  // Returns published rows with positive profile hp, leaving out rows whose author_id appears in
  // the id column of blockedauthor and rows whose doc_type equals docType. Results are sorted by
  // editorschoice ascending, then newest first, and capped at limit. A null docType makes doc_type
  // != NULL unknown for every row, so the result is then empty.
  @Override
  public List<Article> hotArticles(final String docType, final String lang, final Long tag, final long limit) {
    // Each optional filter uses three placeholders in the form (? IS NOT NULL AND lang = ?) OR ?
    // IS NULL. Passing null for lang makes the last test true and switches the language filter
    // off. Passing a value such as "en" reduces it to lang = 'en'. The tag filter works the same
    // way on positions 5 to 7.
    final String _sql = " SELECT * FROM article WHERE author_id not in(select id from blockedauthor) AND article_auther_hp > 0 AND on_publish = 1 AND  doc_type != ? AND ( (? IS NOT NULL AND lang = ?)  OR ? IS NULL) AND ( (? IS NOT NULL AND tag = ?) OR ? IS NULL) ORDER BY editorschoice, create_time DESC limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
    int _argIndex = 1;
    if (docType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, docType);
    }
    // Positions 2, 3 and 4 all receive lang. The three copies must carry the same value for the
    // condition to reduce to either one language or no filter.
    _argIndex = 2;
    if (lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lang);
    }
    _argIndex = 3;
    if (lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lang);
    }
    _argIndex = 4;
    if (lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lang);
    }
    _argIndex = 5;
    if (tag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, tag);
    }
    _argIndex = 6;
    if (tag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, tag);
    }
    _argIndex = 7;
    if (tag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, tag);
    }
    _argIndex = 8;
    // Bound as an integer for LIMIT; SQLite treats a negative limit as no upper bound.
    _statement.bindLong(_argIndex, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Article> _result = new ArrayList<Article>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Article _item;
        _item = __entityCursorConverter_orgGalratoTalkDataRoomArticle(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Writes hp into article_auther_hp of every row whose author_id equals userID, in one
  // transaction. Setting hp to 0 or below drops that author's rows from every query here that
  // requires article_auther_hp > 0. A row whose profile columns were all NULL reads back
  // afterwards with a non-null profile, because the converter builds one once any profile column
  // is set.
  @Override
  public void updateAutherHp(final long userID, final long hp) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAutherHp.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // hp binds at 1 and userID at 2, following the SET-then-WHERE placeholder order rather than
      // the argument order.
      _stmt.bindLong(_argIndex, hp);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, userID);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAutherHp.release(_stmt);
    }
  }

  // Turns the cursor's current row into an Article; the caller is responsible for positioning the
  // cursor. Column indexes are looked up by name on every call, and getColumnIndexOrThrow throws
  // IllegalArgumentException when a column is missing, so this only suits queries that select
  // every article column.
  private Article __entityCursorConverter_orgGalratoTalkDataRoomArticle(Cursor cursor) {
    final Article _entity;
    final int _cursorIndexOfAuthor = cursor.getColumnIndexOrThrow("author");
    final int _cursorIndexOfWeight = cursor.getColumnIndexOrThrow("weight");
    final int _cursorIndexOfViewCount = cursor.getColumnIndexOrThrow("view_count");
    final int _cursorIndexOfOnPublish = cursor.getColumnIndexOrThrow("on_publish");
    final int _cursorIndexOfPrice = cursor.getColumnIndexOrThrow("price");
    final int _cursorIndexOfIsOriginal = cursor.getColumnIndexOrThrow("is_original");
    final int _cursorIndexOfFinished = cursor.getColumnIndexOrThrow("finished");
    final int _cursorIndexOfTag = cursor.getColumnIndexOrThrow("tag");
    final int _cursorIndexOfWwwUrl = cursor.getColumnIndexOrThrow("www_url");
    final int _cursorIndexOfRankingValue = cursor.getColumnIndexOrThrow("ranking_value");
    final int _cursorIndexOfFreePercent = cursor.getColumnIndexOrThrow("free_percent");
    final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
    final int _cursorIndexOfContents = cursor.getColumnIndexOrThrow("contents");
    final int _cursorIndexOfLang = cursor.getColumnIndexOrThrow("lang");
    final int _cursorIndexOfDocType = cursor.getColumnIndexOrThrow("doc_type");
    final int _cursorIndexOfTitle = cursor.getColumnIndexOrThrow("title");
    final int _cursorIndexOfCreateTime = cursor.getColumnIndexOrThrow("create_time");
    final int _cursorIndexOfAuthorId = cursor.getColumnIndexOrThrow("author_id");
    final int _cursorIndexOfThumbnail = cursor.getColumnIndexOrThrow("thumbnail");
    final int _cursorIndexOfResourceType = cursor.getColumnIndexOrThrow("resource_type");
    final int _cursorIndexOfEditorschoice = cursor.getColumnIndexOrThrow("editorschoice");
    final int _cursorIndexOfSyncTs = cursor.getColumnIndexOrThrow("syncTs");
    final int _cursorIndexOfArticleAutherLang = cursor.getColumnIndexOrThrow("article_auther_lang");
    final int _cursorIndexOfArticleAutherDonates = cursor.getColumnIndexOrThrow("article_auther_donates");
    final int _cursorIndexOfArticleAutherName = cursor.getColumnIndexOrThrow("article_auther_name");
    final int _cursorIndexOfArticleAutherUv = cursor.getColumnIndexOrThrow("article_auther_uv");
    final int _cursorIndexOfArticleAutherEmail = cursor.getColumnIndexOrThrow("article_auther_email");
    final int _cursorIndexOfArticleAutherAlphaValue = cursor.getColumnIndexOrThrow("article_auther_alpha_value");
    final int _cursorIndexOfArticleAutherVc = cursor.getColumnIndexOrThrow("article_auther_vc");
    final int _cursorIndexOfArticleAutherRegistDate = cursor.getColumnIndexOrThrow("article_auther_regist_date");
    final int _cursorIndexOfArticleAutherFollowerCount = cursor.getColumnIndexOrThrow("article_auther_follower_count");
    final int _cursorIndexOfArticleAutherBalance = cursor.getColumnIndexOrThrow("article_auther_balance");
    final int _cursorIndexOfArticleAutherId = cursor.getColumnIndexOrThrow("article_auther_id");
    final int _cursorIndexOfArticleAutherIcon = cursor.getColumnIndexOrThrow("article_auther_icon");
    final int _cursorIndexOfArticleAutherHp = cursor.getColumnIndexOrThrow("article_auther_hp");
    final int _cursorIndexOfArticleAutherIdNum = cursor.getColumnIndexOrThrow("article_auther_id_num");
    final String _tmpAuthor;
    _tmpAuthor = cursor.getString(_cursorIndexOfAuthor);
    final int _tmpWeight;
    _tmpWeight = cursor.getInt(_cursorIndexOfWeight);
    final int _tmpView_count;
    _tmpView_count = cursor.getInt(_cursorIndexOfViewCount);
    final int _tmpOn_publish;
    _tmpOn_publish = cursor.getInt(_cursorIndexOfOnPublish);
    final double _tmpPrice;
    _tmpPrice = cursor.getDouble(_cursorIndexOfPrice);
    final int _tmpIs_original;
    _tmpIs_original = cursor.getInt(_cursorIndexOfIsOriginal);
    final int _tmpFinished;
    _tmpFinished = cursor.getInt(_cursorIndexOfFinished);
    final long _tmpTag;
    _tmpTag = cursor.getLong(_cursorIndexOfTag);
    final String _tmpWww_url;
    _tmpWww_url = cursor.getString(_cursorIndexOfWwwUrl);
    final int _tmpRanking_value;
    _tmpRanking_value = cursor.getInt(_cursorIndexOfRankingValue);
    final int _tmpFree_percent;
    _tmpFree_percent = cursor.getInt(_cursorIndexOfFreePercent);
    final long _tmpId;
    _tmpId = cursor.getLong(_cursorIndexOfId);
    final String _tmpContents;
    _tmpContents = cursor.getString(_cursorIndexOfContents);
    final String _tmpLang;
    _tmpLang = cursor.getString(_cursorIndexOfLang);
    final String _tmpDoc_type;
    _tmpDoc_type = cursor.getString(_cursorIndexOfDocType);
    final String _tmpTitle;
    _tmpTitle = cursor.getString(_cursorIndexOfTitle);
    final double _tmpCreate_time;
    // create_time and price are read as doubles, matching the bindDouble calls used when
    // inserting.
    _tmpCreate_time = cursor.getDouble(_cursorIndexOfCreateTime);
    final long _tmpAuthor_id;
    _tmpAuthor_id = cursor.getLong(_cursorIndexOfAuthorId);
    final String _tmpThumbnail;
    _tmpThumbnail = cursor.getString(_cursorIndexOfThumbnail);
    final String _tmpResource_type;
    _tmpResource_type = cursor.getString(_cursorIndexOfResourceType);
    final int _tmpEditorschoice;
    _tmpEditorschoice = cursor.getInt(_cursorIndexOfEditorschoice);
    final long _tmpSyncTs;
    _tmpSyncTs = cursor.getLong(_cursorIndexOfSyncTs);
    final AutherProfile _tmpAuther_profile;
    // The profile is rebuilt only when at least one of its fourteen columns is non-null; a row
    // written with a null profile therefore reads back with a null profile. Once built, a NULL
    // string column inside it comes back as null.
    if (! (cursor.isNull(_cursorIndexOfArticleAutherLang) && cursor.isNull(_cursorIndexOfArticleAutherDonates) && cursor.isNull(_cursorIndexOfArticleAutherName) && cursor.isNull(_cursorIndexOfArticleAutherUv) && cursor.isNull(_cursorIndexOfArticleAutherEmail) && cursor.isNull(_cursorIndexOfArticleAutherAlphaValue) && cursor.isNull(_cursorIndexOfArticleAutherVc) && cursor.isNull(_cursorIndexOfArticleAutherRegistDate) && cursor.isNull(_cursorIndexOfArticleAutherFollowerCount) && cursor.isNull(_cursorIndexOfArticleAutherBalance) && cursor.isNull(_cursorIndexOfArticleAutherId) && cursor.isNull(_cursorIndexOfArticleAutherIcon) && cursor.isNull(_cursorIndexOfArticleAutherHp) && cursor.isNull(_cursorIndexOfArticleAutherIdNum))) {
      final String _tmpArticle_auther_lang;
      _tmpArticle_auther_lang = cursor.getString(_cursorIndexOfArticleAutherLang);
      final int _tmpArticle_auther_donates;
      _tmpArticle_auther_donates = cursor.getInt(_cursorIndexOfArticleAutherDonates);
      final String _tmpArticle_auther_name;
      _tmpArticle_auther_name = cursor.getString(_cursorIndexOfArticleAutherName);
      final int _tmpArticle_auther_uv;
      _tmpArticle_auther_uv = cursor.getInt(_cursorIndexOfArticleAutherUv);
      final String _tmpArticle_auther_email;
      _tmpArticle_auther_email = cursor.getString(_cursorIndexOfArticleAutherEmail);
      final int _tmpArticle_auther_alpha_value;
      _tmpArticle_auther_alpha_value = cursor.getInt(_cursorIndexOfArticleAutherAlphaValue);
      final int _tmpArticle_auther_vc;
      _tmpArticle_auther_vc = cursor.getInt(_cursorIndexOfArticleAutherVc);
      final int _tmpArticle_auther_regist_date;
      _tmpArticle_auther_regist_date = cursor.getInt(_cursorIndexOfArticleAutherRegistDate);
      final int _tmpArticle_auther_follower_count;
      _tmpArticle_auther_follower_count = cursor.getInt(_cursorIndexOfArticleAutherFollowerCount);
      final double _tmpArticle_auther_balance;
      _tmpArticle_auther_balance = cursor.getDouble(_cursorIndexOfArticleAutherBalance);
      final long _tmpArticle_auther_id;
      _tmpArticle_auther_id = cursor.getLong(_cursorIndexOfArticleAutherId);
      final String _tmpArticle_auther_icon;
      _tmpArticle_auther_icon = cursor.getString(_cursorIndexOfArticleAutherIcon);
      final int _tmpArticle_auther_hp;
      _tmpArticle_auther_hp = cursor.getInt(_cursorIndexOfArticleAutherHp);
      final int _tmpArticle_auther_id_num;
      _tmpArticle_auther_id_num = cursor.getInt(_cursorIndexOfArticleAutherIdNum);
      _tmpAuther_profile = new AutherProfile(_tmpArticle_auther_lang,_tmpArticle_auther_donates,_tmpArticle_auther_name,_tmpArticle_auther_uv,_tmpArticle_auther_email,_tmpArticle_auther_alpha_value,_tmpArticle_auther_vc,_tmpArticle_auther_regist_date,_tmpArticle_auther_follower_count,_tmpArticle_auther_balance,_tmpArticle_auther_id,_tmpArticle_auther_icon,_tmpArticle_auther_hp,_tmpArticle_auther_id_num);
    }  else  {
      _tmpAuther_profile = null;
    }
    // The constructor's argument order differs from the column order: the profile goes after title
    // and before create_time. Any change to Article's constructor has to be mirrored here by
    // position.
    _entity = new Article(_tmpAuthor,_tmpWeight,_tmpView_count,_tmpOn_publish,_tmpPrice,_tmpIs_original,_tmpFinished,_tmpTag,_tmpWww_url,_tmpRanking_value,_tmpFree_percent,_tmpId,_tmpContents,_tmpLang,_tmpDoc_type,_tmpTitle,_tmpAuther_profile,_tmpCreate_time,_tmpAuthor_id,_tmpThumbnail,_tmpResource_type,_tmpEditorschoice,_tmpSyncTs);
    return _entity;
  }
}
