/*
 * Implements the app's Room database for schema version 4 on top of SQLite. createOpenHelper
 * builds the SQLite helper whose callback creates fifteen tables, rebuilds them when asked, checks
 * their shape after a migration, and wires the invalidation tracker once the database opens. Each
 * DAO accessor builds its DAO lazily, once per database object, handing it this object so every
 * DAO runs against the same helper. clearAllTables empties every table in one transaction and then
 * compacts the file. The same fifteen table names appear in createAllTables, dropAllTables,
 * validateMigration, createInvalidationTracker and clearAllTables, so a schema change has to be
 * made in all five, with identical spelling and case.
 */
package org.galrato.talk.data.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Concrete database class: the table-level work lives in the open-helper callback, and the rest of
 * the app reaches the data only through the lazily built DAO accessors below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDataSource_Impl extends AppDataSource {
  // Cached DAO for userDao(); volatile so a thread taking the lock-free fast path sees a fully
  // built object once another thread has stored it.
  private volatile UserDao _userDao;

  // Cached by personalDao(); null until the first call, then the same instance for the life of
  // this database object.
  private volatile PersonalDao _personalDao;

  // Cached by tagDao() under the same lazy, lock-on-first-use scheme.
  private volatile TagDao _tagDao;

  // Cached by artileDao(); the getter name and this field name differ, so search by field when
  // tracing uses.
  private volatile ArticleDao _articleDao;

  // Cached by blockedAuthorDao().
  private volatile BlockedAuthorDao _blockedAuthorDao;

  // Cached by favoriteArticleDao().
  private volatile FavoriteArticleDao _favoriteArticleDao;

  // Cached by masteredArticleDao().
  private volatile MasteredArticleDao _masteredArticleDao;

  // Cached by articleCommnetDao().
  private volatile ArticleCommnetDao _articleCommnetDao;

  // Cached by articleVotetDao().
  private volatile ArticleVotetDao _articleVotetDao;

  // Cached by energyRecordDao().
  private volatile EnergyRecordDao _energyRecordDao;

  // Cached by mailDao().
  private volatile MailDao _mailDao;

  // Cached by subscriptionPlanDao().
  private volatile SubscriptionPlanDao _subscriptionPlanDao;

  // Cached by subscriptionRecordDao().
  private volatile SubscriptionRecordDao _subscriptionRecordDao;

  // Called by Room when the database is built; the returned helper is what getOpenHelper() yields
  // later, so every query and clearAllTables go through the callback wired here.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper compares the version 4 passed here with the version stored in the database
    // file to decide between creating the tables, running migrations or rebuilding; the first hash
    // string passed after the delegate must equal the one written into room_master_table below, or
    // opening an existing file fails Room's identity check.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      // Runs on a brand-new database file; every statement uses IF NOT EXISTS, so running it over
      // tables that already exist leaves them and their rows untouched.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Keyed by id, with name and token as the only nullable columns; the column list must
        // match _columnsPersonal in validateMigration, or the first migration that reaches that
        // check throws.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `personal` (`id` INTEGER NOT NULL, `lang` TEXT NOT NULL, `donates` INTEGER NOT NULL, `name` TEXT, `uv` INTEGER NOT NULL, `email` TEXT NOT NULL, `alpha_value` INTEGER NOT NULL, `vc` INTEGER NOT NULL, `regist_date` INTEGER NOT NULL, `follower_count` INTEGER NOT NULL, `balance` REAL NOT NULL, `icon` TEXT NOT NULL, `token` TEXT, `id_num` INTEGER NOT NULL, `hp` INTEGER NOT NULL, `level` INTEGER NOT NULL, `camp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Unlike personal, name is NOT NULL here; column order differs from the other person-like
        // tables, which is harmless because validateMigration compares columns by name in a map.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`donates` INTEGER NOT NULL, `name` TEXT NOT NULL, `uv` INTEGER NOT NULL, `email` TEXT NOT NULL, `alpha_value` INTEGER NOT NULL, `vc` INTEGER NOT NULL, `regist_date` INTEGER NOT NULL, `follower_count` INTEGER NOT NULL, `balance` REAL NOT NULL, `id` INTEGER NOT NULL, `icon` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tag` (`id` INTEGER NOT NULL, `code` TEXT NOT NULL, `name` TEXT NOT NULL, `is_free` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Thirty-six columns: the article fields followed by author fields flattened under the
        // article_auther_ prefix, of which only article_auther_name may be null. Note that
        // create_time is REAL here but INTEGER in articlecomment.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `article` (`author` TEXT NOT NULL, `weight` INTEGER NOT NULL, `view_count` INTEGER NOT NULL, `on_publish` INTEGER NOT NULL, `price` REAL NOT NULL, `is_original` INTEGER NOT NULL, `finished` INTEGER NOT NULL, `tag` INTEGER NOT NULL, `www_url` TEXT NOT NULL, `ranking_value` INTEGER NOT NULL, `free_percent` INTEGER NOT NULL, `id` INTEGER NOT NULL, `contents` TEXT NOT NULL, `lang` TEXT NOT NULL, `doc_type` TEXT NOT NULL, `title` TEXT NOT NULL, `create_time` REAL NOT NULL, `author_id` INTEGER NOT NULL, `thumbnail` TEXT NOT NULL, `resource_type` TEXT NOT NULL, `editorschoice` INTEGER NOT NULL, `syncTs` INTEGER NOT NULL, `article_auther_lang` TEXT NOT NULL, `article_auther_donates` INTEGER NOT NULL, `article_auther_name` TEXT, `article_auther_uv` INTEGER NOT NULL, `article_auther_email` TEXT NOT NULL, `article_auther_alpha_value` INTEGER NOT NULL, `article_auther_vc` INTEGER NOT NULL, `article_auther_regist_date` INTEGER NOT NULL, `article_auther_follower_count` INTEGER NOT NULL, `article_auther_balance` REAL NOT NULL, `article_auther_id` INTEGER NOT NULL, `article_auther_icon` TEXT NOT NULL, `article_auther_hp` INTEGER NOT NULL, `article_auther_id_num` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `autherprofile` (`lang` TEXT NOT NULL, `donates` INTEGER NOT NULL, `name` TEXT, `uv` INTEGER NOT NULL, `email` TEXT NOT NULL, `alpha_value` INTEGER NOT NULL, `vc` INTEGER NOT NULL, `regist_date` INTEGER NOT NULL, `follower_count` INTEGER NOT NULL, `balance` REAL NOT NULL, `id` INTEGER NOT NULL, `icon` TEXT NOT NULL, `hp` INTEGER NOT NULL, `id_num` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // A single id column: a row's presence is the whole record, and inserting the same id
        // twice hits the primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BlockedAuthor` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Same single-id shape as BlockedAuthor.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FavoriteArticle` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // content_type and choice are the nullable fields besides comment_poster_name; the
        // poster's profile is flattened under the comment_poster_ prefix.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `articlecomment` (`id` INTEGER NOT NULL, `content` TEXT NOT NULL, `cid` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, `content_type` INTEGER, `choice` TEXT, `comment_poster_lang` TEXT NOT NULL, `comment_poster_donates` INTEGER NOT NULL, `comment_poster_name` TEXT, `comment_poster_uv` INTEGER NOT NULL, `comment_poster_email` TEXT NOT NULL, `comment_poster_alpha_value` INTEGER NOT NULL, `comment_poster_vc` INTEGER NOT NULL, `comment_poster_regist_date` INTEGER NOT NULL, `comment_poster_follower_count` INTEGER NOT NULL, `comment_poster_balance` REAL NOT NULL, `comment_poster_id` INTEGER NOT NULL, `comment_poster_icon` TEXT NOT NULL, `comment_poster_hp` INTEGER NOT NULL, `comment_poster_id_num` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Keyed by eid, not by the TEXT content_id, comment_id or user_id columns, so several
        // votes may share a user and a content.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `articleuservote` (`eid` INTEGER NOT NULL, `content_id` TEXT NOT NULL, `comment_id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `choice` TEXT NOT NULL, `cid` INTEGER NOT NULL, `ts` INTEGER NOT NULL, PRIMARY KEY(`eid`))");
        // The key id is TEXT, not INTEGER as in most tables here, so rows are looked up by string
        // value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `energyrecord` (`id` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `target_id` INTEGER NOT NULL, `amount` INTEGER NOT NULL, `chn` INTEGER NOT NULL, `ts` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mail` (`id` INTEGER NOT NULL, `message` TEXT NOT NULL, `ref` TEXT NOT NULL, `content_type` INTEGER NOT NULL, `post_time` INTEGER NOT NULL, `read` INTEGER NOT NULL, `hide` INTEGER NOT NULL, `mail_sender_name` TEXT, `mail_sender_id` INTEGER NOT NULL, `mail_sender_icon` TEXT NOT NULL, `mail_reciever_name` TEXT, `mail_reciever_id` INTEGER NOT NULL, `mail_reciever_icon` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Keyed by user_id (TEXT), so the table can hold at most one row per user_id value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `action_plan` (`user_id` TEXT NOT NULL, `action` TEXT NOT NULL, `ts` INTEGER NOT NULL, `chn` INTEGER NOT NULL, `plans` TEXT NOT NULL, PRIMARY KEY(`user_id`))");
        // Keyed by localID; id is an ordinary column, so two rows may carry the same id as long as
        // their localID values differ.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `plan_record` (`localID` TEXT NOT NULL, `id` INTEGER NOT NULL, `price` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`localID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `subscription_record` (`id` INTEGER NOT NULL, `expire` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `follow_id` INTEGER NOT NULL, `fee` REAL NOT NULL, `ts` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `masteredarticle` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Bookkeeping table Room reads on every open to check that the file was built for this
        // schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one row under the fixed key 42, overwriting any earlier
        // hash instead of failing on the duplicate key.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"d58b5572674fe3b980f5cf8d16b2aa3c\")");
      }

      // RoomOpenHelper calls this when it rebuilds the schema instead of migrating, and then calls
      // createAllTables; all rows are lost. room_master_table is left in place and its row is
      // rewritten by createAllTables.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `personal`");
        _db.execSQL("DROP TABLE IF EXISTS `user`");
        _db.execSQL("DROP TABLE IF EXISTS `tag`");
        _db.execSQL("DROP TABLE IF EXISTS `article`");
        _db.execSQL("DROP TABLE IF EXISTS `autherprofile`");
        _db.execSQL("DROP TABLE IF EXISTS `BlockedAuthor`");
        _db.execSQL("DROP TABLE IF EXISTS `FavoriteArticle`");
        _db.execSQL("DROP TABLE IF EXISTS `articlecomment`");
        _db.execSQL("DROP TABLE IF EXISTS `articleuservote`");
        _db.execSQL("DROP TABLE IF EXISTS `energyrecord`");
        _db.execSQL("DROP TABLE IF EXISTS `mail`");
        _db.execSQL("DROP TABLE IF EXISTS `action_plan`");
        _db.execSQL("DROP TABLE IF EXISTS `plan_record`");
        _db.execSQL("DROP TABLE IF EXISTS `subscription_record`");
        _db.execSQL("DROP TABLE IF EXISTS `masteredarticle`");
      }

      // Runs after createAllTables on a new file; mCallbacks holds the callbacks registered on the
      // Room builder and is null when none were added, hence the guard.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          // Index loop in registration order; the size is read once, so callbacks must not add or
          // remove entries while it runs.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any create or migration step has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open database on the base class before anything else, so work started from a
        // callback below already has a database to use.
        mDatabase = _db;
        // Sets up the invalidation tracker on this connection before user callbacks run, so an
        // onOpen callback that queries or observes tables finds the tracker ready.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Called by RoomOpenHelper after migrations have run; for each of the fifteen tables it
      // builds the expected TableInfo, reads the real one from the file with TableInfo.read, and
      // throws IllegalStateException listing both on the first mismatch, leaving later tables
      // unchecked.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Map capacity matches the 17 columns; each Column takes name, SQL type, not-null flag and
        // primary key position, where 1 marks the only key column and 0 every other column.
        final HashMap<String, TableInfo.Column> _columnsPersonal = new HashMap<String, TableInfo.Column>(17);
        // Traced against createAllTables: `id` INTEGER NOT NULL plus PRIMARY KEY(`id`) gives type
        // INTEGER, notNull true, position 1.
        _columnsPersonal.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsPersonal.put("lang", new TableInfo.Column("lang", "TEXT", true, 0));
        _columnsPersonal.put("donates", new TableInfo.Column("donates", "INTEGER", true, 0));
        // `name` TEXT without NOT NULL in the CREATE statement, hence notNull false; changing
        // either side alone makes the check fail.
        _columnsPersonal.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsPersonal.put("uv", new TableInfo.Column("uv", "INTEGER", true, 0));
        _columnsPersonal.put("email", new TableInfo.Column("email", "TEXT", true, 0));
        _columnsPersonal.put("alpha_value", new TableInfo.Column("alpha_value", "INTEGER", true, 0));
        _columnsPersonal.put("vc", new TableInfo.Column("vc", "INTEGER", true, 0));
        _columnsPersonal.put("regist_date", new TableInfo.Column("regist_date", "INTEGER", true, 0));
        _columnsPersonal.put("follower_count", new TableInfo.Column("follower_count", "INTEGER", true, 0));
        _columnsPersonal.put("balance", new TableInfo.Column("balance", "REAL", true, 0));
        _columnsPersonal.put("icon", new TableInfo.Column("icon", "TEXT", true, 0));
        _columnsPersonal.put("token", new TableInfo.Column("token", "TEXT", false, 0));
        _columnsPersonal.put("id_num", new TableInfo.Column("id_num", "INTEGER", true, 0));
        _columnsPersonal.put("hp", new TableInfo.Column("hp", "INTEGER", true, 0));
        _columnsPersonal.put("level", new TableInfo.Column("level", "INTEGER", true, 0));
        _columnsPersonal.put("camp", new TableInfo.Column("camp", "INTEGER", true, 0));
        // Both sets are empty because the CREATE statements declare no foreign keys or indices;
        // the expected TableInfo is compared against what the file holds, indices included.
        final HashSet<TableInfo.ForeignKey> _foreignKeysPersonal = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPersonal = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPersonal = new TableInfo("personal", _columnsPersonal, _foreignKeysPersonal, _indicesPersonal);
        final TableInfo _existingPersonal = TableInfo.read(_db, "personal");
        // equals compares the table name, column map and constraint sets; a column whose type,
        // nullability or key position differs, or an extra or missing column, all fail here.
        if (! _infoPersonal.equals(_existingPersonal)) {
          throw new IllegalStateException("Migration didn't properly handle personal(org.galrato.talk.data.room.Personal).\n"
                  + " Expected:\n" + _infoPersonal + "\n"
                  + " Found:\n" + _existingPersonal);
        }
        // Same check for user, where name is expected NOT NULL and id holds key position 1 even
        // though it is declared late in the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(11);
        _columnsUser.put("donates", new TableInfo.Column("donates", "INTEGER", true, 0));
        _columnsUser.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsUser.put("uv", new TableInfo.Column("uv", "INTEGER", true, 0));
        _columnsUser.put("email", new TableInfo.Column("email", "TEXT", true, 0));
        _columnsUser.put("alpha_value", new TableInfo.Column("alpha_value", "INTEGER", true, 0));
        _columnsUser.put("vc", new TableInfo.Column("vc", "INTEGER", true, 0));
        _columnsUser.put("regist_date", new TableInfo.Column("regist_date", "INTEGER", true, 0));
        _columnsUser.put("follower_count", new TableInfo.Column("follower_count", "INTEGER", true, 0));
        _columnsUser.put("balance", new TableInfo.Column("balance", "REAL", true, 0));
        _columnsUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsUser.put("icon", new TableInfo.Column("icon", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(_db, "user");
        if (! _infoUser.equals(_existingUser)) {
          throw new IllegalStateException("Migration didn't properly handle user(org.galrato.talk.data.room.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // Four columns, all NOT NULL, keyed by id.
        final HashMap<String, TableInfo.Column> _columnsTag = new HashMap<String, TableInfo.Column>(4);
        _columnsTag.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsTag.put("code", new TableInfo.Column("code", "TEXT", true, 0));
        _columnsTag.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsTag.put("is_free", new TableInfo.Column("is_free", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTag = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTag = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTag = new TableInfo("tag", _columnsTag, _foreignKeysTag, _indicesTag);
        final TableInfo _existingTag = TableInfo.read(_db, "tag");
        if (! _infoTag.equals(_existingTag)) {
          throw new IllegalStateException("Migration didn't properly handle tag(org.galrato.talk.data.room.Tag).\n"
                  + " Expected:\n" + _infoTag + "\n"
                  + " Found:\n" + _existingTag);
        }
        // Capacity 36 matches the 36 columns put below, base article fields first and then the
        // article_auther_ fields.
        final HashMap<String, TableInfo.Column> _columnsArticle = new HashMap<String, TableInfo.Column>(36);
        _columnsArticle.put("author", new TableInfo.Column("author", "TEXT", true, 0));
        _columnsArticle.put("weight", new TableInfo.Column("weight", "INTEGER", true, 0));
        _columnsArticle.put("view_count", new TableInfo.Column("view_count", "INTEGER", true, 0));
        _columnsArticle.put("on_publish", new TableInfo.Column("on_publish", "INTEGER", true, 0));
        _columnsArticle.put("price", new TableInfo.Column("price", "REAL", true, 0));
        _columnsArticle.put("is_original", new TableInfo.Column("is_original", "INTEGER", true, 0));
        _columnsArticle.put("finished", new TableInfo.Column("finished", "INTEGER", true, 0));
        _columnsArticle.put("tag", new TableInfo.Column("tag", "INTEGER", true, 0));
        _columnsArticle.put("www_url", new TableInfo.Column("www_url", "TEXT", true, 0));
        _columnsArticle.put("ranking_value", new TableInfo.Column("ranking_value", "INTEGER", true, 0));
        _columnsArticle.put("free_percent", new TableInfo.Column("free_percent", "INTEGER", true, 0));
        _columnsArticle.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsArticle.put("contents", new TableInfo.Column("contents", "TEXT", true, 0));
        _columnsArticle.put("lang", new TableInfo.Column("lang", "TEXT", true, 0));
        _columnsArticle.put("doc_type", new TableInfo.Column("doc_type", "TEXT", true, 0));
        _columnsArticle.put("title", new TableInfo.Column("title", "TEXT", true, 0));
        // REAL here, matching the article CREATE statement; articlecomment's create_time is
        // checked as INTEGER, so the two must not be unified on one side only.
        _columnsArticle.put("create_time", new TableInfo.Column("create_time", "REAL", true, 0));
        _columnsArticle.put("author_id", new TableInfo.Column("author_id", "INTEGER", true, 0));
        _columnsArticle.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", true, 0));
        _columnsArticle.put("resource_type", new TableInfo.Column("resource_type", "TEXT", true, 0));
        _columnsArticle.put("editorschoice", new TableInfo.Column("editorschoice", "INTEGER", true, 0));
        _columnsArticle.put("syncTs", new TableInfo.Column("syncTs", "INTEGER", true, 0));
        _columnsArticle.put("article_auther_lang", new TableInfo.Column("article_auther_lang", "TEXT", true, 0));
        _columnsArticle.put("article_auther_donates", new TableInfo.Column("article_auther_donates", "INTEGER", true, 0));
        // The only nullable column in article, matching the missing NOT NULL in createAllTables.
        _columnsArticle.put("article_auther_name", new TableInfo.Column("article_auther_name", "TEXT", false, 0));
        _columnsArticle.put("article_auther_uv", new TableInfo.Column("article_auther_uv", "INTEGER", true, 0));
        _columnsArticle.put("article_auther_email", new TableInfo.Column("article_auther_email", "TEXT", true, 0));
        _columnsArticle.put("article_auther_alpha_value", new TableInfo.Column("article_auther_alpha_value", "INTEGER", true, 0));
        _columnsArticle.put("article_auther_vc", new TableInfo.Column("article_auther_vc", "INTEGER", true, 0));
        _columnsArticle.put("article_auther_regist_date", new TableInfo.Column("article_auther_regist_date", "INTEGER", true, 0));
        _columnsArticle.put("article_auther_follower_count", new TableInfo.Column("article_auther_follower_count", "INTEGER", true, 0));
        _columnsArticle.put("article_auther_balance", new TableInfo.Column("article_auther_balance", "REAL", true, 0));
        _columnsArticle.put("article_auther_id", new TableInfo.Column("article_auther_id", "INTEGER", true, 0));
        _columnsArticle.put("article_auther_icon", new TableInfo.Column("article_auther_icon", "TEXT", true, 0));
        _columnsArticle.put("article_auther_hp", new TableInfo.Column("article_auther_hp", "INTEGER", true, 0));
        _columnsArticle.put("article_auther_id_num", new TableInfo.Column("article_auther_id_num", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysArticle = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesArticle = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoArticle = new TableInfo("article", _columnsArticle, _foreignKeysArticle, _indicesArticle);
        final TableInfo _existingArticle = TableInfo.read(_db, "article");
        if (! _infoArticle.equals(_existingArticle)) {
          throw new IllegalStateException("Migration didn't properly handle article(org.galrato.talk.data.room.Article).\n"
                  + " Expected:\n" + _infoArticle + "\n"
                  + " Found:\n" + _existingArticle);
        }
        // Fourteen columns mirroring the article_auther_ fields without the prefix, keyed by id.
        final HashMap<String, TableInfo.Column> _columnsAutherprofile = new HashMap<String, TableInfo.Column>(14);
        _columnsAutherprofile.put("lang", new TableInfo.Column("lang", "TEXT", true, 0));
        _columnsAutherprofile.put("donates", new TableInfo.Column("donates", "INTEGER", true, 0));
        _columnsAutherprofile.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsAutherprofile.put("uv", new TableInfo.Column("uv", "INTEGER", true, 0));
        _columnsAutherprofile.put("email", new TableInfo.Column("email", "TEXT", true, 0));
        _columnsAutherprofile.put("alpha_value", new TableInfo.Column("alpha_value", "INTEGER", true, 0));
        _columnsAutherprofile.put("vc", new TableInfo.Column("vc", "INTEGER", true, 0));
        _columnsAutherprofile.put("regist_date", new TableInfo.Column("regist_date", "INTEGER", true, 0));
        _columnsAutherprofile.put("follower_count", new TableInfo.Column("follower_count", "INTEGER", true, 0));
        _columnsAutherprofile.put("balance", new TableInfo.Column("balance", "REAL", true, 0));
        _columnsAutherprofile.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsAutherprofile.put("icon", new TableInfo.Column("icon", "TEXT", true, 0));
        _columnsAutherprofile.put("hp", new TableInfo.Column("hp", "INTEGER", true, 0));
        _columnsAutherprofile.put("id_num", new TableInfo.Column("id_num", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAutherprofile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAutherprofile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAutherprofile = new TableInfo("autherprofile", _columnsAutherprofile, _foreignKeysAutherprofile, _indicesAutherprofile);
        final TableInfo _existingAutherprofile = TableInfo.read(_db, "autherprofile");
        if (! _infoAutherprofile.equals(_existingAutherprofile)) {
          throw new IllegalStateException("Migration didn't properly handle autherprofile(org.galrato.talk.data.room.AutherProfile).\n"
                  + " Expected:\n" + _infoAutherprofile + "\n"
                  + " Found:\n" + _existingAutherprofile);
        }
        // The single-id tables BlockedAuthor, FavoriteArticle and masteredarticle each expect just
        // one INTEGER key column at position 1.
        final HashMap<String, TableInfo.Column> _columnsBlockedAuthor = new HashMap<String, TableInfo.Column>(1);
        _columnsBlockedAuthor.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBlockedAuthor = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBlockedAuthor = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBlockedAuthor = new TableInfo("BlockedAuthor", _columnsBlockedAuthor, _foreignKeysBlockedAuthor, _indicesBlockedAuthor);
        final TableInfo _existingBlockedAuthor = TableInfo.read(_db, "BlockedAuthor");
        if (! _infoBlockedAuthor.equals(_existingBlockedAuthor)) {
          throw new IllegalStateException("Migration didn't properly handle BlockedAuthor(org.galrato.talk.data.room.BlockedAuthor).\n"
                  + " Expected:\n" + _infoBlockedAuthor + "\n"
                  + " Found:\n" + _existingBlockedAuthor);
        }
        final HashMap<String, TableInfo.Column> _columnsFavoriteArticle = new HashMap<String, TableInfo.Column>(1);
        _columnsFavoriteArticle.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoriteArticle = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavoriteArticle = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavoriteArticle = new TableInfo("FavoriteArticle", _columnsFavoriteArticle, _foreignKeysFavoriteArticle, _indicesFavoriteArticle);
        final TableInfo _existingFavoriteArticle = TableInfo.read(_db, "FavoriteArticle");
        if (! _infoFavoriteArticle.equals(_existingFavoriteArticle)) {
          throw new IllegalStateException("Migration didn't properly handle FavoriteArticle(org.galrato.talk.data.room.FavoriteArticle).\n"
                  + " Expected:\n" + _infoFavoriteArticle + "\n"
                  + " Found:\n" + _existingFavoriteArticle);
        }
        // Twenty columns; three are nullable: content_type, choice and comment_poster_name.
        final HashMap<String, TableInfo.Column> _columnsArticlecomment = new HashMap<String, TableInfo.Column>(20);
        _columnsArticlecomment.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsArticlecomment.put("content", new TableInfo.Column("content", "TEXT", true, 0));
        _columnsArticlecomment.put("cid", new TableInfo.Column("cid", "INTEGER", true, 0));
        _columnsArticlecomment.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0));
        _columnsArticlecomment.put("content_type", new TableInfo.Column("content_type", "INTEGER", false, 0));
        _columnsArticlecomment.put("choice", new TableInfo.Column("choice", "TEXT", false, 0));
        _columnsArticlecomment.put("comment_poster_lang", new TableInfo.Column("comment_poster_lang", "TEXT", true, 0));
        _columnsArticlecomment.put("comment_poster_donates", new TableInfo.Column("comment_poster_donates", "INTEGER", true, 0));
        _columnsArticlecomment.put("comment_poster_name", new TableInfo.Column("comment_poster_name", "TEXT", false, 0));
        _columnsArticlecomment.put("comment_poster_uv", new TableInfo.Column("comment_poster_uv", "INTEGER", true, 0));
        _columnsArticlecomment.put("comment_poster_email", new TableInfo.Column("comment_poster_email", "TEXT", true, 0));
        _columnsArticlecomment.put("comment_poster_alpha_value", new TableInfo.Column("comment_poster_alpha_value", "INTEGER", true, 0));
        _columnsArticlecomment.put("comment_poster_vc", new TableInfo.Column("comment_poster_vc", "INTEGER", true, 0));
        _columnsArticlecomment.put("comment_poster_regist_date", new TableInfo.Column("comment_poster_regist_date", "INTEGER", true, 0));
        _columnsArticlecomment.put("comment_poster_follower_count", new TableInfo.Column("comment_poster_follower_count", "INTEGER", true, 0));
        _columnsArticlecomment.put("comment_poster_balance", new TableInfo.Column("comment_poster_balance", "REAL", true, 0));
        _columnsArticlecomment.put("comment_poster_id", new TableInfo.Column("comment_poster_id", "INTEGER", true, 0));
        _columnsArticlecomment.put("comment_poster_icon", new TableInfo.Column("comment_poster_icon", "TEXT", true, 0));
        _columnsArticlecomment.put("comment_poster_hp", new TableInfo.Column("comment_poster_hp", "INTEGER", true, 0));
        _columnsArticlecomment.put("comment_poster_id_num", new TableInfo.Column("comment_poster_id_num", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysArticlecomment = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesArticlecomment = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoArticlecomment = new TableInfo("articlecomment", _columnsArticlecomment, _foreignKeysArticlecomment, _indicesArticlecomment);
        final TableInfo _existingArticlecomment = TableInfo.read(_db, "articlecomment");
        if (! _infoArticlecomment.equals(_existingArticlecomment)) {
          throw new IllegalStateException("Migration didn't properly handle articlecomment(org.galrato.talk.data.type.ArticleComment).\n"
                  + " Expected:\n" + _infoArticlecomment + "\n"
                  + " Found:\n" + _existingArticlecomment);
        }
        // Key position 1 goes to eid; content_id, comment_id and user_id are TEXT with position 0.
        final HashMap<String, TableInfo.Column> _columnsArticleuservote = new HashMap<String, TableInfo.Column>(7);
        _columnsArticleuservote.put("eid", new TableInfo.Column("eid", "INTEGER", true, 1));
        _columnsArticleuservote.put("content_id", new TableInfo.Column("content_id", "TEXT", true, 0));
        _columnsArticleuservote.put("comment_id", new TableInfo.Column("comment_id", "TEXT", true, 0));
        _columnsArticleuservote.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0));
        _columnsArticleuservote.put("choice", new TableInfo.Column("choice", "TEXT", true, 0));
        _columnsArticleuservote.put("cid", new TableInfo.Column("cid", "INTEGER", true, 0));
        _columnsArticleuservote.put("ts", new TableInfo.Column("ts", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysArticleuservote = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesArticleuservote = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoArticleuservote = new TableInfo("articleuservote", _columnsArticleuservote, _foreignKeysArticleuservote, _indicesArticleuservote);
        final TableInfo _existingArticleuservote = TableInfo.read(_db, "articleuservote");
        if (! _infoArticleuservote.equals(_existingArticleuservote)) {
          throw new IllegalStateException("Migration didn't properly handle articleuservote(org.galrato.talk.data.type.ArticleUserVote).\n"
                  + " Expected:\n" + _infoArticleuservote + "\n"
                  + " Found:\n" + _existingArticleuservote);
        }
        // The key column id is expected as TEXT, matching the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsEnergyrecord = new HashMap<String, TableInfo.Column>(6);
        _columnsEnergyrecord.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsEnergyrecord.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0));
        _columnsEnergyrecord.put("target_id", new TableInfo.Column("target_id", "INTEGER", true, 0));
        _columnsEnergyrecord.put("amount", new TableInfo.Column("amount", "INTEGER", true, 0));
        _columnsEnergyrecord.put("chn", new TableInfo.Column("chn", "INTEGER", true, 0));
        _columnsEnergyrecord.put("ts", new TableInfo.Column("ts", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEnergyrecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEnergyrecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEnergyrecord = new TableInfo("energyrecord", _columnsEnergyrecord, _foreignKeysEnergyrecord, _indicesEnergyrecord);
        final TableInfo _existingEnergyrecord = TableInfo.read(_db, "energyrecord");
        if (! _infoEnergyrecord.equals(_existingEnergyrecord)) {
          throw new IllegalStateException("Migration didn't properly handle energyrecord(org.galrato.talk.data.type.EnergyRecord).\n"
                  + " Expected:\n" + _infoEnergyrecord + "\n"
                  + " Found:\n" + _existingEnergyrecord);
        }
        // Thirteen columns; the sender and receiver names are the nullable ones.
        final HashMap<String, TableInfo.Column> _columnsMail = new HashMap<String, TableInfo.Column>(13);
        _columnsMail.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsMail.put("message", new TableInfo.Column("message", "TEXT", true, 0));
        _columnsMail.put("ref", new TableInfo.Column("ref", "TEXT", true, 0));
        _columnsMail.put("content_type", new TableInfo.Column("content_type", "INTEGER", true, 0));
        _columnsMail.put("post_time", new TableInfo.Column("post_time", "INTEGER", true, 0));
        _columnsMail.put("read", new TableInfo.Column("read", "INTEGER", true, 0));
        _columnsMail.put("hide", new TableInfo.Column("hide", "INTEGER", true, 0));
        _columnsMail.put("mail_sender_name", new TableInfo.Column("mail_sender_name", "TEXT", false, 0));
        _columnsMail.put("mail_sender_id", new TableInfo.Column("mail_sender_id", "INTEGER", true, 0));
        _columnsMail.put("mail_sender_icon", new TableInfo.Column("mail_sender_icon", "TEXT", true, 0));
        _columnsMail.put("mail_reciever_name", new TableInfo.Column("mail_reciever_name", "TEXT", false, 0));
        _columnsMail.put("mail_reciever_id", new TableInfo.Column("mail_reciever_id", "INTEGER", true, 0));
        _columnsMail.put("mail_reciever_icon", new TableInfo.Column("mail_reciever_icon", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMail = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMail = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMail = new TableInfo("mail", _columnsMail, _foreignKeysMail, _indicesMail);
        final TableInfo _existingMail = TableInfo.read(_db, "mail");
        if (! _infoMail.equals(_existingMail)) {
          throw new IllegalStateException("Migration didn't properly handle mail(org.galrato.talk.data.room.Mail).\n"
                  + " Expected:\n" + _infoMail + "\n"
                  + " Found:\n" + _existingMail);
        }
        // user_id is both TEXT and the primary key, position 1.
        final HashMap<String, TableInfo.Column> _columnsActionPlan = new HashMap<String, TableInfo.Column>(5);
        _columnsActionPlan.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1));
        _columnsActionPlan.put("action", new TableInfo.Column("action", "TEXT", true, 0));
        _columnsActionPlan.put("ts", new TableInfo.Column("ts", "INTEGER", true, 0));
        _columnsActionPlan.put("chn", new TableInfo.Column("chn", "INTEGER", true, 0));
        _columnsActionPlan.put("plans", new TableInfo.Column("plans", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysActionPlan = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesActionPlan = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoActionPlan = new TableInfo("action_plan", _columnsActionPlan, _foreignKeysActionPlan, _indicesActionPlan);
        final TableInfo _existingActionPlan = TableInfo.read(_db, "action_plan");
        if (! _infoActionPlan.equals(_existingActionPlan)) {
          throw new IllegalStateException("Migration didn't properly handle action_plan(org.galrato.talk.data.type.ActionPlan).\n"
                  + " Expected:\n" + _infoActionPlan + "\n"
                  + " Found:\n" + _existingActionPlan);
        }
        // Key position 1 sits on localID while id gets 0, matching PRIMARY KEY(`localID`).
        final HashMap<String, TableInfo.Column> _columnsPlanRecord = new HashMap<String, TableInfo.Column>(4);
        _columnsPlanRecord.put("localID", new TableInfo.Column("localID", "TEXT", true, 1));
        _columnsPlanRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsPlanRecord.put("price", new TableInfo.Column("price", "TEXT", true, 0));
        _columnsPlanRecord.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlanRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlanRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlanRecord = new TableInfo("plan_record", _columnsPlanRecord, _foreignKeysPlanRecord, _indicesPlanRecord);
        final TableInfo _existingPlanRecord = TableInfo.read(_db, "plan_record");
        if (! _infoPlanRecord.equals(_existingPlanRecord)) {
          throw new IllegalStateException("Migration didn't properly handle plan_record(org.galrato.talk.data.type.SubscriptionPlan).\n"
                  + " Expected:\n" + _infoPlanRecord + "\n"
                  + " Found:\n" + _existingPlanRecord);
        }
        // Six NOT NULL columns keyed by id, with fee as REAL.
        final HashMap<String, TableInfo.Column> _columnsSubscriptionRecord = new HashMap<String, TableInfo.Column>(6);
        _columnsSubscriptionRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsSubscriptionRecord.put("expire", new TableInfo.Column("expire", "INTEGER", true, 0));
        _columnsSubscriptionRecord.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0));
        _columnsSubscriptionRecord.put("follow_id", new TableInfo.Column("follow_id", "INTEGER", true, 0));
        _columnsSubscriptionRecord.put("fee", new TableInfo.Column("fee", "REAL", true, 0));
        _columnsSubscriptionRecord.put("ts", new TableInfo.Column("ts", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubscriptionRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubscriptionRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubscriptionRecord = new TableInfo("subscription_record", _columnsSubscriptionRecord, _foreignKeysSubscriptionRecord, _indicesSubscriptionRecord);
        final TableInfo _existingSubscriptionRecord = TableInfo.read(_db, "subscription_record");
        if (! _infoSubscriptionRecord.equals(_existingSubscriptionRecord)) {
          throw new IllegalStateException("Migration didn't properly handle subscription_record(org.galrato.talk.data.type.SubscriptionRecord).\n"
                  + " Expected:\n" + _infoSubscriptionRecord + "\n"
                  + " Found:\n" + _existingSubscriptionRecord);
        }
        // Last table checked; success here means every table matched and the open proceeds.
        final HashMap<String, TableInfo.Column> _columnsMasteredarticle = new HashMap<String, TableInfo.Column>(1);
        _columnsMasteredarticle.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMasteredarticle = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMasteredarticle = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMasteredarticle = new TableInfo("masteredarticle", _columnsMasteredarticle, _foreignKeysMasteredarticle, _indicesMasteredarticle);
        final TableInfo _existingMasteredarticle = TableInfo.read(_db, "masteredarticle");
        if (! _infoMasteredarticle.equals(_existingMasteredarticle)) {
          throw new IllegalStateException("Migration didn't properly handle masteredarticle(org.galrato.talk.data.room.MasteredArticle).\n"
                  + " Expected:\n" + _infoMasteredarticle + "\n"
                  + " Found:\n" + _existingMasteredarticle);
        }
      }
    }, "d58b5572674fe3b980f5cf8d16b2aa3c", "a786ebc9d47f08a25a9c174d3f7a756a");
    // The helper is configured with the context and database name from the Room builder and with
    // the callback above, so create, migrate and open events route into the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the Room configuration, so whichever SQLite helper implementation the
    // builder chose is the one created here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // The tracker watches exactly these fifteen table names; a table left off this list would never
  // report changes to observers.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "personal","user","tag","article","autherprofile","BlockedAuthor","FavoriteArticle","articlecomment","articleuservote","energyrecord","mail","action_plan","plan_record","subscription_record","masteredarticle");
  }

  // Deletes every row but keeps the tables, then compacts the file.
  @Override
  public void clearAllTables() {
    // Room's check throws when this runs on the main thread, since the deletes and VACUUM can
    // block for a long time.
    super.assertNotMainThread();
    // Obtaining the writable database opens the file if needed, which may first run the create or
    // migration path above.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All fifteen deletes share one transaction: if any statement throws,
      // setTransactionSuccessful is never reached and endTransaction rolls the whole batch back.
      super.beginTransaction();
      // Order of deletes does not matter because no table declares foreign keys.
      _db.execSQL("DELETE FROM `personal`");
      _db.execSQL("DELETE FROM `user`");
      _db.execSQL("DELETE FROM `tag`");
      _db.execSQL("DELETE FROM `article`");
      _db.execSQL("DELETE FROM `autherprofile`");
      _db.execSQL("DELETE FROM `BlockedAuthor`");
      _db.execSQL("DELETE FROM `FavoriteArticle`");
      _db.execSQL("DELETE FROM `articlecomment`");
      _db.execSQL("DELETE FROM `articleuservote`");
      _db.execSQL("DELETE FROM `energyrecord`");
      _db.execSQL("DELETE FROM `mail`");
      _db.execSQL("DELETE FROM `action_plan`");
      _db.execSQL("DELETE FROM `plan_record`");
      _db.execSQL("DELETE FROM `subscription_record`");
      _db.execSQL("DELETE FROM `masteredarticle`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even after a failure, so the transaction is always closed before the cleanup steps.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction; when the caller had an outer transaction open,
      // endTransaction leaves it active and compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Double-checked locking: the first read skips the lock once the DAO exists; if two threads
  // arrive while it is null, the one that gets the lock second finds it set and returns the same
  // instance, so each DAO is built at most once per database object.
  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  // Same lazy pattern; the new PersonalDao_Impl receives this database, so its queries share this
  // helper and invalidation tracker.
  @Override
  public PersonalDao personalDao() {
    if (_personalDao != null) {
      return _personalDao;
    } else {
      synchronized(this) {
        if(_personalDao == null) {
          _personalDao = new PersonalDao_Impl(this);
        }
        return _personalDao;
      }
    }
  }

  // Lazy, single-instance accessor for the tag DAO, following the same check, lock, recheck order.
  @Override
  public TagDao tagDao() {
    if (_tagDao != null) {
      return _tagDao;
    } else {
      synchronized(this) {
        if(_tagDao == null) {
          _tagDao = new TagDao_Impl(this);
        }
        return _tagDao;
      }
    }
  }

  // Overrides the base class method as named; builds ArticleDao_Impl on first use under the lock.
  @Override
  public ArticleDao artileDao() {
    if (_articleDao != null) {
      return _articleDao;
    } else {
      synchronized(this) {
        if(_articleDao == null) {
          _articleDao = new ArticleDao_Impl(this);
        }
        return _articleDao;
      }
    }
  }

  // Builds BlockedAuthorDao_Impl at most once; later calls take the lock-free path.
  @Override
  public BlockedAuthorDao blockedAuthorDao() {
    if (_blockedAuthorDao != null) {
      return _blockedAuthorDao;
    } else {
      synchronized(this) {
        if(_blockedAuthorDao == null) {
          _blockedAuthorDao = new BlockedAuthorDao_Impl(this);
        }
        return _blockedAuthorDao;
      }
    }
  }

  // Lazy accessor for the favorite-article DAO.
  @Override
  public FavoriteArticleDao favoriteArticleDao() {
    if (_favoriteArticleDao != null) {
      return _favoriteArticleDao;
    } else {
      synchronized(this) {
        if(_favoriteArticleDao == null) {
          _favoriteArticleDao = new FavoriteArticleDao_Impl(this);
        }
        return _favoriteArticleDao;
      }
    }
  }

  // Lazy accessor for the mastered-article DAO.
  @Override
  public MasteredArticleDao masteredArticleDao() {
    if (_masteredArticleDao != null) {
      return _masteredArticleDao;
    } else {
      synchronized(this) {
        if(_masteredArticleDao == null) {
          _masteredArticleDao = new MasteredArticleDao_Impl(this);
        }
        return _masteredArticleDao;
      }
    }
  }

  // Lazy accessor returning the single ArticleCommnetDao_Impl for this database.
  @Override
  public ArticleCommnetDao articleCommnetDao() {
    if (_articleCommnetDao != null) {
      return _articleCommnetDao;
    } else {
      synchronized(this) {
        if(_articleCommnetDao == null) {
          _articleCommnetDao = new ArticleCommnetDao_Impl(this);
        }
        return _articleCommnetDao;
      }
    }
  }

  // Lazy accessor returning the single ArticleVotetDao_Impl for this database.
  @Override
  public ArticleVotetDao articleVotetDao() {
    if (_articleVotetDao != null) {
      return _articleVotetDao;
    } else {
      synchronized(this) {
        if(_articleVotetDao == null) {
          _articleVotetDao = new ArticleVotetDao_Impl(this);
        }
        return _articleVotetDao;
      }
    }
  }

  // Lazy accessor for the energy-record DAO.
  @Override
  public EnergyRecordDao energyRecordDao() {
    if (_energyRecordDao != null) {
      return _energyRecordDao;
    } else {
      synchronized(this) {
        if(_energyRecordDao == null) {
          _energyRecordDao = new EnergyRecordDao_Impl(this);
        }
        return _energyRecordDao;
      }
    }
  }

  // Lazy accessor for the mail DAO.
  @Override
  public MailDao mailDao() {
    if (_mailDao != null) {
      return _mailDao;
    } else {
      synchronized(this) {
        if(_mailDao == null) {
          _mailDao = new MailDao_Impl(this);
        }
        return _mailDao;
      }
    }
  }

  // Lazy accessor for SubscriptionPlanDao_Impl.
  @Override
  public SubscriptionPlanDao subscriptionPlanDao() {
    if (_subscriptionPlanDao != null) {
      return _subscriptionPlanDao;
    } else {
      synchronized(this) {
        if(_subscriptionPlanDao == null) {
          _subscriptionPlanDao = new SubscriptionPlanDao_Impl(this);
        }
        return _subscriptionPlanDao;
      }
    }
  }

  // Lazy accessor for SubscriptionRecordDao_Impl, the last of the thirteen DAOs this class hands
  // out.
  @Override
  public SubscriptionRecordDao subscriptionRecordDao() {
    if (_subscriptionRecordDao != null) {
      return _subscriptionRecordDao;
    } else {
      synchronized(this) {
        if(_subscriptionRecordDao == null) {
          _subscriptionRecordDao = new SubscriptionRecordDao_Impl(this);
        }
        return _subscriptionRecordDao;
      }
    }
  }
}
