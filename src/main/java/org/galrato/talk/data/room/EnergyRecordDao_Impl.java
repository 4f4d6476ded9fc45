/*
 * Implements EnergyRecordDao over one RoomDatabase with three prepared statements built once in
 * the constructor: insert-or-replace, delete by id and update by id. Each public method opens a
 * transaction on the shared database, runs one adapter, marks success and ends the transaction in
 * finally, so an exception rolls that whole call back. Each adapter binds the record's fields by
 * 1-based position, in the column order of its SQL.
 */
package org.galrato.talk.data.room;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

import org.galrato.talk.data.type.EnergyRecord;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EnergyRecordDao_Impl implements EnergyRecordDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfEnergyRecord;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfEnergyRecord;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfEnergyRecord;

  public EnergyRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // REPLACE means a record whose id already exists overwrites that row instead of failing.
    this.__insertionAdapterOfEnergyRecord = new EntityInsertionAdapter<EnergyRecord>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `energyrecord`(`id`,`user_id`,`target_id`,`amount`,`chn`,`ts`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EnergyRecord value) {
        // The id is a nullable String, so a null id is bound as SQL NULL rather than passed to
        // bindString.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        stmt.bindLong(2, value.getUser_id());
        stmt.bindLong(3, value.getTarget_id());
        stmt.bindLong(4, value.getAmount());
        stmt.bindLong(5, value.getChn());
        stmt.bindLong(6, value.getTs());
      }
    };
    this.__deletionAdapterOfEnergyRecord = new EntityDeletionOrUpdateAdapter<EnergyRecord>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `energyrecord` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EnergyRecord value) {
        // With a null id the WHERE clause compares against NULL, which SQL never treats as equal,
        // so nothing is deleted.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfEnergyRecord = new EntityDeletionOrUpdateAdapter<EnergyRecord>(__db) {
      @Override
      public String createQuery() {
        // ABORT makes a constraint conflict fail the statement, and update() then ends its
        // transaction without committing.
        return "UPDATE OR ABORT `energyrecord` SET `id` = ?,`user_id` = ?,`target_id` = ?,`amount` = ?,`chn` = ?,`ts` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EnergyRecord value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        stmt.bindLong(2, value.getUser_id());
        stmt.bindLong(3, value.getTarget_id());
        stmt.bindLong(4, value.getAmount());
        stmt.bindLong(5, value.getChn());
        stmt.bindLong(6, value.getTs());
        // Parameter 7 is the WHERE id and comes from the same getter as parameter 1, so the update
        // matches only the row that already carries this id.
        if (value.getId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getId());
        }
      }
    };
  }

  @Override
  public void insert(final EnergyRecord obj) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfEnergyRecord.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final EnergyRecord... obj) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfEnergyRecord.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<EnergyRecord> data) {
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction: if any row throws, none of them is kept.
      __insertionAdapterOfEnergyRecord.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final EnergyRecord obj) {
    __db.beginTransaction();
    try {
      // handle() runs the update for this one record; the changed-row count it returns is dropped,
      // so an id with no stored row is a silent no-op.
      __updateAdapterOfEnergyRecord.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final EnergyRecord obj) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfEnergyRecord.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
