package com.galvotec.youtubethumbnailgrabber.data.database;

import android.content.Context;
import android.database.Cursor;

import b.u.e_2;

import app.cache.entity.TopVideoDao;
import app.cache.entity.TopVideoDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Builds the open helper for schema version 1 with one TopVideo table, and checks on open that the
 * table on disk matches the expected layout.
 */
public final class AppDatabase_Impl extends AppDatabase {
  public volatile TopVideoDao _topVideoDao;

  @Override
  public b.v.a.c_2 a(b.u.a_2 configuration) {
    // The identity hash written to room_master_table must equal the first hash passed after this
    // callback; both change together with the schema.
    final e_2 _openCallback = new e_2(configuration, new e_2.a_2(1) {
      @Override
      public void a(b.v.a.b_2 _db) {
        ((b.v.a.g.a_2) _db).b.execSQL("CREATE TABLE IF NOT EXISTS `TopVideo` (`url` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `video` TEXT, PRIMARY KEY(`url`))");
        b.v.a.g.a_2 database = (b.v.a.g.a_2)_db;
        // The master table always holds one row at id 42; INSERT OR REPLACE overwrites it rather
        // than adding rows.
        database.b.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        database.b.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"6d58080c8b6745349a3faaff0b028f52\")");
      }

      // Dropping the table loses every cached TopVideo row.
      @Override
      public void b(b.v.a.b_2 _db) {
        ((b.v.a.g.a_2) _db).b.execSQL("DROP TABLE IF EXISTS `TopVideo`");
      }

      @Override
      public void c(b.v.a.b_2 _db) {
        // The last argument is the primary-key position: url is 1, the others 0. url and timestamp
        // are NOT NULL, video may be null.
        final HashMap<String, b.u.h.a_2.a_3> _columnsTopVideo = new HashMap<String, b.u.h.a_2.a_3>(3);
        _columnsTopVideo.put("url", new b.u.h.a_2.a_3("url", "TEXT", true, 1));
        _columnsTopVideo.put("timestamp", new b.u.h.a_2.a_3("timestamp", "INTEGER", true, 0));
        _columnsTopVideo.put("video", new b.u.h.a_2.a_3("video", "TEXT", false, 0));
        final HashSet<b.u.h.a_2.b_2> _foreignKeysTopVideo = new HashSet<b.u.h.a_2.b_2>(0);
        final HashSet<b.u.h.a_2.d_2> _indicesTopVideo = new HashSet<b.u.h.a_2.d_2>(0);
        final b.u.h.a_2 _infoTopVideo = new b.u.h.a_2("TopVideo", _columnsTopVideo, _foreignKeysTopVideo, _indicesTopVideo);

        // read the columns of the existing table
        final String _tableInfoQuery = "PRAGMA table_info(`" + "TopVideo" + "`)";
        final b.v.a.g.a_2 database = (b.v.a.g.a_2) _db;
        final Cursor _columnCursor = database.a(_tableInfoQuery);
        final Map<String, b.u.h.a_2.a_3> _existingColumns = new HashMap<String, b.u.h.a_2.a_3>();
        try {
          // With no columns in the cursor, _existingColumns stays empty and cannot match the three
          // expected columns.
          if (_columnCursor.getColumnCount() > 0) {
            final int _nameIndex = _columnCursor.getColumnIndex("name");
            final int _typeIndex = _columnCursor.getColumnIndex("type");
            final int _notNullIndex = _columnCursor.getColumnIndex("notnull");
            final int _pkIndex = _columnCursor.getColumnIndex("pk");
            while (_columnCursor.moveToNext()) {
              final String _name = _columnCursor.getString(_nameIndex);
              final String _type = _columnCursor.getString(_typeIndex);
              final boolean _notNull = _columnCursor.getInt(_notNullIndex) != 0;
              final int _primaryKeyPosition = _columnCursor.getInt(_pkIndex);
              _existingColumns.put(_name, new b.u.h.a_2.a_3(_name, _type, _notNull, _primaryKeyPosition));
            }
          }
        } finally {
          _columnCursor.close();
        }

        // read the foreign keys of the existing table
        final Set<b.u.h.a_2.b_2> _existingForeignKeys = new HashSet<b.u.h.a_2.b_2>();
        final Cursor _foreignKeyCursor = database.a("PRAGMA foreign_key_list(`" + "TopVideo" + "`)");
        try {
          final int _idIndex = _foreignKeyCursor.getColumnIndex("id");
          final int _seqIndex = _foreignKeyCursor.getColumnIndex("seq");
          final int _tableIndex = _foreignKeyCursor.getColumnIndex("table");
          final int _onDeleteIndex = _foreignKeyCursor.getColumnIndex("on_delete");
          final int _onUpdateIndex = _foreignKeyCursor.getColumnIndex("on_update");
          final List<b.u.h.a_2.c_2> _mappings = b.u.h.a_2.a(_foreignKeyCursor);
          final int _count = _foreignKeyCursor.getCount();
          for (int _position = 0; _position < _count; _position++) {
            _foreignKeyCursor.moveToPosition(_position);
            // seq 0 marks the first row of each foreign key. The columns of all rows sharing its
            // id come from _mappings, so a multi-column key is added once.
            if (_foreignKeyCursor.getInt(_seqIndex) == 0) {
              final int _id = _foreignKeyCursor.getInt(_idIndex);
              final List<String> _fromColumns = new ArrayList<String>();
              final List<String> _toColumns = new ArrayList<String>();
              for (b.u.h.a_2.c_2 _mapping : _mappings) {
                if (_mapping.b == _id) {
                  _fromColumns.add(_mapping.d);
                  _toColumns.add(_mapping.e);
                }
              }
              _existingForeignKeys.add(new b.u.h.a_2.b_2(_foreignKeyCursor.getString(_tableIndex), _foreignKeyCursor.getString(_onDeleteIndex),
                      _foreignKeyCursor.getString(_onUpdateIndex), _fromColumns, _toColumns));
            }
          }
        } finally {
          _foreignKeyCursor.close();
        }

        // read the indices of the existing table; null when they cannot be read
        final Cursor _indexCursor = database.a("PRAGMA index_list(`" + "TopVideo" + "`)");
        Set<b.u.h.a_2.d_2> _existingIndices;
        try {
          final int _indexNameIndex = _indexCursor.getColumnIndex("name");
          final int _originIndex = _indexCursor.getColumnIndex("origin");
          final int _uniqueIndex = _indexCursor.getColumnIndex("unique");
          if (_indexNameIndex == -1 || _originIndex == -1 || _uniqueIndex == -1) {
            _existingIndices = null;
          } else {
            _existingIndices = new HashSet<b.u.h.a_2.d_2>();
            while (_indexCursor.moveToNext()) {
              // Only origin "c" (CREATE INDEX) counts; indices SQLite makes for PRIMARY KEY or
              // UNIQUE constraints are skipped.
              if (!"c".equals(_indexCursor.getString(_originIndex))) {
                continue;
              }
              final b.u.h.a_2.d_2 _index = b.u.h.a_2.a(database, _indexCursor.getString(_indexNameIndex),
                      _indexCursor.getInt(_uniqueIndex) == 1);
              // One index that cannot be read makes the whole set null.
              if (_index == null) {
                _existingIndices = null;
                break;
              }
              _existingIndices.add(_index);
            }
          }
        } finally {
          _indexCursor.close();
        }

        final b.u.h.a_2 _existingTopVideo = new b.u.h.a_2("TopVideo", _existingColumns, _existingForeignKeys, _existingIndices);
        // A mismatch throws and stops the open; the message prints both layouts for comparison.
        if (! _infoTopVideo.equals(_existingTopVideo)) {
          throw new IllegalStateException("Migration didn't properly handle TopVideo(com.galvotec.youtubethumbnailgrabber.data.database.model.TopVideo).\n"
                  + " Expected:\n" + _infoTopVideo + "\n"
                  + " Found:\n" + _existingTopVideo);
        }
      }
    }, "6d58080c8b6745349a3faaff0b028f52", "00031a09c2c1cfc8c7ab6127300e4bc3");
    final Context _context = configuration.b;
    final String _name = configuration.c;
    // The context is checked before the helper configuration is built from it.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final b.v.a.c_2.b_2 _sqliteConfig = new b.v.a.c_2.b_2(_context, _name, _openCallback);
    return ((b.v.a.g.c_2) configuration.a).a(_sqliteConfig);
  }

  @Override
  public b.u.c_2 c() {
    return new b.u.c_2(this, "TopVideo");
  }

  @Override
  public TopVideoDao getTopVideoDao() {
    // Double-checked locking: volatile makes the unlocked read see a fully built DAO, and the lock
    // keeps it to one instance.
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
