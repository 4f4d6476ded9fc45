/*
 * Implements BlockedAuthorDao on one RoomDatabase. insert writes a blocked id with
 * insert-or-replace, and deleteAuther removes one through a reused compiled statement.
 * getBlockedArticle returns LiveData that re-runs its query whenever the article or BlockedAuthor
 * table changes. Query rows become Article objects through the private converter, which also
 * rebuilds the embedded author profile from its prefixed columns. Each write runs in its own
 * transaction on the shared database.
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
public final class BlockedAuthorDao_Impl implements BlockedAuthorDao {
  private final RoomDatabase __db;

  // Inserts with INSERT OR REPLACE, so blocking an id that is already blocked just rewrites the
  // same row and does not throw.
  private final EntityInsertionAdapter __insertionAdapterOfBlockedAuthor;

  // One compiled DELETE statement is shared by all calls to deleteAuther. Each call must acquire
  // it and release it when done so it can be reused.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAuther;

  public BlockedAuthorDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBlockedAuthor = new EntityInsertionAdapter<BlockedAuthor>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `BlockedAuthor`(`id`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BlockedAuthor value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // The ? is bound on each call in deleteAuther, never here.
    this.__preparedStmtOfDeleteAuther = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM BlockedAuthor WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final BlockedAuthor author) {
    // An exception skips setTransactionSuccessful, and endTransaction then rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBlockedAuthor.insert(author);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAuther(final long id) {
    // The statement is acquired before the transaction starts and released in the finally block
    // after it ends, so it goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAuther.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, id);
      // The count of deleted rows is ignored, so deleting an id that is not present completes
      // without error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAuther.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Article>> getBlockedArticle() {
    final String _sql = "SELECT * FROM article WHERE author_id IN (SELECT id FROM BlockedAuthor) GROUP BY author_id";
    // No arguments are bound. This statement is made once and reused by every compute call. It is
    // released only in finalize, when the LiveData wrapper is garbage collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // compute runs on the database's query executor, not on the caller's thread. The LiveData
    // calls it when it first becomes active, and again after each invalidate while it has active
    // observers.
    return new ComputableLiveData<List<Article>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Article> compute() {
        // The observer is created and registered on the first compute only, so registration waits
        // until the LiveData is first observed. It is held in this field because the tracker keeps
        // only a weak reference to it; without the field it could be collected and updates would
        // stop.
        if (_observer == null) {
          // Watches both tables the query reads, because a newly blocked author and a changed
          // article must each refresh the list.
          _observer = new InvalidationTracker.Observer("article","BlockedAuthor") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // invalidate schedules a new compute rather than running the query here, so the
              // thread that reports the table change is not held by the query.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Each compute runs the full query again and builds a fresh list. The cursor is closed in
        // the finally block, but the statement is kept for the next run.
        final Cursor _cursor = __db.query(_statement);
        try {
          // With no blocked authors the subquery is empty, the loop never runs, and the LiveData
          // gets an empty list.
          final List<Article> _result = new ArrayList<Article>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Article _item;
            _item = __entityCursorConverter_orgGalratoTalkDataRoomArticle(_cursor);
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

  // Maps one article row to an Article, looking up every column index by name on each call.
  // getColumnIndexOrThrow throws if any of the 36 expected columns is missing from the query.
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
    // The author profile is stored inline in the article row, under column names prefixed with
    // article_auther_, one for each AutherProfile field.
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
    // The profile is rebuilt only if at least one of its 14 columns is not NULL. An article saved
    // with no profile has all 14 set to NULL and gets a null profile here.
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
      // Arguments are passed by position, so their order must match the AutherProfile constructor,
      // with lang first and id_num last.
      _tmpAuther_profile = new AutherProfile(_tmpArticle_auther_lang,_tmpArticle_auther_donates,_tmpArticle_auther_name,_tmpArticle_auther_uv,_tmpArticle_auther_email,_tmpArticle_auther_alpha_value,_tmpArticle_auther_vc,_tmpArticle_auther_regist_date,_tmpArticle_auther_follower_count,_tmpArticle_auther_balance,_tmpArticle_auther_id,_tmpArticle_auther_icon,_tmpArticle_auther_hp,_tmpArticle_auther_id_num);
    }  else  {
      _tmpAuther_profile = null;
    }
    // These arguments are also positional. The profile sits between title and create_time, so this
    // order must follow the Article constructor, which differs from the column lookup order above.
    _entity = new Article(_tmpAuthor,_tmpWeight,_tmpView_count,_tmpOn_publish,_tmpPrice,_tmpIs_original,_tmpFinished,_tmpTag,_tmpWww_url,_tmpRanking_value,_tmpFree_percent,_tmpId,_tmpContents,_tmpLang,_tmpDoc_type,_tmpTitle,_tmpAuther_profile,_tmpCreate_time,_tmpAuthor_id,_tmpThumbnail,_tmpResource_type,_tmpEditorschoice,_tmpSyncTs);
    return _entity;
  }
}
