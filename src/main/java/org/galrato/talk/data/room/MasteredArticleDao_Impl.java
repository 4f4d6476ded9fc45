/*
 * Stores and reads the ids of mastered articles in a Room-backed SQLite table, and exposes the
 * articles whose ids appear in it. Each write runs one statement inside its own transaction. The
 * statement comes from an insertion, deletion or update adapter built once in the constructor, or
 * from a shared delete statement when removing by raw id. getData reads the id table
 * synchronously, while getArticles joins article with masteredarticle and returns LiveData that
 * recomputes on the database's query executor whenever either table changes. All members share one
 * RoomDatabase, which owns the connection, the transactions and the invalidation tracking.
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

public final class MasteredArticleDao_Impl extends MasteredArticleDao {
  /**
   * The database every statement runs against; its transaction calls and its invalidation tracker
   * are used by the members below.
   */
  private final RoomDatabase __db;

  /**
   * Writes one row per entity; OR REPLACE means inserting an id that already exists replaces that
   * row instead of failing, so inserting id 5 twice leaves a single row with id 5.
   */
  private final EntityInsertionAdapter __insertionAdapterOfMasteredArticle;

  /**
   * Deletes the row whose id equals the entity's id; an entity whose id has no row deletes nothing
   * and raises no error.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfMasteredArticle;

  /**
   * Binds the entity's id to both placeholders, the new value and the match; OR ABORT makes a
   * constraint conflict throw, and the transaction in update then rolls back.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfMasteredArticle;

  /**
   * Removes by a plain id rather than an entity; acquire and release in deleteMastered let this
   * compiled statement be reused across calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteMastered;

  public MasteredArticleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMasteredArticle = new EntityInsertionAdapter<MasteredArticle>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `masteredarticle`(`id`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MasteredArticle value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__deletionAdapterOfMasteredArticle = new EntityDeletionOrUpdateAdapter<MasteredArticle>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `masteredarticle` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MasteredArticle value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfMasteredArticle = new EntityDeletionOrUpdateAdapter<MasteredArticle>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `masteredarticle` SET `id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MasteredArticle value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getId());
      }
    };
    this.__preparedStmtOfDeleteMastered = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM masteredarticle WHERE id  = ? ";
        return _query;
      }
    };
  }

  @Override
  public void insert(MasteredArticle mastered) {
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in the finally
    // block rolls the write back instead of committing it.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMasteredArticle.insert(mastered);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(MasteredArticle... receivedLike) {
    // All given entities are written in one transaction, so a failure on any of them also undoes
    // the ones already written; an empty array commits without writing anything.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMasteredArticle.insert(receivedLike);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(MasteredArticle mastered) {
    __db.beginTransaction();
    try {
      // handle binds the entity's id and runs the delete; the count of removed rows it returns is
      // not used here.
      __deletionAdapterOfMasteredArticle.handle(mastered);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(MasteredArticle mastered) {
    __db.beginTransaction();
    try {
      // Same transaction pattern as delete; when the id has no row the update matches nothing and
      // the transaction still commits.
      __updateAdapterOfMasteredArticle.handle(mastered);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMastered(long id) {
    // The statement is acquired before the transaction starts and released in the finally block
    // after endTransaction, so it is returned for reuse even when binding or execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMastered.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, id);
      // The number of deleted rows is discarded; an id with no row simply deletes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMastered.release(_stmt);
    }
  }

  @Override
  public List<MasteredArticle> getData() {
    final String _sql = "SELECT * FROM masteredarticle";
    // Zero bind arguments because the query has no placeholders; it runs on the calling thread,
    // outside any transaction.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Throws IllegalArgumentException if the result has no id column.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      // Sized from the cursor's row count; an empty table yields an empty list, never null.
      final List<MasteredArticle> _result = new ArrayList<MasteredArticle>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MasteredArticle _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item = new MasteredArticle(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, and both happen even when reading a
      // row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Article>> getArticles() {
    // Inner join: only articles whose id also appears in masteredarticle are returned, e.g.
    // article ids 1, 2 and 3 with mastered id 2 produce a single Article with id 2.
    final String _sql = "SELECT * FROM article, masteredarticle WHERE article.id = masteredarticle.id";
    // This statement is kept for the LiveData's whole life and released only in finalize, because
    // compute runs it again on every invalidation.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // compute runs on the database's query executor rather than the caller's thread, and
    // getLiveData hands back the holder's LiveData.
    return new ComputableLiveData<List<Article>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Article> compute() {
        // The observer is created on the first compute and kept in a field, because the tracker
        // holds it only weakly and would drop it once nothing else references it.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("article","masteredarticle") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // A change to either table marks the data stale, which makes ComputableLiveData run
              // compute again and publish the new list.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Not wrapped in a transaction, so each recompute reads the tables as they are at query
        // time.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up once per compute, before the loop; a missing column
          // makes getColumnIndexOrThrow throw IllegalArgumentException.
          final int _cursorIndexOfAuthor = _cursor.getColumnIndexOrThrow("author");
          final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
          final int _cursorIndexOfViewCount = _cursor.getColumnIndexOrThrow("view_count");
          final int _cursorIndexOfOnPublish = _cursor.getColumnIndexOrThrow("on_publish");
          final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
          final int _cursorIndexOfIsOriginal = _cursor.getColumnIndexOrThrow("is_original");
          final int _cursorIndexOfFinished = _cursor.getColumnIndexOrThrow("finished");
          final int _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("tag");
          final int _cursorIndexOfWwwUrl = _cursor.getColumnIndexOrThrow("www_url");
          final int _cursorIndexOfRankingValue = _cursor.getColumnIndexOrThrow("ranking_value");
          final int _cursorIndexOfFreePercent = _cursor.getColumnIndexOrThrow("free_percent");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfContents = _cursor.getColumnIndexOrThrow("contents");
          final int _cursorIndexOfLang = _cursor.getColumnIndexOrThrow("lang");
          final int _cursorIndexOfDocType = _cursor.getColumnIndexOrThrow("doc_type");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
          final int _cursorIndexOfAuthorId = _cursor.getColumnIndexOrThrow("author_id");
          final int _cursorIndexOfThumbnail = _cursor.getColumnIndexOrThrow("thumbnail");
          final int _cursorIndexOfResourceType = _cursor.getColumnIndexOrThrow("resource_type");
          final int _cursorIndexOfEditorsChoice = _cursor.getColumnIndexOrThrow("editorschoice");
          final int _cursorIndexOfSyncTs = _cursor.getColumnIndexOrThrow("syncTs");
          final int _cursorIndexOfAlangArticleAuther = _cursor.getColumnIndexOrThrow("article_auther_lang");
          final int _cursorIndexOfDonatesArticleAuther = _cursor.getColumnIndexOrThrow("article_auther_donates");
          final int _cursorIndexOfNameArticleAuther = _cursor.getColumnIndexOrThrow("article_auther_name");
          final int _cursorIndexOfUvArticleAuther = _cursor.getColumnIndexOrThrow("article_auther_uv");
          final int _cursorIndexOfEmailArticleAuther = _cursor.getColumnIndexOrThrow("article_auther_email");
          final int _cursorIndexOfAlphaValueArticleAuther = _cursor.getColumnIndexOrThrow("article_auther_alpha_value");
          final int _cursorIndexOfVcArticleAuther = _cursor.getColumnIndexOrThrow("article_auther_vc");
          final int _cursorIndexOfRegistDateArticleAuther = _cursor.getColumnIndexOrThrow("article_auther_regist_date");
          final int _cursorIndexOfFollowerCountArticleAuther = _cursor.getColumnIndexOrThrow("article_auther_follower_count");
          final int _cursorIndexOfBalanceArticleAuther = _cursor.getColumnIndexOrThrow("article_auther_balance");
          final int _cursorIndexOfIdArticleAuther = _cursor.getColumnIndexOrThrow("article_auther_id");
          final int _cursorIndexOfImgArticleAuther = _cursor.getColumnIndexOrThrow("article_auther_icon");
          final int _cursorIndexOfHpArticleAuther = _cursor.getColumnIndexOrThrow("article_auther_hp");
          final int _cursorIndexOfIdNumArticleAuther = _cursor.getColumnIndexOrThrow("article_auther_id_num");
          final int _cursorIndexOfIdMastered = _cursor.getColumnIndexOrThrow("id");
          final List<Article> _result = new ArrayList<Article>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Article _item;
            final String _tmpAuthor;
            _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
            final int _tmpWeight;
            _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
            final int _tmpView_count;
            _tmpView_count = _cursor.getInt(_cursorIndexOfViewCount);
            final int _tmpOnPublish;
            _tmpOnPublish = _cursor.getInt(_cursorIndexOfOnPublish);
            final double _tmpPrice;
            _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
            final int _tmpIs_original;
            _tmpIs_original = _cursor.getInt(_cursorIndexOfIsOriginal);
            final int _tmpFinished;
            _tmpFinished = _cursor.getInt(_cursorIndexOfFinished);
            final long _tmpTag;
            _tmpTag = _cursor.getLong(_cursorIndexOfTag);
            final String _tmpWww_url;
            _tmpWww_url = _cursor.getString(_cursorIndexOfWwwUrl);
            final int _tmpRanking_value;
            _tmpRanking_value = _cursor.getInt(_cursorIndexOfRankingValue);
            final int _tmpFree_percent;
            _tmpFree_percent = _cursor.getInt(_cursorIndexOfFreePercent);
            final long _tmpContentsId;
            _tmpContentsId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpContentsContents;
            _tmpContentsContents = _cursor.getString(_cursorIndexOfContents);
            final String _tmpContentsLang;
            _tmpContentsLang = _cursor.getString(_cursorIndexOfLang);
            final String _tmpContentsDoc_type;
            _tmpContentsDoc_type = _cursor.getString(_cursorIndexOfDocType);
            final String _tmpContentsTitle;
            _tmpContentsTitle = _cursor.getString(_cursorIndexOfTitle);
            final double _tmpContentsCreate_time;
            _tmpContentsCreate_time = _cursor.getDouble(_cursorIndexOfCreateTime);
            final long _tmpContentsAuthor_id;
            _tmpContentsAuthor_id = _cursor.getLong(_cursorIndexOfAuthorId);
            final String _tmpContentsThumbnail;
            _tmpContentsThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            final String _tmpContentsResource_type;
            _tmpContentsResource_type = _cursor.getString(_cursorIndexOfResourceType);
            final int _tmpContentsEditorschoice;
            _tmpContentsEditorschoice = _cursor.getInt(_cursorIndexOfEditorsChoice);
            final long _tmpContentsSyncTs;
            _tmpContentsSyncTs = _cursor.getLong(_cursorIndexOfSyncTs);
            _cursor.getLong(_cursorIndexOfIdMastered);
            // The fourteen article_auther_ columns fill the embedded profile; a row with only
            // article_auther_name set still gets a profile, built from that name and the other
            // thirteen columns as the cursor reads them.
            final AutherProfile _tmpAutherArticleProfile;
            // The embedded author profile is null only when all of its columns are null
            if (_cursor.isNull(_cursorIndexOfAlangArticleAuther) && _cursor.isNull(_cursorIndexOfDonatesArticleAuther) && _cursor.isNull(_cursorIndexOfNameArticleAuther) && _cursor.isNull(_cursorIndexOfUvArticleAuther) && _cursor.isNull(_cursorIndexOfEmailArticleAuther) && _cursor.isNull(_cursorIndexOfAlphaValueArticleAuther) && _cursor.isNull(_cursorIndexOfVcArticleAuther) && _cursor.isNull(_cursorIndexOfRegistDateArticleAuther) && _cursor.isNull(_cursorIndexOfFollowerCountArticleAuther) && _cursor.isNull(_cursorIndexOfBalanceArticleAuther) && _cursor.isNull(_cursorIndexOfIdArticleAuther) && _cursor.isNull(_cursorIndexOfImgArticleAuther) && _cursor.isNull(_cursorIndexOfHpArticleAuther) && _cursor.isNull(_cursorIndexOfIdNumArticleAuther)) {
              _tmpAutherArticleProfile = null;
            } else {
              final String _tmpArticleAuthorLang;
              _tmpArticleAuthorLang = _cursor.getString(_cursorIndexOfAlangArticleAuther);
              final int _tmpArticleAuthorDonations;
              _tmpArticleAuthorDonations = _cursor.getInt(_cursorIndexOfDonatesArticleAuther);
              final String _tmpArticleAuthorName;
              _tmpArticleAuthorName = _cursor.getString(_cursorIndexOfNameArticleAuther);
              final int _tmpArticleAuthorUv_count;
              _tmpArticleAuthorUv_count = _cursor.getInt(_cursorIndexOfUvArticleAuther);
              final String _tmpArticleAuthorEmail;
              _tmpArticleAuthorEmail = _cursor.getString(_cursorIndexOfEmailArticleAuther);
              final int _tmpArticleAuthorAlphaValue;
              _tmpArticleAuthorAlphaValue = _cursor.getInt(_cursorIndexOfAlphaValueArticleAuther);
              final int _tmpArticleAuthorVote_count;
              _tmpArticleAuthorVote_count = _cursor.getInt(_cursorIndexOfVcArticleAuther);
              final int _tmpArticleAuthorRegist_date;
              _tmpArticleAuthorRegist_date = _cursor.getInt(_cursorIndexOfRegistDateArticleAuther);
              final int _tmpArticleAuthorFollower_count;
              _tmpArticleAuthorFollower_count = _cursor.getInt(_cursorIndexOfFollowerCountArticleAuther);
              final double _tmpArticleAuthorBalance;
              _tmpArticleAuthorBalance = _cursor.getDouble(_cursorIndexOfBalanceArticleAuther);
              final long _tmpArticleAuthorId;
              _tmpArticleAuthorId = _cursor.getLong(_cursorIndexOfIdArticleAuther);
              final String _tmpArticleAuthorImg;
              _tmpArticleAuthorImg = _cursor.getString(_cursorIndexOfImgArticleAuther);
              final int _tmpArticleAuthorHyperpurl;
              _tmpArticleAuthorHyperpurl = _cursor.getInt(_cursorIndexOfHpArticleAuther);
              final int _tmpArticleAuthorId_num;
              _tmpArticleAuthorId_num = _cursor.getInt(_cursorIndexOfIdNumArticleAuther);
              _tmpAutherArticleProfile = new AutherProfile(_tmpArticleAuthorLang,_tmpArticleAuthorDonations,_tmpArticleAuthorName,_tmpArticleAuthorUv_count,_tmpArticleAuthorEmail,_tmpArticleAuthorAlphaValue,_tmpArticleAuthorVote_count,_tmpArticleAuthorRegist_date,_tmpArticleAuthorFollower_count,_tmpArticleAuthorBalance,_tmpArticleAuthorId,_tmpArticleAuthorImg,_tmpArticleAuthorHyperpurl,_tmpArticleAuthorId_num);
            }
            // Arguments are passed by position, so their order must match the Article constructor;
            // adding or moving a column means changing both the reads above and this call.
            _item = new Article(_tmpAuthor,_tmpWeight,_tmpView_count,_tmpOnPublish,_tmpPrice,_tmpIs_original,_tmpFinished,_tmpTag,_tmpWww_url,_tmpRanking_value,_tmpFree_percent,_tmpContentsId,_tmpContentsContents,_tmpContentsLang,_tmpContentsDoc_type,_tmpContentsTitle,_tmpAutherArticleProfile,_tmpContentsCreate_time,_tmpContentsAuthor_id,_tmpContentsThumbnail,_tmpContentsResource_type,_tmpContentsEditorschoice,_tmpContentsSyncTs);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here, even when mapping throws; the statement is kept
          // because later recomputes reuse it.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Runs only when the garbage collector finalizes this holder, so when the statement is
        // released cannot be predicted.
        _statement.release();
      }
    }.getLiveData();
  }
}
