/*
 * Stores card templates and their child Row records in a Room database and reads them back as
 * TemplateWithRows pairs. The constructor builds reusable statements: insert-or-replace and update
 * adapters for both tables, a delete adapter for templates, and three fixed delete statements.
 * Each write method runs its statement between beginTransaction, setTransactionSuccessful and
 * endTransaction, so a thrown exception rolls the write back. Reads that return TemplateWithRows
 * run inside one transaction: they query templates, collect each templateId into an ArrayMap, fill
 * that map from the Row table through the private relationship helper, then pair each template
 * with its list. Methods ending in Kt either suspend through CoroutinesRoom.execute or return a
 * Flow that re-runs its query when either table changes; all other methods block the calling
 * thread.
 */
package com.xiaomi.common_lib.core.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.xiaomi.api.beans.CardTemplateBean;
import com.xiaomi.api.beans.TemplateWithRows;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * The superclass declares the operations, and this class supplies the SQL and the cursor-to-object
 * mapping for them. Every member works through the one RoomDatabase passed to the constructor, so
 * all reads and writes take part in that database's transactions and change tracking.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TemplateDao_Impl extends TemplateDao {
  // Owns the connection, the transaction state and the table invalidation tracking. Every adapter
  // and shared statement below is bound to this same instance, so work done through any of them
  // joins whatever transaction this object has open on the current thread.
  private final RoomDatabase __db;

  // Writes a complete CardTemplateBean with INSERT OR REPLACE. Inserting a template whose key is
  // already stored replaces the old row instead of raising a constraint error.
  private final EntityInsertionAdapter<CardTemplateBean> __insertionAdapterOfCardTemplateBean;

  // Insert-or-replace writer for the Row table. A row whose id is already stored is overwritten
  // with the new values.
  private final EntityInsertionAdapter<CardTemplateBean.Row> __insertionAdapterOfRow;

  // Deletes templates by matching templateId only. The delete statement binds no other field of
  // the bean passed in.
  private final EntityDeletionOrUpdateAdapter<CardTemplateBean> __deletionAdapterOfCardTemplateBean;

  // Rewrites every column of one template, locating the stored row by templateId. UPDATE OR ABORT
  // makes a constraint conflict throw, and the surrounding transaction then rolls back.
  private final EntityDeletionOrUpdateAdapter<CardTemplateBean> __updateAdapterOfCardTemplateBean;

  // Rewrites every column of a Row, locating the stored row by its id, with the same
  // abort-on-conflict behaviour as the template updater.
  private final EntityDeletionOrUpdateAdapter<CardTemplateBean.Row> __updateAdapterOfRow;

  // Reusable compiled statement that removes every template whose type column is 1. Callers must
  // pair each acquire with a release so the compiled statement can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllFixedTemplates;

  // Reusable statement with no WHERE clause, which empties CardTemplateBean. It names only that
  // table, so this statement by itself leaves the Row table as it is.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTemplates;

  // Parameterised delete by templateId. Both the suspending and the blocking delete-by-id methods
  // share it. SharedSQLiteStatement hands out its cached statement when that one is free and
  // compiles a fresh one when it is already in use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteTemplateByIdKt;

  // Only stores the adapters and statements. Their SQL is compiled the first time each one is
  // acquired, so building this object does not touch the database.
  public TemplateDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Anonymous subclass that supplies the template insert SQL and a binder that copies bean
    // getters into the 13 placeholders.
    this.__insertionAdapterOfCardTemplateBean = new EntityInsertionAdapter<CardTemplateBean>(__db) {
      @Override
      public String createQuery() {
        // The column list and the 13 placeholders match bind indexes 1 to 13 by position. Adding
        // or reordering a column means changing this list, the placeholder count and the bind
        // calls together, or values land in the wrong column.
        return "INSERT OR REPLACE INTO `CardTemplateBean` (`templateId`,`templateImg`,`screenShotAbsPth`,`type`,`timestamp`,`companyId`,`screenShot`,`gravity`,`isScreenSaver`,`screenSaverOrderNo`,`animate`,`animateRes`,`animSpeed`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds one bean per execution. Nullable string fields bind SQL NULL when absent, because
      // bindString does not accept null. Numeric fields are bound directly, so they are never
      // stored as NULL.
      @Override
      public void bind(SupportSQLiteStatement stmt, CardTemplateBean value) {
        // The key is checked for null like the other strings. A null key is bound as NULL rather
        // than rejected here, and the database decides whether that is allowed.
        if (value.getTemplateId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTemplateId());
        }
        if (value.getTemplateImg() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTemplateImg());
        }
        if (value.getScreenShotAbsPth() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getScreenShotAbsPth());
        }
        // type and timestamp come from primitive getters, so they always bind a number. The
        // type-filtered queries later in the file compare against this value.
        stmt.bindLong(4, value.getType());
        stmt.bindLong(5, value.getTimestamp());
        if (value.getCompanyId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCompanyId());
        }
        if (value.getScreenShot() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getScreenShot());
        }
        if (value.getGravity() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getGravity());
        }
        // isScreenSaver returns a number bound as an integer. The screen saver queries select rows
        // where this column equals 1.
        stmt.bindLong(9, value.isScreenSaver());
        stmt.bindLong(10, value.getScreenSaverOrderNo());
        stmt.bindLong(11, value.getAnimate());
        if (value.getAnimateRes() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAnimateRes());
        }
        // animSpeed is widened to double for binding, and the readers below narrow it back with
        // getFloat.
        stmt.bindDouble(13, value.getAnimSpeed());
      }
    };
    // Anonymous subclass that writes Row records with the same positional binding scheme as the
    // template inserter.
    this.__insertionAdapterOfRow = new EntityInsertionAdapter<CardTemplateBean.Row>(__db) {
      @Override
      public String createQuery() {
        // Thirteen columns and thirteen placeholders. The templateId column is what the
        // relationship helper matches on to attach a Row to its template.
        return "INSERT OR REPLACE INTO `Row` (`id`,`templateId`,`width`,`height`,`text`,`textColor`,`textSize`,`letterSpacing`,`fontWeight`,`gravity`,`theme`,`maxLength`,`fontFamily`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Same null-to-NULL rule as the template binder. width, height, textSize and maxLength are
      // always bound as integers, and letterSpacing as a real.
      @Override
      public void bind(SupportSQLiteStatement stmt, CardTemplateBean.Row value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // A Row stored with a NULL templateId can never be returned by the relationship helper,
        // because that helper matches with IN on templateId values.
        if (value.getTemplateId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTemplateId());
        }
        stmt.bindLong(3, value.getWidth());
        stmt.bindLong(4, value.getHeight());
        if (value.getText() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getText());
        }
        if (value.getTextColor() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTextColor());
        }
        stmt.bindLong(7, value.getTextSize());
        // letterSpacing is widened from float to double for binding and read back with getFloat.
        stmt.bindDouble(8, value.getLetterSpacing());
        if (value.getFontWeight() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFontWeight());
        }
        if (value.getGravity() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getGravity());
        }
        if (value.getTheme() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTheme());
        }
        stmt.bindLong(12, value.getMaxLength());
        if (value.getFontFamily() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFontFamily());
        }
      }
    };
    // Delete adapter for templates. handle and handleMultiple reuse its one compiled statement and
    // return how many rows were removed.
    this.__deletionAdapterOfCardTemplateBean = new EntityDeletionOrUpdateAdapter<CardTemplateBean>(__db) {
      @Override
      public String createQuery() {
        // Only the key is bound. The other fields of the bean passed in do not need to match what
        // is stored.
        return "DELETE FROM `CardTemplateBean` WHERE `templateId` = ?";
      }

      // A bean whose templateId is null binds NULL. In SQL, `templateId = NULL` is never true, so
      // such a bean deletes nothing and adds 0 to the count.
      @Override
      public void bind(SupportSQLiteStatement stmt, CardTemplateBean value) {
        if (value.getTemplateId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTemplateId());
        }
      }
    };
    // Update adapter for templates. It rebinds all 13 columns plus the key, so the values stored
    // afterwards are exactly those of the bean passed in.
    this.__updateAdapterOfCardTemplateBean = new EntityDeletionOrUpdateAdapter<CardTemplateBean>(__db) {
      @Override
      public String createQuery() {
        // Parameters 1 to 13 set the columns and parameter 14 selects the row. UPDATE OR ABORT
        // stops this statement on a constraint conflict and raises an exception.
        return "UPDATE OR ABORT `CardTemplateBean` SET `templateId` = ?,`templateImg` = ?,`screenShotAbsPth` = ?,`type` = ?,`timestamp` = ?,`companyId` = ?,`screenShot` = ?,`gravity` = ?,`isScreenSaver` = ?,`screenSaverOrderNo` = ?,`animate` = ?,`animateRes` = ?,`animSpeed` = ? WHERE `templateId` = ?";
      }

      // Binds 14 parameters per bean. The last one repeats the key so the WHERE clause can find
      // the stored row.
      @Override
      public void bind(SupportSQLiteStatement stmt, CardTemplateBean value) {
        if (value.getTemplateId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTemplateId());
        }
        if (value.getTemplateImg() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTemplateImg());
        }
        if (value.getScreenShotAbsPth() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getScreenShotAbsPth());
        }
        stmt.bindLong(4, value.getType());
        stmt.bindLong(5, value.getTimestamp());
        if (value.getCompanyId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCompanyId());
        }
        if (value.getScreenShot() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getScreenShot());
        }
        if (value.getGravity() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getGravity());
        }
        stmt.bindLong(9, value.isScreenSaver());
        stmt.bindLong(10, value.getScreenSaverOrderNo());
        stmt.bindLong(11, value.getAnimate());
        if (value.getAnimateRes() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAnimateRes());
        }
        stmt.bindDouble(13, value.getAnimSpeed());
        // Parameter 14 comes from the same getter as parameter 1. The update therefore finds the
        // row by the bean's current id and writes that same id back, so a template cannot be
        // re-keyed this way. A bean whose id is not stored updates 0 rows.
        if (value.getTemplateId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTemplateId());
        }
      }
    };
    // Update adapter for Row records, following the same full-rewrite pattern as the template
    // updater.
    this.__updateAdapterOfRow = new EntityDeletionOrUpdateAdapter<CardTemplateBean.Row>(__db) {
      @Override
      public String createQuery() {
        // The WHERE clause matches on id, and the 14th parameter supplies that id.
        return "UPDATE OR ABORT `Row` SET `id` = ?,`templateId` = ?,`width` = ?,`height` = ?,`text` = ?,`textColor` = ?,`textSize` = ?,`letterSpacing` = ?,`fontWeight` = ?,`gravity` = ?,`theme` = ?,`maxLength` = ?,`fontFamily` = ? WHERE `id` = ?";
      }

      // Thirteen column values and then the id again for the WHERE clause. The order must match
      // the SET list exactly.
      @Override
      public void bind(SupportSQLiteStatement stmt, CardTemplateBean.Row value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTemplateId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTemplateId());
        }
        stmt.bindLong(3, value.getWidth());
        stmt.bindLong(4, value.getHeight());
        if (value.getText() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getText());
        }
        if (value.getTextColor() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTextColor());
        }
        stmt.bindLong(7, value.getTextSize());
        stmt.bindDouble(8, value.getLetterSpacing());
        if (value.getFontWeight() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFontWeight());
        }
        if (value.getGravity() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getGravity());
        }
        if (value.getTheme() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTheme());
        }
        stmt.bindLong(12, value.getMaxLength());
        if (value.getFontFamily() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFontFamily());
        }
        // Because the id is written back unchanged, this adapter cannot move a Row to a new id. It
        // can move a Row to another template by changing templateId.
        if (value.getId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getId());
        }
      }
    };
    // Fixed-SQL statement with no parameters. Each use only needs acquire, execute and release.
    this.__preparedStmtOfDeleteAllFixedTemplates = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The literal 1 is built into the SQL. Only rows whose stored type equals 1 are removed.
        final String _query = "delete from CardTemplateBean where type=1";
        return _query;
      }
    };
    // Wipes the whole template table in one statement. It returns no rows, only a count of deleted
    // rows.
    this.__preparedStmtOfDeleteAllTemplates = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from CardTemplateBean";
        return _query;
      }
    };
    // One placeholder, which the two delete-by-id methods bind afresh on every use after acquiring
    // the statement.
    this.__preparedStmtOfDeleteTemplateByIdKt = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from CardTemplateBean where templateId=?";
        return _query;
      }
    };
  }

  // Inserts or replaces the given templates in one transaction and returns their SQLite rowids in
  // argument order. For example, three beans give a three-element array. If any insert throws,
  // none of them are kept.
  @Override
  public Long[] insertTemplatesInner(final CardTemplateBean... templates) {
    // Room throws here if this thread is in the middle of a transaction started from a coroutine,
    // which keeps a blocking call from joining a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnIdsArrayBox runs the compiled insert once per element and boxes each
      // returned rowid into a Long array.
      Long[] _result = __insertionAdapterOfCardTemplateBean.insertAndReturnIdsArrayBox(templates);
      // Must run before endTransaction for the writes to commit. If the insert throws, this line
      // is skipped and endTransaction in the finally block rolls everything back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts or replaces Row records atomically and returns their rowids in argument order. It does
  // not check that each row's templateId refers to a stored template.
  @Override
  public Long[] insertRows(final CardTemplateBean.Row... rows) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      Long[] _result = __insertionAdapterOfRow.insertAndReturnIdsArrayBox(rows);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Suspending variant. It returns Object because a Kotlin suspend function either returns its
  // result or signals that it has suspended.
  @Override
  public Object deleteTemplatesKt(final CardTemplateBean[] templates,
      Continuation<? super Integer> continuation) {
    // With the transaction flag set, CoroutinesRoom.execute runs the callable on Room's
    // transaction executor, or directly if the database is already in a transaction, and resumes
    // the caller with the Integer result.
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple adds up the rows each delete affected. For example, three beans of
          // which two are stored give 2.
          int _total = __deletionAdapterOfCardTemplateBean.handleMultiple(templates);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Blocking counterpart of deleteTemplatesKt. It runs the same adapter in a transaction on the
  // caller's thread and returns the total number of rows removed.
  @Override
  public int deleteTemplates(final CardTemplateBean... templates) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = __deletionAdapterOfCardTemplateBean.handleMultiple(templates);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Suspending single-template delete. It resumes with 1 if the key was stored and with 0
  // otherwise.
  @Override
  public Object deleteTemplateKt(final CardTemplateBean template, Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // handle runs the delete once and returns the number of affected rows for that bean.
          int _total = __deletionAdapterOfCardTemplateBean.handle(template);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Blocking single delete. It returns 0 when no stored row has the bean's templateId, so callers
  // can tell a miss from a hit.
  @Override
  public int deleteTemplate(final CardTemplateBean template) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = __deletionAdapterOfCardTemplateBean.handle(template);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Updates each template by key inside one transaction and returns the sum of rows changed. If
  // one update aborts on a conflict, the earlier ones in the same call are rolled back as well.
  @Override
  public int updateTemplatesInner(final CardTemplateBean... templates) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = __updateAdapterOfCardTemplateBean.handleMultiple(templates);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // List overload sharing the same update adapter. An empty list runs no statements and returns 0.
  @Override
  public int updateTemplatesInner(final List<CardTemplateBean> templates) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = __updateAdapterOfCardTemplateBean.handleMultiple(templates);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Row counterpart of the template update. Each Row is matched by its id, and the return value
  // counts rows actually changed.
  @Override
  public int updateRows(final CardTemplateBean.Row... rows) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = __updateAdapterOfRow.handleMultiple(rows);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // List overload for Rows, with the same all-or-nothing transaction around the batch.
  @Override
  public int updateRows(final List<CardTemplateBean.Row> rows) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = __updateAdapterOfRow.handleMultiple(rows);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the inherited implementation inside one transaction, so whatever writes it makes commit
  // or roll back together.
  @Override
  public void insertTemplates(final CardTemplateBean... templates) {
    __db.beginTransaction();
    try {
      // Calls straight into the superclass body. Any DAO methods it calls on this object run
      // inside the transaction opened just above.
      super.insertTemplates(templates);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // List overload. The same transaction wrapping applies to the inherited logic.
  @Override
  public void insertTemplates(final List<CardTemplateBean> templates) {
    __db.beginTransaction();
    try {
      super.insertTemplates(templates);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Transaction wrapper around the inherited updateTemplates. If the superclass body throws
  // partway through, its earlier writes are undone.
  @Override
  public void updateTemplates(final CardTemplateBean... templates) {
    __db.beginTransaction();
    try {
      super.updateTemplates(templates);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // List form of the wrapped update, with the same commit-or-roll-back guarantee.
  @Override
  public void updateTemplates(final List<CardTemplateBean> templates) {
    __db.beginTransaction();
    try {
      super.updateTemplates(templates);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Wraps the inherited updateFixedTemplates in a single transaction, so its steps become visible
  // to other readers only together.
  @Override
  public void updateFixedTemplates(final List<CardTemplateBean> templates) {
    __db.beginTransaction();
    try {
      super.updateFixedTemplates(templates);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes every template with type 1. The count that executeUpdateDelete returns is discarded
  // because this method returns nothing.
  @Override
  public void deleteAllFixedTemplates() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released only after
    // endTransaction. This keeps other callers from taking the same compiled statement while it is
    // still in use.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllFixedTemplates.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete runs the DELETE and reports how many rows it removed, a number this
      // method ignores.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllFixedTemplates.release(_stmt);
    }
  }

  // Empties the template table and returns how many rows were removed, for example 0 when it was
  // already empty.
  @Override
  public int deleteAllTemplates() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTemplates.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllTemplates.release(_stmt);
    }
  }

  // Suspending delete by key. Binding, execution and release all happen inside the callable, so
  // they run on Room's transaction executor rather than on the caller's thread.
  @Override
  public Object deleteTemplateByIdKt(final String id, Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The statement is acquired inside the callable, not when the method is called, so nothing
        // is held while the coroutine waits to be dispatched.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTemplateByIdKt.acquire();
        int _argIndex = 1;
        // A null id is bound as NULL, which never matches in `templateId=?`, so the result is 0.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteTemplateByIdKt.release(_stmt);
        }
      }
    }, continuation);
  }

  // Blocking delete by key. It returns 1 when the template existed and 0 otherwise, using the same
  // shared statement as the suspending version.
  @Override
  public int deleteTemplateById(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTemplateByIdKt.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTemplateByIdKt.release(_stmt);
    }
  }

  // Returns a Flow of all templates with their rows, newest timestamp first. It emits once when
  // collected and again each time the Row or CardTemplateBean table is changed.
  @Override
  public Flow<List<TemplateWithRows>> getAllTemplatesInnerKt() {
    final String _sql = "select * from CardTemplateBean order by timestamp DESC";
    // The query takes no arguments and is acquired once per Flow. Every re-run of the callable
    // reuses this same query object.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Row is listed together with CardTemplateBean, so editing only a template's rows still
    // re-runs the query and emits a fresh list.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"Row","CardTemplateBean"}, new Callable<List<TemplateWithRows>>() {
      @Override
      public List<TemplateWithRows> call() throws Exception {
        // One transaction covers both the template query and the Row query, so each emitted list
        // reflects a single consistent snapshot of both tables.
        __db.beginTransaction();
        try {
          // The true flag lets Room copy the result into memory when it does not fit in one cursor
          // window. The cursor is read twice and stays open while the Row query runs.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Column positions are looked up by name once, before the loops. getColumnIndexOrThrow
            // fails at once if the table lacks an expected column.
            final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
            final int _cursorIndexOfTemplateImg = CursorUtil.getColumnIndexOrThrow(_cursor, "templateImg");
            final int _cursorIndexOfScreenShotAbsPth = CursorUtil.getColumnIndexOrThrow(_cursor, "screenShotAbsPth");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
            final int _cursorIndexOfScreenShot = CursorUtil.getColumnIndexOrThrow(_cursor, "screenShot");
            final int _cursorIndexOfGravity = CursorUtil.getColumnIndexOrThrow(_cursor, "gravity");
            final int _cursorIndexOfIsScreenSaver = CursorUtil.getColumnIndexOrThrow(_cursor, "isScreenSaver");
            final int _cursorIndexOfScreenSaverOrderNo = CursorUtil.getColumnIndexOrThrow(_cursor, "screenSaverOrderNo");
            final int _cursorIndexOfAnimate = CursorUtil.getColumnIndexOrThrow(_cursor, "animate");
            final int _cursorIndexOfAnimateRes = CursorUtil.getColumnIndexOrThrow(_cursor, "animateRes");
            final int _cursorIndexOfAnimSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "animSpeed");
            // Maps each templateId to the list its rows will be appended to. The same list objects
            // are later placed inside the returned TemplateWithRows.
            final ArrayMap<String, ArrayList<CardTemplateBean.Row>> _collectionRow = new ArrayMap<String, ArrayList<CardTemplateBean.Row>>();
            // First pass: registers every templateId with an empty list. The relationship helper
            // then needs to run only one batched query instead of one per template.
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfTemplateId);
              ArrayList<CardTemplateBean.Row> _tmpRelation = _collectionRow.get(_tmpKey);
              if (_tmpRelation == null) {
                _tmpRelation = new ArrayList<CardTemplateBean.Row>();
                _collectionRow.put(_tmpKey, _tmpRelation);
              }
            }
            // Rewinds to just before the first row, so the next moveToNext starts the second pass
            // at row 0.
            _cursor.moveToPosition(-1);
            // Fills each registered list in place with the Rows whose templateId matches its key.
            __fetchRelationshipRowAscomXiaomiApiBeansCardTemplateBeanRow(_collectionRow);
            // Sized to the number of template rows, because each cursor row produces exactly one
            // TemplateWithRows.
            final List<TemplateWithRows> _result = new ArrayList<TemplateWithRows>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final TemplateWithRows _item;
              final CardTemplateBean _tmpRelation_1;
              // A template object is built unless every one of the 13 columns is NULL, in which
              // case the pair carries a null template.
              if (!(_cursor.isNull(_cursorIndexOfTemplateId) && _cursor.isNull(_cursorIndexOfTemplateImg) && _cursor.isNull(_cursorIndexOfScreenShotAbsPth) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfTimestamp) && _cursor.isNull(_cursorIndexOfCompanyId) && _cursor.isNull(_cursorIndexOfScreenShot) && _cursor.isNull(_cursorIndexOfGravity) && _cursor.isNull(_cursorIndexOfIsScreenSaver) && _cursor.isNull(_cursorIndexOfScreenSaverOrderNo) && _cursor.isNull(_cursorIndexOfAnimate) && _cursor.isNull(_cursorIndexOfAnimateRes) && _cursor.isNull(_cursorIndexOfAnimSpeed))) {
                final String _tmpTemplateId;
                if (_cursor.isNull(_cursorIndexOfTemplateId)) {
                  _tmpTemplateId = null;
                } else {
                  _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
                }
                final String _tmpTemplateImg;
                if (_cursor.isNull(_cursorIndexOfTemplateImg)) {
                  _tmpTemplateImg = null;
                } else {
                  _tmpTemplateImg = _cursor.getString(_cursorIndexOfTemplateImg);
                }
                final String _tmpScreenShotAbsPth;
                if (_cursor.isNull(_cursorIndexOfScreenShotAbsPth)) {
                  _tmpScreenShotAbsPth = null;
                } else {
                  _tmpScreenShotAbsPth = _cursor.getString(_cursorIndexOfScreenShotAbsPth);
                }
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                final String _tmpCompanyId;
                if (_cursor.isNull(_cursorIndexOfCompanyId)) {
                  _tmpCompanyId = null;
                } else {
                  _tmpCompanyId = _cursor.getString(_cursorIndexOfCompanyId);
                }
                final String _tmpScreenShot;
                if (_cursor.isNull(_cursorIndexOfScreenShot)) {
                  _tmpScreenShot = null;
                } else {
                  _tmpScreenShot = _cursor.getString(_cursorIndexOfScreenShot);
                }
                final String _tmpGravity;
                if (_cursor.isNull(_cursorIndexOfGravity)) {
                  _tmpGravity = null;
                } else {
                  _tmpGravity = _cursor.getString(_cursorIndexOfGravity);
                }
                final int _tmpIsScreenSaver;
                _tmpIsScreenSaver = _cursor.getInt(_cursorIndexOfIsScreenSaver);
                final int _tmpScreenSaverOrderNo;
                _tmpScreenSaverOrderNo = _cursor.getInt(_cursorIndexOfScreenSaverOrderNo);
                final int _tmpAnimate;
                _tmpAnimate = _cursor.getInt(_cursorIndexOfAnimate);
                final String _tmpAnimateRes;
                if (_cursor.isNull(_cursorIndexOfAnimateRes)) {
                  _tmpAnimateRes = null;
                } else {
                  _tmpAnimateRes = _cursor.getString(_cursorIndexOfAnimateRes);
                }
                final float _tmpAnimSpeed;
                _tmpAnimSpeed = _cursor.getFloat(_cursorIndexOfAnimSpeed);
                _tmpRelation_1 = new CardTemplateBean(_tmpTemplateId,_tmpTemplateImg,_tmpScreenShotAbsPth,_tmpType,_tmpTimestamp,_tmpCompanyId,_tmpScreenShot,_tmpGravity,_tmpIsScreenSaver,_tmpScreenSaverOrderNo,_tmpAnimate,_tmpAnimateRes,_tmpAnimSpeed);
              } else {
                _tmpRelation_1 = null;
              }
              // Looks up the list filled by the helper using this row's templateId. If the key is
              // missing from the map, the fallback is a new empty list, so the pair's row list is
              // never null.
              ArrayList<CardTemplateBean.Row> _tmpRowList = _collectionRow.get(_cursor.getString(_cursorIndexOfTemplateId));
              if (_tmpRowList == null) {
                _tmpRowList = new ArrayList<CardTemplateBean.Row>();
              }
              // Pairs the template with its list. Rows sharing a templateId share a list object
              // here.
              _item = new TemplateWithRows(_tmpRelation_1,_tmpRowList);
              _result.add(_item);
            }
            // The transaction only reads, so marking it successful simply ends it normally before
            // the list is returned.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The query object is reused for every emission and cannot be released after a single run.
      // It is returned to Room's pool when this callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns only the keys of templates whose type differs from the argument, newest first. It runs
  // without a transaction because only one query is involved.
  @Override
  public List<String> getAllTemplateIdsExcludeType(final int type) {
    final String _sql = "select templateId from CardTemplateBean where type!=? order by timestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int type is bound as a long to the single placeholder.
    _statement.bindLong(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    // The false flag means no copy is requested. This cursor is read once and no second query runs
    // while it is open.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // Index 0 is the only selected column. A NULL key is added to the list as null rather than
        // skipped.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      // An empty table or no match yields an empty list, never null.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same shape as the exclude-type query, but it keeps only the given type and orders oldest
  // first.
  @Override
  public List<String> getAllTemplateIdsByType(final int type) {
    final String _sql = "select templateId from CardTemplateBean where type=? order by timestamp ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Flow of templates of one type, newest first. The type is bound once here, so every re-emission
  // after a change uses the same value.
  @Override
  public Flow<List<TemplateWithRows>> getAllTemplatesByTypeInnerKt(final int type) {
    final String _sql = "select * from CardTemplateBean where type=? order by timestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    // Observes both tables, like the unfiltered Flow, so Row edits re-emit even though the SQL
    // filters only CardTemplateBean.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"Row","CardTemplateBean"}, new Callable<List<TemplateWithRows>>() {
      @Override
      public List<TemplateWithRows> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
            final int _cursorIndexOfTemplateImg = CursorUtil.getColumnIndexOrThrow(_cursor, "templateImg");
            final int _cursorIndexOfScreenShotAbsPth = CursorUtil.getColumnIndexOrThrow(_cursor, "screenShotAbsPth");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
            final int _cursorIndexOfScreenShot = CursorUtil.getColumnIndexOrThrow(_cursor, "screenShot");
            final int _cursorIndexOfGravity = CursorUtil.getColumnIndexOrThrow(_cursor, "gravity");
            final int _cursorIndexOfIsScreenSaver = CursorUtil.getColumnIndexOrThrow(_cursor, "isScreenSaver");
            final int _cursorIndexOfScreenSaverOrderNo = CursorUtil.getColumnIndexOrThrow(_cursor, "screenSaverOrderNo");
            final int _cursorIndexOfAnimate = CursorUtil.getColumnIndexOrThrow(_cursor, "animate");
            final int _cursorIndexOfAnimateRes = CursorUtil.getColumnIndexOrThrow(_cursor, "animateRes");
            final int _cursorIndexOfAnimSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "animSpeed");
            // templateId-to-rows map, built and filled exactly as in the unfiltered Flow before
            // the result list is assembled.
            final ArrayMap<String, ArrayList<CardTemplateBean.Row>> _collectionRow = new ArrayMap<String, ArrayList<CardTemplateBean.Row>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfTemplateId);
              ArrayList<CardTemplateBean.Row> _tmpRelation = _collectionRow.get(_tmpKey);
              if (_tmpRelation == null) {
                _tmpRelation = new ArrayList<CardTemplateBean.Row>();
                _collectionRow.put(_tmpKey, _tmpRelation);
              }
            }
            // Rewinding is required because the first pass left the cursor after the last row.
            _cursor.moveToPosition(-1);
            __fetchRelationshipRowAscomXiaomiApiBeansCardTemplateBeanRow(_collectionRow);
            final List<TemplateWithRows> _result = new ArrayList<TemplateWithRows>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final TemplateWithRows _item;
              final CardTemplateBean _tmpRelation_1;
              if (!(_cursor.isNull(_cursorIndexOfTemplateId) && _cursor.isNull(_cursorIndexOfTemplateImg) && _cursor.isNull(_cursorIndexOfScreenShotAbsPth) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfTimestamp) && _cursor.isNull(_cursorIndexOfCompanyId) && _cursor.isNull(_cursorIndexOfScreenShot) && _cursor.isNull(_cursorIndexOfGravity) && _cursor.isNull(_cursorIndexOfIsScreenSaver) && _cursor.isNull(_cursorIndexOfScreenSaverOrderNo) && _cursor.isNull(_cursorIndexOfAnimate) && _cursor.isNull(_cursorIndexOfAnimateRes) && _cursor.isNull(_cursorIndexOfAnimSpeed))) {
                final String _tmpTemplateId;
                if (_cursor.isNull(_cursorIndexOfTemplateId)) {
                  _tmpTemplateId = null;
                } else {
                  _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
                }
                final String _tmpTemplateImg;
                if (_cursor.isNull(_cursorIndexOfTemplateImg)) {
                  _tmpTemplateImg = null;
                } else {
                  _tmpTemplateImg = _cursor.getString(_cursorIndexOfTemplateImg);
                }
                final String _tmpScreenShotAbsPth;
                if (_cursor.isNull(_cursorIndexOfScreenShotAbsPth)) {
                  _tmpScreenShotAbsPth = null;
                } else {
                  _tmpScreenShotAbsPth = _cursor.getString(_cursorIndexOfScreenShotAbsPth);
                }
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                final String _tmpCompanyId;
                if (_cursor.isNull(_cursorIndexOfCompanyId)) {
                  _tmpCompanyId = null;
                } else {
                  _tmpCompanyId = _cursor.getString(_cursorIndexOfCompanyId);
                }
                final String _tmpScreenShot;
                if (_cursor.isNull(_cursorIndexOfScreenShot)) {
                  _tmpScreenShot = null;
                } else {
                  _tmpScreenShot = _cursor.getString(_cursorIndexOfScreenShot);
                }
                final String _tmpGravity;
                if (_cursor.isNull(_cursorIndexOfGravity)) {
                  _tmpGravity = null;
                } else {
                  _tmpGravity = _cursor.getString(_cursorIndexOfGravity);
                }
                final int _tmpIsScreenSaver;
                _tmpIsScreenSaver = _cursor.getInt(_cursorIndexOfIsScreenSaver);
                final int _tmpScreenSaverOrderNo;
                _tmpScreenSaverOrderNo = _cursor.getInt(_cursorIndexOfScreenSaverOrderNo);
                final int _tmpAnimate;
                _tmpAnimate = _cursor.getInt(_cursorIndexOfAnimate);
                final String _tmpAnimateRes;
                if (_cursor.isNull(_cursorIndexOfAnimateRes)) {
                  _tmpAnimateRes = null;
                } else {
                  _tmpAnimateRes = _cursor.getString(_cursorIndexOfAnimateRes);
                }
                final float _tmpAnimSpeed;
                _tmpAnimSpeed = _cursor.getFloat(_cursorIndexOfAnimSpeed);
                _tmpRelation_1 = new CardTemplateBean(_tmpTemplateId,_tmpTemplateImg,_tmpScreenShotAbsPth,_tmpType,_tmpTimestamp,_tmpCompanyId,_tmpScreenShot,_tmpGravity,_tmpIsScreenSaver,_tmpScreenSaverOrderNo,_tmpAnimate,_tmpAnimateRes,_tmpAnimSpeed);
              } else {
                _tmpRelation_1 = null;
              }
              // The fallback empty list applies when a key is missing from the map. Otherwise the
              // list holds whatever the helper attached.
              ArrayList<CardTemplateBean.Row> _tmpRowList = _collectionRow.get(_cursor.getString(_cursorIndexOfTemplateId));
              if (_tmpRowList == null) {
                _tmpRowList = new ArrayList<CardTemplateBean.Row>();
              }
              _item = new TemplateWithRows(_tmpRelation_1,_tmpRowList);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Releases the bound query back to Room's pool once the Flow's callable is no longer
      // referenced.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking list of templates whose type differs from the argument, newest first, each paired
  // with its rows.
  @Override
  public List<TemplateWithRows> getAllTemplatesExcludeTypeInner(final int type) {
    final String _sql = "select * from CardTemplateBean where type!=? order by timestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    // The transaction spans the template query and the Row query, so no write can land between the
    // two reads.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
        final int _cursorIndexOfTemplateImg = CursorUtil.getColumnIndexOrThrow(_cursor, "templateImg");
        final int _cursorIndexOfScreenShotAbsPth = CursorUtil.getColumnIndexOrThrow(_cursor, "screenShotAbsPth");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
        final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
        final int _cursorIndexOfScreenShot = CursorUtil.getColumnIndexOrThrow(_cursor, "screenShot");
        final int _cursorIndexOfGravity = CursorUtil.getColumnIndexOrThrow(_cursor, "gravity");
        final int _cursorIndexOfIsScreenSaver = CursorUtil.getColumnIndexOrThrow(_cursor, "isScreenSaver");
        final int _cursorIndexOfScreenSaverOrderNo = CursorUtil.getColumnIndexOrThrow(_cursor, "screenSaverOrderNo");
        final int _cursorIndexOfAnimate = CursorUtil.getColumnIndexOrThrow(_cursor, "animate");
        final int _cursorIndexOfAnimateRes = CursorUtil.getColumnIndexOrThrow(_cursor, "animateRes");
        final int _cursorIndexOfAnimSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "animSpeed");
        // Same two-pass scheme: collect keys, fetch all matching rows in one batch, then build the
        // pairs.
        final ArrayMap<String, ArrayList<CardTemplateBean.Row>> _collectionRow = new ArrayMap<String, ArrayList<CardTemplateBean.Row>>();
        while (_cursor.moveToNext()) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfTemplateId);
          ArrayList<CardTemplateBean.Row> _tmpRelation = _collectionRow.get(_tmpKey);
          if (_tmpRelation == null) {
            _tmpRelation = new ArrayList<CardTemplateBean.Row>();
            _collectionRow.put(_tmpKey, _tmpRelation);
          }
        }
        // Moves the cursor back before its first row for the second pass.
        _cursor.moveToPosition(-1);
        __fetchRelationshipRowAscomXiaomiApiBeansCardTemplateBeanRow(_collectionRow);
        final List<TemplateWithRows> _result = new ArrayList<TemplateWithRows>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final TemplateWithRows _item;
          final CardTemplateBean _tmpRelation_1;
          if (!(_cursor.isNull(_cursorIndexOfTemplateId) && _cursor.isNull(_cursorIndexOfTemplateImg) && _cursor.isNull(_cursorIndexOfScreenShotAbsPth) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfTimestamp) && _cursor.isNull(_cursorIndexOfCompanyId) && _cursor.isNull(_cursorIndexOfScreenShot) && _cursor.isNull(_cursorIndexOfGravity) && _cursor.isNull(_cursorIndexOfIsScreenSaver) && _cursor.isNull(_cursorIndexOfScreenSaverOrderNo) && _cursor.isNull(_cursorIndexOfAnimate) && _cursor.isNull(_cursorIndexOfAnimateRes) && _cursor.isNull(_cursorIndexOfAnimSpeed))) {
            final String _tmpTemplateId;
            if (_cursor.isNull(_cursorIndexOfTemplateId)) {
              _tmpTemplateId = null;
            } else {
              _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
            }
            final String _tmpTemplateImg;
            if (_cursor.isNull(_cursorIndexOfTemplateImg)) {
              _tmpTemplateImg = null;
            } else {
              _tmpTemplateImg = _cursor.getString(_cursorIndexOfTemplateImg);
            }
            final String _tmpScreenShotAbsPth;
            if (_cursor.isNull(_cursorIndexOfScreenShotAbsPth)) {
              _tmpScreenShotAbsPth = null;
            } else {
              _tmpScreenShotAbsPth = _cursor.getString(_cursorIndexOfScreenShotAbsPth);
            }
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final String _tmpCompanyId;
            if (_cursor.isNull(_cursorIndexOfCompanyId)) {
              _tmpCompanyId = null;
            } else {
              _tmpCompanyId = _cursor.getString(_cursorIndexOfCompanyId);
            }
            final String _tmpScreenShot;
            if (_cursor.isNull(_cursorIndexOfScreenShot)) {
              _tmpScreenShot = null;
            } else {
              _tmpScreenShot = _cursor.getString(_cursorIndexOfScreenShot);
            }
            final String _tmpGravity;
            if (_cursor.isNull(_cursorIndexOfGravity)) {
              _tmpGravity = null;
            } else {
              _tmpGravity = _cursor.getString(_cursorIndexOfGravity);
            }
            final int _tmpIsScreenSaver;
            _tmpIsScreenSaver = _cursor.getInt(_cursorIndexOfIsScreenSaver);
            final int _tmpScreenSaverOrderNo;
            _tmpScreenSaverOrderNo = _cursor.getInt(_cursorIndexOfScreenSaverOrderNo);
            final int _tmpAnimate;
            _tmpAnimate = _cursor.getInt(_cursorIndexOfAnimate);
            final String _tmpAnimateRes;
            if (_cursor.isNull(_cursorIndexOfAnimateRes)) {
              _tmpAnimateRes = null;
            } else {
              _tmpAnimateRes = _cursor.getString(_cursorIndexOfAnimateRes);
            }
            final float _tmpAnimSpeed;
            _tmpAnimSpeed = _cursor.getFloat(_cursorIndexOfAnimSpeed);
            _tmpRelation_1 = new CardTemplateBean(_tmpTemplateId,_tmpTemplateImg,_tmpScreenShotAbsPth,_tmpType,_tmpTimestamp,_tmpCompanyId,_tmpScreenShot,_tmpGravity,_tmpIsScreenSaver,_tmpScreenSaverOrderNo,_tmpAnimate,_tmpAnimateRes,_tmpAnimSpeed);
          } else {
            _tmpRelation_1 = null;
          }
          ArrayList<CardTemplateBean.Row> _tmpRowList = _collectionRow.get(_cursor.getString(_cursorIndexOfTemplateId));
          if (_tmpRowList == null) {
            _tmpRowList = new ArrayList<CardTemplateBean.Row>();
          }
          _item = new TemplateWithRows(_tmpRelation_1,_tmpRowList);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // The query object is released once this call finishes, inside the same finally block that
        // closes the cursor.
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Flow of the single template with the given id and its rows. It emits null while no stored
  // template has that id and emits again when either table changes.
  @Override
  public Flow<TemplateWithRows> getTemplateByIdInnerKt(final String tempId) {
    final String _sql = "select * from CardTemplateBean where templateId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as NULL, which matches nothing under `templateId=?`, so the Flow then
    // emits null.
    if (tempId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tempId);
    }
    return CoroutinesRoom.createFlow(__db, true, new String[] {"Row","CardTemplateBean"}, new Callable<TemplateWithRows>() {
      @Override
      public TemplateWithRows call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
            final int _cursorIndexOfTemplateImg = CursorUtil.getColumnIndexOrThrow(_cursor, "templateImg");
            final int _cursorIndexOfScreenShotAbsPth = CursorUtil.getColumnIndexOrThrow(_cursor, "screenShotAbsPth");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
            final int _cursorIndexOfScreenShot = CursorUtil.getColumnIndexOrThrow(_cursor, "screenShot");
            final int _cursorIndexOfGravity = CursorUtil.getColumnIndexOrThrow(_cursor, "gravity");
            final int _cursorIndexOfIsScreenSaver = CursorUtil.getColumnIndexOrThrow(_cursor, "isScreenSaver");
            final int _cursorIndexOfScreenSaverOrderNo = CursorUtil.getColumnIndexOrThrow(_cursor, "screenSaverOrderNo");
            final int _cursorIndexOfAnimate = CursorUtil.getColumnIndexOrThrow(_cursor, "animate");
            final int _cursorIndexOfAnimateRes = CursorUtil.getColumnIndexOrThrow(_cursor, "animateRes");
            final int _cursorIndexOfAnimSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "animSpeed");
            final ArrayMap<String, ArrayList<CardTemplateBean.Row>> _collectionRow = new ArrayMap<String, ArrayList<CardTemplateBean.Row>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfTemplateId);
              ArrayList<CardTemplateBean.Row> _tmpRelation = _collectionRow.get(_tmpKey);
              if (_tmpRelation == null) {
                _tmpRelation = new ArrayList<CardTemplateBean.Row>();
                _collectionRow.put(_tmpKey, _tmpRelation);
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipRowAscomXiaomiApiBeansCardTemplateBeanRow(_collectionRow);
            final TemplateWithRows _result;
            // Only the first cursor row is used. A query by key is expected to return at most one
            // row, and if it returns more, the rest are read in the first pass but ignored here.
            if(_cursor.moveToFirst()) {
              final CardTemplateBean _tmpRelation_1;
              if (!(_cursor.isNull(_cursorIndexOfTemplateId) && _cursor.isNull(_cursorIndexOfTemplateImg) && _cursor.isNull(_cursorIndexOfScreenShotAbsPth) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfTimestamp) && _cursor.isNull(_cursorIndexOfCompanyId) && _cursor.isNull(_cursorIndexOfScreenShot) && _cursor.isNull(_cursorIndexOfGravity) && _cursor.isNull(_cursorIndexOfIsScreenSaver) && _cursor.isNull(_cursorIndexOfScreenSaverOrderNo) && _cursor.isNull(_cursorIndexOfAnimate) && _cursor.isNull(_cursorIndexOfAnimateRes) && _cursor.isNull(_cursorIndexOfAnimSpeed))) {
                final String _tmpTemplateId;
                if (_cursor.isNull(_cursorIndexOfTemplateId)) {
                  _tmpTemplateId = null;
                } else {
                  _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
                }
                final String _tmpTemplateImg;
                if (_cursor.isNull(_cursorIndexOfTemplateImg)) {
                  _tmpTemplateImg = null;
                } else {
                  _tmpTemplateImg = _cursor.getString(_cursorIndexOfTemplateImg);
                }
                final String _tmpScreenShotAbsPth;
                if (_cursor.isNull(_cursorIndexOfScreenShotAbsPth)) {
                  _tmpScreenShotAbsPth = null;
                } else {
                  _tmpScreenShotAbsPth = _cursor.getString(_cursorIndexOfScreenShotAbsPth);
                }
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                final String _tmpCompanyId;
                if (_cursor.isNull(_cursorIndexOfCompanyId)) {
                  _tmpCompanyId = null;
                } else {
                  _tmpCompanyId = _cursor.getString(_cursorIndexOfCompanyId);
                }
                final String _tmpScreenShot;
                if (_cursor.isNull(_cursorIndexOfScreenShot)) {
                  _tmpScreenShot = null;
                } else {
                  _tmpScreenShot = _cursor.getString(_cursorIndexOfScreenShot);
                }
                final String _tmpGravity;
                if (_cursor.isNull(_cursorIndexOfGravity)) {
                  _tmpGravity = null;
                } else {
                  _tmpGravity = _cursor.getString(_cursorIndexOfGravity);
                }
                final int _tmpIsScreenSaver;
                _tmpIsScreenSaver = _cursor.getInt(_cursorIndexOfIsScreenSaver);
                final int _tmpScreenSaverOrderNo;
                _tmpScreenSaverOrderNo = _cursor.getInt(_cursorIndexOfScreenSaverOrderNo);
                final int _tmpAnimate;
                _tmpAnimate = _cursor.getInt(_cursorIndexOfAnimate);
                final String _tmpAnimateRes;
                if (_cursor.isNull(_cursorIndexOfAnimateRes)) {
                  _tmpAnimateRes = null;
                } else {
                  _tmpAnimateRes = _cursor.getString(_cursorIndexOfAnimateRes);
                }
                final float _tmpAnimSpeed;
                _tmpAnimSpeed = _cursor.getFloat(_cursorIndexOfAnimSpeed);
                _tmpRelation_1 = new CardTemplateBean(_tmpTemplateId,_tmpTemplateImg,_tmpScreenShotAbsPth,_tmpType,_tmpTimestamp,_tmpCompanyId,_tmpScreenShot,_tmpGravity,_tmpIsScreenSaver,_tmpScreenSaverOrderNo,_tmpAnimate,_tmpAnimateRes,_tmpAnimSpeed);
              } else {
                _tmpRelation_1 = null;
              }
              ArrayList<CardTemplateBean.Row> _tmpRowList = _collectionRow.get(_cursor.getString(_cursorIndexOfTemplateId));
              if (_tmpRowList == null) {
                _tmpRowList = new ArrayList<CardTemplateBean.Row>();
              }
              _result = new TemplateWithRows(_tmpRelation_1,_tmpRowList);
            } else {
              // No matching row gives a null result rather than a pair with a null template.
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Returns the query object to Room's pool when the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking single lookup by id. It returns null when no template has that id, and otherwise the
  // template with all its rows.
  @Override
  public TemplateWithRows getTemplateByIdInner(final String tempId) {
    final String _sql = "select * from CardTemplateBean where templateId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tempId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tempId);
    }
    __db.assertNotSuspendingTransaction();
    // The transaction keeps the template row and its Row records consistent with each other.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
        final int _cursorIndexOfTemplateImg = CursorUtil.getColumnIndexOrThrow(_cursor, "templateImg");
        final int _cursorIndexOfScreenShotAbsPth = CursorUtil.getColumnIndexOrThrow(_cursor, "screenShotAbsPth");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
        final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
        final int _cursorIndexOfScreenShot = CursorUtil.getColumnIndexOrThrow(_cursor, "screenShot");
        final int _cursorIndexOfGravity = CursorUtil.getColumnIndexOrThrow(_cursor, "gravity");
        final int _cursorIndexOfIsScreenSaver = CursorUtil.getColumnIndexOrThrow(_cursor, "isScreenSaver");
        final int _cursorIndexOfScreenSaverOrderNo = CursorUtil.getColumnIndexOrThrow(_cursor, "screenSaverOrderNo");
        final int _cursorIndexOfAnimate = CursorUtil.getColumnIndexOrThrow(_cursor, "animate");
        final int _cursorIndexOfAnimateRes = CursorUtil.getColumnIndexOrThrow(_cursor, "animateRes");
        final int _cursorIndexOfAnimSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "animSpeed");
        // Even for one template the rows are loaded through the shared batched helper, keyed by
        // the single id.
        final ArrayMap<String, ArrayList<CardTemplateBean.Row>> _collectionRow = new ArrayMap<String, ArrayList<CardTemplateBean.Row>>();
        while (_cursor.moveToNext()) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfTemplateId);
          ArrayList<CardTemplateBean.Row> _tmpRelation = _collectionRow.get(_tmpKey);
          if (_tmpRelation == null) {
            _tmpRelation = new ArrayList<CardTemplateBean.Row>();
            _collectionRow.put(_tmpKey, _tmpRelation);
          }
        }
        _cursor.moveToPosition(-1);
        __fetchRelationshipRowAscomXiaomiApiBeansCardTemplateBeanRow(_collectionRow);
        final TemplateWithRows _result;
        // moveToFirst returns false on an empty result, which leads to the null return below.
        if(_cursor.moveToFirst()) {
          final CardTemplateBean _tmpRelation_1;
          if (!(_cursor.isNull(_cursorIndexOfTemplateId) && _cursor.isNull(_cursorIndexOfTemplateImg) && _cursor.isNull(_cursorIndexOfScreenShotAbsPth) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfTimestamp) && _cursor.isNull(_cursorIndexOfCompanyId) && _cursor.isNull(_cursorIndexOfScreenShot) && _cursor.isNull(_cursorIndexOfGravity) && _cursor.isNull(_cursorIndexOfIsScreenSaver) && _cursor.isNull(_cursorIndexOfScreenSaverOrderNo) && _cursor.isNull(_cursorIndexOfAnimate) && _cursor.isNull(_cursorIndexOfAnimateRes) && _cursor.isNull(_cursorIndexOfAnimSpeed))) {
            final String _tmpTemplateId;
            if (_cursor.isNull(_cursorIndexOfTemplateId)) {
              _tmpTemplateId = null;
            } else {
              _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
            }
            final String _tmpTemplateImg;
            if (_cursor.isNull(_cursorIndexOfTemplateImg)) {
              _tmpTemplateImg = null;
            } else {
              _tmpTemplateImg = _cursor.getString(_cursorIndexOfTemplateImg);
            }
            final String _tmpScreenShotAbsPth;
            if (_cursor.isNull(_cursorIndexOfScreenShotAbsPth)) {
              _tmpScreenShotAbsPth = null;
            } else {
              _tmpScreenShotAbsPth = _cursor.getString(_cursorIndexOfScreenShotAbsPth);
            }
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final String _tmpCompanyId;
            if (_cursor.isNull(_cursorIndexOfCompanyId)) {
              _tmpCompanyId = null;
            } else {
              _tmpCompanyId = _cursor.getString(_cursorIndexOfCompanyId);
            }
            final String _tmpScreenShot;
            if (_cursor.isNull(_cursorIndexOfScreenShot)) {
              _tmpScreenShot = null;
            } else {
              _tmpScreenShot = _cursor.getString(_cursorIndexOfScreenShot);
            }
            final String _tmpGravity;
            if (_cursor.isNull(_cursorIndexOfGravity)) {
              _tmpGravity = null;
            } else {
              _tmpGravity = _cursor.getString(_cursorIndexOfGravity);
            }
            final int _tmpIsScreenSaver;
            _tmpIsScreenSaver = _cursor.getInt(_cursorIndexOfIsScreenSaver);
            final int _tmpScreenSaverOrderNo;
            _tmpScreenSaverOrderNo = _cursor.getInt(_cursorIndexOfScreenSaverOrderNo);
            final int _tmpAnimate;
            _tmpAnimate = _cursor.getInt(_cursorIndexOfAnimate);
            final String _tmpAnimateRes;
            if (_cursor.isNull(_cursorIndexOfAnimateRes)) {
              _tmpAnimateRes = null;
            } else {
              _tmpAnimateRes = _cursor.getString(_cursorIndexOfAnimateRes);
            }
            final float _tmpAnimSpeed;
            _tmpAnimSpeed = _cursor.getFloat(_cursorIndexOfAnimSpeed);
            _tmpRelation_1 = new CardTemplateBean(_tmpTemplateId,_tmpTemplateImg,_tmpScreenShotAbsPth,_tmpType,_tmpTimestamp,_tmpCompanyId,_tmpScreenShot,_tmpGravity,_tmpIsScreenSaver,_tmpScreenSaverOrderNo,_tmpAnimate,_tmpAnimateRes,_tmpAnimSpeed);
          } else {
            _tmpRelation_1 = null;
          }
          ArrayList<CardTemplateBean.Row> _tmpRowList = _collectionRow.get(_cursor.getString(_cursorIndexOfTemplateId));
          if (_tmpRowList == null) {
            _tmpRowList = new ArrayList<CardTemplateBean.Row>();
          }
          _result = new TemplateWithRows(_tmpRelation_1,_tmpRowList);
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Looks up many templates at once. The IN list is built with one placeholder per id, so this SQL
  // cannot be precompiled.
  @Override
  public List<TemplateWithRows> getTemplateByIdsInner(final List<String> tempIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Example: ids A, B and C produce `select * from CardTemplateBean where templateId IN
    // (?,?,?)`.
    _stringBuilder.append("select * from CardTemplateBean where templateId IN (");
    final int _inputSize = tempIds.size();
    // appendPlaceholders writes the requested number of comma-separated question marks.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the list size, and the pooled query is acquired with exactly that
    // many slots.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds ids in list order to placeholders 1 to n. A null id binds NULL, which matches nothing.
    // Duplicate ids still return each template only once, because IN tests membership.
    for (String _item : tempIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The SQL has no ORDER BY, so the order of the returned templates is whatever SQLite
      // produces, not the order of the input list.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
        final int _cursorIndexOfTemplateImg = CursorUtil.getColumnIndexOrThrow(_cursor, "templateImg");
        final int _cursorIndexOfScreenShotAbsPth = CursorUtil.getColumnIndexOrThrow(_cursor, "screenShotAbsPth");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
        final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
        final int _cursorIndexOfScreenShot = CursorUtil.getColumnIndexOrThrow(_cursor, "screenShot");
        final int _cursorIndexOfGravity = CursorUtil.getColumnIndexOrThrow(_cursor, "gravity");
        final int _cursorIndexOfIsScreenSaver = CursorUtil.getColumnIndexOrThrow(_cursor, "isScreenSaver");
        final int _cursorIndexOfScreenSaverOrderNo = CursorUtil.getColumnIndexOrThrow(_cursor, "screenSaverOrderNo");
        final int _cursorIndexOfAnimate = CursorUtil.getColumnIndexOrThrow(_cursor, "animate");
        final int _cursorIndexOfAnimateRes = CursorUtil.getColumnIndexOrThrow(_cursor, "animateRes");
        final int _cursorIndexOfAnimSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "animSpeed");
        // Keys come from the templates actually found. Requested ids with no stored template get
        // no entry and no pair.
        final ArrayMap<String, ArrayList<CardTemplateBean.Row>> _collectionRow = new ArrayMap<String, ArrayList<CardTemplateBean.Row>>();
        while (_cursor.moveToNext()) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfTemplateId);
          ArrayList<CardTemplateBean.Row> _tmpRelation = _collectionRow.get(_tmpKey);
          if (_tmpRelation == null) {
            _tmpRelation = new ArrayList<CardTemplateBean.Row>();
            _collectionRow.put(_tmpKey, _tmpRelation);
          }
        }
        _cursor.moveToPosition(-1);
        __fetchRelationshipRowAscomXiaomiApiBeansCardTemplateBeanRow(_collectionRow);
        final List<TemplateWithRows> _result = new ArrayList<TemplateWithRows>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          // This variable is named _item_1 because _item is already the loop variable used when
          // binding the ids.
          final TemplateWithRows _item_1;
          final CardTemplateBean _tmpRelation_1;
          if (!(_cursor.isNull(_cursorIndexOfTemplateId) && _cursor.isNull(_cursorIndexOfTemplateImg) && _cursor.isNull(_cursorIndexOfScreenShotAbsPth) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfTimestamp) && _cursor.isNull(_cursorIndexOfCompanyId) && _cursor.isNull(_cursorIndexOfScreenShot) && _cursor.isNull(_cursorIndexOfGravity) && _cursor.isNull(_cursorIndexOfIsScreenSaver) && _cursor.isNull(_cursorIndexOfScreenSaverOrderNo) && _cursor.isNull(_cursorIndexOfAnimate) && _cursor.isNull(_cursorIndexOfAnimateRes) && _cursor.isNull(_cursorIndexOfAnimSpeed))) {
            final String _tmpTemplateId;
            if (_cursor.isNull(_cursorIndexOfTemplateId)) {
              _tmpTemplateId = null;
            } else {
              _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
            }
            final String _tmpTemplateImg;
            if (_cursor.isNull(_cursorIndexOfTemplateImg)) {
              _tmpTemplateImg = null;
            } else {
              _tmpTemplateImg = _cursor.getString(_cursorIndexOfTemplateImg);
            }
            final String _tmpScreenShotAbsPth;
            if (_cursor.isNull(_cursorIndexOfScreenShotAbsPth)) {
              _tmpScreenShotAbsPth = null;
            } else {
              _tmpScreenShotAbsPth = _cursor.getString(_cursorIndexOfScreenShotAbsPth);
            }
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final String _tmpCompanyId;
            if (_cursor.isNull(_cursorIndexOfCompanyId)) {
              _tmpCompanyId = null;
            } else {
              _tmpCompanyId = _cursor.getString(_cursorIndexOfCompanyId);
            }
            final String _tmpScreenShot;
            if (_cursor.isNull(_cursorIndexOfScreenShot)) {
              _tmpScreenShot = null;
            } else {
              _tmpScreenShot = _cursor.getString(_cursorIndexOfScreenShot);
            }
            final String _tmpGravity;
            if (_cursor.isNull(_cursorIndexOfGravity)) {
              _tmpGravity = null;
            } else {
              _tmpGravity = _cursor.getString(_cursorIndexOfGravity);
            }
            final int _tmpIsScreenSaver;
            _tmpIsScreenSaver = _cursor.getInt(_cursorIndexOfIsScreenSaver);
            final int _tmpScreenSaverOrderNo;
            _tmpScreenSaverOrderNo = _cursor.getInt(_cursorIndexOfScreenSaverOrderNo);
            final int _tmpAnimate;
            _tmpAnimate = _cursor.getInt(_cursorIndexOfAnimate);
            final String _tmpAnimateRes;
            if (_cursor.isNull(_cursorIndexOfAnimateRes)) {
              _tmpAnimateRes = null;
            } else {
              _tmpAnimateRes = _cursor.getString(_cursorIndexOfAnimateRes);
            }
            final float _tmpAnimSpeed;
            _tmpAnimSpeed = _cursor.getFloat(_cursorIndexOfAnimSpeed);
            _tmpRelation_1 = new CardTemplateBean(_tmpTemplateId,_tmpTemplateImg,_tmpScreenShotAbsPth,_tmpType,_tmpTimestamp,_tmpCompanyId,_tmpScreenShot,_tmpGravity,_tmpIsScreenSaver,_tmpScreenSaverOrderNo,_tmpAnimate,_tmpAnimateRes,_tmpAnimSpeed);
          } else {
            _tmpRelation_1 = null;
          }
          ArrayList<CardTemplateBean.Row> _tmpRowList = _collectionRow.get(_cursor.getString(_cursorIndexOfTemplateId));
          if (_tmpRowList == null) {
            _tmpRowList = new ArrayList<CardTemplateBean.Row>();
          }
          _item_1 = new TemplateWithRows(_tmpRelation_1,_tmpRowList);
          _result.add(_item_1);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // Releasing the variable-size query returns it to Room's pool for reuse.
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Blocking snapshot of every template with its rows, newest timestamp first. It has the same
  // content as one emission of getAllTemplatesInnerKt.
  @Override
  public List<TemplateWithRows> getAllTemplatesInner() {
    final String _sql = "select * from CardTemplateBean order by timestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The transaction keeps the template list and their rows from changing between the two reads.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
        final int _cursorIndexOfTemplateImg = CursorUtil.getColumnIndexOrThrow(_cursor, "templateImg");
        final int _cursorIndexOfScreenShotAbsPth = CursorUtil.getColumnIndexOrThrow(_cursor, "screenShotAbsPth");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
        final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
        final int _cursorIndexOfScreenShot = CursorUtil.getColumnIndexOrThrow(_cursor, "screenShot");
        final int _cursorIndexOfGravity = CursorUtil.getColumnIndexOrThrow(_cursor, "gravity");
        final int _cursorIndexOfIsScreenSaver = CursorUtil.getColumnIndexOrThrow(_cursor, "isScreenSaver");
        final int _cursorIndexOfScreenSaverOrderNo = CursorUtil.getColumnIndexOrThrow(_cursor, "screenSaverOrderNo");
        final int _cursorIndexOfAnimate = CursorUtil.getColumnIndexOrThrow(_cursor, "animate");
        final int _cursorIndexOfAnimateRes = CursorUtil.getColumnIndexOrThrow(_cursor, "animateRes");
        final int _cursorIndexOfAnimSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "animSpeed");
        // Each distinct templateId gets one entry. If a templateId appears twice in the cursor,
        // the second occurrence reuses the existing list.
        final ArrayMap<String, ArrayList<CardTemplateBean.Row>> _collectionRow = new ArrayMap<String, ArrayList<CardTemplateBean.Row>>();
        while (_cursor.moveToNext()) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfTemplateId);
          ArrayList<CardTemplateBean.Row> _tmpRelation = _collectionRow.get(_tmpKey);
          if (_tmpRelation == null) {
            _tmpRelation = new ArrayList<CardTemplateBean.Row>();
            _collectionRow.put(_tmpKey, _tmpRelation);
          }
        }
        // Resets the cursor before the second pass so every row is visited again.
        _cursor.moveToPosition(-1);
        __fetchRelationshipRowAscomXiaomiApiBeansCardTemplateBeanRow(_collectionRow);
        final List<TemplateWithRows> _result = new ArrayList<TemplateWithRows>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final TemplateWithRows _item;
          final CardTemplateBean _tmpRelation_1;
          if (!(_cursor.isNull(_cursorIndexOfTemplateId) && _cursor.isNull(_cursorIndexOfTemplateImg) && _cursor.isNull(_cursorIndexOfScreenShotAbsPth) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfTimestamp) && _cursor.isNull(_cursorIndexOfCompanyId) && _cursor.isNull(_cursorIndexOfScreenShot) && _cursor.isNull(_cursorIndexOfGravity) && _cursor.isNull(_cursorIndexOfIsScreenSaver) && _cursor.isNull(_cursorIndexOfScreenSaverOrderNo) && _cursor.isNull(_cursorIndexOfAnimate) && _cursor.isNull(_cursorIndexOfAnimateRes) && _cursor.isNull(_cursorIndexOfAnimSpeed))) {
            final String _tmpTemplateId;
            if (_cursor.isNull(_cursorIndexOfTemplateId)) {
              _tmpTemplateId = null;
            } else {
              _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
            }
            final String _tmpTemplateImg;
            if (_cursor.isNull(_cursorIndexOfTemplateImg)) {
              _tmpTemplateImg = null;
            } else {
              _tmpTemplateImg = _cursor.getString(_cursorIndexOfTemplateImg);
            }
            final String _tmpScreenShotAbsPth;
            if (_cursor.isNull(_cursorIndexOfScreenShotAbsPth)) {
              _tmpScreenShotAbsPth = null;
            } else {
              _tmpScreenShotAbsPth = _cursor.getString(_cursorIndexOfScreenShotAbsPth);
            }
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final String _tmpCompanyId;
            if (_cursor.isNull(_cursorIndexOfCompanyId)) {
              _tmpCompanyId = null;
            } else {
              _tmpCompanyId = _cursor.getString(_cursorIndexOfCompanyId);
            }
            final String _tmpScreenShot;
            if (_cursor.isNull(_cursorIndexOfScreenShot)) {
              _tmpScreenShot = null;
            } else {
              _tmpScreenShot = _cursor.getString(_cursorIndexOfScreenShot);
            }
            final String _tmpGravity;
            if (_cursor.isNull(_cursorIndexOfGravity)) {
              _tmpGravity = null;
            } else {
              _tmpGravity = _cursor.getString(_cursorIndexOfGravity);
            }
            final int _tmpIsScreenSaver;
            _tmpIsScreenSaver = _cursor.getInt(_cursorIndexOfIsScreenSaver);
            final int _tmpScreenSaverOrderNo;
            _tmpScreenSaverOrderNo = _cursor.getInt(_cursorIndexOfScreenSaverOrderNo);
            final int _tmpAnimate;
            _tmpAnimate = _cursor.getInt(_cursorIndexOfAnimate);
            final String _tmpAnimateRes;
            if (_cursor.isNull(_cursorIndexOfAnimateRes)) {
              _tmpAnimateRes = null;
            } else {
              _tmpAnimateRes = _cursor.getString(_cursorIndexOfAnimateRes);
            }
            final float _tmpAnimSpeed;
            _tmpAnimSpeed = _cursor.getFloat(_cursorIndexOfAnimSpeed);
            _tmpRelation_1 = new CardTemplateBean(_tmpTemplateId,_tmpTemplateImg,_tmpScreenShotAbsPth,_tmpType,_tmpTimestamp,_tmpCompanyId,_tmpScreenShot,_tmpGravity,_tmpIsScreenSaver,_tmpScreenSaverOrderNo,_tmpAnimate,_tmpAnimateRes,_tmpAnimSpeed);
          } else {
            _tmpRelation_1 = null;
          }
          // Rows are looked up again by the same templateId read in the first pass, so keys and
          // lists line up.
          ArrayList<CardTemplateBean.Row> _tmpRowList = _collectionRow.get(_cursor.getString(_cursorIndexOfTemplateId));
          if (_tmpRowList == null) {
            _tmpRowList = new ArrayList<CardTemplateBean.Row>();
          }
          _item = new TemplateWithRows(_tmpRelation_1,_tmpRowList);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Templates whose type is not 1 and whose isScreenSaver value is 1, ordered by
  // screenSaverOrderNo ascending. Templates with equal order numbers come back in no guaranteed
  // order.
  @Override
  public List<TemplateWithRows> getScreenSaverTemplatesInner() {
    // The filter values are written into the SQL, so the query takes no arguments.
    final String _sql = "select * from CardTemplateBean where type!=1 and isScreenSaver=1 order by screenSaverOrderNo";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
        final int _cursorIndexOfTemplateImg = CursorUtil.getColumnIndexOrThrow(_cursor, "templateImg");
        final int _cursorIndexOfScreenShotAbsPth = CursorUtil.getColumnIndexOrThrow(_cursor, "screenShotAbsPth");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
        final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
        final int _cursorIndexOfScreenShot = CursorUtil.getColumnIndexOrThrow(_cursor, "screenShot");
        final int _cursorIndexOfGravity = CursorUtil.getColumnIndexOrThrow(_cursor, "gravity");
        final int _cursorIndexOfIsScreenSaver = CursorUtil.getColumnIndexOrThrow(_cursor, "isScreenSaver");
        final int _cursorIndexOfScreenSaverOrderNo = CursorUtil.getColumnIndexOrThrow(_cursor, "screenSaverOrderNo");
        final int _cursorIndexOfAnimate = CursorUtil.getColumnIndexOrThrow(_cursor, "animate");
        final int _cursorIndexOfAnimateRes = CursorUtil.getColumnIndexOrThrow(_cursor, "animateRes");
        final int _cursorIndexOfAnimSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "animSpeed");
        // The rows attached here come from the same batched helper, keyed by the screen saver
        // template ids.
        final ArrayMap<String, ArrayList<CardTemplateBean.Row>> _collectionRow = new ArrayMap<String, ArrayList<CardTemplateBean.Row>>();
        while (_cursor.moveToNext()) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfTemplateId);
          ArrayList<CardTemplateBean.Row> _tmpRelation = _collectionRow.get(_tmpKey);
          if (_tmpRelation == null) {
            _tmpRelation = new ArrayList<CardTemplateBean.Row>();
            _collectionRow.put(_tmpKey, _tmpRelation);
          }
        }
        _cursor.moveToPosition(-1);
        __fetchRelationshipRowAscomXiaomiApiBeansCardTemplateBeanRow(_collectionRow);
        final List<TemplateWithRows> _result = new ArrayList<TemplateWithRows>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final TemplateWithRows _item;
          final CardTemplateBean _tmpRelation_1;
          if (!(_cursor.isNull(_cursorIndexOfTemplateId) && _cursor.isNull(_cursorIndexOfTemplateImg) && _cursor.isNull(_cursorIndexOfScreenShotAbsPth) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfTimestamp) && _cursor.isNull(_cursorIndexOfCompanyId) && _cursor.isNull(_cursorIndexOfScreenShot) && _cursor.isNull(_cursorIndexOfGravity) && _cursor.isNull(_cursorIndexOfIsScreenSaver) && _cursor.isNull(_cursorIndexOfScreenSaverOrderNo) && _cursor.isNull(_cursorIndexOfAnimate) && _cursor.isNull(_cursorIndexOfAnimateRes) && _cursor.isNull(_cursorIndexOfAnimSpeed))) {
            final String _tmpTemplateId;
            if (_cursor.isNull(_cursorIndexOfTemplateId)) {
              _tmpTemplateId = null;
            } else {
              _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
            }
            final String _tmpTemplateImg;
            if (_cursor.isNull(_cursorIndexOfTemplateImg)) {
              _tmpTemplateImg = null;
            } else {
              _tmpTemplateImg = _cursor.getString(_cursorIndexOfTemplateImg);
            }
            final String _tmpScreenShotAbsPth;
            if (_cursor.isNull(_cursorIndexOfScreenShotAbsPth)) {
              _tmpScreenShotAbsPth = null;
            } else {
              _tmpScreenShotAbsPth = _cursor.getString(_cursorIndexOfScreenShotAbsPth);
            }
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final String _tmpCompanyId;
            if (_cursor.isNull(_cursorIndexOfCompanyId)) {
              _tmpCompanyId = null;
            } else {
              _tmpCompanyId = _cursor.getString(_cursorIndexOfCompanyId);
            }
            final String _tmpScreenShot;
            if (_cursor.isNull(_cursorIndexOfScreenShot)) {
              _tmpScreenShot = null;
            } else {
              _tmpScreenShot = _cursor.getString(_cursorIndexOfScreenShot);
            }
            final String _tmpGravity;
            if (_cursor.isNull(_cursorIndexOfGravity)) {
              _tmpGravity = null;
            } else {
              _tmpGravity = _cursor.getString(_cursorIndexOfGravity);
            }
            final int _tmpIsScreenSaver;
            _tmpIsScreenSaver = _cursor.getInt(_cursorIndexOfIsScreenSaver);
            final int _tmpScreenSaverOrderNo;
            _tmpScreenSaverOrderNo = _cursor.getInt(_cursorIndexOfScreenSaverOrderNo);
            final int _tmpAnimate;
            _tmpAnimate = _cursor.getInt(_cursorIndexOfAnimate);
            final String _tmpAnimateRes;
            if (_cursor.isNull(_cursorIndexOfAnimateRes)) {
              _tmpAnimateRes = null;
            } else {
              _tmpAnimateRes = _cursor.getString(_cursorIndexOfAnimateRes);
            }
            final float _tmpAnimSpeed;
            _tmpAnimSpeed = _cursor.getFloat(_cursorIndexOfAnimSpeed);
            _tmpRelation_1 = new CardTemplateBean(_tmpTemplateId,_tmpTemplateImg,_tmpScreenShotAbsPth,_tmpType,_tmpTimestamp,_tmpCompanyId,_tmpScreenShot,_tmpGravity,_tmpIsScreenSaver,_tmpScreenSaverOrderNo,_tmpAnimate,_tmpAnimateRes,_tmpAnimSpeed);
          } else {
            _tmpRelation_1 = null;
          }
          ArrayList<CardTemplateBean.Row> _tmpRowList = _collectionRow.get(_cursor.getString(_cursorIndexOfTemplateId));
          if (_tmpRowList == null) {
            _tmpRowList = new ArrayList<CardTemplateBean.Row>();
          }
          _item = new TemplateWithRows(_tmpRelation_1,_tmpRowList);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Counts the templates the screen saver list would return, using the same two conditions,
  // without loading them or their rows.
  @Override
  public int getScreenSaverTemplatesCount() {
    // count(*) always yields exactly one row. The 0 fallback below only covers a cursor with no
    // first row.
    final String _sql = "select count(*) from CardTemplateBean where type!=1 and isScreenSaver=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // No transaction is needed because only one query runs.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Up to five templates whose type differs from the argument, newest first. For example, with
  // eight matching templates only the five latest timestamps are returned.
  @Override
  public List<TemplateWithRows> getPreviewTemplatesInner(final int type) {
    // LIMIT applies after ORDER BY, so the five kept are the newest, not arbitrary ones.
    final String _sql = "select * from CardTemplateBean where type!=? order by timestamp DESC limit 5";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
        final int _cursorIndexOfTemplateImg = CursorUtil.getColumnIndexOrThrow(_cursor, "templateImg");
        final int _cursorIndexOfScreenShotAbsPth = CursorUtil.getColumnIndexOrThrow(_cursor, "screenShotAbsPth");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
        final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
        final int _cursorIndexOfScreenShot = CursorUtil.getColumnIndexOrThrow(_cursor, "screenShot");
        final int _cursorIndexOfGravity = CursorUtil.getColumnIndexOrThrow(_cursor, "gravity");
        final int _cursorIndexOfIsScreenSaver = CursorUtil.getColumnIndexOrThrow(_cursor, "isScreenSaver");
        final int _cursorIndexOfScreenSaverOrderNo = CursorUtil.getColumnIndexOrThrow(_cursor, "screenSaverOrderNo");
        final int _cursorIndexOfAnimate = CursorUtil.getColumnIndexOrThrow(_cursor, "animate");
        final int _cursorIndexOfAnimateRes = CursorUtil.getColumnIndexOrThrow(_cursor, "animateRes");
        final int _cursorIndexOfAnimSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "animSpeed");
        // At most five keys enter this map, so the relationship helper never needs to split its
        // query here.
        final ArrayMap<String, ArrayList<CardTemplateBean.Row>> _collectionRow = new ArrayMap<String, ArrayList<CardTemplateBean.Row>>();
        while (_cursor.moveToNext()) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfTemplateId);
          ArrayList<CardTemplateBean.Row> _tmpRelation = _collectionRow.get(_tmpKey);
          if (_tmpRelation == null) {
            _tmpRelation = new ArrayList<CardTemplateBean.Row>();
            _collectionRow.put(_tmpKey, _tmpRelation);
          }
        }
        _cursor.moveToPosition(-1);
        __fetchRelationshipRowAscomXiaomiApiBeansCardTemplateBeanRow(_collectionRow);
        final List<TemplateWithRows> _result = new ArrayList<TemplateWithRows>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final TemplateWithRows _item;
          final CardTemplateBean _tmpRelation_1;
          if (!(_cursor.isNull(_cursorIndexOfTemplateId) && _cursor.isNull(_cursorIndexOfTemplateImg) && _cursor.isNull(_cursorIndexOfScreenShotAbsPth) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfTimestamp) && _cursor.isNull(_cursorIndexOfCompanyId) && _cursor.isNull(_cursorIndexOfScreenShot) && _cursor.isNull(_cursorIndexOfGravity) && _cursor.isNull(_cursorIndexOfIsScreenSaver) && _cursor.isNull(_cursorIndexOfScreenSaverOrderNo) && _cursor.isNull(_cursorIndexOfAnimate) && _cursor.isNull(_cursorIndexOfAnimateRes) && _cursor.isNull(_cursorIndexOfAnimSpeed))) {
            final String _tmpTemplateId;
            if (_cursor.isNull(_cursorIndexOfTemplateId)) {
              _tmpTemplateId = null;
            } else {
              _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
            }
            final String _tmpTemplateImg;
            if (_cursor.isNull(_cursorIndexOfTemplateImg)) {
              _tmpTemplateImg = null;
            } else {
              _tmpTemplateImg = _cursor.getString(_cursorIndexOfTemplateImg);
            }
            final String _tmpScreenShotAbsPth;
            if (_cursor.isNull(_cursorIndexOfScreenShotAbsPth)) {
              _tmpScreenShotAbsPth = null;
            } else {
              _tmpScreenShotAbsPth = _cursor.getString(_cursorIndexOfScreenShotAbsPth);
            }
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final String _tmpCompanyId;
            if (_cursor.isNull(_cursorIndexOfCompanyId)) {
              _tmpCompanyId = null;
            } else {
              _tmpCompanyId = _cursor.getString(_cursorIndexOfCompanyId);
            }
            final String _tmpScreenShot;
            if (_cursor.isNull(_cursorIndexOfScreenShot)) {
              _tmpScreenShot = null;
            } else {
              _tmpScreenShot = _cursor.getString(_cursorIndexOfScreenShot);
            }
            final String _tmpGravity;
            if (_cursor.isNull(_cursorIndexOfGravity)) {
              _tmpGravity = null;
            } else {
              _tmpGravity = _cursor.getString(_cursorIndexOfGravity);
            }
            final int _tmpIsScreenSaver;
            _tmpIsScreenSaver = _cursor.getInt(_cursorIndexOfIsScreenSaver);
            final int _tmpScreenSaverOrderNo;
            _tmpScreenSaverOrderNo = _cursor.getInt(_cursorIndexOfScreenSaverOrderNo);
            final int _tmpAnimate;
            _tmpAnimate = _cursor.getInt(_cursorIndexOfAnimate);
            final String _tmpAnimateRes;
            if (_cursor.isNull(_cursorIndexOfAnimateRes)) {
              _tmpAnimateRes = null;
            } else {
              _tmpAnimateRes = _cursor.getString(_cursorIndexOfAnimateRes);
            }
            final float _tmpAnimSpeed;
            _tmpAnimSpeed = _cursor.getFloat(_cursorIndexOfAnimSpeed);
            _tmpRelation_1 = new CardTemplateBean(_tmpTemplateId,_tmpTemplateImg,_tmpScreenShotAbsPth,_tmpType,_tmpTimestamp,_tmpCompanyId,_tmpScreenShot,_tmpGravity,_tmpIsScreenSaver,_tmpScreenSaverOrderNo,_tmpAnimate,_tmpAnimateRes,_tmpAnimSpeed);
          } else {
            _tmpRelation_1 = null;
          }
          ArrayList<CardTemplateBean.Row> _tmpRowList = _collectionRow.get(_cursor.getString(_cursorIndexOfTemplateId));
          if (_tmpRowList == null) {
            _tmpRowList = new ArrayList<CardTemplateBean.Row>();
          }
          _item = new TemplateWithRows(_tmpRelation_1,_tmpRowList);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Blocking list of one type ordered by timestamp. With no direction given, SQL sorts ascending,
  // oldest first, unlike the newest-first Flow for the same type.
  @Override
  public List<TemplateWithRows> getAllTemplatesByTypeInner(final int type) {
    final String _sql = "select * from CardTemplateBean where type=? order by timestamp";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The type is bound fresh on each call, because each call acquires its own pooled query.
    _statement.bindLong(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
        final int _cursorIndexOfTemplateImg = CursorUtil.getColumnIndexOrThrow(_cursor, "templateImg");
        final int _cursorIndexOfScreenShotAbsPth = CursorUtil.getColumnIndexOrThrow(_cursor, "screenShotAbsPth");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
        final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
        final int _cursorIndexOfScreenShot = CursorUtil.getColumnIndexOrThrow(_cursor, "screenShot");
        final int _cursorIndexOfGravity = CursorUtil.getColumnIndexOrThrow(_cursor, "gravity");
        final int _cursorIndexOfIsScreenSaver = CursorUtil.getColumnIndexOrThrow(_cursor, "isScreenSaver");
        final int _cursorIndexOfScreenSaverOrderNo = CursorUtil.getColumnIndexOrThrow(_cursor, "screenSaverOrderNo");
        final int _cursorIndexOfAnimate = CursorUtil.getColumnIndexOrThrow(_cursor, "animate");
        final int _cursorIndexOfAnimateRes = CursorUtil.getColumnIndexOrThrow(_cursor, "animateRes");
        final int _cursorIndexOfAnimSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "animSpeed");
        // Keys are collected from the matching templates only, so rows of other types are never
        // fetched.
        final ArrayMap<String, ArrayList<CardTemplateBean.Row>> _collectionRow = new ArrayMap<String, ArrayList<CardTemplateBean.Row>>();
        while (_cursor.moveToNext()) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfTemplateId);
          ArrayList<CardTemplateBean.Row> _tmpRelation = _collectionRow.get(_tmpKey);
          if (_tmpRelation == null) {
            _tmpRelation = new ArrayList<CardTemplateBean.Row>();
            _collectionRow.put(_tmpKey, _tmpRelation);
          }
        }
        _cursor.moveToPosition(-1);
        __fetchRelationshipRowAscomXiaomiApiBeansCardTemplateBeanRow(_collectionRow);
        final List<TemplateWithRows> _result = new ArrayList<TemplateWithRows>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final TemplateWithRows _item;
          final CardTemplateBean _tmpRelation_1;
          if (!(_cursor.isNull(_cursorIndexOfTemplateId) && _cursor.isNull(_cursorIndexOfTemplateImg) && _cursor.isNull(_cursorIndexOfScreenShotAbsPth) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfTimestamp) && _cursor.isNull(_cursorIndexOfCompanyId) && _cursor.isNull(_cursorIndexOfScreenShot) && _cursor.isNull(_cursorIndexOfGravity) && _cursor.isNull(_cursorIndexOfIsScreenSaver) && _cursor.isNull(_cursorIndexOfScreenSaverOrderNo) && _cursor.isNull(_cursorIndexOfAnimate) && _cursor.isNull(_cursorIndexOfAnimateRes) && _cursor.isNull(_cursorIndexOfAnimSpeed))) {
            final String _tmpTemplateId;
            if (_cursor.isNull(_cursorIndexOfTemplateId)) {
              _tmpTemplateId = null;
            } else {
              _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
            }
            final String _tmpTemplateImg;
            if (_cursor.isNull(_cursorIndexOfTemplateImg)) {
              _tmpTemplateImg = null;
            } else {
              _tmpTemplateImg = _cursor.getString(_cursorIndexOfTemplateImg);
            }
            final String _tmpScreenShotAbsPth;
            if (_cursor.isNull(_cursorIndexOfScreenShotAbsPth)) {
              _tmpScreenShotAbsPth = null;
            } else {
              _tmpScreenShotAbsPth = _cursor.getString(_cursorIndexOfScreenShotAbsPth);
            }
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final String _tmpCompanyId;
            if (_cursor.isNull(_cursorIndexOfCompanyId)) {
              _tmpCompanyId = null;
            } else {
              _tmpCompanyId = _cursor.getString(_cursorIndexOfCompanyId);
            }
            final String _tmpScreenShot;
            if (_cursor.isNull(_cursorIndexOfScreenShot)) {
              _tmpScreenShot = null;
            } else {
              _tmpScreenShot = _cursor.getString(_cursorIndexOfScreenShot);
            }
            final String _tmpGravity;
            if (_cursor.isNull(_cursorIndexOfGravity)) {
              _tmpGravity = null;
            } else {
              _tmpGravity = _cursor.getString(_cursorIndexOfGravity);
            }
            final int _tmpIsScreenSaver;
            _tmpIsScreenSaver = _cursor.getInt(_cursorIndexOfIsScreenSaver);
            final int _tmpScreenSaverOrderNo;
            _tmpScreenSaverOrderNo = _cursor.getInt(_cursorIndexOfScreenSaverOrderNo);
            final int _tmpAnimate;
            _tmpAnimate = _cursor.getInt(_cursorIndexOfAnimate);
            final String _tmpAnimateRes;
            if (_cursor.isNull(_cursorIndexOfAnimateRes)) {
              _tmpAnimateRes = null;
            } else {
              _tmpAnimateRes = _cursor.getString(_cursorIndexOfAnimateRes);
            }
            final float _tmpAnimSpeed;
            _tmpAnimSpeed = _cursor.getFloat(_cursorIndexOfAnimSpeed);
            _tmpRelation_1 = new CardTemplateBean(_tmpTemplateId,_tmpTemplateImg,_tmpScreenShotAbsPth,_tmpType,_tmpTimestamp,_tmpCompanyId,_tmpScreenShot,_tmpGravity,_tmpIsScreenSaver,_tmpScreenSaverOrderNo,_tmpAnimate,_tmpAnimateRes,_tmpAnimSpeed);
          } else {
            _tmpRelation_1 = null;
          }
          ArrayList<CardTemplateBean.Row> _tmpRowList = _collectionRow.get(_cursor.getString(_cursorIndexOfTemplateId));
          if (_tmpRowList == null) {
            _tmpRowList = new ArrayList<CardTemplateBean.Row>();
          }
          _item = new TemplateWithRows(_tmpRelation_1,_tmpRowList);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Suspending count of templates whose type is not 1. It runs outside a transaction because only
  // one query is involved.
  @Override
  public Object getTemplatesCountKt(Continuation<? super Integer> continuation) {
    final String _sql = "select count(*) from CardTemplateBean where type!=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // A cancellation signal is created and handed to CoroutinesRoom.execute together with the
    // callable.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs the callable on Room's query executor instead of the transaction
    // executor, and the caller resumes with the Integer result.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            // A NULL first column becomes a null Integer rather than 0. Callers of this suspending
            // variant must therefore handle null.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The statement is released in the callable's finally block, so it goes back to the pool
          // however the query ends.
          _statement.release();
        }
      }
    }, continuation);
  }

  // Blocking count of templates whose type is not 1. It returns 0 when the cursor has no row.
  @Override
  public int getTemplatesCount() {
    final String _sql = "select count(*) from CardTemplateBean where type!=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every column is stored as a plain string or number, so no type
  // converters need to be supplied.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills the lists in the given map, in place, with the Row records whose templateId equals each
  // key. The caller must register keys first and is expected to hold the transaction. Keys with no
  // rows keep their empty lists.
  private void __fetchRelationshipRowAscomXiaomiApiBeansCardTemplateBeanRow(
      final ArrayMap<String, ArrayList<CardTemplateBean.Row>> _map) {
    final Set<String> __mapKeys = _map.keySet();
    // Nothing to look up, so no query runs. An empty template result therefore costs no Row query.
    if (__mapKeys.isEmpty()) {
      return;
    }
    // SQLite limits a statement to 999 bound arguments by default, so larger maps are split. For
    // example, 2100 keys run as chunks of 999, 999 and 102.
    if (_map.size() > 999) {
      ArrayMap<String, ArrayList<CardTemplateBean.Row>> _tmpInnerMap = new ArrayMap<String, ArrayList<CardTemplateBean.Row>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // keyAt and valueAt copy the same ArrayList references into the chunk map, so filling a
        // chunk fills the caller's lists directly.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          // The recursive call receives at most 999 keys, so it takes the single-query path below
          // rather than splitting again.
          __fetchRelationshipRowAscomXiaomiApiBeansCardTemplateBeanRow(_tmpInnerMap);
          // A new map is started for the next chunk instead of clearing the old one, which has
          // already been handed to the recursive call.
          _tmpInnerMap = new ArrayMap<String, ArrayList<CardTemplateBean.Row>>(999);
          _tmpIndex = 0;
        }
      }
      // Handles the last partial chunk. With 2100 keys, this is where the remaining 102 are
      // fetched.
      if(_tmpIndex > 0) {
        __fetchRelationshipRowAscomXiaomiApiBeansCardTemplateBeanRow(_tmpInnerMap);
      }
      // All rows were loaded by the chunked calls, so the single-query path below must not run for
      // the full map.
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects every Row column. The IN list receives one placeholder per key in this map.
    _stringBuilder.append("SELECT `id`,`templateId`,`width`,`height`,`text`,`textColor`,`textSize`,`letterSpacing`,`fontWeight`,`gravity`,`theme`,`maxLength`,`fontFamily` FROM `Row` WHERE `templateId` IN (");
    final int _inputSize = __mapKeys.size();
    // Placeholder count equals the number of keys, for example `IN (?,?,?)` for three templates.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the map's iteration order. The order does not matter, because IN only
    // tests membership.
    for (String _item : __mapKeys) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // No transaction is opened here, so consistency with the template query depends on the
    // caller's open transaction.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // A missing templateId column means rows cannot be matched to keys, so the method returns
      // and leaves every list empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "templateId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "textColor");
      final int _cursorIndexOfTextSize = CursorUtil.getColumnIndexOrThrow(_cursor, "textSize");
      final int _cursorIndexOfLetterSpacing = CursorUtil.getColumnIndexOrThrow(_cursor, "letterSpacing");
      final int _cursorIndexOfFontWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "fontWeight");
      final int _cursorIndexOfGravity = CursorUtil.getColumnIndexOrThrow(_cursor, "gravity");
      final int _cursorIndexOfTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "theme");
      final int _cursorIndexOfMaxLength = CursorUtil.getColumnIndexOrThrow(_cursor, "maxLength");
      final int _cursorIndexOfFontFamily = CursorUtil.getColumnIndexOrThrow(_cursor, "fontFamily");
      // Each Row is appended to its template's list in the order SQLite returns them. There is no
      // ORDER BY, so the order within one template is not guaranteed.
      while (_cursor.moveToNext()) {
        // Finds the owning list by the row's templateId. The null check skips any row whose key is
        // not in this map.
        final ArrayList<CardTemplateBean.Row> _tmpRelation = _map.get(_cursor.getString(_itemKeyIndex));
        if (_tmpRelation != null) {
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final String _tmpTemplateId;
          if (_cursor.isNull(_cursorIndexOfTemplateId)) {
            _tmpTemplateId = null;
          } else {
            _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
          }
          final int _tmpWidth;
          _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
          final int _tmpHeight;
          _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
          final String _tmpText;
          if (_cursor.isNull(_cursorIndexOfText)) {
            _tmpText = null;
          } else {
            _tmpText = _cursor.getString(_cursorIndexOfText);
          }
          final String _tmpTextColor;
          if (_cursor.isNull(_cursorIndexOfTextColor)) {
            _tmpTextColor = null;
          } else {
            _tmpTextColor = _cursor.getString(_cursorIndexOfTextColor);
          }
          final int _tmpTextSize;
          _tmpTextSize = _cursor.getInt(_cursorIndexOfTextSize);
          final float _tmpLetterSpacing;
          _tmpLetterSpacing = _cursor.getFloat(_cursorIndexOfLetterSpacing);
          final String _tmpFontWeight;
          if (_cursor.isNull(_cursorIndexOfFontWeight)) {
            _tmpFontWeight = null;
          } else {
            _tmpFontWeight = _cursor.getString(_cursorIndexOfFontWeight);
          }
          final String _tmpGravity;
          if (_cursor.isNull(_cursorIndexOfGravity)) {
            _tmpGravity = null;
          } else {
            _tmpGravity = _cursor.getString(_cursorIndexOfGravity);
          }
          final String _tmpTheme;
          if (_cursor.isNull(_cursorIndexOfTheme)) {
            _tmpTheme = null;
          } else {
            _tmpTheme = _cursor.getString(_cursorIndexOfTheme);
          }
          final int _tmpMaxLength;
          _tmpMaxLength = _cursor.getInt(_cursorIndexOfMaxLength);
          final String _tmpFontFamily;
          if (_cursor.isNull(_cursorIndexOfFontFamily)) {
            _tmpFontFamily = null;
          } else {
            _tmpFontFamily = _cursor.getString(_cursorIndexOfFontFamily);
          }
          // Builds a new Row from the 13 values, with NULL strings kept as null, and appends it to
          // the list shared with the caller's result.
          _tmpRelation.add(new CardTemplateBean.Row(_tmpId,_tmpTemplateId,_tmpWidth,_tmpHeight,_tmpText,_tmpTextColor,_tmpTextSize,_tmpLetterSpacing,_tmpFontWeight,_tmpGravity,_tmpTheme,_tmpMaxLength,_tmpFontFamily));
        }
      }
    } finally {
      // Closes the Row cursor even if reading a column throws. The pooled query acquired above is
      // not released in this method.
      _cursor.close();
    }
  }
}
