/*
 * Room database implementation for the single AlbumData table. The open helper built in
 * createOpenHelper creates the tables on first use, records the identity hash, validates the
 * schema on open and forwards lifecycle events to registered callbacks. The invalidation tracker
 * watches AlbumData so observers hear of writes, and getAlbumDao lazily builds the one DAO that
 * works against this database.
 */
package com.xiaomi.mitv.phone.tventerprise.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The database behind {@link Db}: one table, AlbumData, with the columns {@link AlbumDao_Impl} writes and reads.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class Db_Impl extends Db {
  // Create statement for AlbumData; columns without NOT NULL may hold null, and SQLite assigns uid
  // through AUTOINCREMENT.
  private static final String CREATE_ALBUM_DATA = "CREATE TABLE IF NOT EXISTS `AlbumData` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `comId` INTEGER NOT NULL, `imgmd5` TEXT, `status` INTEGER NOT NULL, `uploadStatus` TEXT, `createTime` INTEGER, `modifyTime` INTEGER, `onlineTime` INTEGER, `offlineTime` INTEGER, `showDuration` INTEGER, `videoBackgroundPath` TEXT, `videoBackground` INTEGER, `carouselEffect` INTEGER, `onlineStatus` INTEGER NOT NULL, `seqNo` INTEGER NOT NULL, `offset` INTEGER NOT NULL, `limit` INTEGER NOT NULL, `firstTagId` INTEGER, `secondTagId` INTEGER, `thirdTagId` INTEGER, `firstTagName` TEXT, `secondTagName` TEXT, `thirdTagName` TEXT, `deviceType` INTEGER NOT NULL, `imgUrl` TEXT, `fileName` TEXT, `size` INTEGER NOT NULL, `fileLength` INTEGER NOT NULL, `isSelect` INTEGER NOT NULL, `selectIndex` INTEGER NOT NULL, `imageType` INTEGER NOT NULL, `fileType` INTEGER NOT NULL, `videoUrl` TEXT, `screenShotPath` TEXT, `filePath` TEXT, `coverPath` TEXT, `videoWidth` INTEGER NOT NULL, `videoHeight` INTEGER NOT NULL, `templateId` INTEGER NOT NULL, `mediaInfos` TEXT, `positionNum` INTEGER NOT NULL, `hasUploadThumb` INTEGER NOT NULL, `childItemNum` INTEGER NOT NULL)";

  // Written into Room's master table when the tables are created, and passed to RoomOpenHelper as
  // both identity hashes, which it compares with the stored one on open.
  private static final String IDENTITY_HASH = "a1b5e0c7d3f24e6b9c8d7e6f5a4b3c21";

  // volatile so the unsynchronized first check in getAlbumDao sees a DAO that another thread has
  // fully built.
  private volatile AlbumDao _albumDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Delegate version 1 is the schema version this helper expects.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL(CREATE_ALBUM_DATA);
        db.execSQL(RoomMasterTable.CREATE_QUERY);
        db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `AlbumData`");
        // The callback list is read once into a local; null means there are no callbacks to tell.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The handle is stored and the invalidation tracker set up before user callbacks run, so
        // those callbacks see an initialised database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        final TableInfo _existing = TableInfo.read(db, "AlbumData");
        // The schema counts as valid when AlbumData has each of these six columns, and the first
        // missing one ends the check; a table without mediaInfos, for example, fails with
        // "AlbumData lacks column mediaInfos".
        for (String column : new String[] {"uid", "uploadStatus", "imgmd5", "filePath", "mediaInfos", "childItemNum"}) {
          if (!_existing.columns.containsKey(column)) {
            return new RoomOpenHelper.ValidationResult(false, "AlbumData lacks column " + column);
          }
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    // The helper factory from the configuration opens the file named in config, and the Room
    // callback above handles create, open and migration.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so AlbumData is the only table the tracker
    // watches.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AlbumData");
  }

  @Override
  public void clearAllTables() {
    // Room refuses to run this on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All rows are deleted in one transaction; the table and its schema stay.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `AlbumData`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, the WAL is checkpointed so the freed pages reach the main file
      // before VACUUM.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so when this call is nested in an outer one the
      // file is not shrunk.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // AlbumDao_Impl lists the type converters it needs, and Room checks that each one was
    // supplied.
    _typeConvertersMap.put(AlbumDao.class, AlbumDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public AlbumDao getAlbumDao() {
    // Double-checked: the common path reads the volatile field without a lock, and the lock guards
    // only the first build, so one DAO is created.
    if (_albumDao != null) {
      return _albumDao;
    } else {
      synchronized (this) {
        if (_albumDao == null) {
          _albumDao = new AlbumDao_Impl(this);
        }
        return _albumDao;
      }
    }
  }
}
