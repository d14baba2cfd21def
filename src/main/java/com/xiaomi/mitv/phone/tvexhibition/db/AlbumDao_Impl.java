/*
 * Keeps AlbumData objects in an SQLite table through Room, implementing AlbumDao with a batch
 * insert, delete by uid, delete of all rows, updates of uploadStatus or imgmd5 by filePath, and a
 * read of every row back into objects. The write methods follow one pattern: check the transaction
 * context, acquire a reusable statement, bind arguments, execute inside a transaction that is
 * marked successful only after execution, then end the transaction and release the statement in
 * finally. UploadStatus is stored as the text of its constant name and mapped back by two private
 * switch helpers, so writes and reads must agree on that set of names. Insert binding and query
 * reading both walk the same 33 columns.
 */
package com.xiaomi.mitv.phone.tvexhibition.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.xiaomi.mitv.phone.tvexhibition.beans.ExhibitionData.AlbumData;
import com.xiaomi.mitv.phone.tvexhibition.beans.ExhibitionData.UploadStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class AlbumDao_Impl implements AlbumDao {
  /**
   * Database that every adapter and shared statement is built on; every transaction here begins
   * and ends on it.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT statement and binding logic, reused by each insertAll call.
   */
  private final EntityInsertionAdapter<AlbumData> __insertionAdapterOfAlbumData;

  /**
   * Deletes by uid alone; every other field of the passed object is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<AlbumData> __deletionAdapterOfAlbumData;

  /**
   * Compiled once and handed out by acquire; each acquire must be paired with a release so the
   * statement can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllAlbum;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAlbumStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAlbumImageMd5;

  public AlbumDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAlbumData = new EntityInsertionAdapter<AlbumData>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a conflicting row throw, and because insertAll wraps the batch in one
        // transaction, rows inserted earlier in that batch are rolled back too. nullif binds NULL
        // instead of 0 for uid, so an object still holding uid 0 does not insert the literal key
        // 0.
        return "INSERT OR ABORT INTO `AlbumData` (`uid`,`id`,`comId`,`imgmd5`,`status`,`uploadStatus`,`createTime`,`modifyTime`,`onlineTime`,`offlineTime`,`showDuration`,`onlineStatus`,`seqNo`,`offset`,`limit`,`firstTagId`,`secondTagId`,`thirdTagId`,`firstTagName`,`secondTagName`,`thirdTagName`,`deviceType`,`imgUrl`,`fileName`,`fileSize`,`fileLength`,`isSelect`,`selectIndex`,`imageType`,`fileType`,`videoUrl`,`screenShotPath`,`filePath`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AlbumData value) {
        // Bind positions must follow the column list above: position 1 is uid, 6 is uploadStatus,
        // 27 is isSelect, and 33 is filePath. Adding a column means updating both the list and
        // every later index.
        stmt.bindLong(1, value.uid);
        stmt.bindLong(2, value.id);
        stmt.bindLong(3, value.comId);
        // Object-typed fields may be null and are written as SQL NULL; primitive fields are bound
        // directly.
        if (value.imgmd5 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.imgmd5);
        }
        stmt.bindLong(5, value.status);
        if (value.uploadStatus == null) {
          stmt.bindNull(6);
        } else {
          // The enum goes in as its name text, for example REVIEWING becomes "REVIEWING".
          stmt.bindString(6, __UploadStatus_enumToString(value.uploadStatus));
        }
        if (value.createTime == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.createTime);
        }
        if (value.modifyTime == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.modifyTime);
        }
        if (value.onlineTime == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.onlineTime);
        }
        if (value.offlineTime == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.offlineTime);
        }
        stmt.bindLong(11, value.showDuration);
        stmt.bindLong(12, value.onlineStatus);
        stmt.bindLong(13, value.seqNo);
        stmt.bindLong(14, value.offset);
        stmt.bindLong(15, value.limit);
        if (value.firstTagId == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.firstTagId);
        }
        if (value.secondTagId == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.secondTagId);
        }
        if (value.thirdTagId == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.thirdTagId);
        }
        if (value.firstTagName == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.firstTagName);
        }
        if (value.secondTagName == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.secondTagName);
        }
        if (value.thirdTagName == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.thirdTagName);
        }
        stmt.bindLong(22, value.deviceType);
        if (value.imgUrl == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.imgUrl);
        }
        if (value.fileName == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.fileName);
        }
        if (value.fileSize == null) {
          stmt.bindNull(25);
        } else {
          // fileSize is a String and is stored as text, unlike fileLength, which is bound as a
          // number.
          stmt.bindString(25, value.fileSize);
        }
        stmt.bindLong(26, value.fileLength);
        final int _tmp;
        // A boolean is stored as the integer 1 or 0. The query side treats any non-zero value as
        // true.
        _tmp = value.isSelect ? 1 : 0;
        stmt.bindLong(27, _tmp);
        stmt.bindLong(28, value.selectIndex);
        stmt.bindLong(29, value.imageType);
        stmt.bindLong(30, value.fileType);
        if (value.videoUrl == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.videoUrl);
        }
        if (value.screenShotPath == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.screenShotPath);
        }
        if (value.filePath == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.filePath);
        }
      }
    };
    this.__deletionAdapterOfAlbumData = new EntityDeletionOrUpdateAdapter<AlbumData>(__db) {
      @Override
      public String createQuery() {
        // If no row has this uid, nothing is deleted and handle reports 0.
        return "DELETE FROM `AlbumData` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AlbumData value) {
        stmt.bindLong(1, value.uid);
      }
    };
    this.__preparedStmtOfDeleteAllAlbum = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it empties the table.
        final String _query = "delete from AlbumData";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAlbumStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Updates every row whose filePath equals the argument. A null filePath is bound as NULL,
        // and "= NULL" never matches in SQL, so no row changes.
        final String _query = "UPDATE AlbumData SET uploadStatus = ? WHERE filePath = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAlbumImageMd5 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE AlbumData SET imgmd5 = ? WHERE filePath = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<? extends AlbumData> albumDatas) {
    // Room check that stops this blocking call from running inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every element is inserted inside this one transaction, so either the whole list is stored
      // or none of it is. An empty list commits without writing anything.
      __insertionAdapterOfAlbumData.insert(albumDatas);
      // Reached only if the insert did not throw. Without this call, endTransaction rolls the work
      // back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final AlbumData albumData) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows the DELETE removed, so the result is 0 when the uid is
      // absent.
      _total +=__deletionAdapterOfAlbumData.handle(albumData);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAllAlbum() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after it ends, so
    // it returns to the shared slot even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllAlbum.acquire();
    __db.beginTransaction();
    try {
      // The row count removed, for example 5 for a table holding five albums and 0 for an empty
      // table.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllAlbum.release(_stmt);
    }
  }

  @Override
  public void updateAlbumStatus(final String filePath, final UploadStatus uploadStatus) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAlbumStatus.acquire();
    int _argIndex = 1;
    // Index 1 is the SET value and index 2 is the WHERE value, matching the order of the
    // placeholders in the UPDATE text.
    if (uploadStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, __UploadStatus_enumToString(uploadStatus));
    }
    _argIndex = 2;
    if (filePath == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, filePath);
    }
    __db.beginTransaction();
    try {
      // The affected-row count is dropped, so a caller cannot tell whether any row had this
      // filePath.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAlbumStatus.release(_stmt);
    }
  }

  @Override
  public void updateAlbumImageMd5(final String filePath, final String imgmd5) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAlbumImageMd5.acquire();
    int _argIndex = 1;
    // A null imgmd5 is bound as NULL and clears the stored value on the matching rows.
    if (imgmd5 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, imgmd5);
    }
    _argIndex = 2;
    if (filePath == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, filePath);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAlbumImageMd5.release(_stmt);
    }
  }

  @Override
  public List<AlbumData> queryAllUploadAlbum() {
    // Selects every row with no filter on uploadStatus and no ORDER BY, so row order is whatever
    // SQLite returns.
    final String _sql = "select * from AlbumData";
    // The query has no placeholders, hence an argument count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, and null means no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name, so the order of select * does not matter. A
      // missing column throws before any row is read.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfComId = CursorUtil.getColumnIndexOrThrow(_cursor, "comId");
      final int _cursorIndexOfImgmd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "imgmd5");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadStatus");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyTime");
      final int _cursorIndexOfOnlineTime = CursorUtil.getColumnIndexOrThrow(_cursor, "onlineTime");
      final int _cursorIndexOfOfflineTime = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineTime");
      final int _cursorIndexOfShowDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "showDuration");
      final int _cursorIndexOfOnlineStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "onlineStatus");
      final int _cursorIndexOfSeqNo = CursorUtil.getColumnIndexOrThrow(_cursor, "seqNo");
      final int _cursorIndexOfOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "offset");
      final int _cursorIndexOfLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "limit");
      final int _cursorIndexOfFirstTagId = CursorUtil.getColumnIndexOrThrow(_cursor, "firstTagId");
      final int _cursorIndexOfSecondTagId = CursorUtil.getColumnIndexOrThrow(_cursor, "secondTagId");
      final int _cursorIndexOfThirdTagId = CursorUtil.getColumnIndexOrThrow(_cursor, "thirdTagId");
      final int _cursorIndexOfFirstTagName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstTagName");
      final int _cursorIndexOfSecondTagName = CursorUtil.getColumnIndexOrThrow(_cursor, "secondTagName");
      final int _cursorIndexOfThirdTagName = CursorUtil.getColumnIndexOrThrow(_cursor, "thirdTagName");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfFileLength = CursorUtil.getColumnIndexOrThrow(_cursor, "fileLength");
      final int _cursorIndexOfIsSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelect");
      final int _cursorIndexOfSelectIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "selectIndex");
      final int _cursorIndexOfImageType = CursorUtil.getColumnIndexOrThrow(_cursor, "imageType");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
      final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
      final int _cursorIndexOfScreenShotPath = CursorUtil.getColumnIndexOrThrow(_cursor, "screenShotPath");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      // Sized to the row count. An empty table yields an empty list, never null.
      final List<AlbumData> _result = new ArrayList<AlbumData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AlbumData _item;
        _item = new AlbumData();
        _item.uid = _cursor.getInt(_cursorIndexOfUid);
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.comId = _cursor.getLong(_cursorIndexOfComId);
        if (_cursor.isNull(_cursorIndexOfImgmd5)) {
          _item.imgmd5 = null;
        } else {
          _item.imgmd5 = _cursor.getString(_cursorIndexOfImgmd5);
        }
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        // A NULL column gives a null uploadStatus. Any text not among the five known names throws
        // IllegalArgumentException, which aborts the whole query, though the finally block still
        // closes the cursor.
        _item.uploadStatus = __UploadStatus_stringToEnum(_cursor.getString(_cursorIndexOfUploadStatus));
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _item.createTime = null;
        } else {
          _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        if (_cursor.isNull(_cursorIndexOfModifyTime)) {
          _item.modifyTime = null;
        } else {
          _item.modifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
        }
        if (_cursor.isNull(_cursorIndexOfOnlineTime)) {
          _item.onlineTime = null;
        } else {
          _item.onlineTime = _cursor.getLong(_cursorIndexOfOnlineTime);
        }
        if (_cursor.isNull(_cursorIndexOfOfflineTime)) {
          _item.offlineTime = null;
        } else {
          _item.offlineTime = _cursor.getLong(_cursorIndexOfOfflineTime);
        }
        _item.showDuration = _cursor.getInt(_cursorIndexOfShowDuration);
        _item.onlineStatus = _cursor.getInt(_cursorIndexOfOnlineStatus);
        _item.seqNo = _cursor.getInt(_cursorIndexOfSeqNo);
        _item.offset = _cursor.getInt(_cursorIndexOfOffset);
        _item.limit = _cursor.getInt(_cursorIndexOfLimit);
        if (_cursor.isNull(_cursorIndexOfFirstTagId)) {
          _item.firstTagId = null;
        } else {
          _item.firstTagId = _cursor.getLong(_cursorIndexOfFirstTagId);
        }
        if (_cursor.isNull(_cursorIndexOfSecondTagId)) {
          _item.secondTagId = null;
        } else {
          _item.secondTagId = _cursor.getLong(_cursorIndexOfSecondTagId);
        }
        if (_cursor.isNull(_cursorIndexOfThirdTagId)) {
          _item.thirdTagId = null;
        } else {
          _item.thirdTagId = _cursor.getLong(_cursorIndexOfThirdTagId);
        }
        if (_cursor.isNull(_cursorIndexOfFirstTagName)) {
          _item.firstTagName = null;
        } else {
          _item.firstTagName = _cursor.getString(_cursorIndexOfFirstTagName);
        }
        if (_cursor.isNull(_cursorIndexOfSecondTagName)) {
          _item.secondTagName = null;
        } else {
          _item.secondTagName = _cursor.getString(_cursorIndexOfSecondTagName);
        }
        if (_cursor.isNull(_cursorIndexOfThirdTagName)) {
          _item.thirdTagName = null;
        } else {
          _item.thirdTagName = _cursor.getString(_cursorIndexOfThirdTagName);
        }
        _item.deviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        if (_cursor.isNull(_cursorIndexOfImgUrl)) {
          _item.imgUrl = null;
        } else {
          _item.imgUrl = _cursor.getString(_cursorIndexOfImgUrl);
        }
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _item.fileName = null;
        } else {
          _item.fileName = _cursor.getString(_cursorIndexOfFileName);
        }
        if (_cursor.isNull(_cursorIndexOfFileSize)) {
          _item.fileSize = null;
        } else {
          _item.fileSize = _cursor.getString(_cursorIndexOfFileSize);
        }
        _item.fileLength = _cursor.getLong(_cursorIndexOfFileLength);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSelect);
        // Any non-zero integer reads as true, so a stored 2 also becomes true.
        _item.isSelect = _tmp != 0;
        _item.selectIndex = _cursor.getInt(_cursorIndexOfSelectIndex);
        _item.imageType = _cursor.getInt(_cursorIndexOfImageType);
        _item.fileType = _cursor.getInt(_cursorIndexOfFileType);
        if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
          _item.videoUrl = null;
        } else {
          _item.videoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
        }
        if (_cursor.isNull(_cursorIndexOfScreenShotPath)) {
          _item.screenShotPath = null;
        } else {
          _item.screenShotPath = _cursor.getString(_cursorIndexOfScreenShotPath);
        }
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _item.filePath = null;
        } else {
          _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs whether mapping succeeded or threw, releasing both the cursor and the pooled query
      // object.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because no converter classes are needed. The enum is handled by the
   * private helpers below.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Maps each of the five listed constants to its own name. A null input returns null, which the
   * callers have already turned into bindNull. A constant outside these five would throw.
   */
  private String __UploadStatus_enumToString(final UploadStatus _value) {
    if (_value == null) {
      return null;
    } else switch (_value) {
      case SUCCESS: return "SUCCESS";
      case UPLOADING: return "UPLOADING";
      case UPLOAD_FAILED: return "UPLOAD_FAILED";
      case REVIEWING: return "REVIEWING";
      case REVIEW_FAILED: return "REVIEW_FAILED";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Inverse of the helper above, with exact and case-sensitive matching. For example, "UPLOADING"
   * gives UPLOADING, but "uploading" throws.
   */
  private UploadStatus __UploadStatus_stringToEnum(final String _value) {
    if (_value == null) {
      return null;
    } else switch (_value) {
      case "SUCCESS": return UploadStatus.SUCCESS;
      case "UPLOADING": return UploadStatus.UPLOADING;
      case "UPLOAD_FAILED": return UploadStatus.UPLOAD_FAILED;
      case "REVIEWING": return UploadStatus.REVIEWING;
      case "REVIEW_FAILED": return UploadStatus.REVIEW_FAILED;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
