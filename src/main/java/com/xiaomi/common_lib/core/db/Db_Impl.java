/*
 * Room's concrete database for Db. createOpenHelper builds the SQLite helper, whose delegate
 * creates, drops, opens and checks the two tables. createInvalidationTracker lists the tables for
 * change tracking, and getTemplateDao hands out one lazily made TemplateDao_Impl. Room calls these
 * when Db.getInstance first builds the database.
 */
package com.xiaomi.common_lib.core.db;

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

import com.xiaomi.common_lib.core.db.dao.TemplateDao;
import com.xiaomi.common_lib.core.db.dao.TemplateDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The database behind {@link Db}: the tables CardTemplateBean and Row, with the columns {@link TemplateDao_Impl}
 * writes and reads.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class Db_Impl extends Db {
  // templateId is the primary key, so two templates cannot share an id. Primitive-typed columns
  // are NOT NULL, while text columns may be null.
  private static final String CREATE_TEMPLATE = "CREATE TABLE IF NOT EXISTS `CardTemplateBean` (`templateId` TEXT NOT NULL, `templateImg` TEXT, `screenShotAbsPth` TEXT, `type` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `companyId` TEXT, `screenShot` TEXT, `gravity` TEXT, `isScreenSaver` INTEGER NOT NULL, `screenSaverOrderNo` INTEGER NOT NULL, `animate` INTEGER NOT NULL, `animateRes` TEXT, `animSpeed` REAL NOT NULL, PRIMARY KEY(`templateId`))";

  // Rows point to a template only through templateId, the column TemplateWithRows joins on. No
  // foreign key links the two tables, so each table is changed on its own.
  private static final String CREATE_ROW = "CREATE TABLE IF NOT EXISTS `Row` (`id` TEXT NOT NULL, `templateId` TEXT, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `text` TEXT, `textColor` TEXT, `textSize` INTEGER NOT NULL, `letterSpacing` REAL NOT NULL, `fontWeight` TEXT, `gravity` TEXT, `theme` TEXT, `maxLength` INTEGER NOT NULL, `fontFamily` TEXT, PRIMARY KEY(`id`))";

  // Written into the master table when the tables are created, and passed to RoomOpenHelper, which
  // compares it with the stored value whenever the database opens.
  private static final String IDENTITY_HASH = "5c0e7a2b9d1f4c3e8a6b7d2e1f0c9b84";

  private volatile TemplateDao _templateDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Delegate version 1 matches the @Database version declared in Db.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL(CREATE_TEMPLATE);
        db.execSQL(CREATE_ROW);
        // The master table holds the identity hash, so later opens can check which schema the file
        // was built with.
        db.execSQL(RoomMasterTable.CREATE_QUERY);
        db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Runs when Room falls back to destructive migration, which Db allows; registered
        // callbacks are told about it.
        db.execSQL("DROP TABLE IF EXISTS `CardTemplateBean`");
        db.execSQL("DROP TABLE IF EXISTS `Row`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Called only when the file is first created, after createAllTables.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Keeps the opened database for the base class and the DAOs, and starts change tracking
        // before any callbacks run.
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
        // Only checks that each table has columns; for example, a file without Row fails with "no
        // table Row".
        for (String table : new String[] {"CardTemplateBean", "Row"}) {
          if (TableInfo.read(db, table).columns.isEmpty()) {
            return new RoomOpenHelper.ValidationResult(false, "no table " + table);
          }
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Changes to these two tables notify observers; there are no shadow tables and no views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "CardTemplateBean", "Row");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, unlike the queries that Db allows there.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Both deletes run in one transaction, so either both tables are emptied or neither is.
      _db.execSQL("DELETE FROM `Row`");
      _db.execSQL("DELETE FROM `CardTemplateBean`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint moves the changes into the main file.
      // VACUUM then shrinks the file, but only when no outer transaction is still open, since
      // SQLite refuses VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Registers whatever type converters TemplateDao_Impl reports it needs, under the DAO class.
    _typeConvertersMap.put(TemplateDao.class, TemplateDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations are declared, so this set and the list below are empty.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public TemplateDao getTemplateDao() {
    // Once the DAO is set, the volatile field is read without a lock. Before that, locking on this
    // database keeps two threads from creating two DAOs.
    if (_templateDao != null) {
      return _templateDao;
    } else {
      synchronized (this) {
        if (_templateDao == null) {
          _templateDao = new TemplateDao_Impl(this);
        }
        return _templateDao;
      }
    }
  }
}
