/*
 * Implements the Room database holding one table, TopVideo, keyed by url. createOpenHelper wraps a
 * schema delegate in a RoomOpenHelper and hands it to the configuration's helper factory. The
 * delegate creates or drops the table, checks the on-disk columns against the expected ones, and
 * records the opened database. The DAO is created lazily and shared by all threads. clearAllTables
 * empties the table off the main thread and then compacts the file.
 */
package com.galvotec.youtubethumbnailgrabber.data.database;

import android.content.Context;
import android.database.Cursor;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.cache.entity.TopVideoDao;
import app.cache.entity.TopVideoDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Declared volatile so that the unlocked read in getTopVideoDao sees a fully constructed
   * instance published by another thread.
   */
  public volatile TopVideoDao _topVideoDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The version passed to the delegate is 1; Room compares it with the stored version to decide
    // whether to create, migrate or open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // url is the primary key, so two rows with the same url cannot coexist, and video is the
        // only nullable column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TopVideo` (`url` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `video` TEXT, PRIMARY KEY(`url`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The master row stores the schema's identity hash, which Room checks on later opens to
        // detect a schema change made without a migration.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"6d58080c8b6745349a3faaff0b028f52\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `TopVideo`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were added when building the database.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open database and starts change tracking before user callbacks run, so they
        // see a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsTopVideo = new HashMap<String, TableInfo.Column>(3);
        // Arguments are name, type, not-null flag and primary-key position: url is key column 1,
        // and 0 marks the other columns as outside the key.
        _columnsTopVideo.put("url", new TableInfo.Column("url", "TEXT", true, 1));
        _columnsTopVideo.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0));
        _columnsTopVideo.put("video", new TableInfo.Column("video", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTopVideo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTopVideo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTopVideo = new TableInfo("TopVideo", _columnsTopVideo, _foreignKeysTopVideo, _indicesTopVideo);

        final TableInfo _existingTopVideo = TableInfo.read(_db, "TopVideo");
        // Any difference in columns, types, nullability, foreign keys or indices fails the open,
        // with both table descriptions in the message.
        if (! _infoTopVideo.equals(_existingTopVideo)) {
          throw new IllegalStateException("Migration didn't properly handle TopVideo(com.galvotec.youtubethumbnailgrabber.data.database.model.TopVideo).\n"
                  + " Expected:\n" + _infoTopVideo + "\n"
                  + " Found:\n" + _existingTopVideo);
        }
      }
    }, "6d58080c8b6745349a3faaff0b028f52", "00031a09c2c1cfc8c7ab6127300e4bc3");
    final Context _context = configuration.context;
    final String _name = configuration.name;
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context)
        .name(_name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only TopVideo is tracked, so observers are invalidated by writes to that table alone.
    return new InvalidationTracker(this, "TopVideo");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the database was configured to allow
    // main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `TopVideo`");
      super.setTransactionSuccessful();
    } finally {
      // Rolls the delete back if setTransactionSuccessful was not reached.
      super.endTransaction();
      // The checkpoint moves logged pages into the main file first; VACUUM cannot run inside a
      // transaction, so it is skipped when the call happens inside an outer one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public TopVideoDao getTopVideoDao() {
    // Double-checked locking: the fast path skips the lock once created, and the second check
    // under the lock stops two threads from each creating a DAO.
    if (_topVideoDao != null) {
      return _topVideoDao;
    } else {
      synchronized(this) {
        if(_topVideoDao == null) {
          _topVideoDao = new TopVideoDaoImpl(this);
        }
        return _topVideoDao;
      }
    }
  }
}
