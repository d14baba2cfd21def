/*
 * Stores and reads album rows in the SQLite table AlbumData through Room. The constructor builds,
 * once per database, an insertion adapter, a delete-by-uid adapter and four reusable SQL
 * statements. The write methods use these and run each write inside its own transaction on the
 * shared RoomDatabase. Writes turn each field into a column value by position: the uploadStatus
 * enum becomes its constant name, booleans become 1 or 0, and mediaInfos goes through
 * MediaInfoConverter. The single read, queryAllUploadAlbum, reverses those conversions column by
 * column. Reusable statements are acquired before a transaction and released in a finally block
 * after it ends.
 */
package com.xiaomi.mitv.phone.tventerprise.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.xiaomi.mitv.phone.tventerprise.beans.ExhibitionData;
import com.xiaomi.mitv.phone.tventerprise.utils.MediaInfoConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements AlbumDao by mapping the 44 columns of AlbumData to and from ExhibitionData.AlbumData
 * fields, with the upload-status enum translated by the two private helpers at the end of the
 * class.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AlbumDao_Impl implements AlbumDao {
  // Database that supplies connections, transactions and statements to every adapter and method
  // here; it is passed in and never replaced.
  private final RoomDatabase __db;

  // Serializes mediaInfos to a string on insert and parses it back on query; the same instance
  // serves both directions.
  private final MediaInfoConverter __mediaInfoConverter = new MediaInfoConverter();

  // Writes whole AlbumData objects using the INSERT built in the constructor; used only by
  // insertAll.
  private final EntityInsertionAdapter<ExhibitionData.AlbumData> __insertionAdapterOfAlbumData;

  // Deletes rows by uid alone; used only by delete(AlbumData).
  private final EntityDeletionOrUpdateAdapter<ExhibitionData.AlbumData> __deletionAdapterOfAlbumData;

  // Reusable statement that empties the whole table; it takes no bound arguments.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllAlbum;

  // Reusable statement that sets uploadStatus on rows matched by filePath; argument 1 is the
  // status and argument 2 is the path.
  private final SharedSQLiteStatement __preparedStmtOfUpdateAlbumStatus;

  // Reusable statement that sets imgmd5 on rows matched by filePath; argument 1 is the md5 and
  // argument 2 is the path.
  private final SharedSQLiteStatement __preparedStmtOfUpdateAlbumImageMd5;

  // Reusable statement that deletes rows matched by filePath, with the path as its only argument.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAlbum;

  public AlbumDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAlbumData = new EntityInsertionAdapter<ExhibitionData.AlbumData>(__db) {
      @Override
      public String createQuery() {
        // The column list and the 44 placeholders must stay in the same order as the bind indexes
        // below. OR ABORT makes a constraint conflict fail the statement, so insert throws.
        // nullif(?, 0) stores NULL instead of a uid of 0, so the database supplies the key for an
        // object whose uid was never set.
        return "INSERT OR ABORT INTO `AlbumData` (`uid`,`id`,`comId`,`imgmd5`,`status`,`uploadStatus`,`createTime`,`modifyTime`,`onlineTime`,`offlineTime`,`showDuration`,`videoBackgroundPath`,`videoBackground`,`carouselEffect`,`onlineStatus`,`seqNo`,`offset`,`limit`,`firstTagId`,`secondTagId`,`thirdTagId`,`firstTagName`,`secondTagName`,`thirdTagName`,`deviceType`,`imgUrl`,`fileName`,`size`,`fileLength`,`isSelect`,`selectIndex`,`imageType`,`fileType`,`videoUrl`,`screenShotPath`,`filePath`,`coverPath`,`videoWidth`,`videoHeight`,`templateId`,`mediaInfos`,`positionNum`,`hasUploadThumb`,`childItemNum`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, final ExhibitionData.AlbumData value) {
        // uid is bound even when it is 0; the SQL nullif turns that case into NULL.
        stmt.bindLong(1, value.uid);
        stmt.bindLong(2, value.id);
        stmt.bindLong(3, value.comId);
        // Reference-typed fields bind SQL NULL when null, because bindString and bindLong take
        // non-null values. Primitive fields such as status are always bound.
        if (value.imgmd5 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.imgmd5);
        }
        stmt.bindLong(5, value.status);
        if (value.uploadStatus == null) {
          stmt.bindNull(6);
        } else {
          // Stores the enum as its constant name, for example SUCCESS as "SUCCESS", so reading it
          // back relies on the same spelling in __uploadStatus_stringToEnum.
          stmt.bindString(6, __uploadStatus_enumToString(value.uploadStatus));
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
        if (value.showDuration == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.showDuration);
        }
        if (value.videoBackgroundPath == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.videoBackgroundPath);
        }
        if (value.videoBackground == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.videoBackground);
        }
        if (value.carouselEffect == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.carouselEffect);
        }
        stmt.bindLong(15, value.onlineStatus);
        stmt.bindLong(16, value.seqNo);
        stmt.bindLong(17, value.offset);
        stmt.bindLong(18, value.limit);
        if (value.firstTagId == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.firstTagId);
        }
        if (value.secondTagId == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.secondTagId);
        }
        if (value.thirdTagId == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.thirdTagId);
        }
        if (value.firstTagName == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.firstTagName);
        }
        if (value.secondTagName == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.secondTagName);
        }
        if (value.thirdTagName == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.thirdTagName);
        }
        stmt.bindLong(25, value.deviceType);
        if (value.imgUrl == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.imgUrl);
        }
        if (value.fileName == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.fileName);
        }
        stmt.bindLong(28, value.size);
        stmt.bindLong(29, value.fileLength);
        final int _tmp_1;
        // SQLite has no boolean type, so true is stored as 1 and false as 0. The query treats any
        // nonzero value as true.
        _tmp_1 = value.isSelect ? 1 : 0;
        stmt.bindLong(30, _tmp_1);
        stmt.bindLong(31, value.selectIndex);
        stmt.bindLong(32, value.imageType);
        stmt.bindLong(33, value.fileType);
        if (value.videoUrl == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.videoUrl);
        }
        if (value.screenShotPath == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.screenShotPath);
        }
        if (value.filePath == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.filePath);
        }
        if (value.coverPath == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.coverPath);
        }
        stmt.bindLong(38, value.videoWidth);
        stmt.bindLong(39, value.videoHeight);
        stmt.bindLong(40, value.templateId);
        // The converter decides the stored text for mediaInfos. A null result from it becomes a
        // NULL column, not an empty string.
        final String _tmp_2 = __mediaInfoConverter.objectToString(value.mediaInfos);
        if (_tmp_2 == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, _tmp_2);
        }
        stmt.bindLong(42, value.positionNum);
        final int _tmp_3;
        // hasUploadThumb is encoded the same way as isSelect, as 1 or 0.
        _tmp_3 = value.hasUploadThumb ? 1 : 0;
        stmt.bindLong(43, _tmp_3);
        stmt.bindLong(44, value.childItemNum);
      }
    };
    this.__deletionAdapterOfAlbumData = new EntityDeletionOrUpdateAdapter<ExhibitionData.AlbumData>(__db) {
      @Override
      public String createQuery() {
        // Only uid identifies the row to delete; every other field of the passed object is
        // ignored.
        return "DELETE FROM `AlbumData` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, final ExhibitionData.AlbumData value) {
        // Binds the key as a long, the same way the insert binds it.
        stmt.bindLong(1, value.uid);
      }
    };
    this.__preparedStmtOfDeleteAllAlbum = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every row is removed regardless of status or path.
        final String _query = "delete from AlbumData";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAlbumStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches by filePath rather than uid, so every row that shares the path is updated.
        final String _query = "UPDATE AlbumData SET uploadStatus = ? WHERE filePath = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAlbumImageMd5 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Like the status update, this changes all rows with the given filePath and leaves other
        // columns unchanged.
        final String _query = "UPDATE AlbumData SET imgmd5 = ? WHERE filePath = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAlbum = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row whose filePath equals the bound value, which can be more than one.
        final String _query = "delete from AlbumData where filePath = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<? extends ExhibitionData.AlbumData> albums) {
    // Room's guard against starting this blocking call from inside a suspending transaction; it
    // runs before any database work.
    __db.assertNotSuspendingTransaction();
    // Runs the whole list in one transaction. If the second of three objects hits a conflict,
    // insert throws and setTransactionSuccessful is skipped. endTransaction then rolls back the
    // first row too, so none of the three is stored.
    __db.beginTransaction();
    try {
      // An empty list runs no INSERT and the transaction commits with no change.
      __insertionAdapterOfAlbumData.insert(albums);
      __db.setTransactionSuccessful();
    } finally {
      // In finally so the transaction is always closed. It commits only if
      // setTransactionSuccessful was reached, otherwise it rolls back.
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final ExhibitionData.AlbumData albumData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle returns how many rows the DELETE affected, so the result is 0 when no row has this
      // uid. _total adds up that count for the single object.
      _total += __deletionAdapterOfAlbumData.handle(albumData);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAllAlbum() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released after endTransaction in finally. Releasing
    // returns the statement for reuse by the next call even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllAlbum.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete reports the number of rows removed, which becomes the return value (0
      // on an empty table).
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllAlbum.release(_stmt);
    }
  }

  @Override
  public void updateAlbumStatus(final String filePath,
      final ExhibitionData.UploadStatus uploadStatus) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAlbumStatus.acquire();
    // A null status clears the column to NULL instead of failing.
    if (uploadStatus == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, __uploadStatus_enumToString(uploadStatus));
    }
    // A null filePath binds NULL. In SQL, filePath = NULL is never true, so the update then
    // changes no rows.
    if (filePath == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, filePath);
    }
    __db.beginTransaction();
    try {
      // The affected-row count is discarded, so a caller cannot tell whether any row matched the
      // path.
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
    // A null md5 clears imgmd5 to NULL on the matched rows.
    if (imgmd5 == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, imgmd5);
    }
    // As in updateAlbumStatus, a null path binds NULL and matches no row, since SQL equality with
    // NULL is never true.
    if (filePath == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, filePath);
    }
    __db.beginTransaction();
    try {
      // The count of changed rows is dropped; the method returns nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAlbumImageMd5.release(_stmt);
    }
  }

  @Override
  public void deleteAlbum(final String filePath) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAlbum.acquire();
    // A null filePath deletes nothing, because filePath = NULL matches no row.
    if (filePath == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, filePath);
    }
    __db.beginTransaction();
    try {
      // Both the row count and the fact that no row matched are discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAlbum.release(_stmt);
    }
  }

  @Override
  public List<ExhibitionData.AlbumData> queryAllUploadAlbum() {
    // Selects every column of every row with no WHERE or ORDER BY, so the list includes rows of
    // any upload status, in the order SQLite returns them.
    final String _sql = "select * from AlbumData";
    // The query takes 0 bind arguments. The pooled RoomSQLiteQuery is released in the finally
    // block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs without a cancellation signal. The false argument asks DBUtil not to copy the cursor
    // into memory first.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up once by name before the loop. getColumnIndexOrThrow throws
      // if a column is absent from the table.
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
      final int _cursorIndexOfVideoBackgroundPath = CursorUtil.getColumnIndexOrThrow(_cursor, "videoBackgroundPath");
      final int _cursorIndexOfVideoBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "videoBackground");
      final int _cursorIndexOfCarouselEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "carouselEffect");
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
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfFileLength = CursorUtil.getColumnIndexOrThrow(_cursor, "fileLength");
      final int _cursorIndexOfIsSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelect");
      final int _cursorIndexOfSelectIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "selectIndex");
      final int _cursorIndexOfImageType = CursorUtil.getColumnIndexOrThrow(_cursor, "imageType");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
      final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
      final int _cursorIndexOfScreenShotPath = CursorUtil.getColumnIndexOrThrow(_cursor, "screenShotPath");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfCoverPath = CursorUtil.getColumnIndexOrThrow(_cursor, "coverPath");
      final int _cursorIndexOfVideoWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "videoWidth");
      final int _cursorIndexOfVideoHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "videoHeight");
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
      final int _cursorIndexOfMediaInfos = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaInfos");
      final int _cursorIndexOfPositionNum = CursorUtil.getColumnIndexOrThrow(_cursor, "positionNum");
      final int _cursorIndexOfHasUploadThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "hasUploadThumb");
      final int _cursorIndexOfChildItemNum = CursorUtil.getColumnIndexOrThrow(_cursor, "childItemNum");
      // Sizing the list from getCount avoids regrowth; an empty table yields an empty list, not
      // null.
      final List<ExhibitionData.AlbumData> _result = new ArrayList<ExhibitionData.AlbumData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ExhibitionData.AlbumData _item;
        _item = new ExhibitionData.AlbumData();
        // uid is read with getInt, while the insert binds it as a long.
        _item.uid = _cursor.getInt(_cursorIndexOfUid);
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.comId = _cursor.getLong(_cursorIndexOfComId);
        if (_cursor.isNull(_cursorIndexOfImgmd5)) {
          _item.imgmd5 = null;
        } else {
          _item.imgmd5 = _cursor.getString(_cursorIndexOfImgmd5);
        }
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        // The NULL check runs before getString, so a NULL column becomes a null enum rather than
        // going through the switch.
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfUploadStatus)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfUploadStatus);
        }
        // A stored text that matches none of the five names, such as "success" in lower case,
        // throws IllegalArgumentException. That aborts the whole query, though the finally block
        // still closes the cursor.
        _item.uploadStatus = __uploadStatus_stringToEnum(_tmp);
        // Boxed fields such as createTime keep a NULL column as null. Reading it with getLong
        // would give 0 instead.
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
        if (_cursor.isNull(_cursorIndexOfShowDuration)) {
          _item.showDuration = null;
        } else {
          _item.showDuration = _cursor.getInt(_cursorIndexOfShowDuration);
        }
        if (_cursor.isNull(_cursorIndexOfVideoBackgroundPath)) {
          _item.videoBackgroundPath = null;
        } else {
          _item.videoBackgroundPath = _cursor.getString(_cursorIndexOfVideoBackgroundPath);
        }
        if (_cursor.isNull(_cursorIndexOfVideoBackground)) {
          _item.videoBackground = null;
        } else {
          _item.videoBackground = _cursor.getInt(_cursorIndexOfVideoBackground);
        }
        if (_cursor.isNull(_cursorIndexOfCarouselEffect)) {
          _item.carouselEffect = null;
        } else {
          _item.carouselEffect = _cursor.getInt(_cursorIndexOfCarouselEffect);
        }
        // Primitive fields are read without a NULL check, so a NULL column comes back as 0.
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
        _item.size = _cursor.getLong(_cursorIndexOfSize);
        _item.fileLength = _cursor.getLong(_cursorIndexOfFileLength);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSelect);
        // Any nonzero value becomes true, so 2 reads as true as well as 1.
        _item.isSelect = _tmp_1 != 0;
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
        if (_cursor.isNull(_cursorIndexOfCoverPath)) {
          _item.coverPath = null;
        } else {
          _item.coverPath = _cursor.getString(_cursorIndexOfCoverPath);
        }
        _item.videoWidth = _cursor.getInt(_cursorIndexOfVideoWidth);
        _item.videoHeight = _cursor.getInt(_cursorIndexOfVideoHeight);
        _item.templateId = _cursor.getInt(_cursorIndexOfTemplateId);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfMediaInfos)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfMediaInfos);
        }
        // The converter receives null when the column is NULL, and its result is stored as is.
        _item.mediaInfos = __mediaInfoConverter.stringToObject(_tmp_2);
        _item.positionNum = _cursor.getInt(_cursorIndexOfPositionNum);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfHasUploadThumb);
        // hasUploadThumb is decoded the same way as isSelect: any nonzero value is true.
        _item.hasUploadThumb = _tmp_3 != 0;
        _item.childItemNum = _cursor.getInt(_cursorIndexOfChildItemNum);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the statement in finally frees both even when a row
      // conversion throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Maps each of the five UploadStatus constants to its exact name; null maps to null. The default
  // branch throws if the enum gains a constant that is not listed here.
  private String __uploadStatus_enumToString(final ExhibitionData.UploadStatus _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case UPLOADING: return "UPLOADING";
      case SUCCESS: return "SUCCESS";
      case REVIEWING: return "REVIEWING";
      case UPLOAD_FAILED: return "UPLOAD_FAILED";
      case REVIEW_FAILED: return "REVIEW_FAILED";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Inverse of __uploadStatus_enumToString. The switch on String compares with equals, so matching
  // is case sensitive and only the five exact names are accepted.
  private ExhibitionData.UploadStatus __uploadStatus_stringToEnum(final String _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case "UPLOADING": return ExhibitionData.UploadStatus.UPLOADING;
      case "SUCCESS": return ExhibitionData.UploadStatus.SUCCESS;
      case "REVIEWING": return ExhibitionData.UploadStatus.REVIEWING;
      case "UPLOAD_FAILED": return ExhibitionData.UploadStatus.UPLOAD_FAILED;
      case "REVIEW_FAILED": return ExhibitionData.UploadStatus.REVIEW_FAILED;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Returns an empty list, so this DAO declares no converters to be supplied from outside.
  // MediaInfoConverter is created directly in the field above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
