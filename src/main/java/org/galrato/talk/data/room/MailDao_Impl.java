/*
 * Implements MailDao on the mail table, where each Mail's sender and receiver MailUser are
 * flattened into three prefixed columns apiece. Insert, update and delete use adapters built once
 * in the constructor, and each runs inside its own transaction that ends in finally and rolls back
 * on an exception. The four queries each acquire a pooled RoomSQLiteQuery, bind their arguments by
 * position, read rows through the shared cursor converter, and release the cursor and statement in
 * finally. They run synchronously on the calling thread without a transaction.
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class MailDao_Impl implements MailDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfMail;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfMail;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfMail;

  public MailDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The insert has thirteen placeholders in the order of its column list: seven Mail fields,
    // then name, id and icon for the sender, then the same three for the receiver.
    this.__insertionAdapterOfMail = new EntityInsertionAdapter<Mail>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `mail`(`id`,`message`,`ref`,`content_type`,`post_time`,`read`,`hide`,`mail_sender_name`,`mail_sender_id`,`mail_sender_icon`,`mail_reciever_name`,`mail_reciever_id`,`mail_reciever_icon`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Mail value) {
        // id is a primitive long, so it is bound without a null check. message and ref are checked
        // because a null from Java callers becomes SQL NULL.
        stmt.bindLong(1, value.getId());
        if (value.getMessage() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMessage());
        }
        if (value.getRef() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRef());
        }
        stmt.bindLong(4, value.getContent_type());
        stmt.bindLong(5, value.getPost_time());
        final int _tmp;
        // Booleans are stored as integers, true as 1 and false as 0; the cursor converter reads
        // any non-zero value back as true.
        _tmp = value.getRead() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getHide() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        final MailUser _tmpSender = value.getSender();
        // A null sender fills all three sender columns with NULL, and the converter reads that
        // pattern back as a null sender.
        if(_tmpSender != null) {
          if (_tmpSender.getName() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpSender.getName());
          }
          stmt.bindLong(9, _tmpSender.getId());
          if (_tmpSender.getIcon() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpSender.getIcon());
          }
        } else {
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
        }
        // The receiver is flattened the same way, into parameters 11 to 13.
        final MailUser _tmpReciever = value.getReciever();
        if(_tmpReciever != null) {
          if (_tmpReciever.getName() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpReciever.getName());
          }
          stmt.bindLong(12, _tmpReciever.getId());
          if (_tmpReciever.getIcon() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpReciever.getIcon());
          }
        } else {
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
        }
      }
    };
    this.__deletionAdapterOfMail = new EntityDeletionOrUpdateAdapter<Mail>(__db) {
      @Override
      public String createQuery() {
        // Deletion keys on id alone; every other field of the passed Mail is ignored.
        return "DELETE FROM `mail` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Mail value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfMail = new EntityDeletionOrUpdateAdapter<Mail>(__db) {
      @Override
      public String createQuery() {
        // ABORT fails the statement on a constraint conflict, such as setting id to one another
        // row already uses, and update() then ends without committing.
        return "UPDATE OR ABORT `mail` SET `id` = ?,`message` = ?,`ref` = ?,`content_type` = ?,`post_time` = ?,`read` = ?,`hide` = ?,`mail_sender_name` = ?,`mail_sender_id` = ?,`mail_sender_icon` = ?,`mail_reciever_name` = ?,`mail_reciever_id` = ?,`mail_reciever_icon` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Mail value) {
        stmt.bindLong(1, value.getId());
        if (value.getMessage() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMessage());
        }
        if (value.getRef() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRef());
        }
        stmt.bindLong(4, value.getContent_type());
        stmt.bindLong(5, value.getPost_time());
        final int _tmp;
        _tmp = value.getRead() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getHide() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        final MailUser _tmpSender = value.getSender();
        if(_tmpSender != null) {
          if (_tmpSender.getName() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpSender.getName());
          }
          stmt.bindLong(9, _tmpSender.getId());
          if (_tmpSender.getIcon() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpSender.getIcon());
          }
        } else {
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
        }
        final MailUser _tmpReciever = value.getReciever();
        if(_tmpReciever != null) {
          if (_tmpReciever.getName() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpReciever.getName());
          }
          stmt.bindLong(12, _tmpReciever.getId());
          if (_tmpReciever.getIcon() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpReciever.getIcon());
          }
        } else {
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
        }
        // Parameter 14 is the WHERE id and equals parameter 1, so the row is matched by its
        // current id and the SET leaves that id unchanged.
        stmt.bindLong(14, value.getId());
      }
    };
  }

  @Override
  public void insert(final Mail obj) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfMail.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final Mail... obj) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfMail.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<Mail> data) {
    __db.beginTransaction();
    try {
      // The list is written in one transaction, so either every mail is stored or, after an
      // exception, none is.
      __insertionAdapterOfMail.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Mail obj) {
    __db.beginTransaction();
    try {
      // handle() updates the stored row with this id. If no such row exists nothing changes, and
      // the returned row count is dropped.
      __updateAdapterOfMail.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Mail obj) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfMail.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Mail> conversationList(final long userID) {
    final String _sql = "SELECT * FROM mail WHERE mail_sender_id = ? OR mail_reciever_id = ? ORDER BY id";
    // Two arguments, both userID, so mails where the user is either sender or receiver match.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userID);
    _argIndex = 2;
    _statement.bindLong(_argIndex, userID);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Mail> _result = new ArrayList<Mail>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Mail _item;
        _item = __entityCursorConverter_orgGalratoTalkDataRoomMail(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released after the cursor is closed, so the next call can reuse the pooled query.
      _statement.release();
    }
  }

  @Override
  public List<Mail> systemMails(final long senderID, final boolean hide) {
    final String _sql = "SELECT * FROM mail WHERE mail_sender_id = ? AND hide = ? ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, senderID);
    _argIndex = 2;
    final int _tmp;
    // hide is bound as 1 or 0, the same encoding the adapters use when storing it.
    _tmp = hide ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Mail> _result = new ArrayList<Mail>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Mail _item;
        _item = __entityCursorConverter_orgGalratoTalkDataRoomMail(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Mail> mails(final long userID, final long targetID) {
    final String _sql = "SELECT * FROM mail WHERE (mail_sender_id = ? AND mail_reciever_id = ?) OR (mail_sender_id = ? AND mail_reciever_id = ?) ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    // Arguments go user, target, target, user. The first group matches mails from user to target
    // and the second mails from target to user, so for userID 5 and targetID 9 both 5→9 and 9→5
    // mails come back, ordered by id.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userID);
    _argIndex = 2;
    _statement.bindLong(_argIndex, targetID);
    _argIndex = 3;
    _statement.bindLong(_argIndex, targetID);
    _argIndex = 4;
    _statement.bindLong(_argIndex, userID);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Mail> _result = new ArrayList<Mail>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Mail _item;
        _item = __entityCursorConverter_orgGalratoTalkDataRoomMail(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Long lastID() {
    final String _sql = "SELECT MAX(id) FROM mail";
    // MAX over an empty table still returns one row holding NULL, which becomes null here. The
    // moveToFirst check also covers a cursor with no row at all.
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

  // Builds a Mail from the current row, finding each column by name. A column missing from the
  // result makes getColumnIndexOrThrow throw.
  private Mail __entityCursorConverter_orgGalratoTalkDataRoomMail(Cursor cursor) {
    final Mail _entity;
    final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
    final int _cursorIndexOfMessage = cursor.getColumnIndexOrThrow("message");
    final int _cursorIndexOfRef = cursor.getColumnIndexOrThrow("ref");
    final int _cursorIndexOfContentType = cursor.getColumnIndexOrThrow("content_type");
    final int _cursorIndexOfPostTime = cursor.getColumnIndexOrThrow("post_time");
    final int _cursorIndexOfRead = cursor.getColumnIndexOrThrow("read");
    final int _cursorIndexOfHide = cursor.getColumnIndexOrThrow("hide");
    final int _cursorIndexOfMailSenderName = cursor.getColumnIndexOrThrow("mail_sender_name");
    final int _cursorIndexOfMailSenderId = cursor.getColumnIndexOrThrow("mail_sender_id");
    final int _cursorIndexOfMailSenderIcon = cursor.getColumnIndexOrThrow("mail_sender_icon");
    final int _cursorIndexOfMailRecieverName = cursor.getColumnIndexOrThrow("mail_reciever_name");
    final int _cursorIndexOfMailRecieverId = cursor.getColumnIndexOrThrow("mail_reciever_id");
    final int _cursorIndexOfMailRecieverIcon = cursor.getColumnIndexOrThrow("mail_reciever_icon");
    final long _tmpId;
    _tmpId = cursor.getLong(_cursorIndexOfId);
    final String _tmpMessage;
    _tmpMessage = cursor.getString(_cursorIndexOfMessage);
    final String _tmpRef;
    _tmpRef = cursor.getString(_cursorIndexOfRef);
    final int _tmpContent_type;
    _tmpContent_type = cursor.getInt(_cursorIndexOfContentType);
    final long _tmpPost_time;
    _tmpPost_time = cursor.getLong(_cursorIndexOfPostTime);
    final boolean _tmpRead;
    final int _tmp;
    _tmp = cursor.getInt(_cursorIndexOfRead);
    // Any non-zero stored value counts as read; 0 is unread.
    _tmpRead = _tmp != 0;
    final boolean _tmpHide;
    final int _tmp_1;
    _tmp_1 = cursor.getInt(_cursorIndexOfHide);
    _tmpHide = _tmp_1 != 0;
    final MailUser _tmpSender;
    // The sender is null only when name, id and icon are all NULL. A row with only mail_sender_id
    // set still gets a MailUser.
    if (! (cursor.isNull(_cursorIndexOfMailSenderName) && cursor.isNull(_cursorIndexOfMailSenderId) && cursor.isNull(_cursorIndexOfMailSenderIcon))) {
      final String _tmpMail_sender_name;
      _tmpMail_sender_name = cursor.getString(_cursorIndexOfMailSenderName);
      final long _tmpMail_sender_id;
      _tmpMail_sender_id = cursor.getLong(_cursorIndexOfMailSenderId);
      final String _tmpMail_sender_icon;
      _tmpMail_sender_icon = cursor.getString(_cursorIndexOfMailSenderIcon);
      _tmpSender = new MailUser(_tmpMail_sender_name,_tmpMail_sender_id,_tmpMail_sender_icon);
    }  else  {
      _tmpSender = null;
    }
    final MailUser _tmpReciever;
    // The receiver follows the same all-NULL rule over its three prefixed columns.
    if (! (cursor.isNull(_cursorIndexOfMailRecieverName) && cursor.isNull(_cursorIndexOfMailRecieverId) && cursor.isNull(_cursorIndexOfMailRecieverIcon))) {
      final String _tmpMail_reciever_name;
      _tmpMail_reciever_name = cursor.getString(_cursorIndexOfMailRecieverName);
      final long _tmpMail_reciever_id;
      _tmpMail_reciever_id = cursor.getLong(_cursorIndexOfMailRecieverId);
      final String _tmpMail_reciever_icon;
      _tmpMail_reciever_icon = cursor.getString(_cursorIndexOfMailRecieverIcon);
      _tmpReciever = new MailUser(_tmpMail_reciever_name,_tmpMail_reciever_id,_tmpMail_reciever_icon);
    }  else  {
      _tmpReciever = null;
    }
    // Arguments follow Mail's constructor order, with sender before receiver as in the entity's
    // declaration.
    _entity = new Mail(_tmpId,_tmpMessage,_tmpRef,_tmpContent_type,_tmpPost_time,_tmpRead,_tmpHide,_tmpSender,_tmpReciever);
    return _entity;
  }
}
