/*
 * Creates a SQLite database named history at schema version 1, with one entries table keyed by an
 * integer time plus image and video URL text columns.
 */
package app.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class HistoryDbHelper extends SQLiteOpenHelper implements HistoryStore {

  public HistoryDbHelper(Context context) {
    super(context, "history", null, 1);
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    String createCommand = "CREATE TABLE " + "entries" +
        "(time INTEGER PRIMARY KEY," +
        "image_url TEXT," +
        "video_url TEXT)";
    db.execSQL(createCommand);
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    // Any version change drops the table, discarding all its rows, and then rebuilds it empty
    // through onCreate.
    String dropCommand = "DROP TABLE IF EXISTS " + "entries";
    db.execSQL(dropCommand);
    onCreate(db);
  }

}
