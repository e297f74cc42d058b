/*
 * Reads and writes TopVideo rows in a Room table named topvideo. insert binds the URL, the
 * timestamp and a JSON form of the video list into an INSERT OR REPLACE statement inside a
 * transaction, so a row that clashes on a key is overwritten. findByUrl runs a parameterised
 * select, reads the first matching row and turns its video column back into a list through
 * VideoListConverter, or returns null when nothing matches.
 */
package app.cache.entity;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache.VideoListConverter;
import app.cache.VideoListTypeToken;

import app.youtube.model.Video;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;

import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.Type;
import java.util.List;

public final class TopVideoDaoImpl implements TopVideoDao {
  public final RoomDatabase database;
  public final EntityInsertionAdapter<TopVideo> insertionAdapter;

  public TopVideoDaoImpl(RoomDatabase database) {
    this.database = database;
    // Placeholders 1 to 3 follow the column order in createQuery below, and a null URL is bound as
    // SQL NULL.
    this.insertionAdapter = new EntityInsertionAdapter<TopVideo>(database) {
      @Override
      public void bind(SupportSQLiteStatement statement, TopVideo value) {
        if (value.url == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.url);
        }
        statement.bindLong(2, value.timestamp);
        final String _tmp;
        // Serialize the video list to JSON for the "video" column
        final Gson gson = new Gson();
        // The token carries the List of Video generic type that erasure would otherwise lose, so
        // Gson writes each element as a Video.
        final Type type = new VideoListTypeToken().getType();
        final StringWriter writer = new StringWriter();
        try {
          gson.toJson(value.videos, type, gson.newJsonWriter(writer));
        } catch (IOException e) {
          // bind cannot declare the checked IOException, so it is rethrown wrapped in Gson's
          // unchecked JsonIOException.
          throw new JsonIOException(e);
        }
        _tmp = writer.toString();
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
      }

      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `topvideo` (`url`,`timestamp`,`video`) VALUES (?,?,?)";
      }
    };
  }

  public void insert(TopVideo topVideo) {
    // endTransaction commits only if setTransactionSuccessful ran first, so an exception from the
    // adapter leaves the write rolled back.
    database.beginTransaction();
    try {
      insertionAdapter.insert(topVideo);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  public TopVideo findByUrl(String url) {
    final String _sql = "SELECT * FROM topvideo WHERE url = ?";
    // The query object comes from Room's shared pool, which is why it is released in the finally
    // block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
      final int _cursorIndexOfVideos = _cursor.getColumnIndexOrThrow("video");
      final TopVideo _result;
      // Only the first row is read; with no matching row the result is null.
      if(_cursor.moveToFirst()) {
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final List<Video> _tmpVideos;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfVideos);
        _tmpVideos = VideoListConverter.toVideoList(_tmp);
        _result = new TopVideo(_tmpUrl, _tmpVideos, _tmpTimestamp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both the cursor and the statement are freed even when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }
}
